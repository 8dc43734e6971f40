/*
 * Runs AppSession through JUnitCore from a plain main(), prints the stack trace of every failure
 * to stderr, and exits with 0 when the run succeeded and 1 otherwise, so a calling script can read
 * the outcome from the exit code.
 */
package nl.selvalia.dorus.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the real MainActivity under Robolectric and reads commands from stdin, one a line
 * (see AppSession). Robolectric runs only inside the sandbox that its JUnit runner builds,
 * so main() runs AppSession through JUnitCore.
 */
public final class AppRunner {
    public static void main(String[] args) {
        // A value given with -D on the command line is kept; without one the property is set to
        // false before Robolectric starts.
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
