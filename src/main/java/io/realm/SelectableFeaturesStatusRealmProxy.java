/*
 * Maps a CharacterFeatureSelection onto the "SelectableFeaturesStatus" table, which has a string
 * column "selectableFeaturesId" and a LIST column "selectedFeatures" that links to KnownFeat rows.
 * The static methods handle schema work: copyOrUpdate and copy put an object into a Realm,
 * createDetachedCopy builds plain objects, and createRealmObjectSchema and validateTable check the
 * table layout. The instance methods read and write one row through proxyState and columnInfo,
 * which Q6 fills from BaseRealm.k before any accessor can work. getName and setName work on the
 * "selectableFeaturesId" column, and getItems and setItems work on the "selectedFeatures" link
 * list.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterFeatureSelection;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity;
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

public class SelectableFeaturesStatusRealmProxy extends CharacterFeatureSelection
    implements RealmObjectProxy {

    /**
     * Column names in schema order, held in a list that can't be changed after the static block
     * runs.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("selectableFeaturesId");
        fieldNames.add("selectedFeatures");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this table, set by Q6 from the context; every accessor reads its column
     * index from here.
     */
    private SelectableFeaturesStatusColumnInfo columnInfo;
    private ProxyState<CharacterFeatureSelection> proxyState;
    /**
     * Cached wrapper over the row's link list, built on the first getItems call and reused after
     * that.
     */
    private RealmList<KnownFeatEntity> selectedFeaturesList;

    SelectableFeaturesStatusRealmProxy() {
        proxyState.o();
    }

    /**
     * The target object is put into the cache before its list is copied, so a later lookup of
     * newObject during the same copy finds this instance and doesn't make a second one. The name
     * is copied as is, and each list item comes from the cache when it is there; otherwise it goes
     * through KnownFeatRealmProxy.copyOrUpdate with the same update flag and cache. A null source
     * list leaves the target list as it is.
     */
    public static CharacterFeatureSelection copy(Realm realm, CharacterFeatureSelection newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CharacterFeatureSelection) cachedRealmObject;
        }
        CharacterFeatureSelection realmObject = realm.l0(CharacterFeatureSelection.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        CharacterFeatureSelection realmObjectSource = newObject;
        CharacterFeatureSelection realmObjectCopy = realmObject;

        realmObjectCopy.setName(realmObjectSource.getName());

        RealmList<KnownFeatEntity> selectedFeaturesList = realmObjectSource.getItems();
        if (selectedFeaturesList != null) {
            RealmList<KnownFeatEntity> selectedFeaturesRealmList = realmObjectCopy.getItems();
            for (int i = 0; i < selectedFeaturesList.size(); i++) {
                KnownFeatEntity item = selectedFeaturesList.get(i);
                KnownFeatEntity cacheselectedFeatures = (KnownFeatEntity) cache.get(item);
                if (cacheselectedFeatures != null) {
                    selectedFeaturesRealmList.add(cacheselectedFeatures);
                } else {
                    selectedFeaturesRealmList.add(KnownFeatRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Throws when the object is a proxy whose BaseRealm has a different e field than this realm.
     * Returns the object itself when its realm path equals this realm's path. Otherwise it returns
     * a cached copy if there is one, or a fresh copy from copy().
     */
    public static CharacterFeatureSelection copyOrUpdate(Realm realm, CharacterFeatureSelection object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.t9().e() != null) {
                BaseRealm otherRealm = proxy.t9().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.t9().e() != null) {
                BaseRealm otherRealm = proxy.t9().e();
                final String path = otherRealm.getPath();
                if (path.equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CharacterFeatureSelection) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Returns null when currentDepth is past maxDepth or the source is null. The cache records the
     * depth at which each object was first copied, so shared or cyclic references come back as one
     * unmanaged instance.
     */
    public static CharacterFeatureSelection createDetachedCopy(CharacterFeatureSelection realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CharacterFeatureSelection unmanagedObject;
        // For example, with maxDepth 2, an object first reached at depth 2 got a null list. If it
        // is reached again at depth 1, it is refilled, so its items are now copied at depth 2.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CharacterFeatureSelection)cachedObject.b;
            } else {
                unmanagedObject = (CharacterFeatureSelection)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new CharacterFeatureSelection();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        CharacterFeatureSelection realmObjectSource = realmObject;
        CharacterFeatureSelection realmObjectCopy = unmanagedObject;

        realmObjectCopy.setName(realmObjectSource.getName());

        // Deep copy of selectedFeatures
        if (currentDepth == maxDepth) {
            realmObjectCopy.setItems(null);
        } else {
            RealmList<KnownFeatEntity> managedselectedFeaturesList = realmObjectSource.getItems();
            RealmList<KnownFeatEntity> unmanagedselectedFeaturesList = new RealmList<KnownFeatEntity>();
            realmObjectCopy.setItems(unmanagedselectedFeaturesList);
            // Each item is copied one level deeper with the same cache, so items shared with other
            // objects stay single instances.
            int nextDepth = currentDepth + 1;
            int size = managedselectedFeaturesList.size();
            for (int i = 0; i < size; i++) {
                KnownFeatEntity item = KnownFeatRealmProxy.createDetachedCopy(managedselectedFeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedselectedFeaturesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * The branch depends on realmSchema.c for the class name. In the first branch the string field
     * is added, and the KnownFeat schema is built through KnownFeatRealmProxy when realmSchema.c
     * is false for it, so that realmSchema.e("KnownFeat") has a target for the LIST field.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("SelectableFeaturesStatus")) {
            realmObjectSchema = realmSchema.d("SelectableFeaturesStatus");
            realmObjectSchema.b("selectableFeaturesId", RealmFieldType.STRING, false, true, false);
            if (!realmSchema.c("KnownFeat")) {
                KnownFeatRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("selectedFeatures", RealmFieldType.LIST, realmSchema.e("KnownFeat"));
        } else {
            realmObjectSchema = realmSchema.e("SelectableFeaturesStatus");
        }
        return realmObjectSchema;
    }

    /**
     * Every failed check throws RealmMigrationNeededException with the Realm path. The checks run
     * in order: the table, the column count, the primary key, then each field's presence, type and
     * attributes, and last the link target of the list.
     */
    public static SelectableFeaturesStatusColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_SelectableFeaturesStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SelectableFeaturesStatus' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_SelectableFeaturesStatus");
        final long columnCount = table.s();
        // Exactly two columns are expected. Fewer always throws, and more throws unless
        // allowExtraColumns is set. For example, 3 columns with allowExtraColumns true are only
        // logged, and the checks go on.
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
        // Builds a map from column name to column type for the lookups below. If two columns share
        // a name, the later one wins.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Column indices are resolved here, before the field checks that use
        // selectableFeaturesIdIndex and selectedFeaturesIndex.
        final SelectableFeaturesStatusColumnInfo columnInfo = new SelectableFeaturesStatusColumnInfo(sharedRealm.getPath(), table);

        // When table.C() is true, the table is rejected, and the column named by table.y() appears
        // in the message.
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("selectableFeaturesId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'selectableFeaturesId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("selectableFeaturesId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'selectableFeaturesId' in existing Realm file.");
        }
        // table.G must be true for the id column, or the "required" message is thrown. table.E
        // must be true for it too, or the "index" message is thrown.
        if (!table.G(columnInfo.selectableFeaturesIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'selectableFeaturesId' is required. Either set @Required to field 'selectableFeaturesId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("selectableFeaturesId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'selectableFeaturesId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("selectedFeatures")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'selectedFeatures'");
        }
        if (columnTypes.get("selectedFeatures") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'KnownFeat' for field 'selectedFeatures'");
        }
        if (!sharedRealm.K("class_KnownFeat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_KnownFeat' for field 'selectedFeatures'");
        }
        Table table_1 = sharedRealm.J("class_KnownFeat");
        // The table linked from the list column must match the KnownFeat table according to its D
        // method. If it doesn't, both table names appear in the message.
        if (!table.w(columnInfo.selectedFeaturesIndex).D(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'selectedFeatures': '" + table.w(columnInfo.selectedFeaturesIndex).x() + "' expected - was '" + table_1.x() + "'");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_SelectableFeaturesStatus";
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        // Reads the string at selectableFeaturesIdIndex from the proxy's row, so the "name"
        // property is stored in the selectableFeaturesId column.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.selectableFeaturesIdIndex);
    }

    @Override
    public void setName(String value) {
        // When proxyState.h() is true, the write returns without effect if proxyState.c() is
        // false. Otherwise it goes straight to the table at this row's index, with null going
        // through V and strings through X.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.selectableFeaturesIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.selectableFeaturesIdIndex, row.getIndex(), value, true);
            return;
        }
        // Otherwise the row itself is written, with null going through setNull.
        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.selectableFeaturesIdIndex);
            return;
        }
        proxyState.f().setString(columnInfo.selectableFeaturesIdIndex, value);
    }

    @Override
    public RealmList<KnownFeatEntity> getItems() {
        // The wrapper is built only once, so later calls return the same RealmList instance over
        // the link list of selectedFeaturesIndex.
        proxyState.e().e();
        // use the cached value if available
        if (selectedFeaturesList != null) {
            return selectedFeaturesList;
        } else {
            selectedFeaturesList = new RealmList<KnownFeatEntity>(KnownFeatEntity.class, proxyState.f().getLinkList(columnInfo.selectedFeaturesIndex), proxyState.e());
            return selectedFeaturesList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void setItems(RealmList<KnownFeatEntity> value) {
        // In the proxyState.h() branch, the write is skipped if proxyState.c() is false or if
        // proxyState.d() contains "selectedFeatures". A list for which value.t() is false is
        // rebuilt: nulls and managed items are kept as they are, and other items are replaced by
        // realm.f0(item).
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("selectedFeatures")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<KnownFeatEntity> original = value;
                value = new RealmList<KnownFeatEntity>();
                for (KnownFeatEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((KnownFeatEntity) realm.f0(item));
                    }
                }
            }
        }

        proxyState.e().e();
        LinkView linkView = proxyState.f().getLinkList(columnInfo.selectedFeaturesIndex);
        // linkView.c() runs before the null check, so a null value still reaches this call and
        // then nothing is added.
        linkView.c();
        if (value == null) {
            return;
        }

        // Each element must be managed and valid, and its BaseRealm must be the same instance as
        // this proxy's. If a later element fails, the row indices of the earlier elements have
        // already been added through linkView.a.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Runs only while proxyState is null, so later calls leave the existing state alone. It reads
     * the column info and the four proxyState values from the context held in BaseRealm.k.
     */
    @Override
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (SelectableFeaturesStatusColumnInfo) context.c();
        this.proxyState = new ProxyState<CharacterFeatureSelection>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectableFeaturesStatusRealmProxy aCharacterFeatureSelection = (SelectableFeaturesStatusRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aCharacterFeatureSelection.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aCharacterFeatureSelection.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aCharacterFeatureSelection.proxyState.f().getIndex()) return false;

        return true;
    }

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

    @Override
    public String toString() {
        // For a valid object with id "abc" and three items, the output is
        // "SelectableFeaturesStatus =
        // [{selectableFeaturesId:abc},{selectedFeatures:RealmList<KnownFeat>[3]}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SelectableFeaturesStatus = [");
        stringBuilder.append("{selectableFeaturesId:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedFeatures:");
        stringBuilder.append("RealmList<KnownFeat>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the two column indices and the name-to-index map given to f.
     */
    static final class SelectableFeaturesStatusColumnInfo extends io.realm.internal.ColumnInfo {
        public long selectableFeaturesIdIndex;
        public long selectedFeaturesIndex;

        /**
         * Each index comes from d with the Realm path, the table, the class name and the field
         * name. The same values go into the map.
         */
        SelectableFeaturesStatusColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            indicesMap.put("selectableFeaturesId", this.selectableFeaturesIdIndex = d(path, table, "SelectableFeaturesStatus", "selectableFeaturesId"));
            indicesMap.put("selectedFeatures", this.selectedFeaturesIndex = d(path, table, "SelectableFeaturesStatus", "selectedFeatures"));
            f(indicesMap);
        }

        @Override
        public final void b(io.realm.internal.ColumnInfo src) {
            final SelectableFeaturesStatusColumnInfo srcInfo = (SelectableFeaturesStatusColumnInfo) src;
            final SelectableFeaturesStatusColumnInfo dstInfo = (SelectableFeaturesStatusColumnInfo) this;
            dstInfo.selectableFeaturesIdIndex = srcInfo.selectableFeaturesIdIndex;
            dstInfo.selectedFeaturesIndex = srcInfo.selectedFeaturesIndex;

            f(srcInfo.c());
        }

        @Override
        public final SelectableFeaturesStatusColumnInfo clone() {
            return (SelectableFeaturesStatusColumnInfo) super.clone();
        }

    }
}
