/*
 * Holds the per-object state that a generated proxy reads and writes: realm, row, managed flag,
 * default-value flag, excluded fields and change listeners. Listeners added while the row is a
 * PendingRow wait in a local list. Once an attached row is available, createOsObject moves them
 * onto an OsObject and drops the list, and from then on adds and removals go to that object. As
 * the PendingRow front end, a(Row) swaps in the loaded row, clears the pending list and attaches
 * listeners.
 */
package io.realm;

import io.realm.internal.ObserverPairList;
import io.realm.internal.OsObject;
import io.realm.internal.PendingRow;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.UncheckedRow;

import java.util.List;

/**
 * The holder for all of the internal states of a generated {@link RealmModel} class.
 *
 * @param <E> the model class itself.
 */
public final class ProxyState<E extends RealmModel> implements PendingRow.FrontEnd {
    private Row row;
    /**
     * Starts true and only unmanage clears it; both isUnderConstruction and isManagedFlag report
     * it.
     */
    private boolean managed = true;
    private OsObject osObject;
    /**
     * Pending listeners; this becomes null once they are handed to osObject.
     */
    private ObserverPairList<OsObject.ObjectObserverPair> listeners;

    private BaseRealm realm;
    // The object that owns this ProxyState, not the ProxyState itself.
    private E proxiedObject;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    /**
     * A single stateless callback, shared by all instances, used when clearing pending listeners.
     */
    private static ChangeNotifier listenerCleaner = new ChangeNotifier();

    public ProxyState(E proxiedObject) {
        this.listeners = new ObserverPairList<>();
        this.proxiedObject = proxiedObject;
    }

    /**
     * For each pending pair, it calls the observer's a with the listener cast to RealmModel and a
     * null change set.
     */
    private static class ChangeNotifier implements ObserverPairList.Callback<OsObject.ObjectObserverPair> {
        @Override
        public void a(OsObject.ObjectObserverPair observer, Object listener) {
            observer.a((RealmModel) listener, null);
        }
    }

    private void clearListeners() {
        listeners.c(listenerCleaner);
    }

    // Moves the pending listeners to a native object once the row is attached.
    private void createOsObject() {
        SharedRealm sharedRealm = realm.g;
        // Runs only while the shared realm is open and the row is attached, and at most once
        // because osObject must still be null; otherwise the listeners stay pending.
        if (sharedRealm != null && !sharedRealm.isClosed() && row.isAttached() && osObject == null) {
            osObject = new OsObject(realm.g, (UncheckedRow) row);
            osObject.d(listeners);
            this.listeners = null;
        }
    }

    public boolean isAcceptDefaultValue() {
        return acceptDefaultValue;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public Row getRow() {
        return row;
    }

    /**
     * @return {@code true} until {@link #unmanage()} has been called.
     */
    public boolean isUnderConstruction() {
        return managed;
    }

    /**
     * @return {@code true} until {@link #unmanage()} has been called.
     */
    public boolean isManagedFlag() {
        return managed;
    }

    /**
     * Runs the pending query if the row is still a {@link PendingRow}.
     */
    public void flushChanges() {
        if (row instanceof PendingRow) {
            ((PendingRow) row).c();
        }
    }

    /**
     * A pending row queues the listener with the proxied object. An unchecked row first tries to
     * build osObject and registers the listener only if that succeeds.
     */
    public void addListener(RealmObjectChangeListener<E> listener) {
        if (row instanceof PendingRow) {
            listeners.a(new OsObject.ObjectObserverPair<>(proxiedObject, listener));
        } else if (row instanceof UncheckedRow) {
            createOsObject();
            if (osObject != null) {
                osObject.a(proxiedObject, listener);
            }
        }
    }

    /**
     * Goes to osObject once it exists, since the pending list is null from then on.
     */
    public void removeListeners() {
        if (osObject != null) {
            osObject.b(proxiedObject);
        } else {
            listeners.b();
        }
    }

    public void removeListener(RealmObjectChangeListener<E> listener) {
        if (osObject != null) {
            osObject.c(proxiedObject, listener);
        } else {
            listeners.e(proxiedObject, listener);
        }
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /**
     * Also clears the excluded fields, so getExcludeFields returns null afterward.
     */
    public void unmanage() {
        managed = false;
        excludeFields = null;
    }

    public void setExcludeFields(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public void setRealm(BaseRealm realm) {
        this.realm = realm;
    }

    public void setRow2(Row row) {
        this.row = row;
    }

    /**
     * Adapts a RealmChangeListener and ignores the change set. Equality is by identity of the
     * wrapped listener, so a new wrapper around the same listener matches one already registered,
     * for example on removal.
     */
    static class ChangeListenerWrapper<T extends RealmModel> implements RealmObjectChangeListener<T> {
        private final RealmChangeListener<T> listener;

        ChangeListenerWrapper(RealmChangeListener<T> listener) {
            if (listener == null) {
                throw new IllegalArgumentException("Listener should not be null");
            }
            this.listener = listener;
        }

        @Override
        public void a(T o, ObjectChangeSet changeSet) {
            listener.a(o);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ChangeListenerWrapper
                    && listener == ((ChangeListenerWrapper) o).listener;
        }
        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    /**
     * The row is stored first because createOsObject checks that it is attached and builds the
     * OsObject from it.
     */
    @Override
    public void a(Row row) {
        this.row = row;
        clearListeners();
        if (row.isAttached()) {
            createOsObject();
        }
    }
}
