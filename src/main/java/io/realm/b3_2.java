package io.realm;

import io.realm.internal.Collection;

/**
 * Results typed by model class E. Each public method here calls e.e() before touching h.
 */
public class b3_2<E extends w2_2> extends g2_2<E> {

    b3_2(u_2 realm, Collection collection, Class<E> clazz) {
        super(realm, collection, clazz);
    }

    @Override
    public boolean isLoaded() {
        e.e();
        return h.isLoaded();
    }

    // Loads the results and reports success.
    public boolean s() {
        e.e();
        h.load();
        return true;
    }

    // Adds a change listener.
    public void o(f2_2<b3_2<E>> listener) {
        // A null listener throws IllegalArgumentException before anything is registered.
        r(listener, true);
        //noinspection unchecked
        h.addListener(this, listener);
    }

    // Adds a change listener.
    public void p(s2_2<b3_2<E>> listener) {
        r(listener, true);
        //noinspection unchecked
        h.addListener(this, listener);
    }

    // Removes a change listener.
    public void t(s2_2<b3_2<E>> listener) {
        r(listener, true);
        h.removeListener(this, listener);
    }

    // Returns an observable of these results, built by the realm configuration's factory.
    public ge.d_2<b3_2<E>> q() {
        u_2 realm = this.e;
        // Only these two realm kinds are supported. The raw casts let the dynamic case pass its
        // results as r0_2 results.
        if (realm instanceof q2_2) {
            return realm.f.m().a((q2_2) this.e, this);
        } else if (realm instanceof q0_2) {
            q0_2 dynamicRealm = (q0_2) realm;
            //noinspection unchecked
            return (ge.d_2<b3_2<E>>) (ge.d_2) realm.f.m().c(dynamicRealm, (b3_2<r0_2>) (b3_2) this);
        } else {
            throw new UnsupportedOperationException(this.e.getClass() + " does not support RxJava.");
        }
    }

    // Sorts by two fields, each with its own sort order.
    public b3_2<E> u(String fieldName1, n3_2 sortOrder1, String fieldName2, n3_2 sortOrder2) {
        return n(new String[]{fieldName1, fieldName2}, new n3_2[]{sortOrder1, sortOrder2});
    }

    /**
     * When validate is false, only the null check is skipped; all callers pass true.
     */
    private void r(final Object listener, boolean validate) {
        if (validate && listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        e.e();
        e.g.i.b("Listeners cannot be used on current thread.");
    }

    b3_2(u_2 realm, Collection collection, String className) {
        super(realm, collection, className);
    }
}
