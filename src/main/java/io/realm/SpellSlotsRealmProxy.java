/*
 * Backs a SpellSlots object with one row of the class_SpellSlots table, where each of the nine int
 * slots maps to an INTEGER column whose index SpellSlotsColumnInfo holds. Q6 fills columnInfo and
 * proxyState from the BaseRealm context, and every getter and setter reads the row through them,
 * so Q6 has to run first. Static helpers define the schema, check an existing table against it,
 * copy objects in and make detached copies out. The copy helpers use a caller-supplied cache so a
 * source already seen yields its earlier copy. equals and hashCode compare realm path, table name
 * and row index.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpellSlots;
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

public class SpellSlotsRealmProxy extends SpellSlots
        implements RealmObjectProxy {

    /**
     * Holds the table column index for each of the nine slots; the accessors read these fields on
     * every call, so they must match the columns of the table the row lives in.
     */
    static final class SpellSlotsColumnInfo extends ColumnInfo {

        public long firstColumnIndex;
        public long secondColumnIndex;
        public long thirdColumnIndex;
        public long fourthColumnIndex;
        public long fifthColumnIndex;
        public long sixthColumnIndex;
        public long seventhColumnIndex;
        public long eighthColumnIndex;
        public long ninthColumnIndex;

        /**
         * Resolves each slot in the fixed order first to ninth by calling the inherited d with the
         * realm path, the table and the class name "SpellSlots". Each result goes into its field,
         * and the same name-to-index pair goes into the map handed to f.
         */
        SpellSlotsColumnInfo(String path, Table table) {
            // An initial capacity of 9 gives a 16-bucket HashMap with a resize threshold of 12, so
            // the nine entries never trigger a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.firstColumnIndex = d(path, table, "SpellSlots", "first");
            indicesMap.put("first", this.firstColumnIndex);

            this.secondColumnIndex = d(path, table, "SpellSlots", "second");
            indicesMap.put("second", this.secondColumnIndex);

            this.thirdColumnIndex = d(path, table, "SpellSlots", "third");
            indicesMap.put("third", this.thirdColumnIndex);

            this.fourthColumnIndex = d(path, table, "SpellSlots", "fourth");
            indicesMap.put("fourth", this.fourthColumnIndex);

            this.fifthColumnIndex = d(path, table, "SpellSlots", "fifth");
            indicesMap.put("fifth", this.fifthColumnIndex);

            this.sixthColumnIndex = d(path, table, "SpellSlots", "sixth");
            indicesMap.put("sixth", this.sixthColumnIndex);

            this.seventhColumnIndex = d(path, table, "SpellSlots", "seventh");
            indicesMap.put("seventh", this.seventhColumnIndex);

            this.eighthColumnIndex = d(path, table, "SpellSlots", "eighth");
            indicesMap.put("eighth", this.eighthColumnIndex);

            this.ninthColumnIndex = d(path, table, "SpellSlots", "ninth");
            indicesMap.put("ninth", this.ninthColumnIndex);

            // Runs only after all nine entries are present, so f receives the complete map.
            f(indicesMap);
        }

        /**
         * Overwrites every index with the one from rawSrc and then passes the source's c() value
         * to f. The cast throws ClassCastException if rawSrc is a ColumnInfo of another class.
         */
        @Override
        public final void b(ColumnInfo rawSrc) {
            final SpellSlotsColumnInfo src = (SpellSlotsColumnInfo) rawSrc;
            final SpellSlotsColumnInfo dst = this;
            dst.firstColumnIndex = src.firstColumnIndex;
            dst.secondColumnIndex = src.secondColumnIndex;
            dst.thirdColumnIndex = src.thirdColumnIndex;
            dst.fourthColumnIndex = src.fourthColumnIndex;
            dst.fifthColumnIndex = src.fifthColumnIndex;
            dst.sixthColumnIndex = src.sixthColumnIndex;
            dst.seventhColumnIndex = src.seventhColumnIndex;
            dst.eighthColumnIndex = src.eighthColumnIndex;
            dst.ninthColumnIndex = src.ninthColumnIndex;

            dst.f(src.c());
        }

        /**
         * Narrows the return type of super.clone() to SpellSlotsColumnInfo so callers need no cast
         * of their own.
         */
        @Override
        public final SpellSlotsColumnInfo clone() {
            return (SpellSlotsColumnInfo) super.clone();
        }

    }
    /**
     * Assigned once, by Q6, from the context's c() value; every accessor takes its column index
     * from here.
     */
    private SpellSlotsColumnInfo columnInfo;
    /**
     * Null until Q6 runs, and Q6 uses that null to tell whether this proxy has already been set
     * up.
     */
    private ProxyState<SpellSlots> proxyState;
    /**
     * Read-only list of the nine column names, in the same order that the schema, the column info
     * and validateTable use.
     */
    private static final List<String> SLOT_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("first");
        fieldNames.add("second");
        fieldNames.add("third");
        fieldNames.add("fourth");
        fieldNames.add("fifth");
        fieldNames.add("sixth");
        fieldNames.add("seventh");
        fieldNames.add("eighth");
        fieldNames.add("ninth");
        // The wrapper rejects writes through SLOT_NAMES, and the mutable list it wraps is local to
        // this block, so no other reference can change it.
        SLOT_NAMES = Collections.unmodifiableList(fieldNames);
    }

    SpellSlotsRealmProxy() {
        proxyState.o();
    }

    /**
     * Sets up the proxy at most once: the null check on proxyState makes later calls return at
     * once, keeping the column info and state from the first call. columnInfo is set before the
     * new state is created, and four values from the context are then copied into that state.
     */
    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The context's c() result must be a SpellSlotsColumnInfo, or this cast throws
        // ClassCastException.
        columnInfo = (SpellSlotsColumnInfo) context.c();
        proxyState = new ProxyState<SpellSlots>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Calls proxyState.e().e() before the read, then reads the first column as a long and narrows
     * it to int. A stored value outside the int range wraps; for example, 4294967297 (2^32 + 1)
     * comes back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int getFirst() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.firstColumnIndex);
    }

    /**
     * Chooses one of two write paths by proxyState.h(). When h() is true, the value goes to the
     * table's U with the row index and a true flag, or is dropped when c() is false. Otherwise
     * proxyState.e().e() runs first and the row's setLong stores the value. The int widens to long
     * with no loss, so -3 is stored as -3.
     */
    @Override
    public void setFirst(int value) {
        if (proxyState.h()) {
            // Returning here skips the write silently, so the caller gets no signal that nothing
            // was stored.
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.firstColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.firstColumnIndex, value);
        }
    }

    /**
     * Same read as getFirst against secondColumnIndex, with the same long-to-int narrowing.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSecond() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.secondColumnIndex);
    }

    /**
     * Same two-branch write as setFirst, aimed at secondColumnIndex; a false c() drops the value.
     */
    @Override
    public void setSecond(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.secondColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.secondColumnIndex, value);
        }
    }

    /**
     * Reads thirdColumnIndex after the same e().e() call and narrows the long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getThird() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.thirdColumnIndex);
    }

    /**
     * Writes thirdColumnIndex through U or setLong, depending on h(), like setFirst.
     */
    @Override
    public void setThird(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.thirdColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.thirdColumnIndex, value);
        }
    }

    /**
     * Reads the fourth slot's column as a long and casts it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getFourth() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.fourthColumnIndex);
    }

    /**
     * Fourth-slot write, using the same h() and c() branching as setFirst.
     */
    @Override
    public void setFourth(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.fourthColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.fourthColumnIndex, value);
        }
    }

    /**
     * Reads fifthColumnIndex; a value outside the int range wraps, as in getFirst.
     */
    @Override
    @SuppressWarnings("cast")
    public int getFifth() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.fifthColumnIndex);
    }

    /**
     * Fifth-slot write; when h() is true and c() is false, nothing is stored.
     */
    @Override
    public void setFifth(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.fifthColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.fifthColumnIndex, value);
        }
    }

    /**
     * Reads the sixth slot's column and narrows it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSixth() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.sixthColumnIndex);
    }

    /**
     * Sixth-slot write, through U with the row index or through the row's setLong.
     */
    @Override
    public void setSixth(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.sixthColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.sixthColumnIndex, value);
        }
    }

    /**
     * Reads seventhColumnIndex after the e().e() call.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSeventh() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.seventhColumnIndex);
    }

    /**
     * Seventh-slot write, using the two-branch pattern of setFirst.
     */
    @Override
    public void setSeventh(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.seventhColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.seventhColumnIndex, value);
        }
    }

    /**
     * Reads the eighth slot's column, with the same narrowing to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getEighth() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.eighthColumnIndex);
    }

    /**
     * Eighth-slot write; the else branch runs e().e() before setLong.
     */
    @Override
    public void setEighth(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.eighthColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.eighthColumnIndex, value);
        }
    }

    /**
     * Reads ninthColumnIndex, the last of the nine slot columns.
     */
    @Override
    @SuppressWarnings("cast")
    public int getNinth() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.ninthColumnIndex);
    }

    /**
     * Ninth-slot write, with the same silent drop when c() is false under h().
     */
    @Override
    public void setNinth(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().U(columnInfo.ninthColumnIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.ninthColumnIndex, value);
        }
    }

    /**
     * When realmSchema.c("SpellSlots") is false, builds a schema from d("SpellSlots"), adds the
     * nine slot fields and returns it. When it is true, returns e("SpellSlots") with no fields
     * added.
     */
    public static RealmObjectSchema createRealmObjectSchema(
            RealmSchema realmSchema) {
        if (!realmSchema.c("SpellSlots")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("SpellSlots");
            // By the parameter names of RealmObjectSchema.b, each slot is declared not primary,
            // not indexed and required. This matches validateTable, which rejects slot columns
            // that allow null.
            realmObjectSchema.b("first",     RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("second",    RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("third",     RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("fourth",    RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("fifth",     RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("sixth",     RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("seventh",   RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("eighth",    RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("ninth",     RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("SpellSlots");
    }

    /**
     * Same table name that validateTable passes to K and J, so the two must change together.
     */
    public static String getTableName() {
        return "class_SpellSlots";
    }

    /**
     * Returns the cached copy when newObject is already a key in cache. Otherwise it takes a new
     * object from realm.l0, registers it in cache, and copies the nine slots one by one through
     * the source's getters and the new object's setters.
     */
    public static SpellSlots copy(Realm realm, SpellSlots newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SpellSlots) cachedRealmObject;
        }

        SpellSlots realmObject = realm.l0(SpellSlots.class, false, Collections.emptyList());
        // Registering before the fields are set means any later lookup of newObject in the same
        // cache returns this object instead of producing a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        SpellSlots realmObjectSource = newObject;
        SpellSlots realmObjectCopy = realmObject;

        // Each setter call here takes the proxy write path described on setFirst, and each getter
        // on the source reads through its own path if the source is itself a proxy.
        realmObjectCopy.setFirst(realmObjectSource.getFirst());
        realmObjectCopy.setSecond(realmObjectSource.getSecond());
        realmObjectCopy.setThird(realmObjectSource.getThird());
        realmObjectCopy.setFourth(realmObjectSource.getFourth());
        realmObjectCopy.setFifth(realmObjectSource.getFifth());
        realmObjectCopy.setSixth(realmObjectSource.getSixth());
        realmObjectCopy.setSeventh(realmObjectSource.getSeventh());
        realmObjectCopy.setEighth(realmObjectSource.getEighth());
        realmObjectCopy.setNinth(realmObjectSource.getNinth());
        return realmObject;
    }

    /**
     * Has three exits. A proxy whose realm has a different e from realm.e throws
     * IllegalArgumentException. A proxy whose realm has the same path as realm is returned
     * unchanged. Anything else, including plain SpellSlots objects and proxies whose t9().e() is
     * null, comes from cache or from copy.
     */
    public static SpellSlots copyOrUpdate(Realm realm, SpellSlots object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.t9().e();
            if (otherRealm != null) {
                // This check runs before the path check, so a proxy from a realm with the same
                // path but a different e value still throws.
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.t9().e();
            if (otherRealm != null) {
                // Matching getPath values return the same instance, with no copy and no cache
                // entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit returns the earlier copy, so a source met twice in one operation yields one
        // copy, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SpellSlots) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Builds a plain SpellSlots holding the nine slot values, using cache to reuse earlier copies.
     * Returns null for a null object or when currentDepth exceeds maxDepth; for example,
     * currentDepth 3 with maxDepth 2 gives null.
     */
    public static SpellSlots createDetachedCopy(SpellSlots realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SpellSlots unmanagedObject;
        if (cachedObject != null) {
            // Suppose a copy was first made at depth 3 and is met again at depth 1. Its recorded
            // depth is lowered to 1 and its fields are refilled. Met again at depth 3 or deeper,
            // it is returned as it is.
            if (currentDepth >= cachedObject.a) {
                return (SpellSlots) cachedObject.b;
            } else {
                unmanagedObject = (SpellSlots) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // A new copy is cached with the current depth before its fields are set, so a repeat
            // visit finds it.
            unmanagedObject = new SpellSlots();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        SpellSlots unmanagedCopy = unmanagedObject;
        unmanagedCopy.setFirst(realmObject.getFirst());
        unmanagedCopy.setSecond(realmObject.getSecond());
        unmanagedCopy.setThird(realmObject.getThird());
        unmanagedCopy.setFourth(realmObject.getFourth());
        unmanagedCopy.setFifth(realmObject.getFifth());
        unmanagedCopy.setSixth(realmObject.getSixth());
        unmanagedCopy.setSeventh(realmObject.getSeventh());
        unmanagedCopy.setEighth(realmObject.getEighth());
        unmanagedCopy.setNinth(realmObject.getNinth());
        return unmanagedObject;
    }

    /**
     * Checks that class_SpellSlots exists and fits the nine-slot schema, throwing
     * RealmMigrationNeededException at the first mismatch and otherwise returning the resolved
     * column info. The order is fixed: table presence, column count, primary key, then name,
     * INTEGER type and nullability for each slot from first to ninth.
     */
    @SuppressWarnings("cast")
    public static SpellSlotsRealmProxy.SpellSlotsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_SpellSlots")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SpellSlots' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_SpellSlots");
        // The count from table.s() also bounds the loop that collects column names and types
        // below.
        final long columnCount = table.s();
        // Exactly 9 passes and fewer always throws. More throws unless allowExtraColumns is true;
        // with 11 columns, for example, "expected 9 but was 11" is passed to RealmLog.a and
        // validation goes on.
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Maps each column's name from u(i) to its type from v(i); if two columns gave the same
        // name, the later entry would replace the earlier one.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the per-field checks because the nullability tests below need each slot's
        // column index.
        final SpellSlotsColumnInfo columnInfo = new SpellSlotsColumnInfo(sharedRealm.getPath(), table);

        // A table for which C() is true fails here, and the message names the column at index y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        // Presence is checked before type because get on a missing key returns null, which would
        // otherwise be reported as a wrong type and not as a missing field.
        if (!columnTypes.containsKey("first")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'first' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("first") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'first' in existing Realm file.");
        }
        // A slot whose column gives G true fails here; getFirst narrows a long to a primitive int,
        // so it has no value it could return for null.
        if (table.G(columnInfo.firstColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'first' does support null values in the existing Realm file. Use corresponding boxed type for field 'first' or migrate using RealmObjectSchema.setNullable().");
        }
        // The same three checks repeat for second through ninth, each using that slot's own column
        // index, so the first failing slot in this order decides the message.
        if (!columnTypes.containsKey("second")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'second' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("second") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'second' in existing Realm file.");
        }
        if (table.G(columnInfo.secondColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'second' does support null values in the existing Realm file. Use corresponding boxed type for field 'second' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("third")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'third' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("third") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'third' in existing Realm file.");
        }
        if (table.G(columnInfo.thirdColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'third' does support null values in the existing Realm file. Use corresponding boxed type for field 'third' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fourth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fourth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fourth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'fourth' in existing Realm file.");
        }
        if (table.G(columnInfo.fourthColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fourth' does support null values in the existing Realm file. Use corresponding boxed type for field 'fourth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fifth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fifth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fifth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'fifth' in existing Realm file.");
        }
        if (table.G(columnInfo.fifthColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fifth' does support null values in the existing Realm file. Use corresponding boxed type for field 'fifth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sixth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sixth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sixth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'sixth' in existing Realm file.");
        }
        if (table.G(columnInfo.sixthColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sixth' does support null values in the existing Realm file. Use corresponding boxed type for field 'sixth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("seventh")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'seventh' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seventh") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'seventh' in existing Realm file.");
        }
        if (table.G(columnInfo.seventhColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'seventh' does support null values in the existing Realm file. Use corresponding boxed type for field 'seventh' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("eighth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'eighth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("eighth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'eighth' in existing Realm file.");
        }
        if (table.G(columnInfo.eighthColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'eighth' does support null values in the existing Realm file. Use corresponding boxed type for field 'eighth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ninth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ninth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ninth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ninth' in existing Realm file.");
        }
        if (table.G(columnInfo.ninthColumnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ninth' does support null values in the existing Realm file. Use corresponding boxed type for field 'ninth' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passes; the returned info carries the indices that the
        // accessors read.
        return columnInfo;
    }

    /**
     * Returns "Invalid object" when x2_2.isValid(this) is false, without touching any getter.
     * Otherwise it lists the slots in order; all zero gives "SpellSlots =
     * [{first:0},{second:0},{third:0},{fourth:0},{fifth:0},{sixth:0},{seventh:0},{eighth:0},{ninth:0}]".
     */
    @SuppressWarnings({"unused", "cast"})
    @Override
    public String toString() {
        if (!x2_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SpellSlots = [");
        stringBuilder.append("{first:");
        stringBuilder.append(getFirst());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{second:");
        stringBuilder.append(getSecond());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{third:");
        stringBuilder.append(getThird());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fourth:");
        stringBuilder.append(getFourth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fifth:");
        stringBuilder.append(getFifth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sixth:");
        stringBuilder.append(getSixth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seventh:");
        stringBuilder.append(getSeventh());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eighth:");
        stringBuilder.append(getEighth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ninth:");
        stringBuilder.append(getNinth());
        stringBuilder.append("}");
        // Only the ninth entry has no comma after it, so the text ends with "}]".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes proxyState; copyOrUpdate calls t9().e() on a proxy and compares that result's e and
     * getPath() with the target realm's.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Combines realm path, table name from x() and row index with the 17 and 31 scheme. Proxies
     * that equals treats as equal therefore share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves: index 5 gives 5, and index
        // 4294967297 (2^32 + 1) gives 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and their realm paths, table names from
     * x() and row indices all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass and not instanceof, so a plain SpellSlots or a subclass of this proxy
        // never equals it, even on the same row.
        if (o == null || getClass() != o.getClass()) return false;

        SpellSlotsRealmProxy aSpellSlots = (SpellSlotsRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aSpellSlots.proxyState.e().getPath();
        // Counts as a match when both paths are null or both are equal strings; the table-name
        // test below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aSpellSlots.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aSpellSlots.proxyState.f().getIndex()) return false;

        return true;
    }
}
