/*
 * Reads commands from stdin in a loop inside Robolectric's sandbox and turns each line into one
 * call on a Host that has launched the app. Each line is split into a command word and one
 * argument string, and the loop answers every line with "ok", "failed: ..." or "unknown command:
 * ...". The session ends on quit or at the end of input, and both paths close the host.
 */
package nl.selvalia.dorus.run;

import android.view.View;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The runner's session (not a test: its name matches no surefire pattern). Launches the real
 * MainActivity and takes commands from stdin, one a line (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    /**
     * The one test method is the whole session: it returns on quit or at the end of input, or ends
     * when a checked exception escapes the loop.
     */
    @Test
    public void run() throws Exception {
        Host host = Host.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // readLine gives null at the end of input, which ends the loop and falls through to the
        // close at the bottom.
        for (String line; (line = in.readLine()) != null; ) {
            // The limit of 2 keeps everything after the command word in one piece: "text name Ann
            // Lee" gives "text" and "name Ann Lee".
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    // A blank line trims to "", which split turns into one empty word; continue
                    // skips any reply.
                    case "": continue;
                    // quit closes the app and returns at once, so no "ok" is printed for it.
                    case "quit": host.close(); return;
                    case "dump": System.out.print(host.dump()); break;
                    case "click": host.click(arg); break;
                    case "text": {
                        // text KEY STRING, or text "KEY WITH SPACES" STRING; no STRING: an empty text
                        int cut = arg.startsWith("\"") ? arg.indexOf('"', 1) + 1 : arg.indexOf(' ');
                        if (cut <= 0) cut = arg.length();
                        host.type(arg.substring(0, cut).replace("\"", ""), arg.substring(cut).trim());
                        break;
                    }
                    case "tap": {
                        // tap KEY [DX DY]: at DX,DY from the view's top left corner, else its centre
                        String[] parts = arg.split("\\s+(?=-?\\d+\\s+-?\\d+$)");
                        View view = host.find(parts[0]);
                        String[] d = parts.length > 1 ? parts[1].split("\\s+") : null;
                        // Without offsets the tap goes to the centre: a 200 by 80 view is tapped
                        // at 100,40.
                        host.tap(view, d != null ? Float.parseFloat(d[0]) : view.getWidth() / 2f,
                                d != null ? Float.parseFloat(d[1]) : view.getHeight() / 2f);
                        break;
                    }
                    case "back": host.back(); break;
                    case "scroll": {
                        // scroll KEY DY
                        int cut = arg.lastIndexOf(' ');
                        host.scroll(host.find(arg.substring(0, cut)), Integer.parseInt(arg.substring(cut + 1)));
                        break;
                    }
                    case "pull": host.pull(host.find(arg)); break;
                    case "idle": host.idle(Long.parseLong(arg)); break;
                    case "shot": host.shot(arg); break;
                    case "push": {
                        Map<String, String> data = new LinkedHashMap<>();
                        // Splits only before a word followed by =, so values may hold spaces:
                        // "title=Hi there id=5" gives title to "Hi there" and id to "5". Pieces
                        // without = are dropped, and a repeated key keeps its first place but
                        // takes the last value.
                        for (String pair : arg.split("\\s+(?=\\w+=)")) {
                            if (pair.contains("=")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                        }
                        host.push(data);
                        break;
                    }
                    case "notification": host.openNotification(); break;
                    case "pick": host.pick(new File(arg)); break;
                    case "relaunch": host.relaunch(); break;
                    // continue skips the "ok" below, so an unknown word gets only this reply.
                    default: System.out.println("unknown command: " + line); continue;
                }
                System.out.println("ok");
            } catch (RuntimeException e) {
                System.out.println("failed: " + line + ": " + e);
            }
        }
        host.close();
    }
}
