/*
 * Stand-in for Realm Java's io.realm.RealmObject, the base of the app's model classes. An object
 * is managed once a Realm stores it, and stops being valid when it is deleted from that Realm.
 * asObservable() is the RxJava 1 form of Realm 3 (through RealmConfiguration's Rx factory).
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;
    transient boolean removed;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    /**
     * Always true here, also for the result of an asynchronous query that Realm has not loaded
     * yet, where Realm gives false.
     */
    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    public final void removeChangeListener(RealmChangeListener<?> listener) {
        managed(this).removeObjectListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        managed(this).removeObjectListener(this, null);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> rx.Observable<E> asObservable() {
        return asObservable((E) this);
    }

    private static Realm managed(RealmModel object) {
        Realm realm = object instanceof RealmObject ? ((RealmObject) object).realm : null;
        if (realm == null) throw new IllegalArgumentException("Only objects managed by Realm can be observed.");
        return realm;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (object instanceof DynamicRealmObject) {
            ((DynamicRealmObject) object).delete();
            return;
        }
        RealmObject model = (RealmObject) object;
        if (model.realm == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        // No write-transaction check happens on this path, unlike Realm, which throws
        // IllegalStateException when an object is deleted outside a write transaction.
        model.realm.delete(model);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || !((RealmObject) object).removed;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).realm != null;
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        managed(object).addObjectListener((RealmObject) object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        managed(object).removeObjectListener((RealmObject) object, listener);
    }

    public static <E extends RealmModel> rx.Observable<E> asObservable(E object) {
        Realm realm = managed(object);
        return realm.getConfiguration().getRxFactory().observeObject(realm, object);
    }
}
