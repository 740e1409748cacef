/*
 * Realm-managed proxy for Ability: each getter and setter reads or writes one column of the row
 * held by the proxy state k, using column indices that j (an a_2) resolves by name. Q6 must run
 * before any accessor, because it is the only place that fills j and k, taking their values from
 * the context returned by BaseRealm.k.get(). Static methods build the Ability schema (Wa), check
 * an existing table against it (Ya), copy plain objects into a Realm (Ua, Ta) and copy managed
 * ones out to plain objects (Va).
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability;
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

public class e_2 extends Ability
    implements RealmObjectProxy {

    /**
     * Names of the four persisted fields, in the same order as the columns Wa declares, wrapped so
     * the list cannot be changed.
     */
    private static final List<String> l;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("score");
        fieldNames.add("save");
        fieldNames.add("scoreModifier");
        fieldNames.add("saveModifier");
        l = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this object's fields; null until Q6 runs.
     */
    private a_2 j;
    /**
     * Links this object to its realm and row; its being non-null is also the marker that makes Q6
     * run only once.
     */
    private ProxyState<Ability> k;

    e_2() {
        k.o();
    }

    @Override
    public void Q6() {
        // Q6 sets up the object at most once: a non-null k means setup has already happened.
        if (k != null) {
            return;
        }
        // Everything j and k hold comes from this one context object, so Q6 must run while that
        // context carries this object's data.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.j = (a_2) context.c();

        this.k = new ProxyState<Ability>(this);
        k.q(context.e());
        k.r(context.f());
        k.n(context.b());
        k.p(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int getScore() {
        // Calls k.e().e() before touching the row, then narrows the stored long to int; the column
        // holds 64-bit values, so a value outside int range written elsewhere would be truncated
        // here.
        k.e().e();
        return (int) k.f().getLong(j.f);
    }

    @Override
    public void setScore(int score) {
        // When k.h() is true the value goes through the row's table with a trailing true argument,
        // and the write is silently skipped if k.c() is false; otherwise k.e().e() runs first and
        // the row is written directly.
        if (k.h()) {
            if (!k.c()) {
                return;
            }

            final Row row = k.f();
            row.getTable().U(j.f, row.getIndex(), score, true);
        } else {
            k.e().e();
            k.f().setLong(j.f, (long) score);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getSave() {
        k.e().e();
        // Column g holds the save flag.
        return (boolean) k.f().getBoolean(j.g);
    }

    @Override
    public void setSave(boolean save) {
        // Same two write paths as setScore, but for the boolean column g through the table's Q
        // call.
        if (k.h()) {
            if (!k.c()) {
                return;
            }

            final Row row = k.f();
            row.getTable().Q(j.g, row.getIndex(), save, true);
        } else {
            k.e().e();
            k.f().setBoolean(j.g, save);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getScoreModifier() {
        k.e().e();
        // Reads column h with the same long-to-int narrowing as getScore.
        return (int) k.f().getLong(j.h);
    }

    @Override
    public void setScoreModifier(int scoreModifier) {
        // Same two write paths as setScore, targeting column h.
        if (k.h()) {
            if (!k.c()) {
                return;
            }

            final Row row = k.f();
            row.getTable().U(j.h, row.getIndex(), scoreModifier, true);
        } else {
            k.e().e();
            k.f().setLong(j.h, (long) scoreModifier);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getSaveModifier() {
        k.e().e();
        // Reads column i with the same long-to-int narrowing as getScore.
        return (int) k.f().getLong(j.i);
    }

    @Override
    public void setSaveModifier(int saveModifier) {
        // Same two write paths as setScore, targeting column i.
        if (k.h()) {
            if (!k.c()) {
                return;
            }

            final Row row = k.f();
            row.getTable().U(j.i, row.getIndex(), saveModifier, true);
        } else {
            k.e().e();
            k.f().setLong(j.i, (long) saveModifier);
        }
    }

    public static RealmObjectSchema Wa(RealmSchema realmSchema) {
        // Adds the Ability class with its four fields only when the schema lacks it; an existing
        // definition is returned as it is, without its fields being checked.
        if (!realmSchema.c("Ability")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("Ability");
            realmObjectSchema.b("score", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("save", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("scoreModifier", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("saveModifier", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("Ability");
    }

    public static String Xa() {
        // Table name used for Ability, which Ya looks up under the same name.
        return "class_Ability";
    }

    @SuppressWarnings("cast")
    public static a_2 Ya(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Ya checks the stored table against the four expected fields, throws
        // RealmMigrationNeededException at the first mismatch, and returns the resolved column
        // indices once every check passes.
        if (!sharedRealm.K("class_Ability")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Ability' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Ability");
        final long columnCount = table.s();
        // Fewer than 4 columns always fails; more than 4 only passes, with a log entry, when
        // allowExtraColumns is true. For example, 5 columns throws with allowExtraColumns false,
        // while with true the checks continue and the extra column is ignored.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type so each field check below is a single map lookup.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the field checks; its constructor resolves each field's index by name
        // through d.
        final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

        // The table must not have a primary key; table.y() gives the column named in the message.
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }

        // Each field then gets three checks in turn: present, of the expected type, and not
        // nullable, since the int and boolean accessors cannot represent null.
        if (!columnTypes.containsKey("score")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("score") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'score' in existing Realm file.");
        }
        if (table.G(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'score' does support null values in the existing Realm file. Use corresponding boxed type for field 'score' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("save")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'save' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("save") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'save' in existing Realm file.");
        }
        if (table.G(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'save' does support null values in the existing Realm file. Use corresponding boxed type for field 'save' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("scoreModifier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'scoreModifier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scoreModifier") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'scoreModifier' in existing Realm file.");
        }
        if (table.G(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'scoreModifier' does support null values in the existing Realm file. Use corresponding boxed type for field 'scoreModifier' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("saveModifier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'saveModifier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("saveModifier") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'saveModifier' in existing Realm file.");
        }
        if (table.G(columnInfo.i)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'saveModifier' does support null values in the existing Realm file. Use corresponding boxed type for field 'saveModifier' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static Ability Ua(Realm realm, Ability object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Refuses a proxy whose realm's e differs from this realm's e.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy already held by a realm with the same path is returned as is rather than copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already copied during this call chain reuses the copy stored in cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Ability) cachedRealmObject;
        } else {
            return Ta(realm, object, update, cache);
        }
    }

    public static Ability Ta(Realm realm, Ability newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Ta registers the new managed object in cache before copying fields, so a later lookup of
        // newObject during the same copy returns it instead of creating another row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Ability) cachedRealmObject;
        } else {
            // realm.l0 creates the managed object that the four setters below fill from newObject.
            Ability realmObject = realm.l0(Ability.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setScore(newObject.getScore());
            realmObject.setSave(newObject.getSave());
            realmObject.setScoreModifier(newObject.getScoreModifier());
            realmObject.setSaveModifier(newObject.getSaveModifier());
            return realmObject;
        }
    }

    public static Ability Va(Ability realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input, or any depth past maxDepth, yields null, which cuts off deeper references.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Ability standaloneObject;
        // First visit: create a plain Ability and record the depth at which it was made.
        if (cachedObject == null) {
            standaloneObject = new Ability();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse the cached copy, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For example, a copy cached at depth 2 and reached again at depth 2 or 5 is
                // returned unchanged.
                return (Ability) cachedObject.b;
            } else {
                standaloneObject = (Ability) cachedObject.b;
                // A copy cached at depth 3 and reached at depth 1 is refilled below and its depth
                // lowered to 1.
                cachedObject.a = currentDepth;
            }
        }
        standaloneObject.setScore(realmObject.getScore());
        standaloneObject.setSave(realmObject.getSave());
        standaloneObject.setScoreModifier(realmObject.getScoreModifier());
        standaloneObject.setSaveModifier(realmObject.getSaveModifier());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid prints as Invalid object instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like Ability = [{score:12},{save:true},{scoreModifier:1},{saveModifier:3}].
        StringBuilder stringBuilder = new StringBuilder("Ability = [");
        stringBuilder.append("{score:");
        stringBuilder.append(getScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save:");
        stringBuilder.append(getSave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scoreModifier:");
        stringBuilder.append(getScoreModifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saveModifier:");
        stringBuilder.append(getSaveModifier());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        // Exposes k so other code, such as Ua, can inspect an object's realm.
        return k;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares (realm path, table name, row index), so
        // equal proxies hash alike.
        String realmName = k.e().getPath();
        String tableName = k.f().getTable().x();
        long rowIndex = k.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; for example,
        // index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another e_2 can be equal; a plain Ability holding the same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        e_2 aAbility = (e_2)o;

        String path = k.e().getPath();
        String otherPath = aAbility.k.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = k.f().getTable().x();
        String otherTableName = aAbility.k.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row of the same table in the same
        // realm file, whatever their field values.
        if (k.f().getIndex() != aAbility.k.f().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column indices this proxy uses (f score, g save, h scoreModifier, i saveModifier)
     * plus the name-to-index map handed to the base class.
     */
    static final class a_2 extends ColumnInfo {

        public long f;
        public long g;
        public long h;
        public long i;

        a_2(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            // d looks up each field's column index in table by name; each index is stored in its
            // field and also placed in the map passed to f.
            indicesMap.put("score", this.f = d(path, table, "Ability", "score"));
            indicesMap.put("save", this.g = d(path, table, "Ability", "save"));
            indicesMap.put("scoreModifier", this.h = d(path, table, "Ability", "scoreModifier"));
            indicesMap.put("saveModifier", this.i = d(path, table, "Ability", "saveModifier"));

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo rawSrc) {
            // Copies all four indices and the source's name map; rawSrc must be an a_2, or the
            // cast throws ClassCastException.
            final a_2 src = (a_2) rawSrc;
            this.f = src.f;
            this.g = src.g;
            this.h = src.h;
            this.i = src.i;

            f(src.c());
        }

        @Override
        public final a_2 clone() {
            // Narrows the return type so callers get an a_2 without casting.
            return (a_2) super.clone();
        }

    }
}
