// Stands in for the BannerItemRealmProxyInterface that Realm's annotation processor generates for
// the app's BannerItem, with the accessors the model overrides.
package io.realm;

public interface BannerItemRealmProxyInterface {
    int realmGet$id();
    String realmGet$title();
    String realmGet$imageUrl();
    int realmGet$sortOrder();
    String realmGet$text();
    String realmGet$buttonUrl();
    String realmGet$fileUrl();
    String realmGet$buttonText();
    String realmGet$type();
    boolean realmGet$buttonEnabled();
}
