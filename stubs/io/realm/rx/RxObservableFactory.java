/*
 * Stand-in for Realm Java's io.realm.rx.RxObservableFactory (the RxJava 1 form of Realm 3): the
 * factory of the observables that asObservable() returns.
 */
package io.realm.rx;

import rx.Observable;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

public abstract interface RxObservableFactory {

    /**
     * In the factory, each observable emits the given results or object once on subscribe and
     * again on every change.
     */
    Observable<RealmResults<DynamicRealmObject>> observeResultsList(DynamicRealm realm, RealmResults<DynamicRealmObject> results);

    Observable<DynamicRealmObject> observeObjectList(DynamicRealm realm, DynamicRealmObject object);

    <E extends RealmModel> Observable<RealmResults<E>> observeResults(Realm realm, RealmResults<E> results);

    <E extends RealmModel> Observable<E> observeObject(Realm realm, E object);
}
