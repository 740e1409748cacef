/*
 * Backs the CharacterCompanion model with a Realm table row. Every getter and setter reads or
 * writes one of thirteen columns, found by an index cached in CharacterCompanionColumnInfo, on the
 * row and realm that the proxy's ProxyState supplies. Static helpers cover the table's life cycle:
 * createRealmObjectSchema declares the class and its link to AbilityScoreIncrease, validateTable
 * checks an existing table field by field and returns the index holder, and copyOrUpdate, copy and
 * update move plain objects into the realm, matching rows by the string id primary key.
 * createDetachedCopy works the other way, building plain objects down to a depth limit. A cache
 * map passed through the copy methods makes each source object yield one target even when links
 * repeat, and hashCode and equals go by row location rather than field values.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion;
import homebrew.AbilityScoreIncrease;
import io.realm.exceptions.RealmException;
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

/**
 * Every setter takes one of two paths, chosen by proxyState.h(). When it is true, the write goes
 * through the row's Table using the column and row index, and it is dropped without an error if
 * proxyState.c() is false. Otherwise proxyState.e().e() is called first and the Row is written
 * directly. Every getter makes the same proxyState.e().e() call before reading.
 */
@SuppressWarnings("all")
public class CharacterCompanionRealmProxy extends CharacterCompanion
    implements RealmObjectProxy {

    /**
     * The thirteen persisted field names, in the same order that createRealmObjectSchema declares
     * them and CharacterCompanionColumnInfo resolves them. The list is wrapped unmodifiable, so
     * holders of it cannot add or remove entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("monsterId");
        fieldNames.add("name");
        fieldNames.add("currentHp");
        fieldNames.add("maxHp");
        fieldNames.add("ac");
        fieldNames.add("speed");
        fieldNames.add("abilityScore");
        fieldNames.add("proficiency");
        fieldNames.add("initiativeModifier");
        fieldNames.add("passivePerceptionModifier");
        fieldNames.add("diceFormatted");
        fieldNames.add("diceAmount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this class's table, taken from the context in Q6. Every accessor indexes
     * the row through this object, so it must be set before any getter or setter runs, or the
     * field access fails on null.
     */
    private CharacterCompanionColumnInfo columnInfo;
    /**
     * Stays null until Q6 runs. Q6 uses that null as its only signal that setup is still needed,
     * and t9 hands this object to code that sees the proxy only as a RealmObjectProxy.
     */
    private ProxyState<CharacterCompanion> proxyState;

    CharacterCompanionRealmProxy() {
        proxyState.o();
    }

    /**
     * Does its work once: a second call finds proxyState set and returns, keeping the first column
     * info and state. It reads the RealmObjectContext from BaseRealm.k, the same object that
     * copyOrUpdate fills with g just before building a proxy, so what it installs depends on what
     * was last put into that context. The column info comes from the context's c() result, and the
     * e(), f(), b() and d() values are passed into the fresh ProxyState in that order.
     */
    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (CharacterCompanionColumnInfo) context.c();
        proxyState = new ProxyState<CharacterCompanion>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Reads the primary-key column as a String. validateTable only accepts a table in which this
     * column passes the G check, which its messages tie to null support, so null can come back
     * here.
     */
    @Override
    public String getId() {
        proxyState.e().e();
        return proxyState.f().getString(columnInfo.idIndex);
    }

    /**
     * The primary key never changes through this proxy. On the h() path the call is ignored, and
     * on the other path it throws RealmException every time, after the proxyState.e().e() call.
     * New rows get their id when copy creates them, which is why update leaves id alone.
     */
    @Override
    public void setId(String value) {
        if (proxyState.h()) {
            // Primary Key
            return;
        }
        proxyState.e().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The long column is returned as stored, without the int narrowing applied to the other
     * numeric getters.
     */
    @Override
    public long getMonsterId() {
        proxyState.e().e();
        return proxyState.f().getLong(columnInfo.monsterIdIndex);
    }

    /**
     * On the h() path the value goes to the table through U, with the row's own index and a final
     * true argument. This is the same call every int setter uses. The direct path uses Row.setLong
     * instead.
     */
    @Override
    public void setMonsterId(long value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.monsterIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.monsterIdIndex, value);
    }

    /**
     * May return null. validateTable requires this column to pass G, and setName writes an
     * explicit null instead of rejecting it.
     */
    @Override
    public String getName() {
        proxyState.e().e();
        return proxyState.f().getString(columnInfo.nameIndex);
    }

    /**
     * A null name is written through V on the table path and through setNull on the direct path.
     * Non-null strings go through X or setString. The null test comes first, so the string writers
     * are only ever handed non-null values.
     */
    @Override
    public void setName(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.f().setString(columnInfo.nameIndex, value);
    }

    /**
     * Values are stored as long and narrowed to int on read. Java keeps only the low 32 bits, so a
     * stored 4294967297 would read back as 1. The setters in this class only ever write int
     * values, so they round-trip unchanged.
     */
    @Override
    public int getCurrentHp() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.currentHpIndex);
    }

    /**
     * The int widens to long for both U and setLong, so any int, negatives included, is stored
     * exactly: -5 is written as -5 and read back as -5.
     */
    @Override
    public void setCurrentHp(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.currentHpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.currentHpIndex, value);
    }

    /**
     * Read on its own. Nothing in this class ties currentHp to maxHp or limits either one.
     */
    @Override
    public int getMaxHp() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.maxHpIndex);
    }

    /**
     * Same two-path write as setCurrentHp. On the table path, a false proxyState.c() discards the
     * value silently instead of throwing.
     */
    @Override
    public void setMaxHp(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.maxHpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.maxHpIndex, value);
    }

    /**
     * Narrowed from the stored long like the other int fields.
     */
    @Override
    public int getAc() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.acIndex);
    }

    /**
     * Same write paths as the other int setters: U on the h() path, setLong otherwise.
     */
    @Override
    public void setAc(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.acIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.acIndex, value);
    }

    /**
     * Narrowed from the stored long like the other int fields.
     */
    @Override
    public int getSpeed() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.speedIndex);
    }

    /**
     * Same write paths as the other int setters. The value is stored unchecked, so zero or
     * negative speeds are kept as given.
     */
    @Override
    public void setSpeed(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.speedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.speedIndex, value);
    }

    /**
     * Returns null without touching the linked table when the link column is empty. Otherwise
     * proxyState.e().B builds an AbilityScoreIncrease for the linked row index, passing false and
     * an empty list.
     */
    @Override
    public AbilityScoreIncrease getAbilityScore() {
        proxyState.e().e();
        if (proxyState.f().isNullLink(columnInfo.abilityScoreIndex)) {
            return null;
        }
        return proxyState.e().B(AbilityScoreIncrease.class, proxyState.f().getLink(columnInfo.abilityScoreIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to another row by storing that row's index. Field values of the target are
     * never copied here.
     */
    @Override
    public void setAbilityScore(AbilityScoreIncrease value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            // On the table path, a field name listed in proxyState.d() makes the call return
            // before anything is written, so the link keeps its prior value.
            if (proxyState.d().contains("abilityScore")) {
                return;
            }
            // Only this path accepts an unmanaged value. It is first passed through the realm's
            // f0, and the returned object is what gets linked. The direct path below rejects
            // unmanaged values instead.
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.e()).f0(value);
                }
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.abilityScoreIndex);
            } else {
                // These checks run after the f0 conversion, so they apply to the converted object.
                // The != test means the target's proxy state must return the very same e()
                // instance as this proxy's, not just an equal one.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).t9().e() != proxyState.e()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // T stores the target's row index, taken from the target's own proxy state through
                // t9().f().
                row.getTable().T(columnInfo.abilityScoreIndex, row.getIndex(), ((RealmObjectProxy) value).t9().f().getIndex(), true);
            }
            return;
        }
        // The direct path clears the link for null. Any other value is linked only after it passes
        // the managed, valid and same-instance checks.
        proxyState.e().e();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.abilityScoreIndex);
            return;
        }
        // Both managed and valid are required here, so an unmanaged object throws
        // IllegalArgumentException instead of being converted as on the table path.
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).t9().e() != proxyState.e()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.f().setLink(columnInfo.abilityScoreIndex, ((RealmObjectProxy) value).t9().f().getIndex());
    }

    /**
     * Narrowed from the stored long like the other int fields.
     */
    @Override
    public int getProficiency() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.proficiencyIndex);
    }

    /**
     * Same two-path int write. The value is stored exactly as given, with no range check.
     */
    @Override
    public void setProficiency(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.proficiencyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.proficiencyIndex, value);
    }

    /**
     * Narrowed from the stored long. Negative modifiers come back unchanged because the setter
     * writes the widened int.
     */
    @Override
    public int getInitiativeModifier() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.initiativeModifierIndex);
    }

    /**
     * Same two-path int write as the other modifiers.
     */
    @Override
    public void setInitiativeModifier(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.initiativeModifierIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.initiativeModifierIndex, value);
    }

    /**
     * Narrowed from the stored long like the other int fields.
     */
    @Override
    public int getPassivePerceptionModifier() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.passivePerceptionModifierIndex);
    }

    /**
     * Same two-path int write. A false proxyState.c() on the table path drops the value.
     */
    @Override
    public void setPassivePerceptionModifier(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.passivePerceptionModifierIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.passivePerceptionModifierIndex, value);
    }

    /**
     * May return null, like name. validateTable requires this column to pass G.
     */
    @Override
    public String getDiceFormatted() {
        proxyState.e().e();
        return proxyState.f().getString(columnInfo.diceFormattedIndex);
    }

    /**
     * Null goes through V or setNull, and other strings through X or setString, exactly as in
     * setName.
     */
    @Override
    public void setDiceFormatted(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.diceFormattedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.diceFormattedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.diceFormattedIndex);
            return;
        }
        proxyState.f().setString(columnInfo.diceFormattedIndex, value);
    }

    /**
     * Narrowed from the stored long like the other int fields.
     */
    @Override
    public int getDiceAmount() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.diceAmountIndex);
    }

    /**
     * Same two-path int write. Zero and negative counts are stored as given.
     */
    @Override
    public void setDiceAmount(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.diceAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.diceAmountIndex, value);
    }

    /**
     * Returns the existing schema unchanged when the class is already present, without checking
     * its fields. Only a missing class gets the thirteen fields added, in FIELD_NAMES order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("CharacterCompanion")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("CharacterCompanion");
            // id is the only field given true in the first two flags. The int fields alone get
            // true in the last flag, and the other string fields get false in all three.
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("monsterId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("currentHp", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("maxHp", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("ac", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("speed", RealmFieldType.INTEGER, false, false, true);
            // The linked class is created first when missing, because realmSchema.e must find its
            // schema object to pass to a when the link field is declared.
            if (!realmSchema.c("AbilityScoreIncrease")) {
                AbilityScoreIncreaseRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("abilityScore", RealmFieldType.OBJECT, realmSchema.e("AbilityScoreIncrease"));
            realmObjectSchema.b("proficiency", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("initiativeModifier", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("passivePerceptionModifier", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("diceFormatted", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("diceAmount", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("CharacterCompanion");
    }

    /**
     * The checks run in a fixed order, and the first failure throws RealmMigrationNeededException
     * carrying the realm path. Later problems therefore surface only after earlier ones are
     * migrated.
     */
    public static CharacterCompanionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_CharacterCompanion")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CharacterCompanion' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_CharacterCompanion");
        // Example: a table with 12 columns always throws. A table with 14 columns throws unless
        // allowExtraColumns is set, in which case the count is only logged and the 13 known fields
        // are still checked by name.
        final long columnCount = table.s();
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Every column, extras included, is mapped from its name to its type, so each field below
        // is found by name and not by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the checks, because the primary-key and G checks below take their column
        // indices from it.
        final CharacterCompanionColumnInfo columnInfo = new CharacterCompanionColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and that key's column must be the one resolved for
        // id. Otherwise the message names the field that currently holds the key.
        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.y() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // The string columns id, name and diceFormatted must pass G, and every int column must
        // fail it. The exception texts tie G to whether a column accepts null.
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The id column must also pass E. The message refers to a search index.
        if (!table.E(table.t("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("monsterId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'monsterId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("monsterId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'monsterId' in existing Realm file.");
        }
        if (table.G(columnInfo.monsterIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'monsterId' does support null values in the existing Realm file. Use corresponding boxed type for field 'monsterId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.G(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentHp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currentHp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentHp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'currentHp' in existing Realm file.");
        }
        if (table.G(columnInfo.currentHpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'currentHp' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentHp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxHp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxHp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxHp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'maxHp' in existing Realm file.");
        }
        if (table.G(columnInfo.maxHpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxHp' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxHp' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ac")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ac' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ac") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ac' in existing Realm file.");
        }
        if (table.G(columnInfo.acIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ac' does support null values in the existing Realm file. Use corresponding boxed type for field 'ac' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("speed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("speed") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'speed' in existing Realm file.");
        }
        if (table.G(columnInfo.speedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'speed' does support null values in the existing Realm file. Use corresponding boxed type for field 'speed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("abilityScore")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'abilityScore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("abilityScore") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'AbilityScoreIncrease' for field 'abilityScore'");
        }
        // For the link field, the target table must exist, and the column's w() table must satisfy
        // D against it. The error names both tables through x().
        if (!sharedRealm.K("class_AbilityScoreIncrease")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_AbilityScoreIncrease' for field 'abilityScore'");
        }
        Table linkedTable = sharedRealm.J("class_AbilityScoreIncrease");
        if (!table.w(columnInfo.abilityScoreIndex).D(linkedTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'abilityScore': '" + table.w(columnInfo.abilityScoreIndex).x() + "' expected - was '" + linkedTable.x() + "'");
        }
        if (!columnTypes.containsKey("proficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'proficiency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("proficiency") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'proficiency' in existing Realm file.");
        }
        if (table.G(columnInfo.proficiencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'proficiency' does support null values in the existing Realm file. Use corresponding boxed type for field 'proficiency' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("initiativeModifier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'initiativeModifier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("initiativeModifier") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'initiativeModifier' in existing Realm file.");
        }
        if (table.G(columnInfo.initiativeModifierIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'initiativeModifier' does support null values in the existing Realm file. Use corresponding boxed type for field 'initiativeModifier' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("passivePerceptionModifier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'passivePerceptionModifier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("passivePerceptionModifier") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'passivePerceptionModifier' in existing Realm file.");
        }
        if (table.G(columnInfo.passivePerceptionModifierIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'passivePerceptionModifier' does support null values in the existing Realm file. Use corresponding boxed type for field 'passivePerceptionModifier' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("diceFormatted")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'diceFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("diceFormatted") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'diceFormatted' in existing Realm file.");
        }
        if (!table.G(columnInfo.diceFormattedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'diceFormatted' is required. Either set @Required to field 'diceFormatted' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("diceAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'diceAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("diceAmount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'diceAmount' in existing Realm file.");
        }
        if (table.G(columnInfo.diceAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'diceAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'diceAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching here means all thirteen fields matched by name, type and G result. The same
        // object then serves every accessor.
        return columnInfo;
    }

    /**
     * The class name prefixed with class_, the same string that validateTable looks up.
     */
    public static String getTableName() {
        return "class_CharacterCompanion";
    }

    /**
     * Returns a managed CharacterCompanion for object, trying each source in turn: the object
     * itself if it already lives at this realm's path, a cached result, an existing row with the
     * same id updated in place when update is true, and otherwise a freshly copied row.
     */
    public static CharacterCompanion copyOrUpdate(Realm realm, CharacterCompanion object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean isProxy = object instanceof RealmObjectProxy;
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Compares the e field of the object's realm with realm.e, and refuses a mismatch
            // before any lookup happens. The message text speaks of other threads.
            if (proxy.t9().e() != null && proxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Already managed by this Realm: nothing to copy.
            if (proxy.t9().e() != null && proxy.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // cache maps each source object to the target already produced in this copy pass, so
        // meeting an object a second time returns the same target.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CharacterCompanion) cachedRealmObject;
        }
        CharacterCompanionRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            // Look for an existing row with the same primary key.
            Table table = realm.q0(CharacterCompanion.class);
            // Searches the table's primary-key column: a null id is looked up through p and any
            // other id through q. Either way, -1 means no row was found.
            long pkColumnIndex = table.y();
            String value = object.getId();
            long rowIndex;
            if (value == null) {
                rowIndex = table.p(pkColumnIndex);
            } else {
                rowIndex = table.q(pkColumnIndex, value);
            }
            // Example: with update true and id w1 found at row 4, row 4 is updated in place. If w1
            // is not found, the object falls back to copy, which still receives update true, so
            // linked objects may be updated.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built while the context holds this row's data from g. a() sits
                    // in finally, so it runs even if construction throws. The new proxy is cached
                    // before update runs, so links that lead back to object resolve to it.
                    objectContext.g(realm, table.A(rowIndex), realm.h.f(CharacterCompanion.class), false, Collections.<String>emptyList());
                    realmObject = new CharacterCompanionRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // canUpdate becomes true only on a row hit, since update is already true in this
                // branch.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row under newObject's id, then copies every other field through the proxy
     * setters, in schema order.
     */
    public static CharacterCompanion copy(Realm realm, CharacterCompanion newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CharacterCompanion) cachedRealmObject;
        }
        // The primary key is set when the row is created.
        CharacterCompanion realmObject = realm.k0(CharacterCompanion.class, newObject.getId(), false, Collections.<String>emptyList());
        // Cached before the fields are filled. Copying the linked AbilityScoreIncrease receives
        // the same cache, so any path back to newObject maps onto this row instead of creating a
        // second row with the same key.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setMonsterId(newObject.getMonsterId());
        realmObject.setName(newObject.getName());
        realmObject.setCurrentHp(newObject.getCurrentHp());
        realmObject.setMaxHp(newObject.getMaxHp());
        realmObject.setAc(newObject.getAc());
        realmObject.setSpeed(newObject.getSpeed());
        // A linked object already copied in this pass is reused. Otherwise it goes through
        // copyOrUpdate with the caller's update flag, and a null source clears the link.
        AbilityScoreIncrease abilityScoreObj = newObject.getAbilityScore();
        if (abilityScoreObj != null) {
            AbilityScoreIncrease cacheabilityScore = (AbilityScoreIncrease) cache.get(abilityScoreObj);
            if (cacheabilityScore != null) {
                realmObject.setAbilityScore(cacheabilityScore);
            } else {
                realmObject.setAbilityScore(AbilityScoreIncreaseRealmProxy.copyOrUpdate(realm, abilityScoreObj, update, cache));
            }
        } else {
            realmObject.setAbilityScore(null);
        }
        realmObject.setProficiency(newObject.getProficiency());
        realmObject.setInitiativeModifier(newObject.getInitiativeModifier());
        realmObject.setPassivePerceptionModifier(newObject.getPassivePerceptionModifier());
        realmObject.setDiceFormatted(newObject.getDiceFormatted());
        realmObject.setDiceAmount(newObject.getDiceAmount());
        return realmObject;
    }

    /**
     * Builds unmanaged copies and stops once currentDepth exceeds maxDepth. Links past the limit
     * come back null, and a null input also gives null.
     */
    @SuppressWarnings("cast")
    public static CharacterCompanion createDetachedCopy(CharacterCompanion realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CharacterCompanion unmanagedObject;
        // Example: with maxDepth 1, an object first reached at depth 1 gets a null abilityScore,
        // because depth 2 is past the limit. Met again at depth 0, the same instance is kept, its
        // stored depth drops to 0, and it is refilled so that abilityScore is copied at depth 1.
        // Meeting it at an equal or greater depth returns it as it is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CharacterCompanion) cachedObject.b;
            } else {
                unmanagedObject = (CharacterCompanion) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // Cached before the fields are filled, so a cycle of links returns this instance at
            // the deeper level instead of recursing without end.
            unmanagedObject = new CharacterCompanion();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // This setId runs on a plain CharacterCompanion, not on a proxy, so the primary-key
        // exception thrown in this class does not apply.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setMonsterId(realmObject.getMonsterId());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setCurrentHp(realmObject.getCurrentHp());
        unmanagedObject.setMaxHp(realmObject.getMaxHp());
        unmanagedObject.setAc(realmObject.getAc());
        unmanagedObject.setSpeed(realmObject.getSpeed());

        // Deep copy of abilityScore
        unmanagedObject.setAbilityScore(AbilityScoreIncreaseRealmProxy.createDetachedCopy(realmObject.getAbilityScore(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setProficiency(realmObject.getProficiency());
        unmanagedObject.setInitiativeModifier(realmObject.getInitiativeModifier());
        unmanagedObject.setPassivePerceptionModifier(realmObject.getPassivePerceptionModifier());
        unmanagedObject.setDiceFormatted(realmObject.getDiceFormatted());
        unmanagedObject.setDiceAmount(realmObject.getDiceAmount());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on an existing managed row. id is the key the row was found
     * by, and setId would throw on the direct path.
     */
    static CharacterCompanion update(Realm realm, CharacterCompanion realmObject, CharacterCompanion newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setMonsterId(newObject.getMonsterId());
        realmObject.setName(newObject.getName());
        realmObject.setCurrentHp(newObject.getCurrentHp());
        realmObject.setMaxHp(newObject.getMaxHp());
        realmObject.setAc(newObject.getAc());
        realmObject.setSpeed(newObject.getSpeed());
        // A linked object already handled in this pass is reused. Otherwise it is copied or
        // updated with true regardless of other flags, so an existing linked row with the same key
        // is overwritten.
        AbilityScoreIncrease abilityScoreObj = newObject.getAbilityScore();
        if (abilityScoreObj != null) {
            AbilityScoreIncrease cacheabilityScore = (AbilityScoreIncrease) cache.get(abilityScoreObj);
            if (cacheabilityScore != null) {
                realmObject.setAbilityScore(cacheabilityScore);
            } else {
                realmObject.setAbilityScore(AbilityScoreIncreaseRealmProxy.copyOrUpdate(realm, abilityScoreObj, true, cache));
            }
        } else {
            realmObject.setAbilityScore(null);
        }
        realmObject.setProficiency(newObject.getProficiency());
        realmObject.setInitiativeModifier(newObject.getInitiativeModifier());
        realmObject.setPassivePerceptionModifier(newObject.getPassivePerceptionModifier());
        realmObject.setDiceFormatted(newObject.getDiceFormatted());
        realmObject.setDiceAmount(newObject.getDiceAmount());
        return realmObject;
    }

    /**
     * An invalid object prints only "Invalid object", before any getter is called. The link prints
     * as the class name or null, never its contents. For example, id a, all ints 0, null strings
     * and no link give CharacterCompanion = [{id:a},{monsterId:0},{name:null},...,{diceAmount:0}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CharacterCompanion = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{monsterId:");
        stringBuilder.append(getMonsterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentHp:");
        stringBuilder.append(getCurrentHp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxHp:");
        stringBuilder.append(getMaxHp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ac:");
        stringBuilder.append(getAc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        stringBuilder.append(getSpeed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abilityScore:");
        stringBuilder.append(getAbilityScore() != null ? "AbilityScoreIncrease" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{proficiency:");
        stringBuilder.append(getProficiency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initiativeModifier:");
        stringBuilder.append(getInitiativeModifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passivePerceptionModifier:");
        stringBuilder.append(getPassivePerceptionModifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diceFormatted:");
        stringBuilder.append(getDiceFormatted() != null ? getDiceFormatted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diceAmount:");
        stringBuilder.append(getDiceAmount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hands the proxy state to code that holds this object as a RealmObjectProxy, as
     * setAbilityScore and copyOrUpdate do for other objects.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Hashes where the row lives rather than its field values, which keeps it consistent with
     * equals. It combines the path, then the table name, then the row index with its high 32 bits
     * xor'd into the low ones before narrowing. Example: row index 5 contributes 5, and row index
     * 4294967296 contributes 1.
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
     * Equal only to another instance of this exact class whose path, table name and row index all
     * match. Two distinct proxy objects over the same row therefore compare equal, and a null path
     * or table name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CharacterCompanionRealmProxy aCharacterCompanion = (CharacterCompanionRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aCharacterCompanion.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aCharacterCompanion.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aCharacterCompanion.proxyState.f().getIndex()) return false;

        return true;
    }

    /**
     * Holds the thirteen column indices so accessors skip name lookups. The fields are public and
     * mutable so that b can overwrite them in place.
     */
    static final class CharacterCompanionColumnInfo extends ColumnInfo {
        public long idIndex;
        public long monsterIdIndex;
        public long nameIndex;
        public long currentHpIndex;
        public long maxHpIndex;
        public long acIndex;
        public long speedIndex;
        public long abilityScoreIndex;
        public long proficiencyIndex;
        public long initiativeModifierIndex;
        public long passivePerceptionModifierIndex;
        public long diceFormattedIndex;
        public long diceAmountIndex;

        CharacterCompanionColumnInfo(String path, Table table) {
            // Each index comes from d, given the path, the table, the class name and the field
            // name. It is stored in its field and also recorded under the field name in the map
            // handed to f. The 13 is only the map's initial capacity.
            final Map<String, Long> columnNames = new HashMap<String, Long>(13);
            columnNames.put("id", this.idIndex = d(path, table, "CharacterCompanion", "id"));
            columnNames.put("monsterId", this.monsterIdIndex = d(path, table, "CharacterCompanion", "monsterId"));
            columnNames.put("name", this.nameIndex = d(path, table, "CharacterCompanion", "name"));
            columnNames.put("currentHp", this.currentHpIndex = d(path, table, "CharacterCompanion", "currentHp"));
            columnNames.put("maxHp", this.maxHpIndex = d(path, table, "CharacterCompanion", "maxHp"));
            columnNames.put("ac", this.acIndex = d(path, table, "CharacterCompanion", "ac"));
            columnNames.put("speed", this.speedIndex = d(path, table, "CharacterCompanion", "speed"));
            columnNames.put("abilityScore", this.abilityScoreIndex = d(path, table, "CharacterCompanion", "abilityScore"));
            columnNames.put("proficiency", this.proficiencyIndex = d(path, table, "CharacterCompanion", "proficiency"));
            columnNames.put("initiativeModifier", this.initiativeModifierIndex = d(path, table, "CharacterCompanion", "initiativeModifier"));
            columnNames.put("passivePerceptionModifier", this.passivePerceptionModifierIndex = d(path, table, "CharacterCompanion", "passivePerceptionModifier"));
            columnNames.put("diceFormatted", this.diceFormattedIndex = d(path, table, "CharacterCompanion", "diceFormatted"));
            columnNames.put("diceAmount", this.diceAmountIndex = d(path, table, "CharacterCompanion", "diceAmount"));

            this.f(columnNames);
        }

        /**
         * Overwrites every index, and the name map from c(), with the values from another
         * instance. Any other ColumnInfo subtype fails the cast with ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src) {
            final CharacterCompanionColumnInfo other = (CharacterCompanionColumnInfo) src;
            this.idIndex = other.idIndex;
            this.monsterIdIndex = other.monsterIdIndex;
            this.nameIndex = other.nameIndex;
            this.currentHpIndex = other.currentHpIndex;
            this.maxHpIndex = other.maxHpIndex;
            this.acIndex = other.acIndex;
            this.speedIndex = other.speedIndex;
            this.abilityScoreIndex = other.abilityScoreIndex;
            this.proficiencyIndex = other.proficiencyIndex;
            this.initiativeModifierIndex = other.initiativeModifierIndex;
            this.passivePerceptionModifierIndex = other.passivePerceptionModifierIndex;
            this.diceFormattedIndex = other.diceFormattedIndex;
            this.diceAmountIndex = other.diceAmountIndex;

            this.f(other.c());
        }

        /**
         * Narrows the return type of the superclass clone, so callers get this class without a
         * cast.
         */
        @Override
        public final CharacterCompanionColumnInfo clone() {
            return (CharacterCompanionColumnInfo) super.clone();
        }

    }
}
