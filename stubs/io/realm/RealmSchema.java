/*
 * Stand-in for Realm Java's io.realm.RealmSchema (migration API): the classes of a DynamicRealm by name.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        // Empty or null class names are accepted in this stub, unlike Realm Java, which rejects
        // them with IllegalArgumentException.
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema objectSchema = new RealmObjectSchema(this, className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public void remove(String className) {
        RealmObjectSchema removed = classes.remove(className);
        if (removed == null) throw new IllegalArgumentException("Class does not exist: " + className);
        for (DynamicRealmObject row : new java.util.ArrayList<>(removed.rows)) row.delete();
    }
}
