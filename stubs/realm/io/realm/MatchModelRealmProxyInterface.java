// Stands in for the MatchModelRealmProxyInterface that Realm's annotation processor generates for
// the app's MatchModel, with the accessors the model overrides.
// Links are typed Object, so that this interface does not depend on the app's classes; the
// model's accessors return its own types.
package io.realm;

public interface MatchModelRealmProxyInterface {
    String realmGet$displayMatchDate();
    String realmGet$displayMatchTime();
    String realmGet$gameImageUrl();
    String realmGet$gameType();
    int realmGet$id();
    long realmGet$matchTimestamp();
    Object realmGet$player1();
    Object realmGet$player2();
    String realmGet$result();
    String realmGet$status();
}
