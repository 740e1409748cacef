/*
 * Wraps an AbilityScores object as a proxy backed by the "AbilityScoreIncrease" table, whose
 * integer columns str, dex, con, intelligence, wis and cha are read and written through one row.
 * The nested a_2 holds the column indices for those six names, and jb builds it only after
 * checking the stored table's columns. Q6 fetches the indices and the row state from the context
 * in BaseRealm.k. Q6 must run before any accessor, because every getter and setter dereferences k
 * and l, which stay null until it does. The static eb, fb and gb copy values into and out of such
 * objects, and hb builds the schema entry for the class.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;
import app.character.homebrew.AbilityScores;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g_2 extends AbilityScores
        implements RealmObjectProxy {

    /**
     * The six column names, in the same order hb adds them, wrapped as unmodifiable so the shared
     * static list cannot be altered.
     */
    private static final List<String> m;
    static {
        List<String> abilities = new ArrayList<String>();
        abilities.add("str");
        abilities.add("dex");
        abilities.add("con");
        abilities.add("intelligence");
        abilities.add("wis");
        abilities.add("cha");
        m = Collections.unmodifiableList(abilities);
    }

    /**
     * Column indices for the six ability columns: f is str, g is dex, h is con, i is intelligence,
     * j is wis and k is cha.
     */
    static final class a_2 extends io.realm.internal.ColumnInfo{
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;

        a_2(
                String path,
                Table table) {

            // Each index comes from d for class "AbilityScoreIncrease" and is stored both in its
            // field and in the map under its column name; the completed map is then passed to f,
            // and the capacity of 6 matches the six entries.
            Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.f = this.d(path , table, "AbilityScoreIncrease", "str");
            indicesMap.put("str", this.f);
            this.g = this.d(path , table, "AbilityScoreIncrease", "dex");
            indicesMap.put("dex", this.g);
            this.h = this.d(path , table, "AbilityScoreIncrease", "con");
            indicesMap.put("con", this.h);
            this.i = this.d(path , table, "AbilityScoreIncrease", "intelligence");
            indicesMap.put("intelligence", this.i);
            this.j = this.d(path , table, "AbilityScoreIncrease", "wis");
            indicesMap.put("wis", this.j);
            this.k = this.d(path , table, "AbilityScoreIncrease", "cha");
            indicesMap.put("cha", this.k);

            this.f(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(io.realm.internal.ColumnInfo other) {
            // The cast throws ClassCastException when other is not an a_2; all six indices are
            // copied, then src.c() is passed to f.
            final a_2 src = (a_2) other;
            this.f = src.f;
            this.g = src.g;
            this.h = src.h;
            this.i = src.i;
            this.j = src.j;
            this.k = src.k;

            this.f(src.c());
        }

        @Override
        public final a_2 clone() {
            // Narrows the result of super.clone() to a_2 so callers get the typed index fields
            // without casting.
            return (a_2) super.clone();
        }

    }
    /**
     * Column indices for this object's table, assigned in Q6 and read by every accessor.
     */
    private a_2 k;
    /**
     * Row and realm state for this proxy; it stays null until Q6 runs, and Q6 uses that null as
     * its run-once guard.
     */
    private ProxyState<AbilityScores> l;

    g_2() {
        l.o();
    }

    @Override
    public void Q6() {
        // A second call returns at once and keeps the first context; otherwise k is cast from
        // context.c(), which throws ClassCastException if it is not an a_2, and four values from
        // the context are copied into the new ProxyState.
        if (l != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        k = (a_2) context.c();
        l = new ProxyState<AbilityScores>(this);
        l.q(context.e());
        l.r(context.f());
        l.n(context.b());
        l.p(context.d());
    }

    @Override
    public ProxyState<?> t9() {
        return l;
    }

    @Override
    public int getRank() {
        // Every getter first calls l.e().e(), then reads the long in its column (here f, str) and
        // narrows it to int, keeping only the low 32 bits if the stored value is out of int range.
        l.e().e();
        return (int) l.f().getLong(k.f);
    }

    @Override
    public void setRank(int value) {
        // Two write paths, chosen by l.h(): the first writes through the row's table with U and
        // silently does nothing when l.c() is false; the second calls l.e().e() before setLong on
        // the row. Both paths write the same column, here f (str).
        if (l.h()) {
            if (!l.c()) {
                return;
            }

            Row row = l.f();
            row.getTable().U(k.f, row.getIndex(), value, true);
        } else {
            l.e().e();
            l.f().setLong(k.f, value);
        }
    }

    @Override
    public int getLevel() {
        l.e().e();
        return (int) l.f().getLong(k.g);
    }

    @Override
    public void setLevel(int value) {
        // Writes column h (con), the column getCost reads, while getLevel reads g (dex); eb and gb
        // pair getters with setters by this mapping.
        if (l.h()) {
            if (!l.c()) {
                return;
            }

            Row row = l.f();
            row.getTable().U(k.h, row.getIndex(), value, true);
        } else {
            l.e().e();
            l.f().setLong(k.h, value);
        }
    }

    @Override
    public int getCost() {
        l.e().e();
        return (int) l.f().getLong(k.h);
    }

    @Override
    public void setCost(int value) {
        // Writes column j (wis), the column getMin reads.
        if (l.h()) {
            if (!l.c()) {
                return;
            }

            Row row = l.f();
            row.getTable().U(k.j, row.getIndex(), value, true);
        } else {
            l.e().e();
            l.f().setLong(k.j, value);
        }
    }

    @Override
    public int getSize() {
        l.e().e();
        return (int) l.f().getLong(k.i);
    }

    @Override
    public void setSize(int value) {
        // Writes column k (cha), the column getCount reads.
        if (l.h()) {
            if (!l.c()) {
                return;
            }

            Row row = l.f();
            row.getTable().U(k.k, row.getIndex(), value, true);
        } else {
            l.e().e();
            l.f().setLong(k.k, value);
        }
    }

    @Override
    public int getMin() {
        l.e().e();
        return (int) l.f().getLong(k.j);
    }

    @Override
    public void setMin(int value) {
        // Writes column g (dex), the column getLevel reads.
        if (l.h()) {
            if (!l.c()) {
                return;
            }

            Row row = l.f();
            row.getTable().U(k.g, row.getIndex(), value, true);
        } else {
            l.e().e();
            l.f().setLong(k.g, value);
        }
    }

    @Override
    public int getCount() {
        l.e().e();
        return (int) l.f().getLong(k.k);
    }

    @Override
    public void setCount(int value) {
        // Writes column i (intelligence), the column getSize reads.
        if (l.h()) {
            if (!l.c()) {
                return;
            }

            Row row = l.f();
            row.getTable().U(k.i, row.getIndex(), value, true);
        } else {
            l.e().e();
            l.f().setLong(k.i, value);
        }
    }

    public static AbilityScores eb(Realm realm, AbilityScores newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied earlier in the same pass returns its existing managed object, so
        // one source never produces two rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AbilityScores) cachedRealmObject;
        }

        AbilityScores realmObject = realm.createObjectInternal(AbilityScores.class, false, Collections.<String>emptyList());
        // The new object is cached before any value is copied, so the mapping exists as soon as
        // the row does.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Each source getter is paired with the setter that writes the column this proxy's getter
        // of that name reads: getLevel reads dex and setMin writes dex, getCost reads con and
        // setLevel writes con, and likewise for the other four.
        realmObject.setRank(newObject.getRank());
        realmObject.setMin(newObject.getLevel());
        realmObject.setLevel(newObject.getCost());
        realmObject.setCount(newObject.getSize());
        realmObject.setCost(newObject.getMin());
        realmObject.setSize(newObject.getCount());
        return realmObject;
    }

    public static AbilityScores fb(Realm realm, AbilityScores object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose realm's e differs from this realm's e is rejected; this runs before
            // the path check, so such an object throws even when both paths match.
            if (proxy.t9().e() != null && proxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy already in a realm with the same path is returned unchanged rather than
            // copied.
            if (proxy.t9().e() != null && proxy.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Otherwise the cache is checked before falling back to eb, which repeats the same lookup.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AbilityScores) cachedRealmObject;
        } else {
            return eb(realm, object, update, cache);
        }
    }

    public static AbilityScores gb(AbilityScores realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth or on a null source the result is null; with maxDepth 0, only the top
        // object at depth 0 is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AbilityScores unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or refill it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AbilityScores)cachedObject.object;
            }
            // Example: an object first reached at depth 2 is cached with minDepth 2; reached again
            // at depth 1, the test 1 >= 2 fails, so the same instance is refilled and minDepth
            // drops to 1; a later visit at depth 3 returns it as is.
            unmanagedObject = (AbilityScores)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new unmanaged instance is cached with its depth before its values are filled.
            unmanagedObject = new AbilityScores();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Uses the same getter-to-setter pairing as eb.
        unmanagedObject.setRank(realmObject.getRank());
        unmanagedObject.setMin(realmObject.getLevel());
        unmanagedObject.setLevel(realmObject.getCost());
        unmanagedObject.setCount(realmObject.getSize());
        unmanagedObject.setCost(realmObject.getMin());
        unmanagedObject.setSize(realmObject.getCount());
        return unmanagedObject;
    }

    public static RealmObjectSchema hb(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        // When c reports false, the class is created with d and given the six INTEGER fields, each
        // with flags false, false, true; otherwise the entry from e is returned untouched.
        if (!realmSchema.c("AbilityScoreIncrease")) {
            realmObjectSchema = realmSchema.d("AbilityScoreIncrease");
            realmObjectSchema.b("str", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("dex", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("con", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("intelligence", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("wis", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("cha", RealmFieldType.INTEGER, false, false, true);
        } else {
            realmObjectSchema = realmSchema.e("AbilityScoreIncrease");
        }
        return realmObjectSchema;
    }

    public static a_2 jb(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Fails with RealmMigrationNeededException when K is false for the same table name that ib
        // returns.
        if (!sharedRealm.K("class_AbilityScoreIncrease")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'AbilityScoreIncrease' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_AbilityScoreIncrease");
        final long columnCount = table.s();
        // Exactly 6 columns passes; fewer always throws; more is logged and accepted only when
        // allowExtraColumns is true. For example, 7 columns with the flag set logs "expected 6 but
        // was 7" and continues.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, extra columns included, so the checks below look
        // fields up by name rather than by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the per-field checks because the nullability checks pass its indices to G.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        // A true result from C throws, naming the column found through y.
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        // The six fields are checked in turn from str to cha: each must exist, have type INTEGER
        // and give false from G for its index. The first failure throws, so one call reports only
        // one problem.
        if (!columnTypes.containsKey("str")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'str' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("str") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'str' in existing Realm file.");
        }
        if (table.G(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'str' does support null values in the existing Realm file. Use corresponding boxed type for field 'str' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dex")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dex' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dex") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'dex' in existing Realm file.");
        }
        if (table.G(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dex' does support null values in the existing Realm file. Use corresponding boxed type for field 'dex' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("con")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'con' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("con") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'con' in existing Realm file.");
        }
        if (table.G(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'con' does support null values in the existing Realm file. Use corresponding boxed type for field 'con' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("intelligence")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'intelligence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("intelligence") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'intelligence' in existing Realm file.");
        }
        if (table.G(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'intelligence' does support null values in the existing Realm file. Use corresponding boxed type for field 'intelligence' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("wis")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'wis' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wis") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'wis' in existing Realm file.");
        }
        if (table.G(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'wis' does support null values in the existing Realm file. Use corresponding boxed type for field 'wis' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cha")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cha' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cha") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'cha' in existing Realm file.");
        }
        if (table.G(columnInfo.k)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cha' does support null values in the existing Realm file. Use corresponding boxed type for field 'cha' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all six fields passed every check.
        return columnInfo;
    }

    public static String ib() {
        // The same table name jb checks with K and opens with J.
        return "class_AbilityScoreIncrease";
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            // An invalid object prints this fixed text, and no column is read.
            return "Invalid object";
        }
        // Example: with str 10, dex 12 and the rest 8, the result is "AbilityScoreIncrease =
        // [{str:10},{dex:12},{con:8},{intelligence:8},{wis:8},{cha:8}]".
        StringBuilder stringBuilder = new StringBuilder("AbilityScoreIncrease = [");
        stringBuilder.append("{").append("str");
        stringBuilder.append(":");
        stringBuilder.append(getRank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("dex");
        stringBuilder.append(":");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("con");
        stringBuilder.append(":");
        stringBuilder.append(getCost());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("intelligence");
        stringBuilder.append(":");
        stringBuilder.append(getSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("wis");
        stringBuilder.append(":");
        stringBuilder.append(getMin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("cha");
        stringBuilder.append(":");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the realm path, the table name and the row index, the same three values
        // equals compares, so equal proxies share a hash; a null path or table name adds 0.
        String realmName = l.e().getPath();
        String tableName = l.f().getTable().x();
        long rowIndex = l.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves: an index of 5 contributes 5,
        // and 1L<<32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a subclass instance never equals this one.
        if (getClass() != o.getClass()) return false;

        g_2 aAbilityScoreIncrease = (g_2)o;

        String path = l.e().getPath();
        String otherPath = aAbilityScoreIncrease.l.e().getPath();
        // A null path equals only another null path; the table-name check below follows the same
        // rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = l.f().getTable().x();
        String otherTableName = aAbilityScoreIncrease.l.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (l.f().getIndex() != aAbilityScoreIncrease.l.f().getIndex()) return false;

        return true;
    }

}
