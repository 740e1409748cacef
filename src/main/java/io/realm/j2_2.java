/*
 * Maps the Proficiency model onto a stored row with two string columns, typeName and name. It
 * reads and writes them through a row held in proxyState, at positions cached in the nested
 * column-info class. Q6 has to run first, since nothing else assigns columnInfo or proxyState. The
 * static part validates an existing table, where each column must also pass an index check, copies
 * plain objects into a realm and produces detached copies, threading a caller's cache through each
 * walk. equals and hashCode treat two proxies as one when realm path, table name and row index
 * match.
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

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency;

public class j2_2 extends com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency
    implements RealmObjectProxy {

    /**
     * The constructor looks up both positions through d by class and field name, and passes the
     * name-to-position map it built to f, keeping the map in step with the two fields.
     */
    static final class ProficiencyColumnInfo extends ColumnInfo {
        public long typeNameColumnIndex;
        public long nameColumnIndex;

        ProficiencyColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(2);
            this.typeNameColumnIndex = d(path, table, "Proficiency", "typeName");
            indicesMap.put("typeName", this.typeNameColumnIndex);
            this.nameColumnIndex = d(path, table, "Proficiency", "name");
            indicesMap.put("name", this.nameColumnIndex);

            f(indicesMap);
        }

        /**
         * Copies both positions from another instance, and its name map via f(src.c()); a
         * different ColumnInfo subclass throws ClassCastException at the cast.
         */
        @Override
        public final void b(ColumnInfo other) {
            final ProficiencyColumnInfo src = (ProficiencyColumnInfo) other;
            this.typeNameColumnIndex = src.typeNameColumnIndex;
            this.nameColumnIndex = src.nameColumnIndex;

            f(src.c());
        }

        @Override
        public final ProficiencyColumnInfo clone() {
            return (ProficiencyColumnInfo) super.clone();
        }

    }
    private ProficiencyColumnInfo columnInfo;
    private ProxyState<Proficiency> proxyState;

    j2_2() {
        this.proxyState.o();
    }

    @Override
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (ProficiencyColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public String getTypeName() {
        // Every read here, and every write after construction, first makes this proxyState.e().e()
        // call.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.typeNameColumnIndex);
    }

    @Override
    public void setTypeName(String value) {
        // While h reports construction, a false c drops the write. Otherwise the write is applied
        // to the table by row index with a trailing true: null via V, a string via X.
        if (proxyState.h()) {
            // Under construction: only written when default values are accepted.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.typeNameColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.typeNameColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().e();
        // Once construction is over, null clears the cell and any other string, empty included, is
        // stored unchanged.
        if (value == null) {
                proxyState.f().setNull(columnInfo.typeNameColumnIndex);
        } else {
                proxyState.f().setString(columnInfo.typeNameColumnIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getName() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameColumnIndex);
    }

    /**
     * Same two-phase write as setTypeName, aimed at the name column.
     */
    @Override
    public void setName(String value) {
        if (proxyState.h()) {
            // Under construction: only written when default values are accepted.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.nameColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.nameColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().e();
        if (value == null) {
                proxyState.f().setNull(columnInfo.nameColumnIndex);
        } else {
                proxyState.f().setString(columnInfo.nameColumnIndex, value);
        }
    }

    /**
     * Adds the Proficiency class with its two string fields only when c reports it absent;
     * otherwise it returns what e gives for the name without touching any fields.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Proficiency")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("Proficiency");
            // The fourth argument is true for both fields here, whereas KnownFeat's fields pass
            // false throughout.
            realmObjectSchema.b("typeName", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
            return realmObjectSchema;
        }
        return realmSchema.e("Proficiency");
    }

    /**
     * Returns freshly resolved positions when the table matches, else throws
     * RealmMigrationNeededException with the realm path at the first mismatch. For each field the
     * order is presence, STRING type, table.G on the position, then the index test.
     */
    public static ProficiencyColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_Proficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Proficiency' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Proficiency");
        final long columnCount = table.s();
        // Exactly 2 columns passes silently, and 1 always throws. 4 throws unless
        // allowExtraColumns is set, in which case RealmLog records the count and validation
        // continues over all 4.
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
        // Keyed by name, so the field checks ignore column order and also see any extra columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        final ProficiencyColumnInfo columnInfo = new ProficiencyColumnInfo(sharedRealm.getPath(), table);

        // A true table.C() stops validation here, before any field is examined, and the message
        // names the column at table.y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("typeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
        }
        if (!table.G(columnInfo.typeNameColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using RealmObjectSchema.setNullable().");
        }
        // Looks the column up again by name through t rather than using the resolved position,
        // then requires E to be true for it; a false result throws the missing-index message.
        if (!table.E(table.t("typeName"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'typeName' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.G(columnInfo.nameColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("name"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Proficiency";
    }

    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("typeName");
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cross-instance test comes before the same-path shortcut, so a proxy whose realm's e
     * differs from realm.e throws even if both realms share a path. A proxy already at this path
     * is returned as is, and anything else comes from the cache or a copy.
     */
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency copyOrUpdate(Realm realm, Proficiency object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.t9().e() != null && proxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.t9().e() != null && proxy.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache is shared across one copy pass, so a source object seen again in that pass
        // maps to the managed result already made for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency copy(Realm realm, Proficiency newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency) cachedRealmObject;
        } else {
            com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency realmObject = realm.l0(com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency.class, false, Collections.<String>emptyList());
            // Put in the cache before any field is set, so a repeated lookup of newObject during
            // the same pass finds this object rather than starting another copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.setTypeName(newObject.getTypeName());
            realmObject.setName(newObject.getName());
            return realmObject;
        }
    }

    /**
     * Produces a plain Proficiency copy. It returns null for null input or when currentDepth
     * exceeds maxDepth, and reuses a cached copy per source object.
     */
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency createDetachedCopy(com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency unmanagedObject;
        if (cachedObject != null) {
            // The cached a is compared with the current depth. With a at 2, visits at depth 2 or 3
            // return the cached copy as is, while a visit at depth 1 refreshes the copy and sets a
            // to 1.
            if (currentDepth >= cachedObject.a) {
                return (com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency) cachedObject.b;
            }
            // Reuse the cached object, now reached at a lower depth.
            unmanagedObject = (com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Both the reused and the new copy are filled here, so their values reflect realmObject at
        // the time of this call.
        unmanagedObject.setTypeName(realmObject.getTypeName());
        unmanagedObject.setName(realmObject.getName());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object failing RealmObject.isValid prints only the marker. Otherwise, for example,
        // typeName "Armor" and a null name print Proficiency = [{typeName:Armor},{name:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Proficiency = [");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getTypeName() != null ? getTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Mixes realm path, table name and row index with 17 and 31, matching what equals compares. A
     * null string adds 0, and the index is reduced to an int by XOR of its upper and lower 32
     * bits, so index 7 adds 7.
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
     * Only another j2_2 can be equal, and it must share the realm path, the table name (null
     * matching only null) and the row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        j2_2 aProficiency = (j2_2)o;

        String path = proxyState.e().getPath();
        String otherPath = aProficiency.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aProficiency.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aProficiency.proxyState.f().getIndex()) return false;

        return true;
    }

}
