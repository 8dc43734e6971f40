/*
 * Provides a component that formats each registered Version as a name/version pair, joins the
 * pairs with spaces, and reports them followed by any versions from ExtraVersionSource. The fixed
 * set is formatted once, at construction. The extra set is read again on every describe call.
 */
package app.versioning;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoProvider implements VersionInfo {
    private final String versions;
    private final ExtraVersionSource extraSource;

    VersionInfoProvider(Set<Version> versionSet, ExtraVersionSource extraSource) {
        this.versions = formatVersions(versionSet);
        this.extraSource = extraSource;
    }

    /**
     * Declares a dependency on the whole set of Version components, which the container hands to
     * create.
     */
    public static Component<VersionInfo> component() {
        return Component.builder(VersionInfo.class)
                .add(Dependency.setOf(Version.class))
                .factory(VersionInfoProvider::create)
                .build();
    }

    private static VersionInfo create(ComponentContainer container) {
        Set<Version> versionSet = container.setOf(Version.class);
        ExtraVersionSource extraSource = ExtraVersionSource.get();
        return new VersionInfoProvider(versionSet, extraSource);
    }

    /**
     * For example, versions a 1.0 and b 2 give "a/1.0 b/2". Order follows the set's iterator, and
     * an empty set gives an empty string.
     */
    private static String formatVersions(Set<Version> versionSet) {
        StringBuilder builder = new StringBuilder();
        Iterator<Version> iterator = versionSet.iterator();

        while (iterator.hasNext()) {
            Version version = iterator.next();
            builder.append(version.getName());
            builder.append('/');
            builder.append(version.getVersion());

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String describe() {
        // The extra versions are appended after a single space only when there are some, so no
        // trailing space appears.
        if (!extraSource.getVersions().isEmpty()) {
            return versions + " " + formatVersions(extraSource.getVersions());
        }

        return versions;
    }
}
