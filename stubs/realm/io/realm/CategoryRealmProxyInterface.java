// Stands in for the CategoryRealmProxyInterface that Realm's annotation processor generates for
// the app's Category, with the accessors the model overrides.
package io.realm;

public interface CategoryRealmProxyInterface {
    int realmGet$id();
    String realmGet$title();
    String realmGet$imageUrl();
    String realmGet$description();
    int realmGet$sortOrder();
}
