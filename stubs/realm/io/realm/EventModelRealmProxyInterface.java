// Stands in for the EventModelRealmProxyInterface that Realm's annotation processor generates for
// the app's EventModel, with the accessors the model overrides.
// Links are typed Object, so that this interface does not depend on the app's classes; the
// model's accessors return its own types.
package io.realm;

public interface EventModelRealmProxyInterface {
    Object realmGet$author();
    String realmGet$buttonUrl();
    String realmGet$description();
    String realmGet$displayDate();
    String realmGet$displayTime();
    long realmGet$eventEndTimestamp();
    long realmGet$eventTimestamp();
    int realmGet$id();
    String realmGet$imageUrl();
    boolean realmGet$pinned();
    String realmGet$title();
    String realmGet$youtubeUrl();
}
