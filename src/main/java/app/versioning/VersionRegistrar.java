/*
 * Creates components that each add one Version to the set that VersionInfoProvider collects. One
 * kind uses a fixed name and version string. The other reads the version from the Android Context
 * when the container builds the entry.
 */
package app.versioning;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class VersionRegistrar {

    public static Component<?> versionComponent(String name, String version) {
        return Component.intoSet(Version.create(name, version), Version.class);
    }

    public static Component<?> contextVersionComponent(String name, ValueExtractor<Context> extractor) {
        return Component.intoSetBuilder(Version.class)
                .add(Dependency.required(Context.class))
                .factory(container -> createFromContext(name, extractor, container))
                .build();
    }

    /**
     * Runs when the container instantiates the set entry, and the extractor's returned string
     * becomes the version.
     */
    private static Version createFromContext(String name, ValueExtractor extractor, ComponentContainer container) {
        Context context = container.get(Context.class);

        return Version.create(name, extractor.extract(context));
    }

    /**
     * Turns an input, such as the Context passed by contextVersionComponent, into a version
     * string.
     */
    public interface ValueExtractor<T> {
        String extract(T input);
    }
}
