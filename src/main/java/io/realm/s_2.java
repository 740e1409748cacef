/*
 * Backs a BackgroundSkill with two columns of the "class_BackgroundSkill" table: a STRING
 * description and a BOOLEAN shouldSelect. The nested a_2 holds both column indices, and the
 * accessors pass them to the Row from proxyState.f(), so Q6 must have set columnInfo and
 * proxyState before any get or set. createRealmObjectSchema declares the two fields, and
 * validateTable checks an existing table against them and returns the a_2 built from that table.
 * copy, copyOrUpdate and createDetachedCopy move the two values between objects through a cache
 * map keyed by the source.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class s_2 extends app.sheet.model.BackgroundSkill
    implements RealmObjectProxy {

    /**
     * Holds the two column indices, each looked up by d under the class name "BackgroundSkill". f
     * receives the name-to-index map only after both lookups, and b copies both indices and
     * other's c() map, throwing ClassCastException for any other ColumnInfo.
     */
    static final class a_2 extends ColumnInfo {
        public long descriptionIndex;
        public long shouldSelectIndex;

        a_2(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.descriptionIndex = d(path, table, "BackgroundSkill", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.shouldSelectIndex = d(path, table, "BackgroundSkill", "shouldSelect");
            indicesMap.put("shouldSelect", this.shouldSelectIndex);

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo other) {
            final a_2 otherInfo = (a_2) other;
            this.descriptionIndex = otherInfo.descriptionIndex;
            this.shouldSelectIndex = otherInfo.shouldSelectIndex;

            f(otherInfo.c());
        }

        @Override
        public final a_2 clone() {
            return (a_2) super.clone();
        }

    }
    private a_2 columnInfo;
    private ProxyState<app.sheet.model.BackgroundSkill> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // Field names in the order declared by createRealmObjectSchema and copied by copy and
        // createDetachedCopy; the wrapped list cannot be changed.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("description");
        fieldNames.add("shouldSelect");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    s_2() {
        proxyState.o();
    }

    /**
     * Sets up at most once, since a non-null proxyState ends the call. Otherwise columnInfo comes
     * from the c() of the context from BaseRealm.k.get(), and the ProxyState gets the context's
     * e(), f(), b() and d() through q, r, n and p.
     */
    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.descriptionIndex);
    }

    /**
     * Null takes its own branch on both write paths: with h() false it goes to setNull on the row,
     * and with h() and c() both true it goes to the table's V instead of X. A non-null string goes
     * to setString or X on the same paths, and with h() true but c() false nothing is written.
     */
    @Override
    public void setDescription(String value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.descriptionIndex);
                return;
            }
            proxyState.f().setString(columnInfo.descriptionIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.descriptionIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public boolean getShouldSelect() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.shouldSelectIndex);
    }

    /**
     * The same two paths as setDescription without a null branch, since a primitive boolean is
     * never null: setBoolean on the row when h() is false, and the table's Q when h() and c() are
     * both true.
     */
    @Override
    public void setShouldSelect(boolean value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.shouldSelectIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.shouldSelectIndex, row.getIndex(), value, true);
        }
    }

    public static app.sheet.model.BackgroundSkill createDetachedCopy(app.sheet.model.BackgroundSkill realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or a currentDepth above maxDepth, yields null; with maxDepth 0, a call at
        // depth 0 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        app.sheet.model.BackgroundSkill unmanagedObject;
        // A cached source returns its b untouched unless the call is shallower than the entry's a;
        // in that case a drops to currentDepth and both fields are copied onto that same b again.
        if (cachedObject != null) {
            // Reuse cached object
            if (currentDepth >= cachedObject.a) {
                return (app.sheet.model.BackgroundSkill)cachedObject.b;
            }
            unmanagedObject = (app.sheet.model.BackgroundSkill)cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            // A first-seen source is cached with its new BackgroundSkill before the fields are
            // copied.
            unmanagedObject = new app.sheet.model.BackgroundSkill();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Copy basic types
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setShouldSelect(realmObject.getShouldSelect());
        return unmanagedObject;
    }

    public static app.sheet.model.BackgroundSkill copy(Realm realm, app.sheet.model.BackgroundSkill newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An earlier target in the cache for newObject is returned, so with one cache each source
        // maps to one target.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (app.sheet.model.BackgroundSkill) cachedRealmObject;
        }

        // The target from realm.l0 is cast to RealmObjectProxy and cached before its fields are
        // set; the cast throws ClassCastException if l0 returns a non-proxy.
        app.sheet.model.BackgroundSkill realmObject = realm.l0(app.sheet.model.BackgroundSkill.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        app.sheet.model.BackgroundSkill realmObjectSource = newObject;
        app.sheet.model.BackgroundSkill realmObjectCopy = realmObject;
        realmObjectCopy.setDescription(realmObjectSource.getDescription());
        realmObjectCopy.setShouldSelect(realmObjectSource.getShouldSelect());
        return realmObject;
    }

    public static app.sheet.model.BackgroundSkill copyOrUpdate(Realm realm, app.sheet.model.BackgroundSkill object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Works as in the RaceSpeed version. A proxy whose realm's e differs from realm.e throws
        // IllegalArgumentException, and one with the same getPath() comes back uncopied. Anything
        // else goes through the cache to copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.t9().e();
            if (otherRealm != null && otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext threadContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (app.sheet.model.BackgroundSkill) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // description is declared with a final false and shouldSelect with true. validateTable
        // mirrors this by failing description when G is false and shouldSelect when G is true.
        if (!realmSchema.c("BackgroundSkill")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("BackgroundSkill");
            realmObjectSchema.b("description", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("shouldSelect", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("BackgroundSkill");
    }

    public static a_2 validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Fails with RealmMigrationNeededException at the first mismatch, in this order: missing
        // table, column count, C() on the table, then presence, type and the G test for
        // description and then for shouldSelect.
        if (!sharedRealm.K("class_BackgroundSkill")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BackgroundSkill' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_BackgroundSkill");
        final long columnCount = table.s();
        // Fewer than two columns always fails; with three columns the method only logs when
        // allowExtraColumns is true and throws when it is false.
        if (columnCount != 2) {
            if (columnCount < 2) {
              throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
              throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Covers every column, extra ones included; a repeated name keeps the type of its last
        // column.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Constructed before the field checks, so the G calls below use the indices its
        // constructor looked up.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        if (table.C()) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("description")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        // The G test is inverted compared with shouldSelect: a false result is the failure for
        // description.
        if (!table.G(columnInfo.descriptionIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shouldSelect")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shouldSelect' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shouldSelect") != RealmFieldType.BOOLEAN) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'shouldSelect' in existing Realm file.");
        }
        if (table.G(columnInfo.shouldSelectIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shouldSelect' does support null values in the existing Realm file. Use corresponding boxed type for field 'shouldSelect' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The name validateTable passes to K and J.
     */
    public static String getTableName() {
        return "class_BackgroundSkill";
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" before any read when RealmObject.isValid is false. A non-null
        // description is read twice, once for the null test and once to append; a null one prints
        // as BackgroundSkill = [{description:null},{shouldSelect:false}] when shouldSelect is
        // false.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BackgroundSkill = [");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldSelect:");
        stringBuilder.append(getShouldSelect());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes proxyState, which copyOrUpdate reads through e().
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name from x() and the row index, starting from 17 with
     * factor 31, so the hash depends on the row and not on description or shouldSelect. Row index
     * 3 contributes 3, and index 4294967299 contributes 2.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches hashCode's three values, with two nulls counting as equal, so equal proxies share a
     * hash; objects of any other class are never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        s_2 aBackgroundSkill = (s_2)o;

        String path = proxyState.e().getPath();
        String otherPath = aBackgroundSkill.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aBackgroundSkill.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aBackgroundSkill.proxyState.f().getIndex()) return false;

        return true;
    }

}
