// Stands in for Realm's storage engine (its native core): one in-memory database whose rows are
// model objects, a table per class in insertion order. Every read and write holds the store's
// lock, so requests writing on worker threads and screens reading on the main thread share it.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    /** The rows of the class that pass the filter, in insertion order. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> select(Class<E> clazz, Predicate<Object> filter) {
        List<E> rows = new ArrayList<>();
        for (Object row : table(clazz)) {
            if (filter.test(row)) {
                rows.add((E) row);
            }
        }
        return rows;
    }

    synchronized <E> E copy(E object) {
        return copy(object, new IdentityHashMap<>());
    }

    /**
     * Copies the object into its table: into the row with the same primary key (field id, else
     * viewType) if there is one, else into a new row. Linked objects and list elements are copied
     * the same way, into rows of their own classes. A row given back stays as it is.
     */
    @SuppressWarnings("unchecked")
    private <E> E copy(E object, Map<Object, Object> copies) {
        if (object == null || object instanceof RealmObject && ((RealmObject) object).store == this) {
            return object;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        Object row = null;
        if (key != null) {
            Object keyValue = read(key, object);
            for (Object stored : table(clazz)) {
                if (Objects.equals(read(key, stored), keyValue)) {
                    row = stored;
                    break;
                }
            }
        }
        if (row == null) {
            try {
                // A class that implements RealmModel without extending RealmObject fails the
                // RealmObject cast below with ClassCastException, while Realm stores such a class
                // when it is annotated @RealmClass.
                row = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ((RealmObject) row).store = this;
            table(clazz).add(row);
        }
        copies.put(object, row);
        try {
            for (Field field : fields(clazz)) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    field.set(row, copy(value, copies));
                } else if (value instanceof RealmList) {
                    List<Object> elements = new ArrayList<>();
                    for (Object element : (RealmList<?>) value) {
                        elements.add(element instanceof RealmModel ? copy(element, copies) : element);
                    }
                    RealmList<Object> rowList = (RealmList<Object>) field.get(row);
                    if (rowList == null) {
                        rowList = new RealmList<>();
                        field.set(row, rowList);
                    }
                    rowList.store = this;
                    rowList.setRows(elements);
                } else {
                    field.set(row, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return (E) row;
    }

    /** Deletes the rows, then drops them from every stored list and link that points at them. */
    synchronized void delete(Collection<?> rows) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object row : rows) {
            if (row instanceof RealmObject && ((RealmObject) row).store == this) {
                doomed.add(row);
                ((RealmObject) row).store = null;
            }
        }
        if (doomed.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(doomed::contains);
        }
        try {
            for (List<Object> table : tables.values()) {
                for (Object row : table) {
                    for (Field field : fields(row.getClass())) {
                        Object value = field.get(row);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeRows(doomed);
                        } else if (value != null && doomed.contains(value)) {
                            field.set(row, null);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** The value of the named field of a row, for queries and sorts. */
    static Object read(Object row, String name) {
        for (Field field : fields(row.getClass())) {
            if (field.getName().equals(name)) {
                return read(field, row);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name + " in " + row.getClass().getName());
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        Field viewType = null;
        for (Field field : fields(clazz)) {
            if (field.getName().equals("id")) {
                return field;
            }
            if (field.getName().equals("viewType")) {
                viewType = field;
            }
        }
        return viewType;
    }

    /** The stored fields of a model class: its own and those of its superclasses below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    // Fields marked @Ignore are stored here too, while Realm skips them as it
                    // skips static and transient fields.
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }
}
