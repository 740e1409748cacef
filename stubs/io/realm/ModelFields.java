/*
 * Stand-in for Realm Java (part of the in-memory store in stubs/io/realm): reads the app's plain
 * model classes by reflection. The stored fields of a class are its own and its superclasses'
 * fields up to RealmObject, less static, transient, synthetic and @Ignore fields. The key is the
 * @PrimaryKey field, or a field named "id" where a class carries neither (@RealmClass keeps its
 * annotations, so it has no key unless it marks one).
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

final class ModelFields {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Field>> KEYS = new ConcurrentHashMap<>();

    private ModelFields() {
    }

    static List<Field> of(Class<?> type) {
        List<Field> known = FIELDS.get(type);
        if (known != null) return known;
        List<Field> found = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()
                        || f.getName().contains("$") || f.isAnnotationPresent(Ignore.class)) continue;
                f.setAccessible(true);
                found.add(f);
            }
        }
        FIELDS.put(type, found);
        return found;
    }

    /** The key field of a model class, or null. */
    static Field key(Class<?> type) {
        Optional<Field> known = KEYS.get(type);
        if (known == null) {
            Field id = null;
            Field primaryKey = null;
            for (Field f : of(type)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) primaryKey = f;
                if (f.getName().equals("id")) id = f;
            }
            if (primaryKey == null && !type.isAnnotationPresent(RealmClass.class)) primaryKey = id;
            known = Optional.ofNullable(primaryKey);
            KEYS.put(type, known);
        }
        return known.orElse(null);
    }

    static Field field(Class<?> type, String name) {
        for (Field f : of(type)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' does not exist in " + type.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object value(Object object, String name) {
        if (object instanceof DynamicRealmObject) return ((DynamicRealmObject) object).get(name);
        return read(field(object.getClass(), name), object);
    }

    /** The values at a field path such as "race.name"; a list on the way gives one value per element. */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) continue;
                Object v = value(o, name);
                if (v instanceof RealmList) next.addAll((RealmList<?>) v);
                else next.add(v);
            }
            current = next;
        }
        return current;
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model class needs a constructor without arguments: " + type.getName(), e);
        }
    }

    /** An unmanaged deep copy of a stored object (copyFromRealm). */
    static Object detach(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) value) list.add(detach(e, copies));
            return list;
        }
        if (!(value instanceof RealmObject) || value instanceof DynamicRealmObject) return value;
        Object copy = copies.get(value);
        if (copy != null) return copy;
        copy = newInstance(value.getClass());
        copies.put(value, copy);
        for (Field f : of(value.getClass())) write(f, copy, detach(read(f, value), copies));
        return copy;
    }

    /** A hash of an object's stored values, following links to the given depth; tells whether a change listener must fire. */
    static long fingerprint(Object value, int depth, Map<Object, Boolean> seen) {
        if (value == null) return 0;
        if (value instanceof DynamicRealmObject) return ((DynamicRealmObject) value).values.hashCode();
        if (value instanceof RealmObject) {
            long hash = System.identityHashCode(value) * 31L + (((RealmObject) value).removed ? 1 : 0);
            if (depth == 0 || seen.put(value, Boolean.TRUE) != null) return hash;
            for (Field f : of(value.getClass())) hash = hash * 31 + fingerprint(read(f, value), depth - 1, seen);
            return hash;
        }
        if (value instanceof List) {
            long hash = 1;
            for (Object e : (List<?>) value) hash = hash * 31 + fingerprint(e, depth, seen);
            return hash;
        }
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof byte[]) return Arrays.hashCode((byte[]) value);
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) return value.hashCode();
        return System.identityHashCode(value);
    }
}
