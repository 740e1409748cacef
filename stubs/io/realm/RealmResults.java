/*
 * Stand-in for Realm Java's io.realm.RealmResults: the live, read-only result of a query. It runs
 * the query again when the store changed, iterates over a snapshot, and tells its change
 * listeners after a commit that changed its rows (or, for an async query, once when the first
 * listener is added: the query "completes"). asObservable() is the RxJava 1 form of Realm 3.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<?> source;
    private final Predicate<Object> filter;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;
    private long rowsStamp;
    private long fingerprint;
    private boolean loadPending;

    RealmResults(Realm realm, Class<E> clazz, List<?> source, Predicate<Object> filter, String[] sortFields, Sort[] sortOrders, boolean async) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        this.filter = filter;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        this.loadPending = async;
        rows();
    }

    /** Changes whenever the objects the query runs over may have changed; 0 when that can't be told. */
    private long stamp() {
        long base = realm == null ? 1 : realm.version + 1;
        if (source == null) return base;
        if (source instanceof RealmList) return base * 31 + ((RealmList<?>) source).changeCount();
        if (source instanceof RealmResults) return base * 31 + ((RealmResults<?>) source).stamp();
        return 0;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        long stamp = stamp();
        if (rows != null && stamp != 0 && stamp == rowsStamp) return rows;
        List<?> from = source != null ? new ArrayList<>(source) : realm.objectsOf(clazz);
        List<E> found = new ArrayList<>();
        for (Object o : from) if (filter.test(o)) found.add((E) o);
        if (sortFields.length > 0) found.sort(comparator());
        rows = found;
        rowsStamp = stamp;
        return found;
    }

    private Comparator<Object> comparator() {
        return (a, b) -> {
            for (int i = 0; i < sortFields.length; i++) {
                List<Object> first = ModelFields.values(a, sortFields[i]);
                List<Object> second = ModelFields.values(b, sortFields[i]);
                int c = compare(first.isEmpty() ? null : first.get(0), second.isEmpty() ? null : second.get(0));
                if (c != 0) return sortOrders[i] == Sort.DESCENDING ? -c : c;
            }
            return 0;
        };
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof String && b instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable<Object>) a).compareTo(b);
        return 0;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        // This is always true here. In Realm, results from findAllAsync report false until the
        // background query finishes.
        return true;
    }

    public boolean load() {
        // Realm's load blocks until a pending async query is done. Here rows load in the
        // constructor, so there is nothing to wait for.
        return true;
    }

    public boolean isValid() {
        // This is always true here. Realm's isValid gives false once the Realm that made the
        // results is closed.
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, this);
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[]{field1, field2}, new Sort[]{order1, order2});
    }

    public RealmResults<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        return new RealmResults<>(realm, clazz, source, filter, fields.clone(), orders.clone(), false);
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        for (E object : all) RealmObject.deleteFromRealm((RealmModel) object);
        return !all.isEmpty();
    }

    // Change listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        if (realm == null) throw new IllegalStateException("Only results of a managed query can be observed.");
        if (listeners.isEmpty()) {
            fingerprint = fingerprint();
            realm.observe(this, true);
        }
        listeners.add(listener);
        if (loadPending) {
            loadPending = false;
            Realm.post(this::deliver);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && realm != null) realm.observe(this, false);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        if (realm != null) realm.observe(this, false);
    }

    private long fingerprint() {
        return ModelFields.fingerprint(rows(), 3, new IdentityHashMap<>());
    }

    void deliverIfChanged() {
        long now = fingerprint();
        if (now == fingerprint) return;
        fingerprint = now;
        deliver();
    }

    private void deliver() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) listener.onChange(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public rx.Observable<RealmResults<E>> asObservable() {
        if (realm == null) throw new IllegalStateException("Only results of a managed query can be observed.");
        return realm.getConfiguration().getRxFactory().observeResults(realm, (RealmResults) this);
    }
}
