/*
 * Backs a RaceSpeed with five integer columns of the "class_Speed" table: normal, burrow, climb,
 * swim and fly. The nested a_2 keeps one column index per field, and every accessor passes those
 * indices to the Row from proxyState.f(), so Q6 must set columnInfo and proxyState before any get
 * or set. createRealmObjectSchema declares the five fields, and validateTable checks an existing
 * table against them and returns the a_2 built from that table. copy and copyOrUpdate fill the
 * object from realm.l0 with a given RaceSpeed's values, createDetachedCopy fills a new RaceSpeed,
 * and both reuse earlier results through a cache map keyed by the source.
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

public class s3_2 extends app.character.homebrew.RaceSpeed
    implements RealmObjectProxy {

    /**
     * Keeps the index of each field's column, each looked up by d under the class name "Speed";
     * the getters and setters of s3_2 read these fields on every call.
     */
    static final class a_2 extends ColumnInfo {
        public long normalIndex;
        public long burrowIndex;
        public long climbIndex;
        public long swimIndex;
        public long flyIndex;

        a_2(String path, Table table) {
            // An initial capacity of 5 holds the five entries without a resize under the default
            // load factor; the map goes to f only after all five lookups, so f gets the whole
            // name-to-index mapping in one call.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.normalIndex = d(path, table, "Speed", "normal");
            indicesMap.put("normal", this.normalIndex);
            this.burrowIndex = d(path, table, "Speed", "burrow");
            indicesMap.put("burrow", this.burrowIndex);
            this.climbIndex = d(path, table, "Speed", "climb");
            indicesMap.put("climb", this.climbIndex);
            this.swimIndex = d(path, table, "Speed", "swim");
            indicesMap.put("swim", this.swimIndex);
            this.flyIndex = d(path, table, "Speed", "fly");
            indicesMap.put("fly", this.flyIndex);

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo other) {
            // The cast throws ClassCastException for any other ColumnInfo; after it, this object
            // takes the five indices and the c() map of other, so both end up holding the same
            // values.
            final a_2 otherInfo = (a_2) other;
            this.normalIndex = otherInfo.normalIndex;
            this.burrowIndex = otherInfo.burrowIndex;
            this.climbIndex = otherInfo.climbIndex;
            this.swimIndex = otherInfo.swimIndex;
            this.flyIndex = otherInfo.flyIndex;

            f(otherInfo.c());
        }

        @Override
        public final a_2 clone() {
            return (a_2) super.clone();
        }

    }
    private a_2 columnInfo;
    /**
     * Null until Q6 runs; Q6 treats a non-null value as already set up, and the accessors,
     * toString, hashCode and equals all dereference it.
     */
    private ProxyState<app.character.homebrew.RaceSpeed> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // Field names in the same order as the columns declared in createRealmObjectSchema and
        // copied in copy and createDetachedCopy; the wrapped list throws
        // UnsupportedOperationException on add or remove.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("normal");
        fieldNames.add("burrow");
        fieldNames.add("climb");
        fieldNames.add("swim");
        fieldNames.add("fly");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    s3_2() {
        proxyState.o();
    }

    /**
     * Does its setup at most once per object, because a non-null proxyState returns at once and
     * later calls keep the first context. Otherwise the context comes from BaseRealm.k.get(), its
     * c() is cast to a_2 (ClassCastException for another ColumnInfo), and columnInfo is assigned
     * before the ProxyState receives the context's e(), f(), b() and d() through q, r, n and p.
     */
    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Each getter first calls e() on the BaseRealm from proxyState.e(), then narrows the stored
     * long to int, keeping only its low 32 bits: a stored 4294967297 reads as 1 and 2147483648 as
     * -2147483648.
     */
    @Override
    @SuppressWarnings("cast")
    public int getNormal() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.normalIndex);
    }

    /**
     * proxyState.h() picks the write path. When it is false, e() is called on the BaseRealm and
     * the int, widened to long with its sign kept, goes straight to the row. When it is true, a
     * write happens only if c() also returns true; the value then goes through the row's table
     * with the row's own index and a true flag. With h() true and c() false the call returns
     * without writing.
     */
    @Override
    public void setNormal(int value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.normalIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.normalIndex, row.getIndex(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getBurrow() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.burrowIndex);
    }

    @Override
    public void setBurrow(int value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.burrowIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.burrowIndex, row.getIndex(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getClimb() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.climbIndex);
    }

    @Override
    public void setClimb(int value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.climbIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.climbIndex, row.getIndex(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getSwim() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.swimIndex);
    }

    @Override
    public void setSwim(int value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.swimIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.swimIndex, row.getIndex(), value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getFly() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.flyIndex);
    }

    @Override
    public void setFly(int value) {
        if (!proxyState.h()) {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.flyIndex, value);
            return;
        }

        if (proxyState.c()) {
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.flyIndex, row.getIndex(), value, true);
        }
    }

    public static app.character.homebrew.RaceSpeed createDetachedCopy(app.character.homebrew.RaceSpeed realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null for a null source or when currentDepth exceeds maxDepth; with maxDepth 2, a
        // call at depth 2 still copies and a call at depth 3 gets null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        app.character.homebrew.RaceSpeed unmanagedObject;
        // For a source already in the cache, a call at a depth no lower than the entry's a returns
        // its b untouched. A shallower call sets a to currentDepth and recopies the fields onto
        // that same b. With a at 2, a call at depth 1 lowers a to 1 and recopies, while a call at
        // depth 3 returns b as is.
        if (cachedObject != null) {
            // Reuse cached object
            if (currentDepth >= cachedObject.a) {
                return (app.character.homebrew.RaceSpeed)cachedObject.b;
            }
            unmanagedObject = (app.character.homebrew.RaceSpeed)cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            // A first-seen source gets a new RaceSpeed, registered in the cache under the source
            // object before its fields are filled.
            unmanagedObject = new app.character.homebrew.RaceSpeed();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Copy basic types
        unmanagedObject.setNormal(realmObject.getNormal());
        unmanagedObject.setBurrow(realmObject.getBurrow());
        unmanagedObject.setClimb(realmObject.getClimb());
        unmanagedObject.setSwim(realmObject.getSwim());
        unmanagedObject.setFly(realmObject.getFly());
        return unmanagedObject;
    }

    public static app.character.homebrew.RaceSpeed copy(Realm realm, app.character.homebrew.RaceSpeed newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already mapped in the cache returns its earlier target, so copying the same
        // RaceSpeed twice with the same cache yields one target.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (app.character.homebrew.RaceSpeed) cachedRealmObject;
        }

        // The target comes from realm.l0 with this class, false and an empty list; it is cast to
        // RealmObjectProxy and cached before any field is set, and the cast throws
        // ClassCastException if l0 returns a non-proxy.
        app.character.homebrew.RaceSpeed realmObject = realm.l0(app.character.homebrew.RaceSpeed.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        app.character.homebrew.RaceSpeed realmObjectSource = newObject;
        app.character.homebrew.RaceSpeed realmObjectCopy = realmObject;
        // Reads each of the five values from the source through its getter and writes it through
        // the target's setter, in FIELD_NAMES order.
        realmObjectCopy.setNormal(realmObjectSource.getNormal());
        realmObjectCopy.setBurrow(realmObjectSource.getBurrow());
        realmObjectCopy.setClimb(realmObjectSource.getClimb());
        realmObjectCopy.setSwim(realmObjectSource.getSwim());
        realmObjectCopy.setFly(realmObjectSource.getFly());
        return realmObject;
    }

    public static app.character.homebrew.RaceSpeed copyOrUpdate(Realm realm, app.character.homebrew.RaceSpeed object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy argument is checked first. If the BaseRealm from its t9().e() has an e field
        // that differs from realm.e, IllegalArgumentException is thrown. If its getPath() equals
        // realm's, the object itself is returned with no copy. Any other object, including a proxy
        // whose t9().e() is null, goes to the cache lookup and then to copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.t9().e();
            if (otherRealm != null && otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext threadContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (app.character.homebrew.RaceSpeed) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // When c("Speed") is false, the schema from d("Speed") gets the five INTEGER fields in
        // FIELD_NAMES order, each passed false, false, true; otherwise the entry from e("Speed")
        // is returned and no field is added.
        if (!realmSchema.c("Speed")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("Speed");
            realmObjectSchema.b("normal", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("burrow", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("climb", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("swim", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("fly", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("Speed");
    }

    public static a_2 validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The checks run in this order, and the first failure throws RealmMigrationNeededException
        // carrying sharedRealm's path: the "class_Speed" table via K, the column count, C() on the
        // table, then for each field its presence, its INTEGER type and G on its index. The a_2
        // built from the table is returned only when all of them pass.
        if (!sharedRealm.K("class_Speed")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Speed' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Speed");
        final long columnCount = table.s();
        // Fewer than five columns always fails; more than five only logs when allowExtraColumns is
        // true and fails otherwise. With 7 columns and allowExtraColumns true the method goes on,
        // and all 7 columns enter columnTypes below.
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name from u(i) to its type from v(i); a repeated name keeps the type
        // of its last column, since HashMap.put overwrites.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the per-field checks, so the indices the G checks use come from its
        // constructor's d lookups.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        if (table.C()) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("normal")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'normal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("normal") != RealmFieldType.INTEGER) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'normal' in existing Realm file.");
        }
        // Each of the five fields fails when G returns true for its column index, the same test
        // for every INTEGER field here.
        if (table.G(columnInfo.normalIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'normal' does support null values in the existing Realm file. Use corresponding boxed type for field 'normal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("burrow")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'burrow' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("burrow") != RealmFieldType.INTEGER) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'burrow' in existing Realm file.");
        }
        if (table.G(columnInfo.burrowIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'burrow' does support null values in the existing Realm file. Use corresponding boxed type for field 'burrow' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("climb")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'climb' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("climb") != RealmFieldType.INTEGER) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'climb' in existing Realm file.");
        }
        if (table.G(columnInfo.climbIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'climb' does support null values in the existing Realm file. Use corresponding boxed type for field 'climb' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("swim")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'swim' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("swim") != RealmFieldType.INTEGER) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'swim' in existing Realm file.");
        }
        if (table.G(columnInfo.swimIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'swim' does support null values in the existing Realm file. Use corresponding boxed type for field 'swim' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fly")) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fly' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fly") != RealmFieldType.INTEGER) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'fly' in existing Realm file.");
        }
        if (table.G(columnInfo.flyIndex)) {
          throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fly' does support null values in the existing Realm file. Use corresponding boxed type for field 'fly' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same "class_Speed" name that validateTable passes to K and J.
     */
    public static String getTableName() {
        return "class_Speed";
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" without calling any getter when RealmObject.isValid is false;
        // otherwise normal 30 with the other speeds at 0 prints as Speed =
        // [{normal:30},{burrow:0},{climb:0},{swim:0},{fly:0}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Speed = [");
        stringBuilder.append("{normal:");
        stringBuilder.append(getNormal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{burrow:");
        stringBuilder.append(getBurrow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{climb:");
        stringBuilder.append(getClimb());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{swim:");
        stringBuilder.append(getSwim());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fly:");
        stringBuilder.append(getFly());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxyState itself, which copyOrUpdate reads through e() to compare realms.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Built from the realm path, the table name from x() and the row index, not from field values,
     * so two proxies on the same row hash alike. The 64-bit index is folded by XOR of its halves:
     * index 5 gives 5, and index 4294967296 gives 1.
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
     * Compares the same three values as hashCode, where two null paths or two null table names
     * count as equal, so equal proxies share a hash code; an object of any other class, including
     * a plain RaceSpeed, is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        s3_2 aSpeed = (s3_2)o;

        String path = proxyState.e().getPath();
        String otherPath = aSpeed.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aSpeed.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aSpeed.proxyState.f().getIndex()) return false;

        return true;
    }

}
