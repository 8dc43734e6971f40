// Stands in for Realm's Realm: an instance opened on the default configuration's in-memory store.
// Instances are cheap views of that one store, so any thread may open, use and close its own.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Nothing to load: the store lives in memory, not in a file under the context's folder. */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // With no default configuration set, this throws NullPointerException, unlike Realm, which
        // throws IllegalStateException.
        return new Realm(defaultConfiguration.store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Runs the transaction while holding the store, so no other thread reads or writes meanwhile. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            // An exception leaves earlier writes in place here, while Realm cancels the
            // transaction and discards them.
            transaction.execute(this);
        }
    }

    /** Runs the transaction now; its outcome is reported later, on the main looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            // The transaction runs on the calling thread here, unlike Realm, which runs it on a
            // background thread with its own instance.
            executeTransaction(transaction);
        } catch (Throwable error) {
            mainHandler.post(() -> onError.onError(error));
            return;
        }
        mainHandler.post(onSuccess::onSuccess);
    }

    /**
     * Stores a copy of the object and of every object it links to, each as a row of its own class.
     * A row with the same primary key is updated in place, so whoever holds it sees the new values.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copy(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        synchronized (store) {
            for (E object : objects) {
                rows.add(store.copy(object));
            }
        }
        return rows;
    }

    public void insertOrUpdate(RealmModel object) {
        store.copy(object);
    }

    /** The store outlives its instances: objects and results read through this one stay readable. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
