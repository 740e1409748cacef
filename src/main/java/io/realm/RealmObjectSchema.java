/*
 * Declares an abstract schema type for one class of stored objects. It holds only signatures, so
 * all behaviour comes from subclasses. The methods take field names, RealmFieldType or Class
 * types, and flags named primary, indexed, required and nullable, and most return a
 * RealmObjectSchema. Because a, b, j and l are abstract and package-private, only a subclass
 * inside io.realm can be concrete.
 */
package io.realm;

import io.realm.internal.Table;

public abstract class RealmObjectSchema {
    abstract RealmObjectSchema a(String fieldName, RealmFieldType type, RealmObjectSchema linkedObject);

    abstract RealmObjectSchema b(String fieldName, RealmFieldType type, boolean primary, boolean indexed, boolean required);

    public abstract RealmObjectSchema c(String fieldName, Class<?> fieldType, a1_2 ... attributes);

    public abstract RealmObjectSchema d(String fieldName);
    public abstract RealmObjectSchema e(String fieldName);
    public abstract RealmObjectSchema f(String fieldName, RealmObjectSchema objSchema);
    public abstract RealmObjectSchema g(String fieldName, RealmObjectSchema objSchema);

    public abstract void h();
    public abstract String i();

    abstract long[] j(String fieldName, RealmFieldType... expectedType);

    public abstract String k();

    abstract Table l();

    public abstract boolean m(String fieldName);
    public abstract boolean n(String fieldName);
    public abstract boolean o();
    public abstract boolean p(String fieldName);
    public abstract boolean q(String fieldName);

    public abstract RealmObjectSchema r(String fieldName);
    public abstract RealmObjectSchema s(String fieldName);
    public abstract RealmObjectSchema t();
    public abstract RealmObjectSchema u(String currentFieldName, String newFieldName);
    public abstract RealmObjectSchema v(String fieldName, boolean nullable);
    public abstract RealmObjectSchema w(b_2 function);

    /**
     * Immutable pair of a field type and a nullable flag: both fields are final and are set only
     * by the constructor.
     */
    protected static class a_2 {
        protected final RealmFieldType a;
        protected final boolean b;

        protected a_2(RealmFieldType type, boolean nullable) {
            a = type;
            b = nullable;
        }
    }

    public interface b_2 {
        void a(r0_2 obj);
    }
}
