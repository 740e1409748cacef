/*
 * Maps a BackgroundEquipments object onto one row of the "class_BackgroundEquipments" table.
 * Getters read that row through proxyState, and setters write it; the equipment field goes through
 * a link list of BackgroundEquipment rows. Column positions are looked up once by field name into
 * BackgroundEquipmentsColumnInfo, and every accessor then reads by index. Static helpers copy
 * unmanaged objects in (copyOrUpdate, which picks update or copyItem), copy managed ones out
 * (createDetachedCopy), declare the schema, and check a stored table against it (validateTable).
 * Q6 has to fill proxyState and columnInfo before any accessor runs.
 */
package io.realm;

import app.sheet.model.BackgroundEquipment;
import app.sheet.model.BackgroundEquipments;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

public class BackgroundEquipmentsRealmProxy extends BackgroundEquipments
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the three fields. Each index comes from d(path, table,
     * class name, field name) and is also put under its field name in a map that is handed to f.
     */
    static final class BackgroundEquipmentsColumnInfo extends ColumnInfo {
        public long idIndex;
        public long equipmentIndex;
        public long amountOfChoiceIndex;

        BackgroundEquipmentsColumnInfo(String path, Table table) {
            // The initial capacity of 3 matches the three fields recorded below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = d(path, table, "BackgroundEquipments", "id");
            indicesMap.put("id", this.idIndex);
            this.equipmentIndex = d(path, table, "BackgroundEquipments", "equipment");
            indicesMap.put("equipment", this.equipmentIndex);
            this.amountOfChoiceIndex = d(path, table, "BackgroundEquipments", "amountOfChoice");
            indicesMap.put("amountOfChoice", this.amountOfChoiceIndex);

            f(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // Throws ClassCastException if other is a different ColumnInfo subtype, so both sides
            // must describe this same class.
            final BackgroundEquipmentsColumnInfo src = (BackgroundEquipmentsColumnInfo) other;
            this.idIndex = src.idIndex;
            this.equipmentIndex = src.equipmentIndex;
            this.amountOfChoiceIndex = src.amountOfChoiceIndex;

            // Passes src.c() to f, mirroring the constructor's closing f call, so the map side
            // matches the copied indexes.
            f(src.c());
        }

        @Override
        public final BackgroundEquipmentsColumnInfo clone() {
            // Narrows the return type so callers get this subclass without casting.
            return (BackgroundEquipmentsColumnInfo) super.clone();
        }

    }
    /**
     * All three fields stay null until Q6 runs. equipmentList caches the RealmList wrapper that
     * realmGet$equipment builds on its first call.
     */
    private BackgroundEquipmentsColumnInfo columnInfo;
    private ProxyState<BackgroundEquipments> proxyState;
    private RealmList<BackgroundEquipment> equipmentList;

    /**
     * The names are listed in the same order as the columns resolved in
     * BackgroundEquipmentsColumnInfo, and the list cannot be changed after this static block.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("equipment");
        fieldNames.add("amountOfChoice");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    BackgroundEquipmentsRealmProxy() {
        // This dereferences proxyState, so Q6 must already have set it when this body runs, or it
        // throws NullPointerException.
        proxyState.o();
    }

    @Override
    @SuppressWarnings("cast")
    public void Q6() {
        // A second call returns here, so a proxy keeps the first context it was given.
        if (this.proxyState != null) {
            return;
        }

        // The ColumnInfo stored in this context must be a BackgroundEquipmentsColumnInfo, or the
        // cast throws.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (BackgroundEquipmentsColumnInfo) context.c();

        this.proxyState = new ProxyState<BackgroundEquipments>(this);
        proxyState.setRealm$realm(context.e());
        proxyState.setRow$realm(context.f());
        proxyState.setAcceptDefaultValue$realm(context.b());
        proxyState.setExcludeFields$realm(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter and setter calls proxyState.e().e() before touching the row.
        this.proxyState.e().e();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // When h() is true, the call returns without storing anything and value is ignored.
        // Otherwise it always throws, because id is the primary key.
        if (!this.proxyState.h()) {
            // The primary key of an existing object cannot be changed.
            this.proxyState.e().e();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public RealmList<BackgroundEquipment> realmGet$equipment() {
        this.proxyState.e().e();
        // use the cached value if available
        if (equipmentList != null) {
            return equipmentList;
        } else {
            LinkView linkView = this.proxyState.f().getLinkList(this.columnInfo.equipmentIndex);
            equipmentList = new RealmList<BackgroundEquipment>(BackgroundEquipment.class, linkView, this.proxyState.e());
            return equipmentList;
        }
    }

    @Override
    public void realmSet$equipment(RealmList<BackgroundEquipment> value) {
        // When h() is true, the call does nothing unless c() is true and "equipment" is not in
        // d(). Unmanaged elements are then put through realm.f0 into a new list, while null and
        // managed elements pass as they are and the caller's list is left untouched.
        if (this.proxyState.h()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("equipment")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) this.proxyState.e();
                RealmList<BackgroundEquipment> original = value;
                value = new RealmList<BackgroundEquipment>();
                for (BackgroundEquipment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }

        this.proxyState.e().e();
        LinkView links = this.proxyState.f().getLinkList(this.columnInfo.equipmentIndex);
        // This runs before the null check, so a null value also passes through it before the
        // method returns.
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        // Elements are checked one at a time, so an exception partway through leaves the earlier
        // elements already added by links.a.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Identity comparison: the element's proxyState.e() must be the same instance as this
            // object's, not just an equal one.
            if (((RealmObjectProxy)linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$amountOfChoice() {
        this.proxyState.e().e();
        // The column holds a long and is narrowed to int here, so a stored value outside the int
        // range wraps.
        return (int) this.proxyState.f().getLong(this.columnInfo.amountOfChoiceIndex);
    }

    @Override
    public void realmSet$amountOfChoice(int value) {
        // When h() is false, the value is written straight into the row. When h() is true, it is
        // written only if c() holds, through the table's U call with the row index and the flag
        // true.
        if (!this.proxyState.h()) {
            this.proxyState.e().e();
            this.proxyState.f().setLong(this.columnInfo.amountOfChoiceIndex, (long) value);
            return;
        }
        if (!this.proxyState.c()) {
            return;
        }
        Row row = this.proxyState.f();
        row.getTable().U(this.columnInfo.amountOfChoiceIndex, row.getIndex(), value, true);
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when their realm paths, table names (x()) and row indexes all
     * match. The getClass check means a plain BackgroundEquipments is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BackgroundEquipmentsRealmProxy aBackgroundEquipments = (BackgroundEquipmentsRealmProxy)o;

        String path = this.proxyState.e().getPath();
        String otherPath = aBackgroundEquipments.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.f().getTable().x();
        String otherTableName = aBackgroundEquipments.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.f().getIndex() != aBackgroundEquipments.proxyState.f().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().getTable().x();
        long index = this.proxyState.f().getIndex();

        // Standard 17/31 hash over the same three parts equals uses, so equal proxies hash alike.
        // The long index is folded by XORing its high and low 32 bits; for example, index 5
        // contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    public static String getTableName() {
        return "class_BackgroundEquipments";
    }

    /**
     * Makes a new managed object from realm.k0 keyed by newObject's id. id is not set again after
     * that, since it was passed at creation.
     */
    @SuppressWarnings("cast")
    public static BackgroundEquipments copyItem(Realm realm,
                                                        BackgroundEquipments newObject,
                                                        boolean update,
                                                        Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BackgroundEquipments) cachedRealmObject;
        } else {
            BackgroundEquipments realmObject = (BackgroundEquipments) realm.k0(BackgroundEquipments.class, newObject.realmGet$id(), false, Collections.<String> emptyList());
            // The new object goes into the cache before the list is copied, so a cycle that leads
            // back to newObject resolves to this object instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            {
                RealmList<BackgroundEquipment> equipmentList = newObject.realmGet$equipment();
                if (equipmentList != null) {
                    RealmList<BackgroundEquipment> equipmentRealmList = realmObject.realmGet$equipment();
                    for (int i = 0; i < equipmentList.size(); i++) {
                        BackgroundEquipment equipmentItem = equipmentList.get(i);
                        BackgroundEquipment cacheequipment = (BackgroundEquipment) cache.get(equipmentItem);
                        if (cacheequipment != null) {
                            equipmentRealmList.add(cacheequipment);
                        } else {
                            // An element not yet in the cache is copied through
                            // BackgroundEquipmentRealmProxy.copyOrUpdate with the same update
                            // flag, and that call adds its own cache entries.
                            equipmentRealmList.add(BackgroundEquipmentRealmProxy.copyOrUpdate(realm, equipmentList.get(i), update, cache));
                        }
                    }
                }
            }
            realmObject.realmSet$amountOfChoice(newObject.realmGet$amountOfChoice());
            return realmObject;
        }
    }

    public static BackgroundEquipments copyOrUpdate(Realm realm, BackgroundEquipments object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Throws when the object's realm has a different e field from the target realm. An object
        // whose realm has the same path is returned as it is on the next line.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache lets one source object seen twice in a graph map to a single managed object.
        if (cachedRealmObject != null) {
            return (BackgroundEquipments) cachedRealmObject;
        } else {
            BackgroundEquipments realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(BackgroundEquipments.class);
                long pkColumnIndex = table.y();
                String value = object.realmGet$id();
                long rowIndex;
                // The primary-key lookup uses table.p for a null id and table.q for a non-null id.
                // A result of -1 means no row matched, so the copy falls back to copyItem.
                if (value == null) {
                    rowIndex = table.p(pkColumnIndex);
                } else {
                    rowIndex = table.q(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The new proxy is constructed while objectContext holds the values set by
                        // g, and a() runs in finally even if construction throws.
                        objectContext.g(realm, table.A(rowIndex), realm.h.f(BackgroundEquipments.class), false, Collections.<String> emptyList());
                        realmObject = new BackgroundEquipmentsRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copyItem(realm, object, update, cache);
            }
        }
    }

    @SuppressWarnings("cast")
    public static BackgroundEquipments createDetachedCopy(BackgroundEquipments realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        BackgroundEquipments unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (BackgroundEquipments)cachedObject.b;
            } else {
                unmanagedObject = (BackgroundEquipments)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new BackgroundEquipments();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of equipment
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null rather than empty, which marks it as not
            // copied.
            unmanagedObject.realmSet$equipment(null);
        } else {
            RealmList<BackgroundEquipment> managedequipmentList = realmObject.realmGet$equipment();
            RealmList<BackgroundEquipment> unmanagedequipmentList = new RealmList<BackgroundEquipment>();
            // The list is attached before it is filled, so a cycle that comes back to this object
            // through the cache sees the same list instance.
            unmanagedObject.realmSet$equipment(unmanagedequipmentList);
            int nextDepth = currentDepth + 1;
            int size = managedequipmentList.size();
            for (int i = 0; i < size; i++) {
                BackgroundEquipment item = BackgroundEquipmentRealmProxy.createDetachedCopy(managedequipmentList.get(i), nextDepth, maxDepth, cache);
                unmanagedequipmentList.add(item);
            }
        }
        // Deep copy of amountOfChoice
        unmanagedObject.realmSet$amountOfChoice(realmObject.realmGet$amountOfChoice());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed object with newObject's list and amountOfChoice. id is not
     * touched because it is the primary key used to find the row.
     */
    static BackgroundEquipments update(Realm realm, BackgroundEquipments realmObject, BackgroundEquipments newObject, Map<RealmModel, RealmObjectProxy> cache) {
        {
            RealmList<BackgroundEquipment> equipmentList = newObject.realmGet$equipment();
            RealmList<BackgroundEquipment> equipmentRealmList = realmObject.realmGet$equipment();
            // The list is cleared first so that the result holds exactly newObject's elements. A
            // null source list leaves it empty.
            equipmentRealmList.clear();
            if (equipmentList != null) {
                for (int i = 0; i < equipmentList.size(); i++) {
                    BackgroundEquipment equipmentItem = equipmentList.get(i);
                    BackgroundEquipment cacheequipment = (BackgroundEquipment) cache.get(equipmentItem);
                    if (cacheequipment != null) {
                        equipmentRealmList.add(cacheequipment);
                    } else {
                        // Elements not yet in the cache are always copied with update set to true,
                        // whatever flag the caller began with.
                        equipmentRealmList.add(BackgroundEquipmentRealmProxy.copyOrUpdate(realm, equipmentList.get(i), true, cache));
                    }
                }
            }
        }
        realmObject.realmSet$amountOfChoice(newObject.realmGet$amountOfChoice());
        return realmObject;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // If the class is already in the schema, the existing entry is returned and nothing is
        // added.
        if (!realmSchema.c("BackgroundEquipments")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("BackgroundEquipments");
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            // The BackgroundEquipment class is created first because the equipment list field must
            // refer to an existing schema entry.
            if (!realmSchema.c("BackgroundEquipment")) {
                BackgroundEquipmentRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("equipment", RealmFieldType.LIST, realmSchema.e("BackgroundEquipment"));
            realmObjectSchema.b("amountOfChoice", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("BackgroundEquipments");
    }

    public static BackgroundEquipmentsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in a fixed order, and the first failure throws RealmMigrationNeededException
        // carrying the realm path.
        if (!sharedRealm.K("class_BackgroundEquipments")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BackgroundEquipments' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_BackgroundEquipments");
        final long columnCount = table.s();
        // Fewer than 3 columns always fails. More than 3 fails unless allowExtraColumns is set, in
        // which case it is only logged; for example, 4 columns with the flag set logs a message
        // and validation goes on.
        if (columnCount != 3L) {
            if (columnCount < 3L) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from table.u(i) and table.v(i) for every column, including
        // extra ones, so the field checks below look fields up by name rather than by position.
        for (long i = 0L; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        final BackgroundEquipmentsColumnInfo columnInfo = new BackgroundEquipmentsColumnInfo(sharedRealm.getPath(), table);

        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        // The table's primary-key column must be the one found for id.
        if (table.y() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // id must pass table.G, and amountOfChoice further down must fail it. The error texts
        // treat G as reporting whether the column accepts null.
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.E(table.t("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("equipment")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'equipment'");
        }
        if (columnTypes.get("equipment") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BackgroundEquipment' for field 'equipment'");
        }
        if (!sharedRealm.K("class_BackgroundEquipment")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BackgroundEquipment' for field 'equipment'");
        }
        Table table_1 = sharedRealm.J("class_BackgroundEquipment");
        // The list column must link to the class_BackgroundEquipment table.
        if (!table.w(columnInfo.equipmentIndex).D(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'equipment': '" + table.w(columnInfo.equipmentIndex).x() + "' expected - was '" + table_1.x() + "'");
        }
        if (!columnTypes.containsKey("amountOfChoice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountOfChoice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amountOfChoice") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'amountOfChoice' in existing Realm file.");
        }
        if (table.G(columnInfo.amountOfChoiceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'amountOfChoice' does support null values in the existing Realm file. Use corresponding boxed type for field 'amountOfChoice' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    @Override
    public String toString() {
        // Invalid objects return early, because the getters below would otherwise touch their row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BackgroundEquipments = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipment:");
        // The list is shown only by size, for example "RealmList<BackgroundEquipment>[2]", so its
        // elements are never read.
        stringBuilder.append("RealmList<BackgroundEquipment>[").append(realmGet$equipment().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountOfChoice:");
        stringBuilder.append(realmGet$amountOfChoice());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
