// Stands in for Realm's RealmObject, the base class of the app's models.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    /** The store that holds this object as a row; null while it is unmanaged. */
    volatile RealmStore store;

    /** Removes this row from its store and from every stored list and link that points at it. */
    public final void deleteFromRealm() {
        store.delete(Collections.singletonList(this));
    }
}
