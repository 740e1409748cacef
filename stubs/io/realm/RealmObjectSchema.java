/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema (migration API): the fields of one class of
 * a DynamicRealm and its rows. Adding a field gives every row the field's default value; renaming
 * and removing change the rows too; transform runs a function over every row.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {
    final RealmSchema schema;
    private final String className;
    private Map<String, FieldInfo> fields = new LinkedHashMap<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();
    private String primaryKey;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class FieldInfo {
        final Class<?> type;
        final RealmObjectSchema target;
        final boolean list;
        boolean nullable;
        boolean indexed;

        FieldInfo(Class<?> type, RealmObjectSchema target, boolean list, boolean nullable) {
            this.type = type;
            this.target = target;
            this.list = list;
            this.nullable = nullable;
        }

        Object defaultValue() {
            if (list) return new RealmList<DynamicRealmObject>();
            if (nullable || target != null) return null;
            if (type == boolean.class || type == Boolean.class) return false;
            if (type == int.class || type == Integer.class) return 0;
            if (type == long.class || type == Long.class) return 0L;
            if (type == short.class || type == Short.class) return (short) 0;
            if (type == byte.class || type == Byte.class) return (byte) 0;
            if (type == float.class || type == Float.class) return 0f;
            if (type == double.class || type == Double.class) return 0d;
            if (type == String.class) return "";
            if (type == Date.class) return new Date(0);
            if (type == byte[].class) return new byte[0];
            return null;
        }
    }

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    private FieldInfo info(String name) {
        FieldInfo info = fields.get(name);
        if (info == null) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + name);
        return info;
    }

    private RealmObjectSchema add(String name, FieldInfo info) {
        if (fields.containsKey(name)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        fields.put(name, info);
        for (DynamicRealmObject row : rows) row.values.put(name, info.defaultValue());
        return this;
    }

    /**
     * Any field type is accepted here, whereas Realm throws IllegalArgumentException for a type it
     * cannot store.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        FieldInfo info = new FieldInfo(fieldType, null, false, !fieldType.isPrimitive());
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.REQUIRED) info.nullable = false;
            if (attribute == FieldAttribute.INDEXED) info.indexed = true;
        }
        add(fieldName, info);
        for (FieldAttribute attribute : attributes) if (attribute == FieldAttribute.PRIMARY_KEY) addPrimaryKey(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(null, objectSchema, false, true));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(null, objectSchema, true, false));
    }

    public RealmObjectSchema removeField(String fieldName) {
        info(fieldName);
        fields.remove(fieldName);
        for (DynamicRealmObject row : rows) row.values.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        info(currentFieldName);
        if (fields.containsKey(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        fields = renamed(fields, currentFieldName, newFieldName);
        for (DynamicRealmObject row : rows) row.values = renamed(row.values, currentFieldName, newFieldName);
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        return this;
    }

    private static <V> Map<String, V> renamed(Map<String, V> map, String from, String to) {
        Map<String, V> result = new LinkedHashMap<>();
        for (Map.Entry<String, V> entry : map.entrySet()) result.put(entry.getKey().equals(from) ? to : entry.getKey(), entry.getValue());
        return result;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isNullable(String fieldName) {
        return info(fieldName).nullable;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        FieldInfo info = info(fieldName);
        info.nullable = nullable;
        if (!nullable) {
            for (DynamicRealmObject row : rows) if (row.values.get(fieldName) == null) row.values.put(fieldName, info.defaultValue());
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (primaryKey != null) throw new IllegalStateException("A primary key is already defined on " + className);
        info(fieldName).indexed = true;
        primaryKey = fieldName;
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public boolean isPrimaryKey(String fieldName) {
        info(fieldName);
        return fieldName.equals(primaryKey);
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException(className + " doesn't have a primary key.");
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        // Indexing a field that already has an index just sets the flag again, where Realm throws
        // IllegalStateException; removeIndex likewise accepts a field with no index, which Realm
        // rejects with the same exception.
        info(fieldName).indexed = true;
        return this;
    }

    public boolean hasIndex(String fieldName) {
        return info(fieldName).indexed;
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        info(fieldName).indexed = false;
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : new ArrayList<>(rows)) function.apply(row);
        return this;
    }

    DynamicRealmObject newRow() {
        DynamicRealmObject row = new DynamicRealmObject(this);
        for (Map.Entry<String, FieldInfo> entry : fields.entrySet()) row.values.put(entry.getKey(), entry.getValue().defaultValue());
        rows.add(row);
        return row;
    }
}
