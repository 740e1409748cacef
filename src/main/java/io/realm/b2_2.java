/*
 * Acts as the Realm proxy for a note object: each field lives in a row of the "Note" table, and
 * a_2 holds the column index of each field. Q6 binds the proxy to the realm, row and column info
 * found in the shared object context. After that, each getter runs the realm's check and reads the
 * row. Each setter takes one of two write paths, depending on whether the object is still being
 * created. The static methods do four jobs: define or validate the table schema, copy a note into
 * a realm (inserting it, or updating the row with the same id), and make detached copies. equals
 * and hashCode identify a proxy by realm path, table name and row index.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b2_2 extends com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote
    implements io.realm.internal.m_2 {

    // Column indices of the 'Note' table: f = id, g = created, h = archived, i = text, j = pinned.
    static final class a_2 extends io.realm.internal.c_2 {
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;

        /**
         * Looks up each column's index by field name and records it twice: in its own field and in
         * a name-to-index map. f(indicesMap) hands that map to the base class, and b() copies both
         * forms together.
         */
        a_2(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.f = d(path, table, "Note", "id");
            indicesMap.put("id", this.f);
            this.g = d(path, table, "Note", "created");
            indicesMap.put("created", this.g);
            this.h = d(path, table, "Note", "archived");
            indicesMap.put("archived", this.h);
            this.i = d(path, table, "Note", "text");
            indicesMap.put("text", this.i);
            this.j = d(path, table, "Note", "pinned");
            indicesMap.put("pinned", this.j);

            f(indicesMap);
        }

        @Override
        public final void b(io.realm.internal.c_2 src) {
            // The cast assumes src is column info for this same table. Copying the name map along
            // with the five indices keeps the two views in step.
            final b2_2.a_2 srcInfo = (b2_2.a_2) src;
            this.f = srcInfo.f;
            this.g = srcInfo.g;
            this.h = srcInfo.h;
            this.i = srcInfo.i;
            this.j = srcInfo.j;

            f(srcInfo.c());
        }

        @Override
        public final b2_2.a_2 clone() {
            return (b2_2.a_2) super.clone();
        }

    }
    /**
     * Column indices used by every accessor; taken from the object context in Q6.
     */
    private b2_2.a_2 j;
    /**
     * Proxy state holding the realm, the row and the creation flags. It stays null until Q6 runs,
     * and Q6 uses that null to tell whether binding has already happened.
     */
    private l2_2<com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote> k;
    /**
     * Field names listed in the same order in which a_2 resolves the columns.
     */
    private static final List<String> l;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("created");
        fieldNames.add("archived");
        fieldNames.add("text");
        fieldNames.add("pinned");
        l = Collections.unmodifiableList(fieldNames);
    }

    b2_2() {
        k.o();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    @SuppressWarnings("cast")
    public void Q6() {
        // Binding happens only once, and later calls keep the existing state.
        if (this.k != null) {
            return;
        }

        // Reads the shared object context, which Ua fills through g() and clears through a(). Q6
        // therefore has to run while the context is still set.
        final u_2.e_2 context = u_2.k.get();
        this.j = (b2_2.a_2) context.c();
        this.k = new l2_2<com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote>(this);
        k.q(context.e());
        k.r(context.f());
        k.n(context.b());
        k.p(context.d());
    }

    // id
    @Override
    @SuppressWarnings("cast")
    public String a() {
        // Every getter first calls k.e().e() on the owning realm, then uses the bound row and the
        // column index from j to read the value.
        k.e().e();
        return (java.lang.String) k.f().getString(j.f);
    }

    @Override
    public void b(String value) {
        // The primary key can only be set while the object is being created.
        if (!k.h()) {
            // Outside creation, the realm check still runs before the exception is thrown. During
            // creation the call does nothing, because Ta passes the id directly to the call that
            // creates the row.
            k.e().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    // created
    @Override
    @SuppressWarnings("cast")
    public Date b2() {
        k.e().e();
        // A null cell comes back as a null Date, not as a default value.
        if (k.f().isNull(j.g)) {
            return null;
        }
        return (java.util.Date) k.f().getDate(j.g);
    }

    @Override
    public void p1(Date value) {
        // While the object is being created (k.h() true), the write goes through the table with
        // the row index and a trailing true flag. If k.c() is false, the value is dropped without
        // error.
        if (k.h()) {
            if (!k.c()) {
                return;
            }
            io.realm.internal.o_2 row = k.f();
            // Null clears the cell with V instead of writing a date.
            if (value == null) {
                row.getTable().V(j.g, row.getIndex(), true);
                return;
            }
            row.getTable().R(j.g, row.getIndex(), value, true);
            return;
        }
        // The normal path checks the realm first, then writes through the row; null becomes
        // setNull.
        k.e().e();
        if (value == null) {
            k.f().setNull(j.g);
            return;
        }        k.f().setDate(j.g, value);
    }

    // archived
    @Override
    @SuppressWarnings("cast")
    public Date M3() {
        k.e().e();
        if (k.f().isNull(j.h)) {
            return null;
        }
        return (java.util.Date) k.f().getDate(j.h);
    }

    @Override
    public void f5(Date value) {
        // Uses the same two write paths as p1, applied to the archived column.
        if (k.h()) {
            if (!k.c()) {
                return;
            }
            io.realm.internal.o_2 row = k.f();
            if (value == null) {
                row.getTable().V(j.h, row.getIndex(), true);
                return;
            }
            row.getTable().R(j.h, row.getIndex(), value, true);
            return;
        }
        k.e().e();
        if (value == null) {
            k.f().setNull(j.h);
            return;
        }        k.f().setDate(j.h, value);
    }

    // text
    @Override
    @SuppressWarnings("cast")
    public String m6() {
        k.e().e();
        return (java.lang.String) k.f().getString(j.i);
    }

    @Override
    public void p9(String value) {
        // Same pattern, with X writing strings during creation. Null text is stored as a null
        // cell.
        if (k.h()) {
            if (!k.c()) {
                return;
            }
            io.realm.internal.o_2 row = k.f();
            if (value == null) {
                row.getTable().V(j.i, row.getIndex(), true);
                return;
            }
            row.getTable().X(j.i, row.getIndex(), value, true);
            return;
        }
        k.e().e();
        if (value == null) {
            k.f().setNull(j.i);
            return;
        }        k.f().setString(j.i, value);
    }

    // pinned
    @Override
    @SuppressWarnings("cast")
    public boolean t() {
        k.e().e();
        // A primitive read with no null check, since Za requires this column to be non-nullable.
        return (boolean) k.f().getBoolean(j.j);
    }

    @Override
    public void w(boolean value) {
        // A boolean has no null case, so both paths write the value directly, through Q during
        // creation.
        if (k.h()) {
            if (!k.c()) {
                return;
            }
            io.realm.internal.o_2 row = k.f();
            row.getTable().Q(j.j, row.getIndex(), value, true);
            return;
        }
        k.e().e();
        k.f().setBoolean(j.j, value);
    }

    // Creates the 'Note' schema, or returns the existing one.
    public static z2_2 Wa(c3_2 realmSchema) {
        // Adds the table only when the class is absent, so a repeated call returns the existing
        // schema without redefining fields.
        if (!realmSchema.c("Note")) {
            z2_2 realmObjectSchema = realmSchema.d("Note");
            // Only id gets the first flag; id, created and archived get the second; only pinned
            // gets the third. This pattern matches the primary key, index and nullability rules
            // that Za enforces.
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("created", RealmFieldType.DATE, false, true, false);
            realmObjectSchema.b("archived", RealmFieldType.DATE, false, true, false);
            realmObjectSchema.b("text", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("pinned", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("Note");
    }

    // Checks that the 'Note' table matches this class and returns its column info.
    public static b2_2.a_2 Za(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Each mismatch throws RealmMigrationNeededException at once. The checks run in this
        // order: table present, column count, primary key, then each field's presence, type,
        // nullability and index.
        if (!sharedRealm.K("class_Note")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Note' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Note");
        final long columnCount = table.s();
        // Exactly 5 columns are expected. Fewer always fails. More is only logged when
        // allowExtraColumns is set; for example, 6 columns with the flag logs a line and
        // validation continues.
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
        // Maps each column name to its type, so the checks below find fields by name, whatever
        // their column position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Resolving the indices here gives the primary key check the index of id to compare
        // against.
        final b2_2.a_2 columnInfo = new b2_2.a_2(sharedRealm.getPath(), table);

        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The table's primary key column must be the column resolved for id.
            if (table.y() != columnInfo.f) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
            }
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // In the file, id, created, archived and text must be nullable (G true), while pinned must
        // not be.
        if (!table.G(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // Only id, created and archived are checked for a search index; text and pinned have no
        // index check.
        if (!table.E(table.t("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("created")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'created' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("created") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'created' in existing Realm file.");
        }
        if (!table.G(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'created' is required. Either set @Required to field 'created' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("created"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'created' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("archived")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archived' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("archived") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'archived' in existing Realm file.");
        }
        if (!table.G(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'archived' is required. Either set @Required to field 'archived' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("archived"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'archived' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        if (!table.G(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'text' is required. Either set @Required to field 'text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pinned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pinned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pinned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'pinned' in existing Realm file.");
        }
        if (table.G(columnInfo.j)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pinned' does support null values in the existing Realm file. Use corresponding boxed type for field 'pinned' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only after every field has passed its checks.
        return columnInfo;
    }

    /**
     * The internal table name that Za checks for.
     */
    public static String Xa() {
        return "class_Note";
    }

    // Copies the note into the Realm; with update set, an existing row with the same id is updated instead.
    @SuppressWarnings("cast")
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote Ua(q2_2 realm, com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote object, boolean update, Map<w2_2, io.realm.internal.m_2> cache) {
        // Managed proxies are handled first. If the source realm's e differs from this realm's,
        // the call is rejected as coming from another thread. If the paths match, the object is
        // already in this realm and is returned unchanged.
        if (object instanceof io.realm.internal.m_2) {
            io.realm.internal.m_2 realmObjectProxy = (io.realm.internal.m_2) object;
            final u_2 otherRealm = realmObjectProxy.t9().e();
            if (otherRealm != null && otherRealm.e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final u_2.e_2 objectContext = u_2.k.get();
        // The cache maps each source object to the copy made during this pass, so an object
        // reached twice is copied only once.
        io.realm.internal.m_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote) cachedRealmObject;
        } else {
            com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.q0(com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote.class);
                long pkColumnIndex = table.y();
                String value = object.a();
                long rowIndex;
                // A null id is looked up with p and a non-null id with q. A result of -1 means no
                // row has that key.
                if (value == null) {
                    rowIndex = table.p(pkColumnIndex);
                } else {
                    rowIndex = table.q(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    try {
                        // The object context is set to the found row before the proxy is
                        // constructed. It is cleared in finally, so it never stays set after an
                        // exception.
                        objectContext.g(realm, table.A(rowIndex), realm.h.f(com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.b2_2();
                        cache.put(object, (io.realm.internal.m_2) realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // With no matching row, the call falls back to inserting, so update=true acts
                    // as an upsert.
                    canUpdate = false;
                }
            }

            // For an existing row, Ya overwrites its fields; otherwise Ta creates a new row.
            if (canUpdate) {
                return Ya(realm, realmObject, object, cache);
            } else {
                return Ta(realm, object, update, cache);
            }
        }
    }

    // Creates a managed copy of an unmanaged note.
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote Ta(q2_2 realm, com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote newObject, boolean update, Map<w2_2, io.realm.internal.m_2> cache) {
        // Checked again here because Ta is public and can be called without going through Ua.
        io.realm.internal.m_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote) cachedRealmObject;
        } else {
            // The id is given when the row is created, because b() rejects it afterwards. The
            // proxy is cached before its fields are set.
            com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote realmObject = realm.k0(com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote.class, newObject.a(), false, Collections.<String>emptyList());
            cache.put(newObject, (io.realm.internal.m_2) realmObject);
            realmObject.p1(newObject.b2());
            realmObject.f5(newObject.M3());
            realmObject.p9(newObject.m6());
            realmObject.w(newObject.t());
            return realmObject;
        }
    }

    // Copies all fields except the primary key from newObject onto realmObject.
    static com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote Ya(q2_2 realm, com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote realmObject, com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote newObject, Map<w2_2, io.realm.internal.m_2> cache) {
        // The id is not copied: the row was found by that id, and b() throws on a managed object
        // outside creation.
        realmObject.p1(newObject.b2());
        realmObject.f5(newObject.M3());
        realmObject.p9(newObject.m6());
        realmObject.w(newObject.t());
        return realmObject;
    }

    // Creates an unmanaged copy of the note, reusing copies already made at the same or a lower depth.
    public static com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote Va(com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote realmObject, int currentDepth, int maxDepth, Map<w2_2, io.realm.internal.m_2.a_2<w2_2>> cache) {
        // Copying stops with null beyond maxDepth, for example at currentDepth 3 with maxDepth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.m_2.a_2<w2_2> cachedObject = cache.get(realmObject);
        com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote unmanagedObject;
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth is reused as it is. For example, cached
            // at 1 and now at 2 returns the cached copy. Cached at 2 and now at 1 refills that
            // copy and records depth 1.
            if (currentDepth >= cachedObject.a) {
                return (com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote) cachedObject.b;
            }
            unmanagedObject = (com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterNote();
            cache.put(realmObject, new io.realm.internal.m_2.a_2<>(currentDepth, unmanagedObject));
        }
        // Unlike Ya, the id is copied as well.
        unmanagedObject.b(realmObject.a());
        unmanagedObject.p1(realmObject.b2());
        unmanagedObject.f5(realmObject.M3());
        unmanagedObject.p9(realmObject.m6());
        unmanagedObject.w(realmObject.t());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints a fixed string instead of reading its row.
        if (!x2_2.isValid(this)) {
            return "Invalid object";
        }
        // Produces output such as Note =
        // [{id:x},{created:...},{archived:null},{text:...},{pinned:false}], with null fields
        // printed as null.
        StringBuilder stringBuilder = new StringBuilder("Note = [");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created:");
        stringBuilder.append(b2() != null ? b2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(M3() != null ? M3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(m6() != null ? m6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pinned:");
        stringBuilder.append(t());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public l2_2<?> t9() {
        return k;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares (realm path, table name, row index),
        // so equal proxies hash equally.
        String realmName = k.e().getPath();
        String tableName = k.f().getTable().x();
        long rowIndex = k.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; row 5 gives
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal, so an unmanaged note never is.
        if (o == null || getClass() != o.getClass()) return false;

        b2_2 aCharacterNote = (b2_2)o;

        String path = k.e().getPath();
        String otherPath = aCharacterNote.k.e().getPath();
        // The comparison is null-safe: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = k.f().getTable().x();
        String otherTableName = aCharacterNote.k.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (k.f().getIndex() != aCharacterNote.k.f().getIndex()) return false;

        return true;
    }

}
