// Stand-in for the Realm SDK: one in-memory object store per process; objects read from it are the stored
// ones (changes write through), copyToRealm/copyFromRealm copy field by field; copyToRealm stores the linked
// objects too.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Realm instance = new Realm();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    // a new process: the in-memory store starts empty
    public static void init(Context context) {
        synchronized (instance) {
            instance.tables.clear();
        }
    }

    // the one store serves every configuration
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return instance;
    }

    synchronized List<RealmObject> table(Class<?> c) {
        return tables.computeIfAbsent(c, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> c) {
        return new RealmQuery<>(new ArrayList<>((List<E>) table(c)));
    }

    /**
     * No write transaction is needed here, while Realm throws IllegalStateException outside one.
     */
    public <E extends RealmObject> E createObject(Class<E> c) {
        E o = newInstance(c);
        table(c).add(o);
        return o;
    }

    /**
     * Each call adds a new row with no primary-key check, so a duplicate key gives two rows, where
     * Realm throws.
     */
    public <E extends RealmObject> E copyToRealm(E o) {
        E c = copy(o);
        table(c.getClass()).add(c);
        links(c);
        return c;
    }

    // the objects a stored one links to (fields and lists) are stored in their own tables too
    private void links(Object o) {
        try {
            for (Class<?> t = o.getClass(); t != RealmObject.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object v = f.get(o);
                    if (v instanceof RealmObject) {
                        f.set(o, copyToRealm((RealmObject) v));
                    } else if (v instanceof List) {
                        List<Object> stored = new ArrayList<>();
                        for (Object e : (List<?>) v) stored.add(e instanceof RealmObject ? copyToRealm((RealmObject) e) : e);
                        f.set(o, stored);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E o : objects) list.add(copyToRealm(o));
        return list;
    }

    /**
     * Linked objects and lists stay shared with the stored object, while Realm returns a deep
     * copy.
     */
    public <E extends RealmObject> E copyFromRealm(E o) {
        return copy(o);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E o : objects) list.add(copy(o));
        return list;
    }

    public void delete(Class<? extends RealmObject> c) {
        table(c).clear();
    }

    /**
     * Changes made before an exception stay in the store, while Realm cancels the write
     * transaction.
     */
    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    // runs at once: the store needs no background thread
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        onSuccess.onSuccess();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            onError.onError(e);
            return;
        }
        onSuccess.onSuccess();
    }

    // the one store lives as long as the process, so closing a reference to it keeps it open
    public void close() {
    }

    public boolean isClosed() {
        return false;
    }

    private static <E> E newInstance(Class<E> c) {
        try {
            Constructor<E> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(c.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E o) {
        E n = newInstance((Class<E>) o.getClass());
        try {
            for (Class<?> t = o.getClass(); t != RealmObject.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(n, f.get(o));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return n;
    }
}
