// Stands in for the GameModelRealmProxyInterface that Realm's annotation processor generates for
// the app's GameModel, with the accessors the model overrides.
package io.realm;

public interface GameModelRealmProxyInterface {
    int realmGet$id();
    String realmGet$title();
    String realmGet$gameRules();
    String realmGet$imageUrl();
    int realmGet$sortOrder();
}
