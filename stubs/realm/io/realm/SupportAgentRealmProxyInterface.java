// Stands in for the SupportAgentRealmProxyInterface that Realm's annotation processor generates for
// the app's SupportAgent, with the accessors the model overrides.
package io.realm;

/**
 * Only getters are declared here, while the interface Realm generates also has a realmSet$ method
 * for each field.
 */
public interface SupportAgentRealmProxyInterface {
    int realmGet$id();
    String realmGet$email();
    String realmGet$phoneNumber();
    String realmGet$surname();
    String realmGet$profilePictureUrl();
    String realmGet$company();
    String realmGet$role();
    String realmGet$firstName();
    int realmGet$supportThreadId();
    boolean realmGet$active();
}
