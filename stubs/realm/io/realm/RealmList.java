// Stands in for Realm's RealmList: a plain list until its owner is stored; after that it is the
// stored row's list, whose new elements are copied into the store as rows of their own.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    /** The store that holds the owner of this list; null while the list is unmanaged. */
    volatile RealmStore store;

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        synchronized (lock()) {
            return items.get(index);
        }
    }

    @Override
    public int size() {
        synchronized (lock()) {
            return items.size();
        }
    }

    @Override
    public void add(int index, E element) {
        synchronized (lock()) {
            items.add(index, managed(element));
            modCount++;
        }
    }

    @Override
    public E remove(int index) {
        synchronized (lock()) {
            modCount++;
            return items.remove(index);
        }
    }

    /** Iterates over the elements as they are now, so other threads may write meanwhile. */
    @Override
    public Iterator<E> iterator() {
        synchronized (lock()) {
            return Collections.unmodifiableList(new ArrayList<>(items)).iterator();
        }
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** The elements sorted, read again from this list each time the results are read. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // This also works on an unmanaged list here, unlike Realm, which throws
        // UnsupportedOperationException.
        return new RealmResults<>(store, () -> {
            synchronized (lock()) {
                return new ArrayList<>(items);
            }
        }).sort(fieldName, sortOrder);
    }

    /** Deletes every element from the store, which also empties this list. */
    public void deleteAllFromRealm() {
        // On an unmanaged list, the null store throws NullPointerException here, while Realm
        // throws UnsupportedOperationException.
        store.delete(new ArrayList<>(this));
    }

    void setRows(List<E> rows) {
        synchronized (lock()) {
            items.clear();
            items.addAll(rows);
            modCount++;
        }
    }

    void removeRows(Collection<?> rows) {
        synchronized (lock()) {
            if (items.removeIf(rows::contains)) {
                modCount++;
            }
        }
    }

    private E managed(E element) {
        RealmStore owner = store;
        return owner != null && element instanceof RealmModel ? owner.copy(element) : element;
    }

    private Object lock() {
        RealmStore owner = store;
        return owner != null ? owner : this;
    }
}
