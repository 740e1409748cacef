/*
 * Backs SelectableFeatures objects with rows of the class_SelectableFeatures table, which holds an
 * id primary key, a name, a canReselect flag and two link lists to LevelledAmount and LevelledFeat
 * rows. Static copyOrUpdate returns the source itself, reuses an already handled object, merges
 * into a row found by id through copyValues, or builds a new object through copy. copy and
 * copyValues recurse into the element proxies and share one map, so each source object is copied
 * once per pass. createDetachedCopy works the other way, building plain SelectableFeatures graphs
 * up to a depth limit. validateTable checks a stored table against the five expected columns,
 * while every accessor reads column indices from the columnInfo field that Q6 fills.
 */
package io.realm;

import abilities.SelectableFeatures;
import app.levelled.model.LevelledAmount;
import app.levelled.model.LevelledFeat;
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

public class SelectableFeaturesProxy extends SelectableFeatures implements RealmObjectProxy {
    /**
     * Field names in declared order, the same order createSchema adds them; wrapped unmodifiable
     * so the shared static list cannot be changed.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column indices used by every getter and setter; set by Q6.
     */
    private SelectableFeaturesColumnInfo columnInfo;
    /**
     * Wrapper around the amountsPerLevel link list, built on the first getAmountsPerLevel call and
     * returned unchanged after that.
     */
    private RealmList<LevelledAmount> amountsPerLevelRealmList;
    /**
     * Same caching as amountsPerLevelRealmList, for getAvailableFeatures.
     */
    private RealmList<LevelledFeat> availableFeaturesRealmList;
    /**
     * Row, realm and flags of this proxy; it stays null until Q6 runs, and Q6 uses that null to
     * tell whether it has already run.
     */
    private ProxyState<SelectableFeatures> proxyState;

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add("id");
        arrayList.add("name");
        arrayList.add("amountsPerLevel");
        arrayList.add("canReselect");
        arrayList.add("availableFeatures");
        FIELD_NAMES = Collections.unmodifiableList(arrayList);
    }

    SelectableFeaturesProxy() {
        this.proxyState.o();
    }

    /**
     * Builds a new managed object from a source. A source already in the map yields the object
     * stored for it. The new object goes into the map before its lists are filled, so a list
     * element that leads back to this source finds it there instead of being copied again. The id
     * is passed to realm.k0 at creation rather than set afterwards, because setId never writes the
     * id column.
     */
    public static SelectableFeatures copy(Realm realm, SelectableFeatures selectableFeatures, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) map.get(selectableFeatures);
        if (realmObjectProxy != null) {
            return (SelectableFeatures) realmObjectProxy;
        }
        SelectableFeatures selectableFeatures2 = (SelectableFeatures) realm.k0(SelectableFeatures.class, selectableFeatures.getId(), false, Collections.emptyList());
        map.put(selectableFeatures, (RealmObjectProxy) selectableFeatures2);
        selectableFeatures2.setName(selectableFeatures.getName());
        // A null source list leaves the new object's list untouched; otherwise each element is
        // taken from the map when present, or handed to LevelledAmountRealmProxy.copyOrUpdate with
        // the same update flag and map.
        RealmList<LevelledAmount> amountsPerLevel = selectableFeatures.getAmountsPerLevel();
        if (amountsPerLevel != null) {
            RealmList<LevelledAmount> amountsPerLevel2 = selectableFeatures2.getAmountsPerLevel();
            for (int i = 0; i < amountsPerLevel.size(); i++) {
                LevelledAmount levelledAmount = (LevelledAmount) map.get(amountsPerLevel.get(i));
                if (levelledAmount != null) {
                    amountsPerLevel2.add(levelledAmount);
                } else {
                    amountsPerLevel2.add(LevelledAmountRealmProxy.copyOrUpdate(realm, amountsPerLevel.get(i), update, map));
                }
            }
        }
        selectableFeatures2.setCanReselect(selectableFeatures.getCanReselect());
        // Same per-element rule as amountsPerLevel, delegating to LevelledFeatProxy.
        RealmList<LevelledFeat> availableFeatures = selectableFeatures.getAvailableFeatures();
        if (availableFeatures != null) {
            RealmList<LevelledFeat> availableFeatures2 = selectableFeatures2.getAvailableFeatures();
            for (int i = 0; i < availableFeatures.size(); i++) {
                LevelledFeat levelledFeat = (LevelledFeat) map.get(availableFeatures.get(i));
                if (levelledFeat != null) {
                    availableFeatures2.add(levelledFeat);
                } else {
                    availableFeatures2.add(LevelledFeatProxy.copyOrUpdate(realm, availableFeatures.get(i), update, map));
                }
            }
        }
        return selectableFeatures2;
    }

    /**
     * Picks one of four results in order: IllegalArgumentException for a proxy whose realm's e
     * differs from realm.e, the source itself if its realm has this realm's path, a map hit, and
     * otherwise copyValues into the row sharing the id or a new object from copy.
     */
    public static SelectableFeatures copyOrUpdate(Realm realm, SelectableFeatures selectableFeatures, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        boolean canUpdate;
        if (selectableFeatures instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) selectableFeatures;
            if (realmObjectProxy.t9().e() != null && realmObjectProxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // A proxy from a realm with the same path is returned as is, with nothing copied.
        if ((selectableFeatures instanceof RealmObjectProxy) && ((RealmObjectProxy) selectableFeatures).t9().e() != null && ((RealmObjectProxy) selectableFeatures).t9().e().getPath().equals(realm.getPath())) {
            return selectableFeatures;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        RealmObjectProxy cachedProxy = (RealmObjectProxy) map.get(selectableFeatures);
        if (cachedProxy != null) {
            return (SelectableFeatures) cachedProxy;
        }
        SelectableFeaturesProxy selectableFeaturesProxy = null;
        // With update false no lookup is done and copy always builds a new object.
        if (update) {
            Table table = realm.q0(SelectableFeatures.class);
            long primaryKeyColumn = table.y();
            String id = selectableFeatures.getId();
            // A null id is looked up with table.p and any other id with table.q on the primary key
            // column; -1 means no such row. Example: update true and id "x" with no row gives
            // rowIndex -1, canUpdate false, and copy runs.
            long rowIndex = id == null ? table.p(primaryKeyColumn) : table.q(primaryKeyColumn, id);
            if (rowIndex != -1) {
                try {
                    // The proxy is constructed between realmObjectContext.g and
                    // realmObjectContext.a because Q6 takes its column info and state from that
                    // context; a runs on both paths, before continuing and before rethrowing.
                    realmObjectContext.g(realm, table.A(rowIndex), realm.h.f(SelectableFeatures.class), false, Collections.emptyList());
                    selectableFeaturesProxy = new SelectableFeaturesProxy();
                    // Registered before copyValues so elements that lead back here reuse this
                    // proxy.
                    map.put(selectableFeatures, selectableFeaturesProxy);
                    realmObjectContext.a();
                    canUpdate = update;
                } catch (Throwable throwable) {
                    realmObjectContext.a();
                    throw throwable;
                }
            } else {
                canUpdate = false;
            }
        } else {
            canUpdate = update;
        }
        return canUpdate ? copyValues(realm, selectableFeaturesProxy, selectableFeatures, map) : copy(realm, selectableFeatures, update, map);
    }

    /**
     * Builds an unmanaged SelectableFeatures from a managed one; the map holds each source against
     * the depth it was copied at. Returns null when currentDepth exceeds maxDepth or the source is
     * null.
     */
    public static SelectableFeatures createDetachedCopy(SelectableFeatures selectableFeatures, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        SelectableFeatures selectableFeatures2;
        if (currentDepth > maxDepth || selectableFeatures == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(selectableFeatures);
        // A cached copy made at the same or a shallower depth is returned as is. One made deeper
        // is reused, its depth lowered and its fields refilled, so it gains the extra levels this
        // shallower call allows. Example: cached at depth 2, reached now at depth 1 with maxDepth
        // 2: the depth becomes 1 and the lists are rebuilt with elements at depth 2.
        if (cacheData != null) {
            if (currentDepth >= cacheData.a) {
                return (SelectableFeatures) cacheData.b;
            }
            selectableFeatures2 = (SelectableFeatures) cacheData.b;
            cacheData.a = currentDepth;
        } else {
            selectableFeatures2 = new SelectableFeatures();
            map.put(selectableFeatures, new RealmObjectProxy.CacheData<>(currentDepth, selectableFeatures2));
        }
        selectableFeatures2.setId(selectableFeatures.getId());
        selectableFeatures2.setName(selectableFeatures.getName());
        // At maxDepth the list is set to null, not to an empty list; with maxDepth 0 only id, name
        // and canReselect are filled.
        if (currentDepth == maxDepth) {
            selectableFeatures2.setAmountsPerLevel(null);
        } else {
            RealmList<LevelledAmount> amountsPerLevel = selectableFeatures.getAmountsPerLevel();
            RealmList<LevelledAmount> realmList = new RealmList<>();
            selectableFeatures2.setAmountsPerLevel(realmList);
            // Each element is copied at currentDepth + 1 with the same map.
            int nextDepth = currentDepth + 1;
            int size = amountsPerLevel.size();
            for (int i = 0; i < size; i++) {
                realmList.add(LevelledAmountRealmProxy.createDetachedCopy(amountsPerLevel.get(i), nextDepth, maxDepth, map));
            }
        }
        selectableFeatures2.setCanReselect(selectableFeatures.getCanReselect());
        if (currentDepth == maxDepth) {
            selectableFeatures2.setAvailableFeatures(null);
        } else {
            RealmList<LevelledFeat> availableFeatures = selectableFeatures.getAvailableFeatures();
            RealmList<LevelledFeat> realmList2 = new RealmList<>();
            selectableFeatures2.setAvailableFeatures(realmList2);
            int nextDepth = currentDepth + 1;
            int size2 = availableFeatures.size();
            for (int i = 0; i < size2; i++) {
                realmList2.add(LevelledFeatProxy.createDetachedCopy(availableFeatures.get(i), nextDepth, maxDepth, map));
            }
        }
        return selectableFeatures2;
    }

    /**
     * Adds the SelectableFeatures class when realmSchema.c does not accept its name; otherwise it
     * returns realmSchema.e of that name unchanged. Fields are added in FIELD_NAMES order.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("SelectableFeatures")) {
            RealmObjectSchema objectSchema = realmSchema.d("SelectableFeatures");
            RealmFieldType realmFieldType = RealmFieldType.STRING;
            // id is the only field with the first two flags true, and canReselect the only one
            // with the last flag true.
            objectSchema.b("id", realmFieldType, true, true, false);
            objectSchema.b("name", realmFieldType, false, false, false);
            // The linked classes are set up first when c does not accept their names, because each
            // list field is declared against realmSchema.e of its target name.
            if (!realmSchema.c("LevelledAmount")) {
                LevelledAmountRealmProxy.initTable(realmSchema);
            }
            objectSchema.a("amountsPerLevel", RealmFieldType.LIST, realmSchema.e("LevelledAmount"));
            objectSchema.b("canReselect", RealmFieldType.BOOLEAN, false, false, true);
            if (!realmSchema.c("LevelledFeat")) {
                LevelledFeatProxy.initTable(realmSchema);
            }
            objectSchema.a("availableFeatures", RealmFieldType.LIST, realmSchema.e("LevelledFeat"));
            return objectSchema;
        }
        return realmSchema.e("SelectableFeatures");
    }

    /**
     * Overwrites an existing managed object with the source's name, canReselect and lists, leaving
     * its id alone. Each destination list is cleared first, so a null source list leaves it empty
     * and a shorter one leaves no stale elements. Nested elements not already in the map go
     * through copyOrUpdate with update always true.
     */
    static SelectableFeatures copyValues(Realm realm, SelectableFeatures selectableFeatures, SelectableFeatures selectableFeatures2, Map<RealmModel, RealmObjectProxy> map) {
        selectableFeatures.setName(selectableFeatures2.getName());
        RealmList<LevelledAmount> amountsPerLevel = selectableFeatures2.getAmountsPerLevel();
        RealmList<LevelledAmount> amountsPerLevel2 = selectableFeatures.getAmountsPerLevel();
        amountsPerLevel2.clear();
        if (amountsPerLevel != null) {
            for (int i = 0; i < amountsPerLevel.size(); i++) {
                LevelledAmount levelledAmount = (LevelledAmount) map.get(amountsPerLevel.get(i));
                if (levelledAmount != null) {
                    amountsPerLevel2.add(levelledAmount);
                } else {
                    amountsPerLevel2.add(LevelledAmountRealmProxy.copyOrUpdate(realm, amountsPerLevel.get(i), true, map));
                }
            }
        }
        selectableFeatures.setCanReselect(selectableFeatures2.getCanReselect());
        RealmList<LevelledFeat> availableFeatures = selectableFeatures2.getAvailableFeatures();
        RealmList<LevelledFeat> availableFeatures2 = selectableFeatures.getAvailableFeatures();
        availableFeatures2.clear();
        if (availableFeatures != null) {
            for (int i = 0; i < availableFeatures.size(); i++) {
                LevelledFeat levelledFeat = (LevelledFeat) map.get(availableFeatures.get(i));
                if (levelledFeat != null) {
                    availableFeatures2.add(levelledFeat);
                } else {
                    availableFeatures2.add(LevelledFeatProxy.copyOrUpdate(realm, availableFeatures.get(i), true, map));
                }
            }
        }
        return selectableFeatures;
    }

    /**
     * Compares the stored class_SelectableFeatures table with the expected layout and returns its
     * column info. It throws RealmMigrationNeededException at the first mismatch, so only that
     * mismatch is reported.
     */
    public static SelectableFeaturesColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_SelectableFeatures")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SelectableFeatures' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_SelectableFeatures");
        long columnCount = table.s();
        // Fewer than five columns always fails; more than five fails unless allowExtraColumns is
        // true, and then checking goes on. Example: 6 columns with allowExtraColumns false throws.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 5 but was " + columnCount);
            } else if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 5 but was " + columnCount);
            } else {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", Long.valueOf(columnCount));
            }
        }
        // Pairs each column's table.u value with its table.v value; the checks below look this map
        // up by field name and compare the results with RealmFieldType values.
        HashMap hashMap = new HashMap();
        for (long i = 0; i < columnCount; i++) {
            hashMap.put(table.u(i), table.v(i));
        }
        SelectableFeaturesColumnInfo selectableFeaturesColumnInfo = new SelectableFeaturesColumnInfo(sharedRealm.getPath(), table);
        // The primary key must exist and sit at idIndex before the id field's own type, G and E
        // checks run.
        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else if (table.y() != selectableFeaturesColumnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
        } else if (!hashMap.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (hashMap.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        } else if (!table.G(selectableFeaturesColumnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        } else if (!table.E(table.t("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        } else if (!hashMap.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (hashMap.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        } else if (!table.G(selectableFeaturesColumnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        } else if (!hashMap.containsKey("amountsPerLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountsPerLevel'");
        } else if (hashMap.get("amountsPerLevel") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledAmount' for field 'amountsPerLevel'");
        } else if (!sharedRealm.K("class_LevelledAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledAmount' for field 'amountsPerLevel'");
        } else {
            // A list field must also pass D against its target table, here class_LevelledAmount,
            // and the exception message shows both tables through x().
            Table levelledAmountTable = sharedRealm.J("class_LevelledAmount");
            if (!table.w(selectableFeaturesColumnInfo.amountsPerLevelIndex).D(levelledAmountTable)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'amountsPerLevel': '" + table.w(selectableFeaturesColumnInfo.amountsPerLevelIndex).x() + "' expected - was '" + levelledAmountTable.x() + "'");
            } else if (!hashMap.containsKey("canReselect")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'canReselect' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("canReselect") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'canReselect' in existing Realm file.");
            } else if (table.G(selectableFeaturesColumnInfo.canReselectIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'canReselect' does support null values in the existing Realm file. Use corresponding boxed type for field 'canReselect' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("availableFeatures")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'availableFeatures'");
            } else if (hashMap.get("availableFeatures") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledFeat' for field 'availableFeatures'");
            } else if (!sharedRealm.K("class_LevelledFeat")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledFeat' for field 'availableFeatures'");
            } else {
                Table levelledFeatTable = sharedRealm.J("class_LevelledFeat");
                if (!table.w(selectableFeaturesColumnInfo.availableFeaturesIndex).D(levelledFeatTable)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'availableFeatures': '" + table.w(selectableFeaturesColumnInfo.availableFeaturesIndex).x() + "' expected - was '" + levelledFeatTable.x() + "'");
                }
                // Reached only after every check has passed.
                return selectableFeaturesColumnInfo;
            }
        }
    }

    @Override
    public void setAmountsPerLevel(RealmList<LevelledAmount> realmList) {
        if (this.proxyState.h()) {
            // When proxyState.h() holds, the call does nothing unless proxyState.c() holds and d()
            // does not list amountsPerLevel.
            if (!this.proxyState.c() || this.proxyState.d().contains("amountsPerLevel")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before they are linked.
            if (realmList != null && !realmList.t()) {
                Realm realm = (Realm) this.proxyState.e();
                RealmList<LevelledAmount> managedList = new RealmList<>();
                for (LevelledAmount next : realmList) {
                    // Null and already managed elements pass through unchanged; only unmanaged
                    // ones go to realm.f0.
                    if (next != null && !RealmObject.isManaged(next)) {
                        managedList.add((LevelledAmount) realm.f0(next));
                    } else {
                        managedList.add(next);
                    }
                }
                realmList = managedList;
            }
        }
        this.proxyState.e().e();
        // The row's link list gets c() and then each element's row index in list order; a null
        // realmList stops after c() with nothing added.
        LinkView linkList = this.proxyState.f().getLinkList(this.columnInfo.amountsPerLevelIndex);
        linkList.c();
        if (realmList == null) {
            return;
        }
        // Each element must be managed, valid and from this same realm instance, or
        // IllegalArgumentException is thrown; elements before the failing one have already been
        // passed to linkList.a.
        for (RealmModel realmModel : realmList) {
            if (!RealmObject.isManaged(realmModel) || !RealmObject.isValid(realmModel)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel;
            if (realmObjectProxy.t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkList.a(realmObjectProxy.t9().f().getIndex());
        }
    }

    @Override
    public RealmList<LevelledAmount> getAmountsPerLevel() {
        this.proxyState.e().e();
        RealmList<LevelledAmount> realmList = this.amountsPerLevelRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<LevelledAmount> realmList2 = new RealmList<>(LevelledAmount.class, this.proxyState.f().getLinkList(this.columnInfo.amountsPerLevelIndex), this.proxyState.e());
        this.amountsPerLevelRealmList = realmList2;
        return realmList2;
    }

    @Override
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        this.columnInfo = (SelectableFeaturesColumnInfo) realmObjectContext.c();
        ProxyState<SelectableFeatures> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.q(realmObjectContext.e());
        this.proxyState.r(realmObjectContext.f());
        this.proxyState.n(realmObjectContext.b());
        this.proxyState.p(realmObjectContext.d());
    }

    @Override
    public String getId() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.idIndex);
    }

    @Override
    public void setId(String str) {
        ProxyState<SelectableFeatures> proxyState = this.proxyState;
        if (!proxyState.h()) {
            proxyState.e().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void setName(String str) {
        ProxyState<SelectableFeatures> proxyState = this.proxyState;
        if (proxyState.h()) {
            if (this.proxyState.c()) {
                Row row = this.proxyState.f();
                if (str == null) {
                    row.getTable().V(this.columnInfo.nameIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().X(this.columnInfo.nameIndex, row.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        proxyState.e().e();
        if (str == null) {
            this.proxyState.f().setNull(this.columnInfo.nameIndex);
        } else {
            this.proxyState.f().setString(this.columnInfo.nameIndex, str);
        }
    }

    @Override
    public String getName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.nameIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelectableFeaturesProxy selectableFeaturesProxy = (SelectableFeaturesProxy) obj;
        String path = this.proxyState.e().getPath();
        String path2 = selectableFeaturesProxy.proxyState.e().getPath();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        String tableName = this.proxyState.f().getTable().x();
        String tableName2 = selectableFeaturesProxy.proxyState.f().getTable().x();
        if (tableName == null ? tableName2 != null : !tableName.equals(tableName2)) {
            return false;
        }
        return this.proxyState.f().getIndex() == selectableFeaturesProxy.proxyState.f().getIndex();
    }

    @Override
    public void setAvailableFeatures(RealmList<LevelledFeat> realmList) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c() || this.proxyState.d().contains("availableFeatures")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before they are linked.
            if (realmList != null && !realmList.t()) {
                Realm realm = (Realm) this.proxyState.e();
                RealmList<LevelledFeat> managedList = new RealmList<>();
                for (LevelledFeat next : realmList) {
                    if (next != null && !RealmObject.isManaged(next)) {
                        managedList.add((LevelledFeat) realm.f0(next));
                    } else {
                        managedList.add(next);
                    }
                }
                realmList = managedList;
            }
        }
        this.proxyState.e().e();
        LinkView linkList = this.proxyState.f().getLinkList(this.columnInfo.availableFeaturesIndex);
        linkList.c();
        if (realmList == null) {
            return;
        }
        for (RealmModel realmModel : realmList) {
            if (!RealmObject.isManaged(realmModel) || !RealmObject.isValid(realmModel)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel;
            if (realmObjectProxy.t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkList.a(realmObjectProxy.t9().f().getIndex());
        }
    }

    @Override
    public boolean getCanReselect() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.canReselectIndex);
    }

    @Override
    public void setCanReselect(boolean canReselect) {
        ProxyState<SelectableFeatures> proxyState = this.proxyState;
        if (proxyState.h()) {
            if (this.proxyState.c()) {
                Row row = this.proxyState.f();
                row.getTable().Q(this.columnInfo.canReselectIndex, row.getIndex(), canReselect, true);
                return;
            }
            return;
        }
        proxyState.e().e();
        this.proxyState.f().setBoolean(this.columnInfo.canReselectIndex, canReselect);
    }

    @Override
    public ProxyState<?> t9() {
        return this.proxyState;
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().getTable().x();
        long index = this.proxyState.f().getIndex();
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    @Override
    public RealmList<LevelledFeat> getAvailableFeatures() {
        this.proxyState.e().e();
        RealmList<LevelledFeat> realmList = this.availableFeaturesRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<LevelledFeat> realmList2 = new RealmList<>(LevelledFeat.class, this.proxyState.f().getLinkList(this.columnInfo.availableFeaturesIndex), this.proxyState.e());
        this.availableFeaturesRealmList = realmList2;
        return realmList2;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SelectableFeatures = [");
        sb.append("{id:");
        sb.append(getId() != null ? getId() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        sb.append(getName() != null ? getName() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{amountsPerLevel:");
        sb.append("RealmList<LevelledAmount>[");
        sb.append(getAmountsPerLevel().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{canReselect:");
        sb.append(getCanReselect());
        sb.append("}");
        sb.append(",");
        sb.append("{availableFeatures:");
        sb.append("RealmList<LevelledFeat>[");
        sb.append(getAvailableFeatures().size());
        sb.append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    public static String getTableName() {
        return "class_SelectableFeatures";
    }

    /**
     * Holds the column index of each of the five fields, found by name through d in the
     * constructor and also recorded in a name to index map given to f.
     */
    static final class SelectableFeaturesColumnInfo extends ColumnInfo {
        public long amountsPerLevelIndex;
        public long availableFeaturesIndex;
        public long canReselectIndex;
        public long idIndex;
        public long nameIndex;

        @Override
        public final SelectableFeaturesColumnInfo clone() {
            return (SelectableFeaturesColumnInfo) super.clone();
        }

        @Override
        public final void b(ColumnInfo columnInfo) {
            SelectableFeaturesColumnInfo selectableFeaturesColumnInfo = (SelectableFeaturesColumnInfo) columnInfo;
            this.idIndex = selectableFeaturesColumnInfo.idIndex;
            this.nameIndex = selectableFeaturesColumnInfo.nameIndex;
            this.amountsPerLevelIndex = selectableFeaturesColumnInfo.amountsPerLevelIndex;
            this.canReselectIndex = selectableFeaturesColumnInfo.canReselectIndex;
            this.availableFeaturesIndex = selectableFeaturesColumnInfo.availableFeaturesIndex;
            f(selectableFeaturesColumnInfo.c());
        }

        SelectableFeaturesColumnInfo(String str, Table table) {
            HashMap<String, Long> hashMap = new HashMap<>(5);
            this.idIndex = d(str, table, "SelectableFeatures", "id");
            hashMap.put("id", Long.valueOf(this.idIndex));
            this.nameIndex = d(str, table, "SelectableFeatures", "name");
            hashMap.put("name", Long.valueOf(this.nameIndex));
            this.amountsPerLevelIndex = d(str, table, "SelectableFeatures", "amountsPerLevel");
            hashMap.put("amountsPerLevel", Long.valueOf(this.amountsPerLevelIndex));
            this.canReselectIndex = d(str, table, "SelectableFeatures", "canReselect");
            hashMap.put("canReselect", Long.valueOf(this.canReselectIndex));
            this.availableFeaturesIndex = d(str, table, "SelectableFeatures", "availableFeatures");
            hashMap.put("availableFeatures", Long.valueOf(this.availableFeaturesIndex));
            f(hashMap);
        }
    }
}
