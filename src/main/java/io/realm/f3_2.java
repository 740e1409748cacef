/*
 * Binds the six boolean saving-throw flags (str, dex, con, intelligence, wis, cha) of
 * SavingThrowAbilities to the columns of the table "class_SavingThrowAbilities". Va checks the
 * stored table against the expected six non-nullable boolean columns and builds an a_2 of their
 * column indexes. Q6 then takes that a_2 and the object's state from the thread's BaseRealm.k
 * context, and it must run before any getter or setter, since all of them go through l and k. The
 * static helpers copy plain objects in (Ra, then Qa) and managed ones out to plain copies (Sa),
 * and equals and hashCode identify an object by realm path, table name and row index.
 */
package io.realm;

import abilities.SavingThrowAbilities;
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

public class f3_2 extends SavingThrowAbilities implements RealmObjectProxy {

    /**
     * Holds the column index of each of the six fields, resolved by name against a table, so that
     * accessors can address a column by a long instead of by its name.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Each index belongs to one field, by the order of the constructor: f is str, g is dex, h
         * is con, i is intelligence, j is wis and k is cha.
         */
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;


        /**
         * Resolves each field's column in table under the class name "SavingThrowAbilities",
         * stores the index in its field and also in a name-to-index map of six entries, which is
         * then passed to f.
         */
        a_2(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.f = d(path, table, "SavingThrowAbilities", "str");
            indicesMap.put("str", this.f);

            this.g = d(path, table, "SavingThrowAbilities", "dex");
            indicesMap.put("dex", this.g);

            this.h = d(path, table, "SavingThrowAbilities", "con");
            indicesMap.put("con", this.h);

            this.i = d(path, table, "SavingThrowAbilities", "intelligence");
            indicesMap.put("intelligence", this.i);

            this.j = d(path, table, "SavingThrowAbilities", "wis");
            indicesMap.put("wis", this.j);

            this.k = d(path, table, "SavingThrowAbilities", "cha");
            indicesMap.put("cha", this.k);

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo other) {
            final a_2 otherInfo = (a_2) other;
            this.f = otherInfo.f;
            this.g = otherInfo.g;
            this.h = otherInfo.h;
            this.i = otherInfo.i;
            this.j = otherInfo.j;
            this.k = otherInfo.k;

            f(otherInfo.c());
        }

        @Override
        public final a_2 clone() {
            return (a_2) super.clone();
        }

    }
    /**
     * Column indexes for this object, taken from the context in Q6; null until Q6 has run.
     */
    private a_2 k;
    /**
     * Per-object proxy state, which gives the Row every accessor reads and writes; Q6 leaves it
     * alone once it is set.
     */
    private ProxyState<SavingThrowAbilities> l;
    /**
     * The six field names in the same order as the columns in Ta, kept in an unmodifiable list so
     * callers can't change it.
     */
    private static final List<String> m;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("str");
        fieldNames.add("dex");
        fieldNames.add("con");
        fieldNames.add("intelligence");
        fieldNames.add("wis");
        fieldNames.add("cha");
        m = Collections.unmodifiableList(fieldNames);
    }

    f3_2() {
        l.o();
    }

    @Override
    public void Q6() {
        if (l != null) {
            return;
        }
        // The context is read from the thread-local BaseRealm.k, so this must run on the thread
        // that filled it in, with a column info that is an a_2, or the cast fails.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        k = (a_2) context.c();
        l = new ProxyState<SavingThrowAbilities>(this);
        l.q(context.e());
        l.r(context.f());
        l.n(context.b());
        l.p(context.d());
    }

    @Override
    public boolean A1() {
        l.e().e();
        return l.f().getBoolean(k.g);
    }

    @Override
    public void A7(boolean value) {
        if (l.h()) {
            if (!l.c()) {
                return;
            }
            Row row = l.f();
            row.getTable().Q(
                k.i,
                row.getIndex(),
                value, true);
        } else {
            l.e().e();
            l.f().setBoolean(k.i, value);
        }
    }

    @Override
    public void A9(boolean value) {
        if (l.h()) {
            if (!l.c()) {
                return;
            }
            Row row = l.f();
            row.getTable().Q(
                k.g,
                row.getIndex(),
                value, true);
        } else {
            l.e().e();
            l.f().setBoolean(k.g, value);
        }
    }

    @Override
    public boolean F2() {
        l.e().e();
        return l.f().getBoolean(k.h);
    }

    @Override
    public boolean G() {
        l.e().e();
        return l.f().getBoolean(k.i);
    }

    @Override
    public boolean K1() {
        l.e().e();
        return l.f().getBoolean(k.f);
    }

    @Override
    public boolean O2() {
        l.e().e();
        return l.f().getBoolean(k.k);
    }

    @Override
    public void O3(boolean value) {
        if (l.h()) {
            if (!l.c()) {
                return;
            }
            Row row = l.f();
            row.getTable().Q(
                k.j,
                row.getIndex(),
                value, true);
        } else {
            l.e().e();
            l.f().setBoolean(k.j, value);
        }
    }

    @Override
    public boolean S1() {
        l.e().e();
        return l.f().getBoolean(k.j);
    }

    @Override
    public void S5(boolean value) {
        if (l.h()) {
            if (!l.c()) {
                return;
            }
            Row row = l.f();
            row.getTable().Q(
                k.k,
                row.getIndex(),
                value, true);
        } else {
            l.e().e();
            l.f().setBoolean(k.k, value);
        }
    }

    @Override
    public void e3(boolean value) {
        if (l.h()) {
            if (!l.c()) {
                return;
            }
            Row row = l.f();
            row.getTable().Q(
                k.f,
                row.getIndex(),
                value, true);
        } else {
            l.e().e();
            l.f().setBoolean(k.f, value);
        }
    }

    @Override
    public void e6(boolean value) {
        if (l.h()) {
            if (!l.c()) {
                return;
            }
            Row row = l.f();
            row.getTable().Q(
                k.h,
                row.getIndex(),
                value, true);
        } else {
            l.e().e();
            l.f().setBoolean(k.h, value);
        }
    }

    /**
     * Makes a new object in realm and copies the six flags into it through the proxy setters; if
     * newObject is already in cache, that stored copy is returned and nothing new is made.
     */
    public static SavingThrowAbilities Qa(Realm realm, SavingThrowAbilities newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SavingThrowAbilities) cachedRealmObject;
        }
        SavingThrowAbilities realmObject = realm.l0(SavingThrowAbilities.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before its fields are copied, so a later lookup of
        // the same source during this copy gets this object rather than making a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.e3(newObject.K1());
        realmObject.A9(newObject.A1());
        realmObject.e6(newObject.F2());
        realmObject.A7(newObject.G());
        realmObject.O3(newObject.S1());
        realmObject.S5(newObject.O2());
        return realmObject;
    }

    /**
     * Returns the object to use in realm: object itself when it already belongs to a realm with
     * the same path, a cached copy when there is one, and otherwise a fresh copy made by Qa.
     */
    public static SavingThrowAbilities Ra(Realm realm, SavingThrowAbilities object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            // A proxy whose realm has a different e value from this realm cannot be copied, and
            // the call fails with IllegalArgumentException before anything is written.
            if (realmObjectProxy.t9().e() != null && realmObjectProxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            // Same path means object is already stored in this realm, so it is returned unchanged
            // and no copy is made.
            if (realmObjectProxy.t9().e() != null && realmObjectProxy.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SavingThrowAbilities) cachedRealmObject;
        } else {
            return Qa(realm, object, update, cache);
        }
    }

    /**
     * Builds a plain, non-proxy SavingThrowAbilities holding the six flags of realmObject, with
     * cache keeping one copy per source object across a depth-limited walk.
     */
    public static SavingThrowAbilities Sa(SavingThrowAbilities realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null object, the result is null; for example with
        // maxDepth 1, depth 1 is copied and depth 2 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SavingThrowAbilities unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (SavingThrowAbilities) cachedObject.b;
            } else {
                unmanagedObject = (SavingThrowAbilities) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // A first visit makes the copy and records it with its depth, so later visits at the
            // same or a deeper depth return it as is.
            unmanagedObject = new SavingThrowAbilities();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        }
        // Reached for a new copy and for a cached one seen again at a lower depth; for example a
        // copy cached at depth 2 and met again at depth 1 gets its depth set to 1 and its flags
        // copied again.
        unmanagedObject.e3(realmObject.K1());
        unmanagedObject.A9(realmObject.A1());
        unmanagedObject.e6(realmObject.F2());
        unmanagedObject.A7(realmObject.G());
        unmanagedObject.O3(realmObject.S1());
        unmanagedObject.S5(realmObject.O2());
        return unmanagedObject;
    }

    /**
     * Returns the object schema for "SavingThrowAbilities" from realmSchema: if realmSchema.c for
     * that name is false, a new one is made with d and given the six fields, each of type BOOLEAN
     * with the flags false, false, true; otherwise the one from e is returned as is.
     */
    public static RealmObjectSchema Ta(RealmSchema realmSchema) {
        if (!realmSchema.c("SavingThrowAbilities")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("SavingThrowAbilities");
            realmObjectSchema.b("str", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("dex", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("con", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("intelligence", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("wis", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("cha", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("SavingThrowAbilities");
    }

    /**
     * Checks the stored table against this class and throws RealmMigrationNeededException,
     * carrying the realm path, on the first mismatch; on success it returns the a_2 of column
     * indexes that Q6 later uses.
     */
    public static a_2 Va(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_SavingThrowAbilities")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SavingThrowAbilities' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_SavingThrowAbilities");
        final long columnCount = table.s();
        // A table with fewer than six columns always fails; for example 5 columns gives "expected
        // 6 but was 5".
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            // With allowExtraColumns, a table of, say, seven columns is only logged and the checks
            // go on; without it, the same table fails.
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps the value of table.u to the value of table.v for each column index, so that the
        // checks below can look up each field by name whatever its position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // The index object is built before the field checks because the nullability check on each
        // field needs that field's resolved column index.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        // When table.C() is true the table fails, with the name of the column at table.y() in the
        // message, since this class expects none of its fields to be a primary key.
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("str")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'str' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("str") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'str' in existing Realm file.");
        }
        // Each of the six fields is checked in the same order: its name must be in the map, its
        // type must be BOOLEAN, and table.G on its column must be false, because the fields are
        // primitive booleans.
        if (table.G(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'str' does support null values in the existing Realm file. Use corresponding boxed type for field 'str' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dex")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dex' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dex") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'dex' in existing Realm file.");
        }
        if (table.G(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dex' does support null values in the existing Realm file. Use corresponding boxed type for field 'dex' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("con")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'con' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("con") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'con' in existing Realm file.");
        }
        if (table.G(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'con' does support null values in the existing Realm file. Use corresponding boxed type for field 'con' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("intelligence")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'intelligence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("intelligence") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'intelligence' in existing Realm file.");
        }
        if (table.G(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'intelligence' does support null values in the existing Realm file. Use corresponding boxed type for field 'intelligence' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("wis")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'wis' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wis") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'wis' in existing Realm file.");
        }
        if (table.G(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'wis' does support null values in the existing Realm file. Use corresponding boxed type for field 'wis' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cha")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cha' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cha") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'cha' in existing Realm file.");
        }
        if (table.G(columnInfo.k)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cha' does support null values in the existing Realm file. Use corresponding boxed type for field 'cha' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Gives the table name that Va looks up and opens.
     */
    public static String Ua() {
        return "class_SavingThrowAbilities";
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SavingThrowAbilities = [");
        stringBuilder.append("{str:");
        stringBuilder.append(K1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dex:");
        stringBuilder.append(A1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{con:");
        stringBuilder.append(F2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intelligence:");
        stringBuilder.append(G());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wis:");
        stringBuilder.append(S1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cha:");
        stringBuilder.append(O2());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        return l;
    }

    @Override
    public int hashCode() {
        String realmName = l.e().getPath();
        String tableName = l.f().getTable().x();
        long rowIndex = l.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        f3_2 aSavingThrowAbilities = (f3_2)o;

        String path = l.e().getPath();
        String otherPath = aSavingThrowAbilities.l.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = l.f().getTable().x();
        String otherTableName = aSavingThrowAbilities.l.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (l.f().getIndex() != aSavingThrowAbilities.l.f().getIndex()) return false;

        return true;
    }

}
