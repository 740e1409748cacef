/*
 * Manages class tables in the realm's shared realm: creating, finding and removing them, with each
 * table named by prefixing the class name with g. Lookups are memoized in four maps, each filled
 * on its first miss. Tables are cached by internal name and by model class, and schema objects by
 * model class and by internal name.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Map;

class b4_2 extends c3_2 {

    // The prefix for any type in a Realm
    static final String g = Table.i;

    /**
     * The realm whose shared realm, reached through K(), holds the tables.
     */
    private final u_2 f;

    /**
     * Tables keyed by internal name, filled by v().
     */
    private final Map<String, Table> b = new HashMap<String, Table>();
    /**
     * Tables keyed by model class, filled by k().
     */
    private final Map<Class<? extends w2_2>, Table> c = new HashMap<Class<? extends w2_2>, Table>();
    /**
     * Schemas keyed by model class, filled by g().
     */
    private final Map<Class<? extends w2_2>, a4_2> d = new HashMap<Class<? extends w2_2>, a4_2>();
    /**
     * Schemas keyed by internal name, filled by h().
     */
    private final Map<String, a4_2> e = new HashMap<String, a4_2>();


    b4_2(u_2 realm) {
        this.f = realm;
    }

    // Creates the table for a new class and returns its schema.
    @Override
    public z2_2 d(String className) {
        q(className, "Null or empty class names are not allowed");
        String internalTableName = g + className;
        // The limit applies to the prefixed name, so the prefix's length counts against the 56
        // characters.
        if(internalTableName.length() > 56) {
            throw new IllegalArgumentException("Class name is too long. Limit is 56 characters: " + className.length());
        }
        if(f.K().K(internalTableName)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }

        Table table = f.K().J(internalTableName);
        a4_2.a_2 columnIndices = new  a4_2.a_2(table);
        return new a4_2(f, table, columnIndices);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public z2_2 e(String className) {
        q(className, "Null or empty class names are not allowed");
        String internalTableName = g + className;
        // Unlike d(), a missing class returns null instead of throwing. A new schema object is
        // built on each call rather than cached.
        if (!f.K().K(internalTableName)) {
            return null;
        }

        Table table = f.K().J(internalTableName);
        a4_2.a_2 columnIndices = new  a4_2.a_2(table);
        return new a4_2(f, table, columnIndices);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    Table k(Class<? extends w2_2> realmClass) {
        Table table = c.get(realmClass);
        if (table != null) {
            return table;
        }

        // On a miss, Util.c reduces the class to its original class. The table is stored under
        // that class and also under the requested class when l holds, so later lookups by either
        // class hit the cache.
        Class<? extends w2_2> originalClass = Util.c(realmClass);

        if (l(originalClass, realmClass)) {
            table = c.get(originalClass);
        }
        if (table == null) {
            // The table name comes from the configuration's lookup for the original class, not
            // from the prefix.
            String tableName = f.I().n().g(originalClass);
            table = f.K().J(tableName);
            c.put(originalClass, table);
        }

        if (l(originalClass, realmClass)) {
            c.put(realmClass, table);
        }
        return table;
    }

    // Removes the table of the given class, clearing its primary key first.
    @Override
    public void m(String className) {
        f.h();
        q(className, "Null or empty class names are not allowed");
        String internalTableName = g + className;

        // Throws with the given message when the table is absent; v then reads the table through
        // the name cache.
        r(className, "Cannot remove class because it is not in this Realm: " + className);

        Table table = v(className);
        if (table.C()) {
            table.W(null);
        }
        f.K().W(internalTableName);
    }

    @Override
    public boolean c(String className) {
        String tableName = g + className;
        return f.K().K(tableName);
    }

    public void s() {
    }

    // Returns the cached schema for a model class, creating it on first use.
    @Override
    a4_2 g(Class<? extends w2_2> clazz) {
        a4_2 columnInfo = d.get(clazz);
        if (columnInfo != null) {
            return columnInfo;
        }

        // Uses the same two-key caching as k(), with the schema built from f(originalClass)'s
        // column info.
        Class<? extends w2_2> originalClass = Util.c(clazz);

        if (l(originalClass, clazz)) {
            columnInfo = d.get(originalClass);
        }

        if (columnInfo == null) {
            Table table = k(clazz);
            columnInfo = new a4_2(f, table, f(originalClass).c());
            d.put(originalClass, columnInfo);
        }

        if (l(originalClass, clazz)) {
            d.put(clazz, columnInfo);
        }

        return columnInfo;
    }

    // Returns the cached schema for a class name, creating it on first use.
    @Override
    a4_2 h(String className) {
        // Uses Table.i directly, which is the same prefix that g holds.
        String internalTableName = Table.i + className;
        a4_2 columnInfo = e.get(internalTableName);
        if (columnInfo == null) {
            if (!f.K().K(internalTableName)) {
                throw new IllegalArgumentException("The class " + internalTableName + " doesn't exist in this Realm.");
            }
            Table table = f.K().J(internalTableName);
            a4_2.a_2 ci = new a4_2.a_2(table);
            columnInfo = new a4_2(f, table, ci);
            e.put(internalTableName, columnInfo);
        }

        return columnInfo;
    }

    // Returns the cached table for a class name.
    Table v(String className) {
        String internalName = Table.i + className;
        Table table = b.get(internalName);
        if (table != null) {
            return table;
        }

        if (!f.K().K(internalName)) {
            throw new IllegalArgumentException("The class " + internalName + " doesn't exist in this Realm.");
        }
        table = f.K().J(internalName);
        b.put(internalName, table);
        return table;
    }

    private void q(String value, String message) {
        // Both null and empty names are rejected with the caller's message.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    private void r(String className, String errorIfMissing) {
        String internalTableName = g + className;
        if (!f.K().K(internalTableName)) {
            throw new IllegalArgumentException(errorIfMissing);
        }
    }
}
