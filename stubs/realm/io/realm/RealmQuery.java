// Stands in for Realm's RealmQuery: conditions on the fields of one class's rows, all of which a
// row must meet.
package io.realm;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private Predicate<Object> filter = row -> true;
    private boolean negateNext;
    private int openGroups;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(row -> Objects.equals(RealmStore.read(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(row -> Objects.equals(RealmStore.read(row, fieldName), value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        List<Integer> accepted = Arrays.asList(values);
        return where(row -> accepted.contains(RealmStore.read(row, fieldName)));
    }

    /** Negates the condition that follows. */
    public RealmQuery<E> not() {
        // Before beginGroup, Realm negates the whole group, while here the flag applies only to
        // the group's first condition.
        negateNext = true;
        return this;
    }

    /**
     * A group only brackets conditions; as every condition here must hold anyway, it changes
     * nothing, but as in Realm a query whose group is left open can't run.
     */
    public RealmQuery<E> beginGroup() {
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        openGroups--;
        return this;
    }

    public RealmResults<E> findAll() {
        checkGroups();
        Predicate<Object> conditions = filter;
        return new RealmResults<>(store, () -> store.select(clazz, conditions));
    }

    /** The first matching row in the order rows were stored, or null. */
    public E findFirst() {
        checkGroups();
        List<E> rows = store.select(clazz, filter);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private void checkGroups() {
        if (openGroups != 0) throw new UnsupportedOperationException("a group of the query is not closed");
    }

    /**
     * A wrong field name in any condition throws only when a row is tested, while Realm throws as
     * the condition is added.
     */
    private RealmQuery<E> where(Predicate<Object> condition) {
        filter = filter.and(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }
}
