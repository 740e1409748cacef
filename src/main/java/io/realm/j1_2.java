/*
 * Backs the KnownFeatEntity model with a stored row. Its accessors read and write two string
 * columns whose positions sit in a nested column-info object, while proxyState ties the instance
 * to its row and realm. Q6 must run before any accessor, since it alone fills columnInfo and
 * proxyState. Static helpers check an existing table against the expected two-column layout, copy
 * plain objects into a realm and build detached plain copies, each keyed by a caller-supplied
 * cache. Identity for equals and hashCode is the realm path, table name and row index.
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

import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity;

public class j1_2 extends com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity
    implements RealmObjectProxy {

    /**
     * Resolves each column position through d by class and field name, and hands the matching
     * name-to-position map to f so the base class keeps the same pairs.
     */
    static final class KnownFeatColumnInfo extends ColumnInfo {
        public long idColumnIndex;
        public long notesColumnIndex;

        KnownFeatColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(2);
            this.idColumnIndex = d(path, table, "KnownFeat", "id");
            indicesMap.put("id", this.idColumnIndex);
            this.notesColumnIndex = d(path, table, "KnownFeat", "notes");
            indicesMap.put("notes", this.notesColumnIndex);

            f(indicesMap);
        }

        /**
         * Takes over another instance's positions and its name map; passing any other ColumnInfo
         * subclass fails the cast with ClassCastException.
         */
        @Override
        public final void b(ColumnInfo other) {
            final KnownFeatColumnInfo src = (KnownFeatColumnInfo) other;
            this.idColumnIndex = src.idColumnIndex;
            this.notesColumnIndex = src.notesColumnIndex;

            f(src.c());
        }

        @Override
        public final KnownFeatColumnInfo clone() {
            return (KnownFeatColumnInfo) super.clone();
        }

    }
    private KnownFeatColumnInfo columnInfo;
    private ProxyState<KnownFeatEntity> proxyState;

    j1_2() {
        this.proxyState.o();
    }

    @Override
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (KnownFeatColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Reads the column registered as "id"; the model's key accessors map onto that stored field,
     * and setKey writes the same column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getKey() {
        // The same proxyState.e().e() call precedes every read and every post-construction write
        // in this class, so whatever it enforces applies before the row is touched.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.idColumnIndex);
    }

    @Override
    public void setKey(String value) {
        if (proxyState.h()) {
            // Under construction: only written when default values are accepted.
            if (!proxyState.c()) {
                return;
            }
            // During construction the write goes through the row's table, addressed by row index,
            // not through the Row setters used later; null goes to V and other values go to X.
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.idColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.idColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().e();
        if (value == null) {
                proxyState.f().setNull(columnInfo.idColumnIndex);
        } else {
                proxyState.f().setString(columnInfo.idColumnIndex, value);
        }
    }

    /**
     * Reads the "notes" column; setText below writes the same column in the same two phases as
     * setKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String getText() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.notesColumnIndex);
    }

    @Override
    public void setText(String value) {
        if (proxyState.h()) {
            // Under construction: only written when default values are accepted.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.notesColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.notesColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().e();
        if (value == null) {
                proxyState.f().setNull(columnInfo.notesColumnIndex);
        } else {
                proxyState.f().setString(columnInfo.notesColumnIndex, value);
        }
    }

    /**
     * Fields are added only when c reports the class name absent; otherwise the result of e for
     * that name is returned with no field changes. Both fields pass false for all three flags.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("KnownFeat")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("KnownFeat");
            realmObjectSchema.b("id", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("notes", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.e("KnownFeat");
    }

    /**
     * Every mismatch throws RealmMigrationNeededException carrying the realm path, and checking
     * stops at the first failure; success returns freshly resolved column positions.
     */
    public static KnownFeatColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_KnownFeat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'KnownFeat' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_KnownFeat");
        final long columnCount = table.s();
        // Fewer than 2 columns always fails; more than 2 fails unless allowExtraColumns is set, in
        // which case it is only logged. For example, 3 columns with the flag set logs a warning
        // and goes on to find both fields among all three.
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
        // Name-to-type map over every column, extras included, so the checks below work by name
        // whatever the column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        final KnownFeatColumnInfo columnInfo = new KnownFeatColumnInfo(sharedRealm.getPath(), table);

        // A true result from table.C() aborts before any field check, and the message names the
        // column at table.y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Presence is tested before type, so a missing field and a non-STRING one give different
        // messages.
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.G(columnInfo.idColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("notes")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'notes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notes") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'notes' in existing Realm file.");
        }
        if (!table.G(columnInfo.notesColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'notes' is required. Either set @Required to field 'notes' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_KnownFeat";
    }

    /**
     * Field order is id then notes, as the column info resolves them; the list is unmodifiable so
     * callers cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("notes");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Returns a managed equivalent of object. A proxy whose realm's e differs from realm.e is
     * rejected first, even at the same path. One already in a realm at this path comes back
     * unchanged, and a plain object is served from cache or copied.
     */
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity copyOrUpdate(Realm realm, KnownFeatEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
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
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity copy(Realm realm, KnownFeatEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity) cachedRealmObject;
        } else {
            com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity realmObject = realm.l0(com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity.class, false, Collections.<String>emptyList());
            // Registered before the fields are copied, so a later lookup of newObject in the same
            // cache returns this instance instead of making another.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.setKey(newObject.getKey());
            realmObject.setText(newObject.getText());
            return realmObject;
        }
    }

    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity createDetachedCopy(com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or on null input, the result is null: with maxDepth 2, a call at
        // currentDepth 3 returns null without touching the cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity unmanagedObject;
        if (cachedObject != null) {
            // With a cached a of 1, a visit at depth 2 returns the existing copy untouched. A
            // visit at depth 0 falls through, lowers a to 0 and rewrites the copy's fields.
            if (currentDepth >= cachedObject.a) {
                return (com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity) cachedObject.b;
            }
            // Reuse the cached object, now reached at a lower depth.
            unmanagedObject = (com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Runs for new and reused copies alike, so a reused copy picks up realmObject's current
        // values.
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setText(realmObject.getText());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid prints only a marker. Otherwise null fields
        // print as the text null: id "a" with no notes gives KnownFeat = [{id:a},{notes:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KnownFeat = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getKey() != null ? getKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Uses the same three values that equals compares, so equal proxies hash alike. The long index
     * is folded by XOR of its two halves, so index 5 adds 5, and a null path or name adds 0.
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
     * Two distinct instances of this class are equal when path, table name and row index all
     * match, with null matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        j1_2 aKnownFeat = (j1_2)o;

        String path = proxyState.e().getPath();
        String otherPath = aKnownFeat.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aKnownFeat.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aKnownFeat.proxyState.f().getIndex()) return false;

        return true;
    }

}
