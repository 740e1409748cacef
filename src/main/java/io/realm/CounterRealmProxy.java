/*
 * Binds a Counter to one row of the class_Counter table: each getter and setter reads or writes a
 * column through the ProxyState, using column indices cached in CounterColumnInfo. Q6 must run
 * before any accessor, since it fills proxyState and columnInfo from the context that
 * BaseRealm.k.get() returns. The static methods do three jobs. They check that an existing table
 * has the expected five columns, types and indices. They create the schema when it is absent. They
 * copy Counter objects into a realm or back out to plain instances, using identity caches so that
 * one source object maps to one copy per pass.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter;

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

public class CounterRealmProxy extends Counter
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the five Counter fields in one table, so accessors reach a
     * column by number instead of by name.
     */
    static final class CounterColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long descriptionIndex;
        public long currentIndex;
        public long maxIndex;
        public long resetOnShortRestIndex;

        /**
         * Resolves each field's index through d with the class name, then stores it both in its
         * own field and in a name-to-index map, which it hands to the base class via f.
         */
        CounterColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(5);
            this.nameIndex = d(path, table, "Counter", "name");
            indicesMap.put("name", this.nameIndex);
            this.descriptionIndex = d(path, table, "Counter", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.currentIndex = d(path, table, "Counter", "current");
            indicesMap.put("current", this.currentIndex);
            this.maxIndex = d(path, table, "Counter", "max");
            indicesMap.put("max", this.maxIndex);
            this.resetOnShortRestIndex = d(path, table, "Counter", "resetOnShortRest");
            indicesMap.put("resetOnShortRest", this.resetOnShortRestIndex);

            f(indicesMap);
        }

        /**
         * Overwrites every index with those of another instance, which must be a CounterColumnInfo
         * or the cast throws ClassCastException, and passes on the source's map from c().
         */
        @Override
        public final void b(ColumnInfo src) {
            final CounterColumnInfo src_ = (CounterColumnInfo) src;
            this.nameIndex = src_.nameIndex;
            this.descriptionIndex = src_.descriptionIndex;
            this.currentIndex = src_.currentIndex;
            this.maxIndex = src_.maxIndex;
            this.resetOnShortRestIndex = src_.resetOnShortRestIndex;

            f(src_.c());
        }

        /**
         * Narrows the base class clone to this type so callers need no cast.
         */
        @Override
        public final CounterColumnInfo clone() {
            return (CounterColumnInfo) super.clone();
        }

    }
    /**
     * Both this field and proxyState stay null until Q6 runs, and every accessor dereferences
     * them.
     */
    private CounterColumnInfo columnInfo;
    private ProxyState<Counter> proxyState;
    /**
     * The five persisted field names, in the same order used by initTable and the column checks;
     * the list is wrapped so it cannot be modified.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("current");
        fieldNames.add("max");
        fieldNames.add("resetOnShortRest");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CounterRealmProxy() {
        proxyState.unmanage();
    }

    /**
     * Initializes the proxy only once: if proxyState already exists it returns, so a second call
     * cannot replace the row or realm. Otherwise it takes the column info, realm, row,
     * default-value flag and excluded field list from the current object context.
     */
    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (CounterColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.e());
        proxyState.setRow2(context.f());
        proxyState.setAcceptDefaultValue(context.b());
        proxyState.setExcludeFields(context.d());
    }

    /**
     * Like every getter here, it calls e() on the realm before reading, then reads the string at
     * the cached name column of the bound row.
     */
    @SuppressWarnings("cast")
    @Override
    public String getName() {
        proxyState.getRealm().e();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.nameIndex);
    }

    /**
     * While the managed flag is set, a value is written only if default values are accepted, and
     * it goes through the table with the row's index: V for null, X for a string. Once unmanage
     * has cleared the flag, the write goes straight to the row, and null becomes setNull.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isManagedFlag()) {
            // default value of the field is used.
            if (!proxyState.isAcceptDefaultValue()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().e();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.nameIndex, value);
    }

    /**
     * Same read path as getName, on the description column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getDescription() {
        proxyState.getRealm().e();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same two write paths as setName, on the description column.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.isManagedFlag()) {
            // default value of the field is used.
            if (!proxyState.isAcceptDefaultValue()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().V(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().e();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * The column holds a long, and the cast keeps only its low 32 bits, so a stored 4294967301
     * reads back as 5.
     */
    @SuppressWarnings("cast")
    @Override
    public int getCurrent() {
        proxyState.getRealm().e();
        return (int) proxyState.getRow().getLong(columnInfo.currentIndex);
    }

    /**
     * Same two paths as setName. There is no null case because an int cannot be null, and the
     * table write uses U.
     */
    @Override
    public void setCurrent(int value) {
        if (proxyState.isManagedFlag()) {
            // default value of the field is used.
            if (!proxyState.isAcceptDefaultValue()) return;
            final Row row = proxyState.getRow();
            row.getTable().U(columnInfo.currentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().e();
        proxyState.getRow().setLong(columnInfo.currentIndex, value);
    }

    /**
     * Same narrowing cast as getCurrent, on the max column.
     */
    @SuppressWarnings("cast")
    @Override
    public int getMax() {
        proxyState.getRealm().e();
        return (int) proxyState.getRow().getLong(columnInfo.maxIndex);
    }

    /**
     * Same write paths as setCurrent, on the max column.
     */
    @Override
    public void setMax(int value) {
        if (proxyState.isManagedFlag()) {
            // default value of the field is used.
            if (!proxyState.isAcceptDefaultValue()) return;
            final Row row = proxyState.getRow();
            row.getTable().U(columnInfo.maxIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().e();
        proxyState.getRow().setLong(columnInfo.maxIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean getResetOnShortRest() {
        proxyState.getRealm().e();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.resetOnShortRestIndex);
    }

    /**
     * Same two paths as the other setters; the table write uses Q and the row write uses
     * setBoolean.
     */
    @Override
    public void setResetOnShortRest(boolean value) {
        if (proxyState.isManagedFlag()) {
            // default value of the field is used.
            if (!proxyState.isAcceptDefaultValue()) return;
            final Row row = proxyState.getRow();
            row.getTable().Q(columnInfo.resetOnShortRestIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().e();
        proxyState.getRow().setBoolean(columnInfo.resetOnShortRestIndex, value);
    }

    /**
     * Creates the Counter class only when realmSchema.c reports it absent, adding the five fields
     * with their RealmFieldType through b. Otherwise it returns the existing class from e
     * unchanged.
     */
    public static RealmObjectSchema initTable(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("Counter")) {
            realmObjectSchema = realmSchema.d("Counter");
            realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("description", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("current", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("max", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("resetOnShortRest", RealmFieldType.BOOLEAN, false, true, true);
        } else {
            realmObjectSchema = realmSchema.e("Counter");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an existing class_Counter table against the expected model and returns its column
     * indices. Any mismatch throws RealmMigrationNeededException carrying the realm path. The
     * checks run in a fixed order, so the first mismatch found is the one reported.
     */
    public static CounterColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.K("class_Counter")) {
            Table table = sharedRealm.J("class_Counter");
            final long columnCount = table.s();
            // Fewer than five columns always fails. More than five fails unless allowExtraColumns
            // is true, in which case it is only logged; for example, six columns then go on to the
            // field checks.
            if (columnCount != 5) {
                if (columnCount < 5) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
                }
            }
            // Maps each column's u(i) to its v(i); the checks below look entries up by field name
            // and compare them with RealmFieldType values.
            Map<String, RealmFieldType> columnTypes = new HashMap<>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.u(i), table.v(i));
            }

            // Indices are resolved here, before the per-field checks, because several of those
            // checks address columns by index.
            final CounterColumnInfo columnInfo = new CounterColumnInfo(sharedRealm.getPath(), table);

            // A table for which C() holds is rejected, and y() supplies the column named in the
            // message.
            if (table.C()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
            }
            // The name column must exist, be STRING, pass the G check and pass the E check on its
            // index.
            if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
            }
            if (!table.G(columnInfo.nameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!table.E(table.t("name"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // The description column needs the same existence, type and G checks as name, but no E
            // check.
            if (!columnTypes.containsKey("description")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("description") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
            }
            if (!table.G(columnInfo.descriptionIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
            }
            // The current column, and the max column after it, must be INTEGER and must fail the G
            // check.
            if (!columnTypes.containsKey("current")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'current' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("current") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'current' in existing Realm file.");
            }
            if (table.G(columnInfo.currentIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'current' does support null values in the existing Realm file. Use corresponding boxed type for field 'current' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("max")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'max' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("max") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'max' in existing Realm file.");
            }
            if (table.G(columnInfo.maxIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'max' does support null values in the existing Realm file. Use corresponding boxed type for field 'max' or migrate using RealmObjectSchema.setNullable().");
            }
            // The resetOnShortRest column must be BOOLEAN, fail the G check and pass the E check;
            // besides name, it is the only column with an E check.
            if (!columnTypes.containsKey("resetOnShortRest")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'resetOnShortRest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("resetOnShortRest") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'resetOnShortRest' in existing Realm file.");
            }
            if (table.G(columnInfo.resetOnShortRestIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'resetOnShortRest' does support null values in the existing Realm file. Use corresponding boxed type for field 'resetOnShortRest' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!table.E(table.t("resetOnShortRest"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'resetOnShortRest' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            return columnInfo;
        } else {
            // A realm with no class_Counter table at all also needs migration.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Counter' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Exposes the internal state to code that handles any RealmObjectProxy, such as copyOrUpdate.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares: realm path, table name and row index, so
     * two proxies on the same row hash alike. The long index is folded by XOR of its halves; for
     * example, index 4294967297 becomes 4294967296, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().x();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and sit on the same row index of the same
     * table in a realm with the same path; a null path or table name matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CounterRealmProxy aCounter = (CounterRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aCounter.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().x();
        String otherTableName = aCounter.proxyState.getRow().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow().getIndex() == aCounter.proxyState.getRow().getIndex();

    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails. Otherwise it lists every field,
     * e.g. Counter = [{name:Rage},{description:null},{current:3},{max:5},{resetOnShortRest:true}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Counter = [");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{current:");
        stringBuilder.append(getCurrent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max:");
        stringBuilder.append(getMax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resetOnShortRest:");
        stringBuilder.append(getResetOnShortRest());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The same table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_Counter";
    }

    /**
     * Throws IllegalArgumentException for a proxy from a realm whose e differs from the target
     * realm's e. A proxy from a realm with the same path is returned as is, without copying.
     * Otherwise the cache decides: an object already copied in this pass gets its earlier copy
     * back, and any other object is passed to copy.
     */
    @SuppressWarnings("cast")
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter copyOrUpdate(Realm realm, com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().getRealm() != null && ((RealmObjectProxy) object).t9().getRealm().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().getRealm() != null && ((RealmObjectProxy) object).t9().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter)cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed Counter via realm.l0 and fills it field by field through the proxy
     * setters, so each value takes the managed write path.
     */
    @SuppressWarnings("cast")
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter copy(Realm realm, com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter) cachedRealmObject;
        } else {
            // No excluded fields: every field value is copied from `newObject` below.
            com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter realmObject = realm.l0(com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter.class, false, Collections.<String>emptyList());
            // The copy is registered before its fields are filled, so any later lookup of the same
            // source in this pass gets this copy instead of a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter realmObjectSource = newObject;
            com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter realmObjectCopy = realmObject;
            realmObjectCopy.setName(realmObjectSource.getName());
            realmObjectCopy.setDescription(realmObjectSource.getDescription());
            realmObjectCopy.setCurrent(realmObjectSource.getCurrent());
            realmObjectCopy.setMax(realmObjectSource.getMax());
            realmObjectCopy.setResetOnShortRest(realmObjectSource.getResetOnShortRest());
            return realmObject;
        }
    }

    /**
     * Builds a plain Counter that holds the managed object's field values. It returns null past
     * maxDepth or for null input; for example, with maxDepth 0 it copies at depth 0 but returns
     * null at depth 1.
     */
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter createDetachedCopy(com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter)cachedObject.b;
            }
            // Reaching here means the cached a exceeds currentDepth: the same instance b is reused
            // rather than replaced, its depth is lowered, and its fields are refilled below.
            unmanagedObject = (com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter)cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter();
            // A new copy is cached together with the depth it was made at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter unmanagedCopy = unmanagedObject;
        com.alrero.ddencountergenerator.charactersheet.data.model.character.Counter realmSource = realmObject;
        unmanagedCopy.setName(realmSource.getName());
        unmanagedCopy.setDescription(realmSource.getDescription());
        unmanagedCopy.setCurrent(realmSource.getCurrent());
        unmanagedCopy.setMax(realmSource.getMax());
        unmanagedCopy.setResetOnShortRest(realmSource.getResetOnShortRest());
        return unmanagedObject;
    }

}
