package app.versioning;

import android.content.Context;

import d4.d_2;
import d4.e_2;
import d4.q_2;

public class VersionRegistrar {

    /**
     * The version is fixed when the component is declared.
     */
    public static d_2<?> versionComponent(String name, String version) {
        return d_2.i(Version.create(name, version), Version.class);
    }

    /**
     * The extractor is not called here. It runs each time the component is created, against the
     * Context taken from the container.
     */
    public static d_2<?> contextVersionComponent(String name, ValueExtractor<Context> extractor) {
        return d_2.j(Version.class)
                .b(q_2.j(Context.class))
                .f(it -> createFromContext(name, extractor, it))
                .d();
    }

    /**
     * The raw ValueExtractor type lets extract accept the Context without a generic check.
     */
    private static Version createFromContext(String name, ValueExtractor extractor, e_2 container) {
        Context context = container.a(Context.class);

        return Version.create(name, extractor.extract(context));
    }

    public interface ValueExtractor<T> {
        String extract(T input);
    }
}
