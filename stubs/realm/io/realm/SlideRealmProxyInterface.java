// Stands in for the SlideRealmProxyInterface that Realm's annotation processor generates for
// the app's Slide, with the accessors the model overrides.
package io.realm;

/**
 * Only getters are declared here, while the interface Realm generates also has a realmSet$ method
 * for each field.
 */
public interface SlideRealmProxyInterface {
    Integer realmGet$id();
    String realmGet$imageUrl();
    String realmGet$text();
    String realmGet$type();
}
