// Stands in for the MemberScoreRealmProxyInterface that Realm's annotation processor generates for
// the app's MemberScore, with the accessors the model overrides.
// Links are typed Object, so that this interface does not depend on the app's classes; the
// model's accessors return its own types.
package io.realm;

public interface MemberScoreRealmProxyInterface {
    int realmGet$draw();
    int realmGet$id();
    int realmGet$lost();
    Object realmGet$member();
    int realmGet$matchesPlayed();
    int realmGet$noShow();
    int realmGet$score();
    int realmGet$won();
}
