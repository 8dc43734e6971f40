// Stands in for Realm's RealmResults: live results that run their query again each time they are
// read, so a screen holding them sees rows that requests stored or deleted since.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final Supplier<List<E>> query;

    RealmResults(RealmStore store, Supplier<List<E>> query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.get().get(index);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    /** Iterates over the rows as they are now, so the loop may delete them. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(query.get()).iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // A wrong field name throws only when the results are read, and never while they are
        // empty, while Realm throws when sort is called.
        return sorted(order(fieldName, sortOrder));
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sorted(order(fieldName1, sortOrder1).thenComparing(order(fieldName2, sortOrder2)));
    }

    public boolean deleteAllFromRealm() {
        List<E> rows = query.get();
        store.delete(rows);
        return !rows.isEmpty();
    }

    private RealmResults<E> sorted(Comparator<Object> order) {
        return new RealmResults<>(store, () -> {
            List<E> rows = query.get();
            rows.sort(order);
            return rows;
        });
    }

    /** Orders by the field's natural order, nulls first (false before true for booleans). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparator<Object> order(String fieldName, Sort sortOrder) {
        Comparator<Object> ascending = Comparator.comparing(
                row -> (Comparable) RealmStore.read(row, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }
}
