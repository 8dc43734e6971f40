// Stands in for the PostRealmProxyInterface that Realm's annotation processor generates for
// the app's Post, with the accessors the model overrides.
// Links are typed Object, so that this interface does not depend on the app's classes; the
// model's accessors return its own types.
package io.realm;

public interface PostRealmProxyInterface {
    int realmGet$id();
    String realmGet$imageUrl();
    String realmGet$text();
    String realmGet$buttonUrl();
    String realmGet$displayDate();
    Object realmGet$author();
    long realmGet$timestamp();
    String realmGet$youtubeUrl();
    boolean realmGet$pinned();
}
