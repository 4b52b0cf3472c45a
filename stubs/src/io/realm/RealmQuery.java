// Stand-in for the Realm SDK: a query over the rows of one model class in the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        rows.removeIf(o -> !same(get(o, field), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        rows.removeIf(o -> same(get(o, field), value));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sort) {
        rows.sort((a, b) -> {
            Comparable x = (Comparable) get(a, field), y = (Comparable) get(b, field);
            int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            return sort == Sort.DESCENDING ? -c : c;
        });
        return this;
    }

    /**
     * The rows are a snapshot taken when where was called and do not follow later changes to the
     * store, unlike Realm's live results.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows.size();
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        }
        return Objects.equals(a, b);
    }

    private static Object get(Object o, String name) {
        for (Class<?> t = o.getClass(); t != RealmObject.class; t = t.getSuperclass()) {
            try {
                Field f = t.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + o.getClass().getName());
    }
}
