/*
 * Maps TriggerCondition objects onto rows of the table "class_TriggerCondition", which has six
 * columns: typeName, conditions, statName, value, comparatorName and specialAbilityID. Each
 * accessor finds its column through the index fields of TriggerConditionColumnInfo and reads or
 * writes the Row held by proxyState. The conditions column is a list of links to rows of the same
 * table, so conditions nest recursively. Static helpers copy unmanaged objects in (copyOrUpdate
 * and copy), copy managed objects out to a depth limit (createDetachedCopy), declare the schema
 * (initTable) and check an existing table before its column indices are used (validateTable). Q6
 * is the only code that sets proxyState and columnInfo, and every accessor dereferences both, so
 * Q6 must run before any accessor.
 */
package io.realm;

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

import app.charactersheet.item.TriggerCondition;

@SuppressWarnings("all")
public class TriggerConditionRealmProxy extends TriggerCondition
    implements RealmObjectProxy {

    /**
     * Holds one column index per persisted field, each looked up by class and field name when the
     * object is built, so accessors never search by name.
     */
    static final class TriggerConditionColumnInfo extends ColumnInfo {
        public long typeNameIndex;
        public long conditionsIndex;
        public long statNameIndex;
        public long valueIndex;
        public long comparatorNameIndex;
        public long specialAbilityIDIndex;

        TriggerConditionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            // Each index is stored in its field and also put into a six-entry name-to-index map,
            // which is passed to f once all six lookups are done.
            this.typeNameIndex = d(path, table, "TriggerCondition", "typeName");
            indicesMap.put("typeName", this.typeNameIndex);
            this.conditionsIndex = d(path, table, "TriggerCondition", "conditions");
            indicesMap.put("conditions", this.conditionsIndex);
            this.statNameIndex = d(path, table, "TriggerCondition", "statName");
            indicesMap.put("statName", this.statNameIndex);
            this.valueIndex = d(path, table, "TriggerCondition", "value");
            indicesMap.put("value", this.valueIndex);
            this.comparatorNameIndex = d(path, table, "TriggerCondition", "comparatorName");
            indicesMap.put("comparatorName", this.comparatorNameIndex);
            this.specialAbilityIDIndex = d(path, table, "TriggerCondition", "specialAbilityID");
            indicesMap.put("specialAbilityID", this.specialAbilityIDIndex);

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            // The cast throws ClassCastException if src is any other ColumnInfo subclass; all six
            // indices are overwritten together so the fields stay consistent.
            final TriggerConditionColumnInfo src1 = (TriggerConditionColumnInfo) src;
            this.typeNameIndex = src1.typeNameIndex;
            this.conditionsIndex = src1.conditionsIndex;
            this.statNameIndex = src1.statNameIndex;
            this.valueIndex = src1.valueIndex;
            this.comparatorNameIndex = src1.comparatorNameIndex;
            this.specialAbilityIDIndex = src1.specialAbilityIDIndex;

            f(src1.c());
        }

        @Override
        public final TriggerConditionColumnInfo clone() {
            return (TriggerConditionColumnInfo) super.clone();
        }

    }
    private TriggerConditionColumnInfo columnInfo;
    private ProxyState<TriggerCondition> proxyState;
    /**
     * Caches the RealmList built on the first getItems call, so later calls return the same
     * instance.
     */
    private RealmList<TriggerCondition> conditionsList;
    /**
     * The same six names, in the same order as the columns declared in initTable; the list is
     * wrapped as unmodifiable so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("typeName");
        fieldNames.add("conditions");
        fieldNames.add("statName");
        fieldNames.add("value");
        fieldNames.add("comparatorName");
        fieldNames.add("specialAbilityID");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    TriggerConditionRealmProxy() {
        proxyState.o();
    }

    @SuppressWarnings("cast")
    @Override
    public void Q6() {
        // Once proxyState is set, later calls return at once and keep the existing state and
        // column info.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.ObjectContext context = BaseRealm.k.get();
        // The cast assumes the context was prepared for this class; any other ColumnInfo type
        // throws ClassCastException.
        this.columnInfo = (TriggerConditionColumnInfo) context.c();
        this.proxyState = new ProxyState<TriggerCondition>(this);

        // All four values come from the same context read above and are handed to the freshly
        // built state.
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public String getId() {
        proxyState.e().e();
        // getId reads the typeName column, not a column named id; it can return null because setId
        // writes nulls.
        return (java.lang.String) proxyState.f().getString(columnInfo.typeNameIndex);
    }

    @Override
    public void setId(String value) {
        // When proxyState.h() is true, the write goes through the table with a trailing true
        // argument; otherwise proxyState.e().e() runs first and the row setters write the column
        // directly.
        if (proxyState.h()) {
            // while the object is being built, default values are only written when accepted
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // A null value goes to V and a non-null string goes to X, so the string write never
            // receives null.
            if (value == null) {
                row.getTable().V(columnInfo.typeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.typeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        // Null clears the column with setNull instead of passing null to setString.
        if (value == null) {
            proxyState.f().setNull(columnInfo.typeNameIndex);
            return;
        }
        proxyState.f().setString(columnInfo.typeNameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String getDescription() {
        proxyState.e().e();
        // getDescription reads and writes the statName column.
        return (java.lang.String) proxyState.f().getString(columnInfo.statNameIndex);
    }

    @Override
    public void setDescription(java.lang.String value) {
        // Follows the same two write paths as setId, only on the statName column.
        if (proxyState.h()) {
            // while the object is being built, default values are only written when accepted
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.statNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.statNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.statNameIndex);
            return;
        }
        proxyState.f().setString(columnInfo.statNameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String getTitle() {
        proxyState.e().e();
        // getTitle reads and writes the specialAbilityID column.
        return (java.lang.String) proxyState.f().getString(columnInfo.specialAbilityIDIndex);
    }

    @Override
    public void setTitle(java.lang.String value) {
        // Follows the same two write paths as setId, only on the specialAbilityID column.
        if (proxyState.h()) {
            // while the object is being built, default values are only written when accepted
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.specialAbilityIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.specialAbilityIDIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.specialAbilityIDIndex);
            return;
        }
        proxyState.f().setString(columnInfo.specialAbilityIDIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int getLevel() {
        proxyState.e().e();
        // The column holds a long and the cast narrows it to int. Values written by setLevel
        // round-trip unchanged, but a stored long such as 4294967301 (2^32 + 5) would read back as
        // 5.
        return (int) proxyState.f().getLong(columnInfo.valueIndex);
    }

    @Override
    public void setLevel(int value) {
        // There is no null branch here: an int cannot be null, so both paths write the value
        // straight through U or setLong.
        if (proxyState.h()) {
            // while the object is being built, default values are only written when accepted
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.valueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        proxyState.f().setLong(columnInfo.valueIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String getName() {
        proxyState.e().e();
        // getName reads and writes the comparatorName column.
        return (java.lang.String) proxyState.f().getString(columnInfo.comparatorNameIndex);
    }

    @Override
    public void setName(java.lang.String value) {
        // Follows the same two write paths as setId, only on the comparatorName column.
        if (proxyState.h()) {
            // while the object is being built, default values are only written when accepted
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.comparatorNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.comparatorNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.comparatorNameIndex);
            return;
        }
        proxyState.f().setString(columnInfo.comparatorNameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<TriggerCondition> getItems() {
        // proxyState.e().e() runs before the cache check, so it runs on every call, including
        // those that return the cached list.
        proxyState.e().e();
        // use the cached value if available
        if (conditionsList != null) {
            return conditionsList;
        } else {
            // On the first call, the link list of the conditions column is wrapped in a RealmList
            // bound to this object's realm and kept for reuse.
            LinkView linkView = proxyState.f().getLinkList(columnInfo.conditionsIndex);
            conditionsList = new RealmList<TriggerCondition>(TriggerCondition.class, linkView, proxyState.e());
            return conditionsList;
        }
    }

    @Override
    public void setItems(RealmList<TriggerCondition> value) {
        // While proxyState.h() is true, nothing is written if proxyState.c() is false or if
        // proxyState.d() names the conditions field.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("conditions")) {
                return;
            }
            // unmanaged elements are copied into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<TriggerCondition> original = value;
                // A new list is built, so the caller's list is not modified; null and managed
                // items are kept as they are, and other items are passed through realm.f0.
                value = new RealmList<TriggerCondition>();
                for (TriggerCondition item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }

        proxyState.e().e();
        // The link list is fetched and links.c() is called before the null check, so a null value
        // returns only after that call.
        LinkView links = proxyState.f().getLinkList(columnInfo.conditionsIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must be managed and valid and must belong to the same realm instance
            // (compared by reference). Elements before a failing one have already been appended by
            // links.a when the exception is thrown.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link stores the row index of the element's own row, taken through its proxy
            // state.
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    public static String getTableName() {
        // The table name is the class name with the "class_" prefix; validateTable looks the table
        // up by this same string.
        return "class_TriggerCondition";
    }

    @SuppressWarnings("cast")
    public static TriggerCondition copyOrUpdate(Realm realm, TriggerCondition object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object whose realm has an e field different from realm.e is rejected before any
        // copying starts.
        if (object instanceof RealmObjectProxy &&
            ((RealmObjectProxy)object).t9().e() != null &&
            ((RealmObjectProxy)object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with the same path is returned as is, without
        // copying.
        if (object instanceof RealmObjectProxy &&
            ((RealmObjectProxy)object).t9().e() != null &&
            ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.k.get();
        // The cache is keyed by the source object, so an object reached twice during one copy
        // yields a single managed row.
        TriggerCondition realmObject = (TriggerCondition) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static TriggerCondition copy(Realm realm, TriggerCondition newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TriggerCondition) cachedRealmObject;
        }

        // A new row is created with an empty list for its third argument, and the returned object
        // is the managed proxy that the setters below write through.
        TriggerCondition realmObject = realm.l0(TriggerCondition.class, false, Collections.<String>emptyList());
        // The new row is cached before its list is copied. If A's conditions contain A, the nested
        // lookup finds this entry and links the same row instead of recursing forever.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        RealmList<TriggerCondition> itemsList = newObject.getItems();
        if (itemsList != null) {
            // This is the managed link list of the new row, so each add below writes a link into
            // the realm.
            RealmList<TriggerCondition> conditionsList = realmObject.getItems();
            for (int i = 0; i < itemsList.size(); i++) {
                TriggerCondition itemsItem = itemsList.get(i);
                TriggerCondition cacheconditions = (TriggerCondition) cache.get(itemsItem);
                if (cacheconditions != null) {
                    conditionsList.add(cacheconditions);
                } else {
                    // Items not yet cached go through copyOrUpdate, which may return an item that
                    // is already managed or copy it recursively with the same cache and update
                    // flag.
                    conditionsList.add(TriggerConditionRealmProxy.copyOrUpdate(realm, itemsList.get(i), update, cache));
                }
            }
        }
        // The scalar fields are copied through the public accessors, and each one lands in the
        // column traced in the getter comments above.
        realmObject.setDescription(newObject.getDescription());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setName(newObject.getName());
        realmObject.setTitle(newObject.getTitle());
        return realmObject;
    }

    public static TriggerCondition createDetachedCopy(TriggerCondition realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth starts at the caller's value and grows by one per nesting level; a null input
        // yields null, and a null item in a list becomes a null entry in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TriggerCondition unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TriggerCondition) cachedObject.object;
            }
            unmanagedObject = (TriggerCondition) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new TriggerCondition();
            // The copy is cached before its list is filled, so cyclic references come back as the
            // same unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setId(realmObject.getId());
        // At the maximum depth the list is set to null rather than empty. With maxDepth 1, the
        // root gets copies of its conditions, and each of those copies has null items.
        if (currentDepth == maxDepth) {
            unmanagedObject.setItems(null);
        } else {
            RealmList<TriggerCondition> managedconditionsList = realmObject.getItems();
            RealmList<TriggerCondition> unmanagedconditionsList = new RealmList<TriggerCondition>();
            // The empty list is attached before it is filled, so the object already holds it if a
            // nested call returns this same copy.
            unmanagedObject.setItems(unmanagedconditionsList);
            int nextDepth = currentDepth + 1;
            int size = managedconditionsList.size();
            for (int i = 0; i < size; i++) {
                TriggerCondition item = TriggerConditionRealmProxy.createDetachedCopy(managedconditionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedconditionsList.add(item);
            }
        }
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setLevel(realmObject.getLevel());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setTitle(realmObject.getTitle());
        return unmanagedObject;
    }

    public static z2_2 initTable(c3_2 schema) {
        // The class is built and its six columns declared only when the schema lacks it; otherwise
        // the existing entry is returned.
        if (!schema.c("TriggerCondition")) {
            z2_2 objectSchemaBuilder = schema.d("TriggerCondition");
            objectSchemaBuilder.b("typeName", RealmFieldType.STRING, false, false, false);
            if(!schema.c("TriggerCondition")) {
                initTable(schema);
            }
            // The conditions list links to TriggerCondition itself, so the class refers to its own
            // schema entry.
            objectSchemaBuilder.a("conditions", RealmFieldType.LIST, schema.e("TriggerCondition"));
            objectSchemaBuilder.b("statName", RealmFieldType.STRING, false, false, false);
            // Only the integer column passes true as its last flag; the four string columns pass
            // false.
            objectSchemaBuilder.b("value", RealmFieldType.INTEGER, false, false, true);
            objectSchemaBuilder.b("comparatorName", RealmFieldType.STRING, false, false, false);
            objectSchemaBuilder.b("specialAbilityID", RealmFieldType.STRING, false, false, false);
            return objectSchemaBuilder;
        }
        return schema.e("TriggerCondition");
    }

    public static TriggerConditionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table must already exist; otherwise a migration is demanded before anything else is
        // checked.
        if (!sharedRealm.K("class_TriggerCondition")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'TriggerCondition' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_TriggerCondition");
        final long columnCount = table.s();
        // Fewer than six columns always fails. More than six fails unless allowExtraColumns is
        // true, in which case a table with 7 columns only logs "expected 6 but was 7" and
        // validation continues.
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
        // Records the name and type of every column, extras included, so the checks below can look
        // fields up by name.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Column indices are resolved before the field checks because the nullability checks
        // through G use those indices.
        final TriggerConditionColumnInfo columnInfo = new TriggerConditionColumnInfo(sharedRealm.getPath(), table);

        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }

        // Each field is checked for presence, then type, then the G result on its column; string
        // fields fail when G is false, while the value column fails when G is true.
        if (!columnTypes.containsKey("typeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
        }
        if (!table.G(columnInfo.typeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("conditions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'conditions'");
        }
        if (columnTypes.get("conditions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'TriggerCondition' for field 'conditions'");
        }
        // The conditions link target is compared through D against the class_TriggerCondition
        // table itself, and the message reports the target table's name.
        if (!sharedRealm.K("class_TriggerCondition")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_TriggerCondition' for field 'conditions'");
        }
		Table table_1 = sharedRealm.J("class_TriggerCondition");
		if (!table.w(columnInfo.conditionsIndex).D(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'conditions': '" + table.w(columnInfo.conditionsIndex).x() + "' expected - was '" + table_1.x() + "'");
        }
        if (!columnTypes.containsKey("statName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'statName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'statName' in existing Realm file.");
        }
        if (!table.G(columnInfo.statNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'statName' is required. Either set @Required to field 'statName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("value") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'value' in existing Realm file.");
        }
        if (table.G(columnInfo.valueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'value' does support null values in the existing Realm file. Use corresponding boxed type for field 'value' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("comparatorName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'comparatorName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("comparatorName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'comparatorName' in existing Realm file.");
        }
        if (!table.G(columnInfo.comparatorNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'comparatorName' is required. Either set @Required to field 'comparatorName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("specialAbilityID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialAbilityID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialAbilityID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialAbilityID' in existing Realm file.");
        }
        if (!table.G(columnInfo.specialAbilityIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialAbilityID' is required. Either set @Required to field 'specialAbilityID' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returns the resolved indices that Q6 later receives through the object context.
        return columnInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a plain TriggerCondition never equals a proxy, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        TriggerConditionRealmProxy aTriggerCondition = (TriggerConditionRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aTriggerCondition.proxyState.e().getPath();
        // Two proxies are equal only if realm path, table name and row index all match; null paths
        // or names are equal only to null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aTriggerCondition.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aTriggerCondition.proxyState.f().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        // Hashes the same three values that equals compares, so proxies that are equal always get
        // equal hashes.
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: index 5 gives 5, and index 2^32 gives (2^32 ^ 1)
        // cast to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed placeholder before any getter touches the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TriggerCondition = [");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conditions:");
        // The conditions list prints only its size, so nested or cyclic conditions are never
        // expanded.
        stringBuilder.append("RealmList<TriggerCondition>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statName:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comparatorName:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialAbilityID:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        // copyOrUpdate and setItems call this on other proxies to reach their realm and row.
        return proxyState;
    }
}
