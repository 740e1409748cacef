/*
 * Stand-in for Realm Java's io.realm.DynamicRealm (migration API): an in-memory store of
 * DynamicRealmObjects by class name, with an editable schema. One per configuration, apart from
 * the typed Realm's store (the stand-in keeps no file both could open).
 */
package io.realm;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealm implements Closeable {
    static final Map<RealmConfiguration, DynamicRealm> INSTANCES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final RealmSchema schema = new RealmSchema();
    private int openCount;

    private DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized DynamicRealm getInstance(RealmConfiguration configuration) {
        DynamicRealm realm = INSTANCES.get(configuration);
        if (realm == null) {
            realm = new DynamicRealm(configuration);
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
        if (openCount > 0) openCount--;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealmObject createObject(String className) {
        return schemaOf(className).newRow();
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, DynamicRealmObject.class, schemaOf(className).rows);
    }

    private RealmObjectSchema schemaOf(String className) {
        RealmObjectSchema objectSchema = schema.get(className);
        if (objectSchema == null) throw new IllegalArgumentException("Class does not exist in the schema: " + className);
        return objectSchema;
    }
}
