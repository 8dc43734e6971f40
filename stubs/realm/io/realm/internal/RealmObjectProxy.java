// Stands in for Realm's RealmObjectProxy, the interface of the proxy subclasses Realm generates for
// managed objects. This stand-in stores the model objects themselves, so no object implements it;
// the models only test for it.
package io.realm.internal;

/**
 * Realm's RealmObjectProxy also declares realmGet$proxyState(), but only realm$injectObjectContext
 * is declared here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
