/*
 * Maps a StringValue model onto a one-column Realm table, class_RealmStringWrapper, whose single
 * STRING column is named "string". Q6 sets up the proxy from the BaseRealm context, after which v4
 * and K9 read and write that column through the ProxyState row; both dereference fields that only
 * Q6 sets. Static helpers build the schema (Oa), check an existing table against it (Qa), copy a
 * plain object into a Realm (Ma, falling through to La) and make a detached, depth-limited copy
 * (Na). Equality and hashing use file path, table name and row index, never the stored string.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides v4 and K9 from StringValue so the value is read from and written to the row held in g.
 */
public class d3_2 extends com.alrero.ddencountergenerator.charactersheet.data.model.StringValue
    implements RealmObjectProxy {

    /**
     * Holds the column value for field "string" in f; the same value is kept in the map handed to
     * f(...), and b copies both so they stay in step.
     */
    static final class a_2 extends ColumnInfo {
        public long f;

        a_2(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.f = this.d(path, table, "RealmStringWrapper", "string");
            indicesMap.put("string", this.f);

            this.f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            // Throws ClassCastException if src is some other ColumnInfo subclass.
            final a_2 srcInfo = (a_2) src;
            this.f = srcInfo.f;

            this.f(srcInfo.c());
        }

        @Override
        public final a_2 clone() {
            // Returns a_2 rather than ColumnInfo, so callers need no cast.
            return (a_2) super.clone();
        }

    }
    /**
     * Assigned only by Q6 from the context's c(); v4 and K9 read the column value f.f from it.
     */
    private a_2 f;
    /**
     * Null until Q6 runs; v4, K9, hashCode and equals all dereference it.
     */
    private ProxyState<com.alrero.ddencountergenerator.charactersheet.data.model.StringValue> g;
    /**
     * Unmodifiable list of this model's field names, here only "string"; adding to it throws
     * UnsupportedOperationException.
     */
    private static final List<String> h;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("string");
        h = Collections.unmodifiableList(fieldNames);
    }

    d3_2() {
        g.o();
    }

    @SuppressWarnings("cast")
    @Override
    public void Q6() {
        // Returning early keeps the first ProxyState, so a second call cannot replace it or the
        // column info.
        if (this.g != null) {
            return;
        }
        // The context's c() must be an a_2 or the cast throws; its e, f, b and d values go to the
        // new ProxyState in that order.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.f = (a_2) context.c();
        this.g = new ProxyState<com.alrero.ddencountergenerator.charactersheet.data.model.StringValue>(this);
        g.q(context.e());
        g.r(context.f());
        g.n(context.b());
        g.p(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public String v4() {
        // g.e().e() runs before every read; the value comes from the row g.f() at column f.f.
        g.e().e();
        return (java.lang.String) g.f().getString(f.f);
    }

    @Override
    public void K9(String value) {
        // Two write paths: when g.h() is true the value goes through the row's table with a
        // trailing true argument, and nothing is written unless g.c() is also true; otherwise
        // g.e().e() runs first and the row is written directly.
        if (g.h()) {
            if (g.c()) {
                Row row = g.f();
                // Both paths split on null: null goes to V or setNull, a string to X or setString.
                if (value == null) {
                    row.getTable().V(f.f, row.getIndex(), true);
                } else {
                    row.getTable().X(f.f, row.getIndex(), value, true);
                }
            }
        } else {
            g.e().e();
            if (value == null) {
                g.f().setNull(f.f);
            } else {
                g.f().setString(f.f, value);
            }
        }
    }

    /**
     * "class_" followed by the model name; Qa looks up exactly this string, so the two must change
     * together.
     */
    public static String Pa() {
        return "class_RealmStringWrapper";
    }

    /**
     * Adds the model only when c reports it absent, with one STRING field "string" and three false
     * flags; otherwise e's entry is returned, so a second call changes nothing.
     */
    public static RealmObjectSchema Oa(RealmSchema realmSchema) {
        if (!realmSchema.c("RealmStringWrapper")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.d("RealmStringWrapper");
            realmObjectSchema.b("string", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.e("RealmStringWrapper");
    }

    /**
     * Checks run in this order, each failure throwing RealmMigrationNeededException: table
     * present, column count, primary key, then field "string" present, of STRING type and passing
     * table.G. Only the count check consults allowExtraColumns.
     */
    public static a_2 Qa(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_RealmStringWrapper")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmStringWrapper' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.J("class_RealmStringWrapper");
        final long columnCount = table.s();
        // Example: 0 columns always throws; 3 columns logs and goes on when allowExtraColumns is
        // true and throws when it is false; exactly 1 skips this block.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects every column by name, extra ones included; a repeated name keeps the type of
        // the later index.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the remaining checks because the G check needs its column value f.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        // Any table where C() is true is rejected; the message names the field at index y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " +
                    table.u(table.y()) + " was removed.");
        }

        if (!columnTypes.containsKey("string")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'string' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("string") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'string' in existing Realm file.");
        }
        if (!table.G(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'string' is required. Either set @Required to field 'string' " +
                            "or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Source objects already in a Realm at this path come back as they are, those already copied
     * come from cache, and the rest go to La; update is only passed along.
     */
    public static com.alrero.ddencountergenerator.charactersheet.data.model.StringValue Ma(Realm realm, com.alrero.ddencountergenerator.charactersheet.data.model.StringValue object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).t9().e();
            // Runs before the path shortcut, so a proxy whose Realm e differs from realm.e throws
            // even when both share a path.
            if (otherRealm != null && otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source object to its managed copy, so a source seen twice yields one
        // managed object.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.StringValue) realmObject;
        } else {
            return La(realm, object, update, cache);
        }
    }

    /**
     * Unless cache already holds newObject, creates a managed object through realm.l0 and copies
     * the one field across.
     */
    public static com.alrero.ddencountergenerator.charactersheet.data.model.StringValue La(Realm realm, com.alrero.ddencountergenerator.charactersheet.data.model.StringValue newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.StringValue) cachedRealmObject;
        } else {
            com.alrero.ddencountergenerator.charactersheet.data.model.StringValue realmObject = realm.l0(com.alrero.ddencountergenerator.charactersheet.data.model.StringValue.class, false, Collections.<String>emptyList());
            // The mapping is recorded before the field is set; the cast throws if l0's result is
            // not a RealmObjectProxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.K9(newObject.v4());
            return realmObject;
        }
    }

    public static com.alrero.ddencountergenerator.charactersheet.data.model.StringValue Na(com.alrero.ddencountergenerator.charactersheet.data.model.StringValue realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 with currentDepth 1 returns null, while currentDepth 0 goes on.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.alrero.ddencountergenerator.charactersheet.data.model.StringValue unmanagedObject;
        // Example: a copy cached at depth 2 and reached again at 2 or 3 is returned untouched;
        // reached at 1, it gets depth 1 and the string again.
        if (cachedObject != null) {
            // Reuse the cached copy; when reached at a smaller depth, refresh it and record that depth.
            if (currentDepth >= cachedObject.a) {
                return (com.alrero.ddencountergenerator.charactersheet.data.model.StringValue) cachedObject.b;
            } else {
                unmanagedObject = (com.alrero.ddencountergenerator.charactersheet.data.model.StringValue) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // A first visit records its depth so later visits can compare against it.
            unmanagedObject = new com.alrero.ddencountergenerator.charactersheet.data.model.StringValue();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.K9(realmObject.v4());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Example: a valid object holding "abc" prints RealmStringWrapper = [{string:abc}], and a
        // null value prints {string:null}.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmStringWrapper = [");
        stringBuilder.append("{string:");
        stringBuilder.append(v4() != null ? v4() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Null before Q6 runs; Ma reads a source object's Realm through it.
     */
    @Override
    public ProxyState<?> t9() {
        return g;
    }

    /**
     * Uses the same three values equals compares. The long row index is folded by XOR of its
     * halves: 5 stays 5, while 2^32 + 5 gives (2^32 + 4) cast to int, which is 4.
     */
    @Override
    public int hashCode() {
        String realmName = g.e().getPath();
        String tableName = g.f().getTable().x();
        long rowIndex = g.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for the exact same class with equal path, table name and row index; a null path or
     * table name matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        d3_2 aStringWrapper = (d3_2)o;

        String path = g.e().getPath();
        String otherPath = aStringWrapper.g.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = g.f().getTable().x();
        String otherTableName = aStringWrapper.g.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (g.f().getIndex() != aStringWrapper.g.f().getIndex()) return false;

        return true;
    }

}
