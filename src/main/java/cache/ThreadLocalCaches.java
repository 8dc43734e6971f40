/*
 * An RxObservableFactory whose constructor builds per-thread holders for Realm results, lists and
 * models without keeping them, and whose instances all compare equal.
 */
package cache;

import io.reactivex.BackpressureStrategy;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.IdentityHashMap;

public class ThreadLocalCaches implements io.realm.rx.RxObservableFactory {

    static {
        BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;
    }

    public ThreadLocalCaches(boolean isCacheEnabled) {
        // Per-thread caches are created but not kept.
        new ThreadLocal<IdentityMapHolder<RealmResults>>() {
            @Override
            protected IdentityMapHolder<RealmResults> initialValue() {
                // initialValue supplies each thread with its own holder the first time that thread
                // calls get.
                return new IdentityMapHolder<>();
            }
        };
        new ThreadLocal<IdentityMapHolder<RealmList>>() {
            @Override
            protected IdentityMapHolder<RealmList> initialValue() {
                return new IdentityMapHolder<>();
            }
        };
        new ThreadLocal<IdentityMapHolder<RealmModel>>() {
            @Override
            protected IdentityMapHolder<RealmModel> initialValue() {
                return new IdentityMapHolder<>();
            }
        };
    }

    private static class IdentityMapHolder<K> {
        private IdentityMapHolder() {
            new IdentityHashMap<>();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances are equal whatever cache flag they were built with, and hashCode
        // returns the constant 37 to stay consistent with that.
        return obj instanceof ThreadLocalCaches;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
