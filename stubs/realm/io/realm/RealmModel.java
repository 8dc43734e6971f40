// Stands in for Realm's RealmModel: the marker of a class whose objects Realm can store.
package io.realm;

public interface RealmModel {
}
