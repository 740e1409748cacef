/*
 * Maps WeaponDamageEntity's four properties onto four columns of the stored table
 * "class_WeaponDamageDice": label to damageType, tier to damageDiceAmount, description to
 * damageDiceName, bonus to damageBonus. Q6 fills columnInfo and proxyState from the context in
 * BaseRealm.k, and every accessor then reads or writes the current row through those column
 * indices, so Q6 has to run before any getter or setter. The static helpers build or fetch the
 * schema, check an existing table against the expected layout, copy unmanaged objects into a Realm
 * and make detached copies with depth limits. Equality and hashing both use the Realm path, table
 * name and row index.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity;
import io.realm.exceptions.RealmMigrationNeededException;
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

/**
 * Each instance stands for one row; the getters and setters override the entity's own so that
 * values live in the row rather than in plain Java fields.
 */
public class WeaponDamageDiceRealmProxy extends WeaponDamageEntity
    implements RealmObjectProxy {

    /**
     * Holds the column index for each of the four fields, looked up by column name in the given
     * table, and passes a name-to-index map to the inherited f.
     */
    static final class WeaponDamageDiceColumnInfo extends io.realm.internal.ColumnInfo {

        /**
         * Every accessor reads its column through these indices, so each must match the table it
         * was built from; b can later replace all four at once.
         */
        public long damageTypeIndex;
        public long damageDiceAmountIndex;
        public long damageDiceNameIndex;
        public long damageBonusIndex;

        WeaponDamageDiceColumnInfo(String path, Table table) {
            // The capacity of 4 matches the four fields put into the map below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.damageTypeIndex = d(path, table, "WeaponDamageDice", "damageType");
            indicesMap.put("damageType", this.damageTypeIndex);
            this.damageDiceAmountIndex = d(path, table, "WeaponDamageDice", "damageDiceAmount");
            indicesMap.put("damageDiceAmount", this.damageDiceAmountIndex);
            this.damageDiceNameIndex = d(path, table, "WeaponDamageDice", "damageDiceName");
            indicesMap.put("damageDiceName", this.damageDiceNameIndex);
            this.damageBonusIndex = d(path, table, "WeaponDamageDice", "damageBonus");
            indicesMap.put("damageBonus", this.damageBonusIndex);

            // f runs only after all four lookups, so the map it receives holds every field.
            f(indicesMap);
        }

        @Override
        public final void b(io.realm.internal.ColumnInfo other) {
            final WeaponDamageDiceColumnInfo otherInfo = (WeaponDamageDiceColumnInfo) other;
            this.damageTypeIndex = otherInfo.damageTypeIndex;
            this.damageDiceAmountIndex = otherInfo.damageDiceAmountIndex;
            this.damageDiceNameIndex = otherInfo.damageDiceNameIndex;
            this.damageBonusIndex = otherInfo.damageBonusIndex;

            f(otherInfo.c());
        }

        @Override
        public final WeaponDamageDiceColumnInfo clone() {
            // Only narrows the return type so callers get the subclass without casting.
            return (WeaponDamageDiceColumnInfo) super.clone();
        }

    }
    /**
     * Both fields stay null until Q6 sets them.
     */
    private WeaponDamageDiceColumnInfo columnInfo;
    private ProxyState<WeaponDamageEntity> proxyState;
    /**
     * Field names in declaration order, matching the column order used in createRealmObjectSchema;
     * the list is unmodifiable, so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("damageType");
        fieldNames.add("damageDiceAmount");
        fieldNames.add("damageDiceName");
        fieldNames.add("damageBonus");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    WeaponDamageDiceRealmProxy() {
        proxyState.o();
    }

    @SuppressWarnings("cast")
    @Override
    public String getLabel() {
        proxyState.e().e();
        // The damageType column holds the label; the result may be null.
        return (java.lang.String) proxyState.f().getString(columnInfo.damageTypeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void setDescription(String value) {
        // Every setter has two paths: when h() is true it writes through the row's table with a
        // trailing true flag, unless c() is false, in which case the value is dropped with no
        // error; otherwise it calls e().e() first and then writes through the Row setters.
        if (proxyState.h()) {
        if (!proxyState.c()) {
            return;
        }
                Row row = proxyState.f();
                if (value == null) {
                    // A null label clears the damageDiceName column, not a separate field:
                    // description and damageDiceName are one value.
                    row.getTable().V(columnInfo.damageDiceNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().X(columnInfo.damageDiceNameIndex, row.getIndex(), value, true);
                }
        } else {
            // The ordinary path runs the same e().e() call that each getter runs before touching
            // the row.
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.damageDiceNameIndex);
            } else {
                proxyState.f().setString(columnInfo.damageDiceNameIndex, value);
            }
        }
    }

    @Override
    public String getDescription() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.damageDiceNameIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void setLabel(String value) {
        if (proxyState.h()) {
        if (!proxyState.c()) {
            return;
        }
                Row row = proxyState.f();
                if (value == null) {
                    // Label is stored in the damageType column, the same column getLabel reads.
                    row.getTable().V(columnInfo.damageTypeIndex, row.getIndex(), true);
                } else {
                    row.getTable().X(columnInfo.damageTypeIndex, row.getIndex(), value, true);
                }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.damageTypeIndex);
            } else {
                proxyState.f().setString(columnInfo.damageTypeIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int getTier() {
        proxyState.e().e();
        // The column is read as a long and narrowed to int; a stored 2147483648 would come back as
        // -2147483648.
        return (int) proxyState.f().getLong(columnInfo.damageDiceAmountIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void setTier(int value) {
        if (proxyState.h()) {
        if (!proxyState.c()) {
            return;
        }
                Row row = proxyState.f();
                // Tier is a primitive int, so unlike the other setters there is no null branch
                // here.
                row.getTable().U(columnInfo.damageDiceAmountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.damageDiceAmountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer getBonus() {
        proxyState.e().e();
        // The null check comes before getLong, so an empty bonus returns null instead of a number.
        if (proxyState.f().isNull(columnInfo.damageBonusIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.damageBonusIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void setBonus(Integer value) {
        if (proxyState.h()) {
        if (!proxyState.c()) {
            return;
        }
                Row row = proxyState.f();
                if (value == null) {
                    row.getTable().V(columnInfo.damageBonusIndex, row.getIndex(), true);
                } else {
                    // Null has already been handled above, so intValue() cannot throw here.
                    row.getTable().U(columnInfo.damageBonusIndex, row.getIndex(), value.intValue(), true);
                }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.damageBonusIndex);
            } else {
                proxyState.f().setLong(columnInfo.damageBonusIndex, value.intValue());
            }
        }
    }

    @Override
    public void Q6() {
        // A second call returns at once, so the state first set stays in place.
        if (this.proxyState != null) {
            return;
        }
        // The context supplies the column info, which is cast to this proxy's type, and the four
        // values copied into the new ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (WeaponDamageDiceColumnInfo) context.c();
        this.proxyState = new ProxyState<WeaponDamageEntity>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Builds the schema with four fields only when the class is absent; otherwise the existing
        // schema is returned unchanged, so calling this twice does not redefine fields.
        if (!realmSchema.c("WeaponDamageDice")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("WeaponDamageDice");
            realmObjectSchema.b("damageType", RealmFieldType.STRING, false, false, false);
            // damageDiceAmount is the only field whose last flag is true, matching its primitive
            // int getter and setter.
            realmObjectSchema.b("damageDiceAmount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("damageDiceName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("damageBonus", RealmFieldType.INTEGER, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.e("WeaponDamageDice");
    }

    @SuppressWarnings("cast")
    public static String getTableName() {
        // Same string that validateTable looks up, so the two must change together.
        return "class_WeaponDamageDice";
    }

    @SuppressWarnings("cast")
    public static WeaponDamageDiceRealmProxy.WeaponDamageDiceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in a fixed order: table present, column count, then a name-to-type map, then
        // the column info, then the primary key, then each field's name, type and the G result;
        // the first failure throws RealmMigrationNeededException.
        if (!sharedRealm.K("class_WeaponDamageDice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'WeaponDamageDice' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_WeaponDamageDice");
        final long columnCount = table.s();
        // For example, 3 columns always throws; 5 columns throws unless allowExtraColumns is true,
        // in which case it only logs and continues.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            // Keys are column names from u(i) and values are types from v(i), so each field check
            // below is a map lookup.
            columnTypes.put(table.u(i), table.v(i));
        }

        final WeaponDamageDiceRealmProxy.WeaponDamageDiceColumnInfo columnInfo = new WeaponDamageDiceRealmProxy.WeaponDamageDiceColumnInfo(sharedRealm.getPath(), table);

        // When C() is true the table fails validation, and the message names the column at index
        // y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("damageType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'damageType' in existing Realm file.");
        }
        // For damageType, damageDiceName and damageBonus a false G result throws; for
        // damageDiceAmount at the check below it is a true result that throws.
        if (!table.G(columnInfo.damageTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageType' is required. Either set @Required to field 'damageType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("damageDiceAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageDiceAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageDiceAmount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'damageDiceAmount' in existing Realm file.");
        }
        if (table.G(columnInfo.damageDiceAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageDiceAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'damageDiceAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("damageDiceName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageDiceName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageDiceName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'damageDiceName' in existing Realm file.");
        }
        if (!table.G(columnInfo.damageDiceNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageDiceName' is required. Either set @Required to field 'damageDiceName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("damageBonus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageBonus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageBonus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'damageBonus' in existing Realm file.");
        }
        if (!table.G(columnInfo.damageBonusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageBonus' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'damageBonus' or migrate using RealmObjectSchema.setNullable().");
        }
        // The caller receives indices read from the actual table, so column order in the file may
        // differ from FIELD_NAMES.
        return columnInfo;
    }

    public static WeaponDamageEntity copyOrUpdate(Realm realm, WeaponDamageEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm whose e field differs from this realm's is refused with
        // IllegalArgumentException.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as-is with no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit returns the managed copy made earlier in the same pass, so one source object
        // never yields two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WeaponDamageEntity) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static WeaponDamageEntity copy(Realm realm, WeaponDamageEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WeaponDamageEntity) cachedRealmObject;
        }
        // The new managed object goes into the cache before its fields are set, so a later lookup
        // of newObject finds it; fields are then copied in the order label, tier, description,
        // bonus.
        WeaponDamageEntity realmObject = realm.l0(WeaponDamageEntity.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLabel(newObject.getLabel());
        realmObject.setTier(newObject.getTier());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setBonus(newObject.getBonus());
        return realmObject;
    }

    public static WeaponDamageEntity createDetachedCopy(WeaponDamageEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input or a depth past the limit yields null; with maxDepth 0, the object at depth 0
        // is copied and anything at depth 1 is not.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WeaponDamageEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (WeaponDamageEntity)cachedObject.b;
            }
            // The object was cached deeper than now, for example at depth 2 and now met at depth
            // 1; the same instance is reused, its depth lowered to 1, and its fields copied again.
            unmanagedObject = (WeaponDamageEntity)cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new WeaponDamageEntity();
            // A new entry records the depth at which this object was first copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of label
        unmanagedObject.setLabel(realmObject.getLabel());
        // Deep copy of tier
        unmanagedObject.setTier(realmObject.getTier());
        // Deep copy of description
        unmanagedObject.setDescription(realmObject.getDescription());
        // Deep copy of bonus
        unmanagedObject.setBonus(realmObject.getBonus());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns fixed text without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output uses column names, not property names, for example WeaponDamageDice =
        // [{damageType:fire},{damageDiceAmount:2},{damageDiceName:null},{damageBonus:null}].
        StringBuilder stringBuilder = new StringBuilder("WeaponDamageDice = [");
        stringBuilder.append("{damageType:");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageDiceAmount:");
        stringBuilder.append(getTier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageDiceName:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageBonus:");
        // A null bonus prints the text "null"; otherwise the boxed value is appended.
        stringBuilder.append(getBonus() != null ? (Object) getBonus() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        // copyOrUpdate calls this on other proxies to reach the Realm that owns them.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        // Built from the same three values equals compares, so equal proxies get equal hashes; the
        // row index's high and low 32 bits are XORed, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a plain WeaponDamageEntity never equals a proxy.
        if (getClass() != o.getClass()) return false;
        WeaponDamageDiceRealmProxy aWeaponDamageDice = (WeaponDamageDiceRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aWeaponDamageDice.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aWeaponDamageDice.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means different rows, so the objects are
        // unequal.
        if (proxyState.f().getIndex() != aWeaponDamageDice.proxyState.f().getIndex()) return false;

        return true;
    }

}
