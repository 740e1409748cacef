/*
 * Backs SpellSlot with a stored row: id, level and slotsPerLevel are read and written through
 * column indices held in SpellSlotColumnInfo, and the slotsPerLevel link list is wrapped in a
 * RealmList that each proxy builds once and keeps. Every accessor reads proxyState and columnInfo,
 * which Q6 fills in from the object context taken from BaseRealm.k. Static helpers move objects
 * between plain and stored form: copyOrUpdate looks up an existing row by id and calls update, or
 * falls back to copy, while createDetachedCopy builds a plain copy down to a depth limit. Each
 * direction passes one cache map through nested calls so that an object met twice is converted
 * once. validateTable checks an existing table's columns, types and primary key and returns their
 * indices.
 */
package io.realm;

import abilities.SpellSlot;
import app.levelled.model.LevelledAmount;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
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

public class SpellSlotProxy extends SpellSlot
        implements RealmObjectProxy {

    /**
     * Holds the column index of each of the three SpellSlot fields; the Java property called name
     * maps to the "id" column and the spells property maps to "slotsPerLevel".
     */
    static final class SpellSlotColumnInfo extends io.realm.internal.ColumnInfo 
    {
        public long idIndex;
        public long levelIndex;
        public long slotsPerLevelIndex;
    
        /**
         * Looks up each column by its field name, stores the index in its own field and also
         * records it in a name-to-index map that is handed to f, so the fields and the map always
         * hold the same three values.
         */
        SpellSlotColumnInfo(String path, Table table) 
        {
            Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = this.d(path, table, "SpellSlot", "id");
            indicesMap.put("id", this.idIndex);
            this.levelIndex = this.d(path, table, "SpellSlot", "level");
            indicesMap.put("level", this.levelIndex);
            this.slotsPerLevelIndex = this.d(path, table, "SpellSlot", "slotsPerLevel");
            indicesMap.put("slotsPerLevel", this.slotsPerLevelIndex);
            f(indicesMap);
        }
    
        /**
         * Takes over another instance's three indices and passes src.c() to f, as the constructor
         * does with its own map; the cast fails with ClassCastException if other is a different
         * ColumnInfo subclass.
         */
        @Override
        public final void b(io.realm.internal.ColumnInfo other) 
        {
            final SpellSlotColumnInfo src = (SpellSlotColumnInfo) other;
            this.idIndex = src.idIndex;
            this.levelIndex = src.levelIndex;
            this.slotsPerLevelIndex = src.slotsPerLevelIndex;

            this.f(src.c());
        }
    
        @Override
        public final SpellSlotColumnInfo clone() 
        {
            return (SpellSlotColumnInfo) super.clone();
        }
    
    }
    private SpellSlotColumnInfo columnInfo;
    private ProxyState<SpellSlot> proxyState;
    private RealmList<LevelledAmount> slotsPerLevelList;
    /**
     * Unmodifiable list of the stored field names, in the same order the constructor and
     * validateTable handle them.
     */
    private static final List<String> FIELD_NAMES;
    static 
    {
        List<String> tempList = new ArrayList<String>();
        tempList.add("id");
        tempList.add("level");
        tempList.add("slotsPerLevel");
        FIELD_NAMES = Collections.unmodifiableList(tempList);
    }
    SpellSlotProxy() 
    {
        this.proxyState.o();
    }
    @SuppressWarnings("cast")
    public static SpellSlot copy(Realm realm, SpellSlot newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source object already converted earlier in this pass is returned as is, so shared or
        // repeated references end up pointing to one stored object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SpellSlot) cachedRealmObject;
        }

        SpellSlot realmObject = realm.k0(SpellSlot.class, newObject.getName(), false, Collections.<String>emptyList());
            // The new object is cached before its list is filled, so any later lookup of newObject
            // in the same cache during the list copy returns this object and does not create a
            // second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Finally add all fields that are not Primary Keys
           ((SpellSlot) realmObject).setLevel(newObject.getLevel());
        {
            // Only level and the list are set here; id is not set through setName, because the id
            // value is already passed to k0 above and setName on a stored proxy either does
            // nothing or throws.
            RealmList<LevelledAmount> slotsPerLevelList = (newObject).getSpells();
            if (slotsPerLevelList != null) {
                RealmList<LevelledAmount> slotsPerLevelRealmList = ((SpellSlot) realmObject).getSpells();
                for (int i = 0; i < slotsPerLevelList.size(); i++) {
                    // List elements already converted in this pass are reused; the rest go through
                    // LevelledAmountProxy.copyOrUpdate with the caller's update flag, so a nested
                    // element can also match an existing row.
                    LevelledAmount cachelevelledAmount = (LevelledAmount) cache.get(slotsPerLevelList.get(i));
                    if (cachelevelledAmount != null) {
                        slotsPerLevelRealmList.add(cachelevelledAmount);
                    } else {
                        slotsPerLevelRealmList.add(LevelledAmountProxy.copyOrUpdate(realm,(LevelledAmount)slotsPerLevelList.get(i), update, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    public static SpellSlot copyOrUpdate(Realm realm, SpellSlot object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects a stored object whose t9().e() carries a different e than this realm, with the
        // other-thread message; this check runs before the same-path shortcut below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already stored in a realm with the same path needs no copy and is returned
        // unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SpellSlot) cachedRealmObject;
        }

        SpellSlot realmObject = null;
        boolean canUpdate = update;
        // With update off, no lookup happens and the object is always copied, even if a row with
        // the same id exists.
        if (canUpdate) {
            Table table = realm.q0(SpellSlot.class);
            long pkColumnIndex = table.y();
            String value = (object).getName();
            long rowIndex;
            // A null id is looked up with p and any other value with q, so a stored SpellSlot with
            // a null id can also be found and updated.
            if (value == null) {
                rowIndex = table.p(pkColumnIndex);
            } else {
                rowIndex = table.q(pkColumnIndex, value);
            }
            // -1 means no row with this primary key exists
            if (rowIndex == -1L) {
                // No matching row, so the call falls through to copy even though update was
                // requested.
                canUpdate = false;
            } else {
                try {
                    // The proxy is built between objectContext.g and objectContext.a in the
                    // finally block, and a runs even when construction throws.
                    objectContext.g(realm, table.A(rowIndex), realm.h.f(SpellSlot.class), false, Collections.<String> emptyList());
                    realmObject = new SpellSlotProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static SpellSlot createDetachedCopy(SpellSlot realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1 the top object (depth 0) gets its list filled, each element is
        // copied at depth 1, and anything that would be at depth 2 comes back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SpellSlot unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (SpellSlot) cachedObject.b;
            } else {
                unmanagedObject = (SpellSlot) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new SpellSlot();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of id
        unmanagedObject.setName((realmObject).getName());
        // Deep copy of level
        unmanagedObject.setLevel((realmObject).getLevel());
        // Deep copy of slotsPerLevel
        if (currentDepth == maxDepth) {
            unmanagedObject.setSpells(null);
        } else {
            RealmList<LevelledAmount> managedslotsPerLevelList = (realmObject).getSpells();
            // The plain list is attached before it is filled, and every element is copied at
            // currentDepth + 1 with the same cache.
            RealmList<LevelledAmount> unmanagedslotsPerLevelList = new RealmList<LevelledAmount>();
            unmanagedObject.setSpells(unmanagedslotsPerLevelList);
            int nextDepth = currentDepth + 1;
            int size = managedslotsPerLevelList.size();
            for (int i = 0; i < size; i++) {
                LevelledAmount item = LevelledAmountProxy.createDetachedCopy(managedslotsPerLevelList.get(i), nextDepth, maxDepth, cache);
                unmanagedslotsPerLevelList.add(item);
            }
        }
        return unmanagedObject;
    }
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing SpellSlot entry is returned untouched; only when it is absent are the three
        // fields added.
        if (!realmSchema.c("SpellSlot")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("SpellSlot");
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("level", RealmFieldType.INTEGER, false, false, true);
            // The LevelledAmount entry must exist before the list field can name it as its element
            // type, so it is created here first when missing.
            if (!realmSchema.c("LevelledAmount")) {
                LevelledAmountProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("slotsPerLevel", RealmFieldType.LIST, realmSchema.e("LevelledAmount"));
            return realmObjectSchema;
        }
        return realmSchema.e("SpellSlot");
    }
    /**
     * Assumes realmObject is already the stored row found by id; id itself is never written, only
     * level and the list.
     */
    static SpellSlot update(Realm realm, SpellSlot realmObject, SpellSlot newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Add all non-primary key fields
       ((SpellSlot) realmObject).setLevel((newObject).getLevel());
        {
            RealmList<LevelledAmount> slotsPerLevelList = (newObject).getSpells();
            RealmList<LevelledAmount> slotsPerLevelRealmList = ((SpellSlot) realmObject).getSpells();
            // The stored list is emptied before copying, so its new contents match the source list
            // exactly; a null source list leaves it empty.
            slotsPerLevelRealmList.clear();
            if (slotsPerLevelList != null) {
                for (int i = 0; i < slotsPerLevelList.size(); i++) {
                    LevelledAmount cachelevelledAmount = (LevelledAmount) cache.get(slotsPerLevelList.get(i));
                    if (cachelevelledAmount != null) {
                        slotsPerLevelRealmList.add(cachelevelledAmount);
                    } else {
                        // Elements not seen yet in this pass always go through copyOrUpdate with
                        // update on, so nested objects with a known key are updated instead of
                        // duplicated.
                        slotsPerLevelRealmList.add(LevelledAmountProxy.copyOrUpdate(realm,(LevelledAmount)slotsPerLevelList.get(i), true, cache));
                    }
                }
            }
        }
        return realmObject;
    }
        public static SpellSlotColumnInfo validateTable(SharedRealm realm, boolean allowExtraColumns) {
            if (!realm.K("class_SpellSlot")) {
            throw new RealmMigrationNeededException(realm.getPath(), "The 'SpellSlot' class is missing from the schema for this Realm.");
            }
            Table table = realm.J("class_SpellSlot");
        final long columnCount = table.s();
        // Exactly three columns are expected: fewer always throws, and more throws unless
        // allowExtraColumns is set, in which case the count goes to RealmLog and checking goes on.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(realm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(realm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Builds a name-to-type map of every column so that missing fields and wrong types can
            // be checked by name below.
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.u(i), table.v(i));
            }

            final SpellSlotColumnInfo columnInfo = new SpellSlotColumnInfo(realm.getPath(), table);

        // Primary key checks come first: the table must have one and it must sit at the same index
        // as the id column.
        if (!table.C()) {
            throw new RealmMigrationNeededException(realm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.y() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(realm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(realm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(realm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // The same table call G is used for id and level with opposite outcomes: id throws when it
        // returns false, level throws when it returns true, matching a nullable String key and a
        // primitive int.
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(realm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.E(table.t("id"))) {
            throw new RealmMigrationNeededException(realm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(realm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(realm.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        if (table.G(columnInfo.levelIndex)) {
            throw new RealmMigrationNeededException(realm.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("slotsPerLevel")) {
            throw new RealmMigrationNeededException(realm.getPath(), "Missing field 'slotsPerLevel'");
        }
        if (columnTypes.get("slotsPerLevel") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(realm.getPath(), "Invalid type 'LevelledAmount' for field 'slotsPerLevel'");
        }
        // The linked LevelledAmount table must exist and be the target of the slotsPerLevel
        // column, otherwise list elements would point into a different table.
        if (!realm.K("class_LevelledAmount")) {
            throw new RealmMigrationNeededException(realm.getPath(), "Missing class 'class_LevelledAmount' for field 'slotsPerLevel'");
        }
            Table levelledAmountTable = realm.J("class_LevelledAmount");
        if (!table.w(columnInfo.slotsPerLevelIndex).D(levelledAmountTable)) {
            throw new RealmMigrationNeededException(realm.getPath(), "Invalid RealmList type for field 'slotsPerLevel': '" + table.w(columnInfo.slotsPerLevelIndex).x() + "' expected - was '" + levelledAmountTable.x() + "'");
        }
        return columnInfo;
    }

    @Override
    public void setSpells(RealmList<LevelledAmount> value) {
        // In the branch where h() is true, the call returns without change unless c() is true and
        // slotsPerLevel is not in d().
        if (proxyState.h()) {
            if (!proxyState.c() || proxyState.d().contains("slotsPerLevel")) {
                return;
            }
            // Items in the list are rebuilt one by one: null and already stored items are kept as
            // they are, and every other item is replaced by what realm.f0 returns for it, with
            // order preserved.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<LevelledAmount> original = value;
                value = new RealmList<LevelledAmount>();
            for (LevelledAmount item : original) {
                if (item == null || RealmObject.isManaged(item)) {
                    value.add(item);
                } else {
                    value.add(realm.f0(item));
                }
            }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.slotsPerLevelIndex);
        // links.c() runs before the null check, so a null value returns with no element added.
        links.c();
        if (value == null) {
            return;
        }
        // Each element must be stored, valid and from the same realm instance, compared by
        // reference; an element that fails throws after the earlier elements have already been
        // passed to links.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

        @Override
        public void Q6() {
            // Runs its setup only once: later calls return at once, so columnInfo and proxyState
            // are not replaced.
            if (this.proxyState != null) {
                return;
            }
            final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
            // columnInfo and the four proxyState settings are all taken from the same object
            // context, read at the time of this call.
            this.columnInfo = (SpellSlotColumnInfo) objectContext.c();
            this.proxyState = new ProxyState<SpellSlot>(this);
            proxyState.q(objectContext.e());
            proxyState.r(objectContext.f());
            proxyState.n(objectContext.b());
            proxyState.p(objectContext.d());
        }
    @Override
    public RealmList<LevelledAmount> getSpells() {
        proxyState.e().e();
        // use the cached value if available
        if (slotsPerLevelList != null) {
            return slotsPerLevelList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.slotsPerLevelIndex);
        slotsPerLevelList = new RealmList<LevelledAmount>(LevelledAmount.class, linkView, proxyState.e()
        );
            return slotsPerLevelList;
        }
    }

    @Override
    public String getName() {
        proxyState.e().e();
        // The value comes from the "id" column, which is the primary key.
        return proxyState.f().getString(columnInfo.idIndex);
    }

    @Override
    public void setName(String value) {
        // In the branch where h() is true a primary key write is ignored; otherwise it always
        // throws, since the id of a stored row cannot change.
        if (proxyState.h()) {
            // Primary key values are ignored here
            return;
        }
        proxyState.e().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so a plain SpellSlot never equals a proxy; two proxies are equal when
        // realm path, table name and row index all match, whatever their field values.
        if (o == null || getClass() != o.getClass()) return false;
        SpellSlotProxy aSpellSlot = (SpellSlotProxy)o;
        String path = proxyState.e().getPath();
        String otherPath = aSpellSlot.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.f().getTable().x();
        String otherTableName = aSpellSlot.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.f().getIndex() != aSpellSlot.proxyState.f().getIndex()) return false;
        return true;
    }

    @Override
    public int getLevel() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.levelIndex);
    }

    @Override
    public void setLevel(int value) {
        // When h() is false the value is written straight to the row; when h() is true it is
        // written through the table with U, and only if c() is also true.
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.levelIndex, value);
            return;
        }
        if (!proxyState.c()) {
            return;
        }
        Row row = proxyState.f();
        row.getTable().U(columnInfo.levelIndex, row.getIndex(), value, true);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();
        // Combines path, table name and row index with the usual 17/31 scheme, the same three
        // values equals compares; for row index 5 the last term adds 5, since 5 ^ (5 >>> 32) is 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Validity is checked first, and an invalid object yields a fixed text without reading any
        // field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SpellSlot = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{slotsPerLevel:");
        // The list is shown only by its size, for example "SpellSlot =
        // [{id:fire},{level:3},{slotsPerLevel:RealmList<LevelledAmount>[2]}]".
        stringBuilder.append("RealmList<LevelledAmount>[").append(getSpells().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    public static String getTableName() 
    {
        // The same table name that validateTable looks up and opens.
        return "class_SpellSlot";
    }

}
