/*
 * Stand-in for Realm Java's io.realm.rx.RealmObservableFactory, the RxObservableFactory that
 * RealmConfiguration hands out.
 */
package io.realm.rx;

import rx.Observable;
import rx.Subscriber;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.IdentityHashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Creates observables that emit Realm results and objects again whenever they change.
 */
public class RealmObservableFactory implements RxObservableFactory {
    ThreadLocal<RefCounter<RealmResults>> resultsRefCounts = new ThreadLocal<RefCounter<RealmResults>>() {
        @Override
        protected RefCounter<RealmResults> initialValue() {
            return new RefCounter<RealmResults>();
        }
    };
    /**
     * No method in this stub takes a RealmList, so this counter is never used, whereas Realm's
     * factory also observes RealmList instances and counts them here.
     */
    ThreadLocal<RefCounter<RealmList>> listRefCounts = new ThreadLocal<RefCounter<RealmList>>() {
        @Override
        protected RefCounter<RealmList> initialValue() {
            return new RefCounter<RealmList>();
        }
    };
    ThreadLocal<RefCounter<RealmModel>> objectRefCounts = new ThreadLocal<RefCounter<RealmModel>>() {
        @Override
        protected RefCounter<RealmModel> initialValue() {
            return new RefCounter<RealmModel>();
        }
    };

    @Override
    public <E extends RealmModel> Observable<RealmResults<E>> observeResults(Realm realm, final RealmResults<E> results) {
        final RealmConfiguration configuration = realm.getConfiguration();
        // Each subscription opens its own Realm instance and closes it when unsubscribed.
        return Observable.create(new Observable.OnSubscribe<RealmResults<E>>() {
            @Override
            public void call(final Subscriber<? super RealmResults<E>> subscriber) {
                final Realm realm = Realm.getInstance(configuration);
                resultsRefCounts.get().retain(results);
                final RealmChangeListener<RealmResults<E>> listener = new RealmChangeListener<RealmResults<E>>() {
                    @Override
                    public void onChange(RealmResults<E> newResults) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(results);
                        }
                    }
                };
                results.addChangeListener(listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        results.removeChangeListener(listener);
                        realm.close();
                        resultsRefCounts.get().release(results);
                    }
                }));
                subscriber.onNext(results);
            }
        });
    }

    @Override
    public <E extends RealmModel> Observable<E> observeObject(Realm realm, final E object) {
        final RealmConfiguration configuration = realm.getConfiguration();

        return Observable.create(new Observable.OnSubscribe<E>() {
            @Override
            public void call(final Subscriber<? super E> subscriber) {
                final Realm realm = Realm.getInstance(configuration);
                objectRefCounts.get().retain(object);
                final RealmChangeListener<E> listener = new RealmChangeListener<E>() {
                    @Override
                    public void onChange(E newObject) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(newObject);
                        }
                    }
                };
                RealmObject.addChangeListener(object, listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        RealmObject.removeChangeListener(object, listener);
                        realm.close();
                        objectRefCounts.get().release(object);
                    }
                }));
                subscriber.onNext(object);
            }
        });
    }

    @Override
    public Observable<RealmResults<DynamicRealmObject>> observeResultsList(DynamicRealm baseRealm, final RealmResults<DynamicRealmObject> results) {
        final RealmConfiguration configuration = baseRealm.getConfiguration();

        return Observable.create(new Observable.OnSubscribe<RealmResults<DynamicRealmObject>>() {
            @Override
            public void call(final Subscriber<? super RealmResults<DynamicRealmObject>> subscriber) {
                final DynamicRealm baseRealm = DynamicRealm.getInstance(configuration);
                resultsRefCounts.get().retain(results);
                final RealmChangeListener<RealmResults<DynamicRealmObject>> listener = new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
                    @Override
                    public void onChange(RealmResults<DynamicRealmObject> newResults) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(results);
                        }
                    }
                };
                results.addChangeListener(listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        results.removeChangeListener(listener);
                        baseRealm.close();
                        resultsRefCounts.get().release(results);
                    }
                }));
                subscriber.onNext(results);
            }
        });
    }

    @Override
    public Observable<DynamicRealmObject> observeObjectList(DynamicRealm baseRealm, final DynamicRealmObject object) {
        final RealmConfiguration configuration = baseRealm.getConfiguration();

        return Observable.create(new Observable.OnSubscribe<DynamicRealmObject>() {
            @Override
            public void call(final Subscriber<? super DynamicRealmObject> subscriber) {
                final DynamicRealm baseRealm = DynamicRealm.getInstance(configuration);
                objectRefCounts.get().retain(object);
                final RealmChangeListener<DynamicRealmObject> listener = new RealmChangeListener<DynamicRealmObject>() {
                    @Override
                    public void onChange(DynamicRealmObject newObject) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(newObject);
                        }
                    }
                };
                RealmObject.addChangeListener(object, listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        RealmObject.removeChangeListener(object, listener);
                        baseRealm.close();
                        objectRefCounts.get().release(object);
                    }
                }));
                subscriber.onNext(object);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        // Instances hold only per-thread counters, so every factory counts as equal to every
        // other.
        return o instanceof RealmObservableFactory;
    }

    @Override
    public int hashCode() {
        return 37;
    }

    private static class RefCounter<K> {
        private final Map<K, Integer> counts = new IdentityHashMap<K, Integer>();

        public void retain(K object) {
            Integer current = counts.get(object);
            if (current == null) {
                counts.put(object, 1);
            } else {
                counts.put(object, current + 1);
            }
        }

        public void release(K object) {
            Integer current = counts.get(object);
            if (current == null) {
                throw new IllegalStateException("Object does not have any references: " + object);
            } else if (current > 1) {
                counts.put(object, current - 1);
            } else if (current == 1) {
                counts.remove(object);
            } else {
                throw new IllegalStateException("Invalid reference count: " + current);
            }
        }
    }
}
