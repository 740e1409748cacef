/*
 * Connects the LevelledFeat model to a Realm table with two columns: level, an int that may not be
 * null, and featId, a String that may be null. The static methods create the schema entry, check
 * an existing file against it, copy objects into a Realm, and make detached copies. A proxy
 * instance reads and writes through proxyState, using the column positions in columnInfo. Q6 fills
 * both fields from BaseRealm.k, so it must run before any getter or setter. Two proxies count as
 * equal when they share the Realm path, the table name and the row index.
 */
package io.realm;

import app.levelled.model.LevelledFeat;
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

@SuppressWarnings("all")
public class LevelledFeatRealmProxy extends LevelledFeat
  implements RealmObjectProxy {

    /**
     * The two field names in declaration order, wrapped so the list cannot be modified.
     */
    private static final List<String> FIELD_NAMES;

    static {
        final List<String> fieldNames = new ArrayList<>();
        fieldNames.add("level");
        fieldNames.add("featId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until Q6 runs; Q6 returns early once it is set, so it is filled at most once.
     */
    private ProxyState<LevelledFeat> proxyState;
    /**
     * Column positions used by every getter and setter, taken from the context in Q6.
     */
    private LevelledFeatColumnInfo columnInfo;

    LevelledFeatRealmProxy() {
        proxyState.o();
    }

    /**
     * A source already in cache returns its earlier copy, so an object reached twice is copied
     * only once.
     */
    public static LevelledFeat copy(Realm realm, LevelledFeat newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LevelledFeat) cachedRealmObject;
        } else {
            LevelledFeat realmObject = realm.l0(LevelledFeat.class, false, Collections.emptyList());
            // The entry is stored before the fields are set, so a later lookup of the same source
            // during this copy gets this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // Add all non-"object reference" fields
            realmObject.setLevel(newObject.getLevel());
            realmObject.setFeatId(newObject.getFeatId());
            return realmObject;
        }
    }

    /**
     * Example: an unmanaged LevelledFeat is not a RealmObjectProxy, so both checks are skipped and
     * it goes through the cache lookup and then copy.
     */
    public static LevelledFeat copyOrUpdate(Realm realm, LevelledFeat object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean isProxy = object instanceof RealmObjectProxy;
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // This check runs before the same-path check, so a proxy whose realm's e differs from
            // realm.e is rejected even if the paths match.
            if (proxy.t9().e() != null && proxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Already managed by this Realm
            if (proxy.t9().e() != null && proxy.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LevelledFeat) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Depth-limited detach, with results cached by source object alongside the depth at which each
     * copy was made.
     */
    public static LevelledFeat createDetachedCopy(LevelledFeat realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns an unmanaged copy, or null past the depth limit or for a null object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LevelledFeat unmanagedObject;
        if (cachedObject != null) {
            // Example: first reached at depth 2, the stored a is 2. Reached again at depth 1, 1 >=
            // 2 is false, so the copy is reused, a drops to 1 and the fields are rewritten. At
            // depth 3, 3 >= 1 holds and the copy comes back unchanged.
            if (currentDepth >= cachedObject.a) {
                return (LevelledFeat) cachedObject.b;
            } else {
                unmanagedObject = (LevelledFeat) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new LevelledFeat();
            // A new entry records the depth at which the source was first reached.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Neither field refers to another model, so maxDepth only matters through the check at the
        // top.
        unmanagedObject.setLevel(realmObject.getLevel());
        unmanagedObject.setFeatId(realmObject.getFeatId());
        return unmanagedObject;
    }

    /**
     * When schema.c is false for the class name, a new class is declared. The two field calls
     * differ in type and in the last flag: true for level, false for featId. Otherwise schema.e
     * returns the existing entry.
     */
    public static RealmObjectSchema initTable(RealmSchema schema) {
        if (!schema.c("LevelledFeat")) {
            RealmObjectSchema realmObjectSchema = schema.d("LevelledFeat");
            realmObjectSchema.b("level", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("featId", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return schema.e("LevelledFeat");
    }

    /**
     * Checks run in a fixed order: table present, column count, no primary key, then each field's
     * presence, type and nullability. The first failure throws RealmMigrationNeededException with
     * the file path.
     */
    public static LevelledFeatColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_LevelledFeat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'LevelledFeat' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_LevelledFeat");
        final long columnCount = table.s();
        // Example: 1 column throws the less-than error; 3 columns are logged when
        // allowExtraColumns is true and rejected when it is false.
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
        // Maps every column name to its type for the lookups below; extra columns are collected
        // but never checked.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the field checks because the nullability checks need levelIndex and
        // featIdIndex.
        final LevelledFeatColumnInfo columnInfo = new LevelledFeatColumnInfo(sharedRealm.getPath(), table);


        // The model defines no primary key, so an existing one must have been removed.
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }

        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        // level is rejected when table.G is true for its column, and featId below when it is
        // false; the messages tie this to an int that takes no null and a String that does.
        if (table.G(columnInfo.levelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("featId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'featId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("featId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type '" + "String" + "' for field 'featId' in existing Realm file.");
        }
        if (!table.G(columnInfo.featIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'featId' is required. Either set @Required to field 'featId' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    @Override
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (LevelledFeatColumnInfo) context.c();
        this.proxyState = new ProxyState<LevelledFeat>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getFeatId() {
        // proxyState.e().e() runs before every row read and before the second write path in each
        // setter.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.featIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getLevel() {
        proxyState.e().e();
        // Stored as a long and narrowed by the cast; ints written by setLevel come back unchanged.
        return (int) proxyState.f().getLong(columnInfo.levelIndex);
    }

    @Override
    public void setLevel(int value) {
        // proxyState.h() picks the path. The first writes through the table by row index and
        // returns without writing when proxyState.c() is false; the second writes through the row.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.levelIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.levelIndex, value);
        }
    }

    @Override
    public void setFeatId(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // featId may be null, so null goes through V or setNull and returns before the String
            // write.
            if (value == null) {
                row.getTable().V(columnInfo.featIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.featIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.featIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.featIdIndex, value);
        }
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LevelledFeatRealmProxy aLevelledFeat = (LevelledFeatRealmProxy) o;

        String path = proxyState.e().getPath();
        String otherPath = aLevelledFeat.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aLevelledFeat.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        return proxyState.f().getIndex() == aLevelledFeat.proxyState.f().getIndex();

    }

    @Override
    public int hashCode() {
        String path = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        // Mixes the same three values as equals, so equal proxies hash alike; the row index is
        // folded by XOR of its halves, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints a placeholder without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: level 3 and featId "a1" give LevelledFeat = [{level:3},{featId:a1}]; a null
        // featId prints null.
        StringBuilder stringBuilder = new StringBuilder("LevelledFeat = [");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{featId:");
        stringBuilder.append(getFeatId() != null ? getFeatId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static String getTableName() {
        // The same string validateTable looks up: the prefix plus the model name.
        return "class_LevelledFeat";
    }

    /**
     * The constructor resolves each column index with d and registers the name-to-index map
     * through f. b copies the indices and map from another instance, and the cast throws for any
     * other ColumnInfo subclass.
     */
    static final class LevelledFeatColumnInfo extends ColumnInfo {
        public long levelIndex;
        public long featIdIndex;

        LevelledFeatColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            indicesMap.put("level", this.levelIndex = d(path, table, "LevelledFeat", "level"));
            indicesMap.put("featId", this.featIdIndex = d(path, table, "LevelledFeat", "featId"));
            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo rawSrc) {
            final LevelledFeatColumnInfo src = (LevelledFeatColumnInfo) rawSrc;
            this.levelIndex = src.levelIndex;
            this.featIdIndex = src.featIdIndex;

            f(src.c());
        }

        @Override
        public final LevelledFeatColumnInfo clone() {
            return (LevelledFeatColumnInfo) super.clone();
        }

    }
}
