/*
 * Stand-in for Realm Java's io.realm.DynamicRealmObject (migration API): one row of a DynamicRealm,
 * its values by field name.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {
    final RealmObjectSchema objectSchema;
    Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmObjectSchema objectSchema) {
        this.objectSchema = objectSchema;
    }

    private String checked(String fieldName) {
        if (!objectSchema.hasField(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName + " in " + objectSchema.getClassName());
        }
        return fieldName;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) values.get(checked(fieldName));
    }

    /**
     * Stores any value without checking its type against the field, unlike Realm.
     */
    public void set(String fieldName, Object value) {
        values.put(checked(fieldName), value);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public int getInt(String fieldName) {
        return ((Number) get(fieldName)).intValue();
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) get(fieldName);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public DynamicRealmObject getObject(String fieldName) {
        return (DynamicRealmObject) get(fieldName);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        set(fieldName, value);
    }

    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return get(fieldName);
    }

    /**
     * Refills the list already stored in the field, so a field holding no list gives a
     * NullPointerException, unlike Realm, where a list field is never null.
     */
    public void setList(String fieldName, RealmList<DynamicRealmObject> list) {
        RealmList<DynamicRealmObject> current = getList(fieldName);
        current.replaceStored(new java.util.ArrayList<>(list));
    }

    public boolean isNull(String fieldName) {
        return get(fieldName) == null;
    }

    /** Deletes the row and removes it from every link and list of its DynamicRealm. */
    void delete() {
        objectSchema.rows.remove(this);
        removed = true;
        for (RealmObjectSchema other : objectSchema.schema.classes.values()) {
            for (DynamicRealmObject row : other.rows) {
                for (Map.Entry<String, Object> entry : row.values.entrySet()) {
                    if (entry.getValue() == this) entry.setValue(null);
                    else if (entry.getValue() instanceof RealmList) ((RealmList<?>) entry.getValue()).removeStored(this);
                }
            }
        }
    }
}
