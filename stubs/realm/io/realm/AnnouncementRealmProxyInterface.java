// Stands in for the AnnouncementRealmProxyInterface that Realm's annotation processor generates for
// the app's Announcement, with the accessors the model overrides.
package io.realm;

public interface AnnouncementRealmProxyInterface {
    int realmGet$id();
    String realmGet$title();
}
