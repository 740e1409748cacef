/*
 * Stand-in for Realm Java's io.realm.Realm: an in-memory object store, one per configuration, over
 * the app's plain model classes (no generated proxies). Stored objects are the objects handed in
 * (they become "managed"), found by their field values through reflection (see ModelFields for
 * the key rule). Links and list elements are stored with their holder; copy-or-update on a taken
 * key updates the stored object in place; deleting an object removes it from every list and link;
 * a failed transaction is rolled back. Change listeners fire (posted to the looper) after a commit
 * that changed what they watch. Nothing is written to disk: every start of the app (Realm.init
 * from a new Application) begins with an empty store, so a schema migration never runs. No thread
 * checks.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<RealmConfiguration, Realm> INSTANCES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static WeakReference<Context> initialized;

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
    private final List<RealmResults<?>> observedResults = new ArrayList<>();
    private final Map<Object, ObjectListeners> objectListeners = new IdentityHashMap<>();
    /** Grows with every change of the store; results re-run their query when it moved. */
    long version;
    private int openCount;
    private int transactionDepth;
    private Map<Object, Object[]> snapshot;
    private Map<Class<?>, List<Object>> snapshotObjects;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** A new Application (a new start of the app) begins with empty stores; the same one keeps them. */
    public static synchronized void init(Context context) {
        Context application = context == null ? null : context.getApplicationContext();
        if (initialized == null || initialized.get() != application) {
            INSTANCES.clear();
            DynamicRealm.INSTANCES.clear();
            initialized = new WeakReference<>(application);
        }
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(defaultConfiguration);
    }

    /**
     * Stores are shared by file name alone, since RealmConfiguration.equals compares only that, so
     * a second, differing configuration for the same name gets the first store back; Realm instead
     * throws IllegalArgumentException when configurations that differ open the same file.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = INSTANCES.get(configuration);
        if (realm == null) {
            realm = new Realm(configuration);
            INSTANCES.put(configuration, realm);
        }
        realm.openCount++;
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void close() {
        // Only lowers the open count: the store stays in INSTANCES with its objects, and no method
        // here refuses to run on a closed instance, unlike Realm, whose methods throw
        // IllegalStateException once the last reference is closed.
        if (openCount > 0) openCount--;
    }

    public boolean isClosed() {
        return openCount == 0;
    }

    public boolean isEmpty() {
        for (List<Object> list : objects.values()) if (!list.isEmpty()) return false;
        return true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    // Transactions

    public void beginTransaction() {
        // Nested calls only raise a depth counter and the outermost commit does the work, unlike
        // Realm, which throws IllegalStateException when a write transaction is begun while one is
        // already open.
        if (transactionDepth++ == 0) takeSnapshot();
    }

    public void commitTransaction() {
        if (transactionDepth == 0) throw new IllegalStateException("Not in a transaction.");
        if (--transactionDepth > 0) return;
        Map<Object, Object> done = new IdentityHashMap<>();
        for (List<Object> list : new ArrayList<>(objects.values())) {
            for (Object o : new ArrayList<>(list)) adopt(o, true, done);
        }
        snapshot = null;
        snapshotObjects = null;
        version++;
        if (!observedResults.isEmpty() || !objectListeners.isEmpty()) post(this::deliverChanges);
    }

    public void cancelTransaction() {
        if (transactionDepth == 0) throw new IllegalStateException("Not in a transaction.");
        transactionDepth = 0;
        restoreSnapshot();
        version++;
    }

    public boolean isInTransaction() {
        return transactionDepth > 0;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    // Storing, copying, deleting

    public <E extends RealmModel> E copyToRealm(E object) {
        // Hands back the given object itself, now managed, with no check for an open transaction;
        // Realm returns a separate managed copy, leaves the argument unmanaged, and throws
        // IllegalStateException outside a write transaction.
        return store(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // A class with no key field is simply added here, since adopt finds no existing object for
        // it, while Realm throws IllegalArgumentException for a class with no primary key.
        return store(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) stored.add(store(object, false));
        return stored;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) stored.add(store(object, true));
        return stored;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) ModelFields.detach(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> copied = new ArrayList<>();
        for (E object : objects) copied.add((E) ModelFields.detach(object, copies));
        return copied;
    }

    @SuppressWarnings("unchecked")
    private <E> E store(E object, boolean update) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        E stored = (E) adopt(object, update, new IdentityHashMap<>());
        version++;
        return stored;
    }

    /** Stores an element added to a managed RealmList and gives back what the list must hold. */
    @SuppressWarnings("unchecked")
    <E> E storeElement(E element) {
        if (!(element instanceof RealmObject)) return element;
        return store(element, true);
    }

    /**
     * Stores the object and everything it links to and returns the stored object: the object
     * itself, or the stored one with the same key, updated in place from it when update is set.
     */
    private Object adopt(Object object, boolean update, Map<Object, Object> done) {
        if (!(object instanceof RealmObject) || object instanceof DynamicRealmObject) return object;
        Object known = done.get(object);
        if (known != null) return known;
        RealmObject model = (RealmObject) object;
        Class<?> type = object.getClass();
        if (model.realm == this) {
            if (model.removed) throw new IllegalStateException("Object is no longer valid: it was deleted from the Realm.");
        } else {
            Field key = ModelFields.key(type);
            Object existing = key == null ? null : find(type, key, ModelFields.read(key, object));
            if (existing != null) {
                if (!update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: "
                            + ModelFields.read(key, object) + " in " + type.getSimpleName());
                }
                done.put(object, existing);
                for (Field f : ModelFields.of(type)) {
                    ModelFields.write(f, existing, copyValue(ModelFields.read(f, object), ModelFields.read(f, existing), done));
                }
                return existing;
            }
            model.realm = this;
            model.removed = false;
            objects.computeIfAbsent(type, t -> new ArrayList<>()).add(object);
        }
        done.put(object, object);
        for (Field f : ModelFields.of(type)) {
            Object value = ModelFields.read(f, object);
            if (value instanceof RealmObject) {
                Object stored = adopt(value, update, done);
                if (stored != value) ModelFields.write(f, object, stored);
            } else if (value instanceof RealmList) {
                adoptList((RealmList<?>) value, update, done);
            }
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    private void adoptList(RealmList<?> list, boolean update, Map<Object, Object> done) {
        list.realm = this;
        for (int i = 0; i < list.size(); i++) {
            Object element = list.get(i);
            Object stored = adopt(element, update, done);
            if (stored != element) ((RealmList<Object>) list).setStored(i, stored);
        }
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, Object current, Map<Object, Object> done) {
        if (value instanceof RealmObject) return adopt(value, true, done);
        if (!(value instanceof RealmList)) return value;
        List<Object> elements = new ArrayList<>();
        for (Object e : (RealmList<?>) value) elements.add(adopt(e, true, done));
        RealmList<Object> target = current instanceof RealmList ? (RealmList<Object>) current : new RealmList<>();
        target.realm = this;
        target.replaceStored(elements);
        return target;
    }

    private Object find(Class<?> type, Field key, Object value) {
        List<Object> list = objects.get(type);
        if (list == null) return null;
        for (Object o : list) if (RealmQuery.same(ModelFields.read(key, o), value, Case.SENSITIVE)) return o;
        return null;
    }

    List<Object> objectsOf(Class<?> type) {
        List<Object> list = objects.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    void delete(RealmObject object) {
        if (object.realm != this || object.removed) throw new IllegalStateException("Object is not stored in this Realm or was already deleted.");
        List<Object> list = objects.get(object.getClass());
        if (list != null) list.removeIf(o -> o == object);
        object.removed = true;
        for (List<Object> stored : objects.values()) {
            for (Object o : stored) {
                for (Field f : ModelFields.of(o.getClass())) {
                    Object value = ModelFields.read(f, o);
                    if (value == object) ModelFields.write(f, o, null);
                    else if (value instanceof RealmList) ((RealmList<?>) value).removeStored(object);
                }
            }
        }
        version++;
    }

    // Rolling back

    private void takeSnapshot() {
        snapshot = new IdentityHashMap<>();
        snapshotObjects = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
            snapshotObjects.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object o : entry.getValue()) {
                List<Field> fields = ModelFields.of(o.getClass());
                Object[] values = new Object[fields.size() * 2];
                for (int i = 0; i < fields.size(); i++) {
                    values[2 * i] = ModelFields.read(fields.get(i), o);
                    if (values[2 * i] instanceof RealmList) values[2 * i + 1] = new ArrayList<>((RealmList<?>) values[2 * i]);
                }
                snapshot.put(o, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void restoreSnapshot() {
        for (List<Object> list : objects.values()) {
            for (Object o : list) if (!snapshot.containsKey(o)) ((RealmObject) o).realm = null;
        }
        objects.clear();
        objects.putAll(snapshotObjects);
        for (Map.Entry<Object, Object[]> entry : snapshot.entrySet()) {
            RealmObject o = (RealmObject) entry.getKey();
            o.realm = this;
            o.removed = false;
            List<Field> fields = ModelFields.of(o.getClass());
            Object[] values = entry.getValue();
            for (int i = 0; i < fields.size(); i++) {
                ModelFields.write(fields.get(i), o, values[2 * i]);
                if (values[2 * i + 1] != null) ((RealmList<Object>) values[2 * i]).replaceStored((List<Object>) values[2 * i + 1]);
            }
        }
        snapshot = null;
        snapshotObjects = null;
    }

    // Change listeners

    static void post(Runnable runnable) {
        // Without a Looper the delivery runs at once on the committing thread; Realm instead
        // refuses change listeners on a thread without a Looper, throwing IllegalStateException
        // when one is added.
        Looper looper = Looper.myLooper();
        if (looper != null) new Handler(looper).post(runnable);
        else runnable.run();
    }

    void observe(RealmResults<?> results, boolean observed) {
        observedResults.remove(results);
        if (observed) observedResults.add(results);
    }

    @SuppressWarnings("unchecked")
    void addObjectListener(RealmObject object, RealmChangeListener<?> listener) {
        ObjectListeners listeners = objectListeners.get(object);
        if (listeners == null) {
            listeners = new ObjectListeners(ModelFields.fingerprint(object, 4, new IdentityHashMap<>()));
            objectListeners.put(object, listeners);
        }
        listeners.listeners.add((RealmChangeListener<Object>) listener);
    }

    void removeObjectListener(RealmObject object, RealmChangeListener<?> listener) {
        ObjectListeners listeners = objectListeners.get(object);
        if (listeners == null) return;
        if (listener == null) listeners.listeners.clear();
        else listeners.listeners.remove(listener);
        if (listeners.listeners.isEmpty()) objectListeners.remove(object);
    }

    private void deliverChanges() {
        for (RealmResults<?> results : new ArrayList<>(observedResults)) results.deliverIfChanged();
        for (Map.Entry<Object, ObjectListeners> entry : new ArrayList<>(objectListeners.entrySet())) {
            ObjectListeners listeners = entry.getValue();
            long fingerprint = ModelFields.fingerprint(entry.getKey(), 4, new IdentityHashMap<>());
            if (fingerprint == listeners.fingerprint) continue;
            listeners.fingerprint = fingerprint;
            for (RealmChangeListener<Object> listener : new ArrayList<>(listeners.listeners)) listener.onChange(entry.getKey());
        }
    }

    private static final class ObjectListeners {
        final List<RealmChangeListener<Object>> listeners = new ArrayList<>();
        long fingerprint;

        ObjectListeners(long fingerprint) {
            this.fingerprint = fingerprint;
        }
    }
}
