/*
 * Maps StatRecord onto a one-column Realm table, class_CharacterStatWrapper, holding a STRING
 * column "statName". Q6 must run first: it fills the column info and ProxyState that a0 and m0 use
 * to read and write the row. Static helpers create the schema (Pa), check an existing table (Ra),
 * copy a plain StatRecord into a Realm (Na, then Ma) and build a detached copy down to a maximum
 * depth (Oa). equals and hashCode look only at path, table name and row index.
 */
package io.realm;

import app.charactersheet.item.StatRecord;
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
 * a0 and m0 override StatRecord's accessors so the value lives in the row held by g.
 */
public class e0_2 extends StatRecord
    implements RealmObjectProxy {

    /**
     * One column value, f, for "statName"; the constructor and b keep it matching the map passed
     * to f(...).
     */
    static final class a_2 extends ColumnInfo {
        public long f;

        a_2(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.f = this.d(path, table, "CharacterStatWrapper", "statName");
            indicesMap.put("statName", this.f);

            this.f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            // A src of any other ColumnInfo subclass makes this cast throw.
            final a_2 srcInfo = (a_2) src;
            this.f = srcInfo.f;

            this.f(srcInfo.c());
        }

        @Override
        public final a_2 clone() {
            return (a_2) super.clone();
        }

    }
    /**
     * Set once by Q6 from the context's c(); a0 and m0 index the row with f.f.
     */
    private a_2 f;
    /**
     * Stays null until Q6; a0, m0, equals and hashCode would throw NullPointerException before
     * then.
     */
    private ProxyState<StatRecord> g;
    /**
     * Holds only "statName" and cannot be changed after the static block.
     */
    private static final List<String> h;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("statName");
        h = Collections.unmodifiableList(fieldNames);
    }

    e0_2() {
        g.o();
    }

    @SuppressWarnings("cast")
    @Override
    public void Q6() {
        // A second call keeps the first state instead of rebuilding it.
        if (this.g != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast throws unless the context's c() is an a_2.
        this.f = (a_2) context.c();
        this.g = new ProxyState<StatRecord>(this);
        g.q(context.e());
        g.r(context.f());
        g.n(context.b());
        g.p(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public String a0() {
        // g.e().e() is called before reading column f.f of row g.f().
        g.e().e();
        return (java.lang.String) g.f().getString(f.f);
    }

    @Override
    public void m0(String statName) {
        // With g.h() true, writing goes through the table with a trailing true and only when g.c()
        // is also true; otherwise g.e().e() runs, then the row is set directly.
        if (g.h()) {
            if (g.c()) {
                Row row = g.f();
                // A null statName goes to V or setNull, any other value to X or setString.
                if (statName == null) {
                    row.getTable().V(f.f, row.getIndex(), true);
                } else {
                    row.getTable().X(f.f, row.getIndex(), statName, true);
                }
            }
        } else {
            g.e().e();
            if (statName == null) {
                g.f().setNull(f.f);
            } else {
                g.f().setString(f.f, statName);
            }
        }
    }

    /**
     * Must match the name Ra passes to K and J.
     */
    public static String Qa() {
        return "class_CharacterStatWrapper";
    }

    /**
     * Creates "CharacterStatWrapper" with one STRING field "statName" only when c reports it
     * missing; otherwise returns e's entry untouched.
     */
    public static RealmObjectSchema Pa(RealmSchema realmSchema) {
        if (!realmSchema.c("CharacterStatWrapper")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.d("CharacterStatWrapper");
            realmObjectSchema.b("statName", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.e("CharacterStatWrapper");
    }

    /**
     * Failures throw RealmMigrationNeededException in this order: missing table, too few or
     * (unless allowed) too many columns, a primary key, a missing "statName", a non-STRING type, a
     * false table.G.
     */
    public static a_2 Ra(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_CharacterStatWrapper")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CharacterStatWrapper' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.J("class_CharacterStatWrapper");
        final long columnCount = table.s();
        // Example: 2 columns with allowExtraColumns true only logs; with false it throws; 0
        // columns throws either way.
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
        // Every column lands in the map, so extra columns do not block the name and type checks.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Needed before the G check, which reads columnInfo.f.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        // C() true on the table is enough to fail; the message names the field at y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " +
                    table.u(table.y()) + " was removed.");
        }

        if (!columnTypes.containsKey("statName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                "Missing field 'statName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Invalid type 'String' for field 'statName' in existing Realm file.");
        }
        if (!table.G(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(),
                    "Field 'statName' is required. Either set @Required to field 'statName' " +
                            "or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Returns objects already in a Realm at this path unchanged and earlier copies from cache; the
     * rest go to Ma.
     */
    public static StatRecord Na(Realm realm, StatRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).t9().e();
            // Checked first, so a proxy whose Realm e differs from realm.e throws
            // IllegalArgumentException even at the same path.
            if (otherRealm != null && otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source already in cache reuses its managed copy instead of creating a second row.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (StatRecord) realmObject;
        } else {
            return Ma(realm, object, update, cache);
        }
    }

    /**
     * A cached newObject is returned at once; otherwise realm.l0 creates the managed object and
     * statName is copied over.
     */
    public static StatRecord Ma(Realm realm, StatRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StatRecord) cachedRealmObject;
        } else {
            StatRecord realmObject = realm.l0(StatRecord.class, false, Collections.<String>emptyList());
            // Registered before the field is copied; a non-RealmObjectProxy result from l0 makes
            // the cast throw.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.m0(newObject.a0());
            return realmObject;
        }
    }

    public static StatRecord Oa(StatRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth or for null input, returns null: currentDepth 2 with maxDepth 1 gives
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        StatRecord unmanagedObject;
        // Example: cached at depth 3, a visit at depth 4 returns that copy as it is, while a visit
        // at depth 1 sets its depth to 1 and copies statName again.
        if (cachedObject != null) {
            // Reuse the cached copy; when reached at a smaller depth, refresh it and record that depth.
            if (currentDepth >= cachedObject.a) {
                return (StatRecord) cachedObject.b;
            } else {
                unmanagedObject = (StatRecord) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new StatRecord();
            // The first visit's depth is stored for later comparisons.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.m0(realmObject.a0());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Example: statName "STR" prints CharacterStatWrapper = [{statName:STR}]; null prints
        // {statName:null}.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CharacterStatWrapper = [");
        stringBuilder.append("{statName:");
        stringBuilder.append(a0() != null ? a0() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        return g;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        e0_2 aCharacterStatWrapper = (e0_2)o;

        String path = g.e().getPath();
        String otherPath = aCharacterStatWrapper.g.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = g.f().getTable().x();
        String otherTableName = aCharacterStatWrapper.g.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (g.f().getIndex() != aCharacterStatWrapper.g.f().getIndex()) return false;

        return true;
    }

}
