/*
 * Binds ArchetypeEntity to rows of the class_Archetype table, so that every property read or write
 * lands on a stored cell instead of a Java field. createArchetypeSchema declares the 28 columns
 * and their link targets. validateTable checks an existing table against those columns and returns
 * an ArchetypeColumnInfo of column indices, which the accessors use together with the row held by
 * proxyState. copyOrUpdate chooses between update, which rewrites the row found by the object's
 * id, and copy, which gets a fresh object from realm.k0; both follow linked objects through one
 * shared cache map. createDetachedCopy works in the other direction, building plain
 * ArchetypeEntity objects down to a depth limit, and Q6 must run before any accessor because it is
 * the only code that assigns columnInfo and proxyState.
 */
package io.realm;

import abilities.ArchetypeEntity;
import abilities.SelectableFeatures;
import abilities.SpecialAbility;
import abilities.SpellSlot;
import app.character.homebrew.RacialWeapon;
import app.levelled.model.LevelledAmount;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;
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

/**
 * Managed proxy for ArchetypeEntity, stored under the schema name "Archetype" in the table
 * "class_Archetype". Every read and write goes through proxyState and the row it holds. The 28
 * fields must stay in step across ArchetypeColumnInfo, FIELD_NAMES, createArchetypeSchema,
 * validateTable, copy, update, createDetachedCopy and toString; a field missing from any one of
 * them is silently skipped there.
 */
public class ArchetypeRealmProxy extends ArchetypeEntity
        implements RealmObjectProxy {

    /**
     * Holds one column index per persisted field, resolved by name when the object is built, so
     * the accessors can address cells by number. Its 28 index fields match FIELD_NAMES one to one
     * and in the same order, and also match the columns createArchetypeSchema declares.
     * validateTable builds one of these and returns it once its checks pass.
     */
    static final class ArchetypeColumnInfo extends ColumnInfo {
        /**
         * Index of the id column. validateTable requires table.y() to equal it, and copyOrUpdate
         * searches the column that table.y() returns when it looks an object up by id.
         */
        public long idIndex;
        /**
         * Index of name, one of the two columns that validateTable requires a search index on; id
         * is the other.
         */
        public long nameIndex;
        public long baseAcIndex;
        public long hpModifierFormattedIndex;
        public long additionalHpModifierFormattedIndex;
        public long acModifierFormattedIndex;
        public long unarmoredDefenseFormattedIndex;
        /**
         * Index of the single-object link to RacialWeapon, the only link column in this class that
         * is not a list.
         */
        public long archetypeWeaponIndex;
        public long featuresIndex;
        public long armorProficienciesIndex;
        public long multiclassArmorIndex;
        public long weaponProficienciesIndex;
        public long multiclassWeaponsIndex;
        public long toolProficienciesIndex;
        public long multiclassToolsIndex;
        public long skillProficienciesIndex;
        public long multiclassSkillsIndex;
        public long languagesIndex;
        public long shouldShowCompanionIndex;
        public long spellcastingAbilityAbbreviatedIndex;
        public long spellsIndex;
        public long attacksByLevelIndex;
        public long effectiveCasterLevelFormattedIndex;
        public long spellSlotsIndex;
        public long specialAbilitiesIndex;
        public long selectableFeaturesIndex;
        /**
         * Index of the only INTEGER column that may hold null; getSubtypeSelectionLevel2 tests it
         * with isNull before reading a number from it.
         */
        public long subtypeSelectionLevelIndex;
        /**
         * Index of the subtypes list, whose target table is class_Archetype itself, so rows of
         * this table link to other rows of the same table.
         */
        public long subtypesIndex;

        /**
         * Resolves each column index through d(path, table, "Archetype", fieldName) and records
         * the same number under the field name in indicesMap, which is handed to f at the end.
         * validateTable builds one of these before its per-field checks, so every index those
         * checks compare against comes from here.
         */
        ArchetypeColumnInfo(String path, Table table) {
            // Sized for the 28 entries put below, one per field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(28);
            this.idIndex = d(path, table, "Archetype", "id");
            indicesMap.put("id", this.idIndex);
            this.nameIndex = d(path, table, "Archetype", "name");
            indicesMap.put("name", this.nameIndex);
            this.baseAcIndex = d(path, table, "Archetype", "baseAc");
            indicesMap.put("baseAc", this.baseAcIndex);
            this.hpModifierFormattedIndex = d(path, table, "Archetype", "hpModifierFormatted");
            indicesMap.put("hpModifierFormatted", this.hpModifierFormattedIndex);
            this.additionalHpModifierFormattedIndex = d(path, table, "Archetype", "additionalHpModifierFormatted");
            indicesMap.put("additionalHpModifierFormatted", this.additionalHpModifierFormattedIndex);
            this.acModifierFormattedIndex = d(path, table, "Archetype", "acModifierFormatted");
            indicesMap.put("acModifierFormatted", this.acModifierFormattedIndex);
            this.unarmoredDefenseFormattedIndex = d(path, table, "Archetype", "unarmoredDefenseFormatted");
            indicesMap.put("unarmoredDefenseFormatted", this.unarmoredDefenseFormattedIndex);
            this.archetypeWeaponIndex = d(path, table, "Archetype", "archetypeWeapon");
            indicesMap.put("archetypeWeapon", this.archetypeWeaponIndex);
            this.featuresIndex = d(path, table, "Archetype", "features");
            indicesMap.put("features", this.featuresIndex);
            this.armorProficienciesIndex = d(path, table, "Archetype", "armorProficiencies");
            indicesMap.put("armorProficiencies", this.armorProficienciesIndex);
            this.multiclassArmorIndex = d(path, table, "Archetype", "multiclassArmor");
            indicesMap.put("multiclassArmor", this.multiclassArmorIndex);
            this.weaponProficienciesIndex = d(path, table, "Archetype", "weaponProficiencies");
            indicesMap.put("weaponProficiencies", this.weaponProficienciesIndex);
            this.multiclassWeaponsIndex = d(path, table, "Archetype", "multiclassWeapons");
            indicesMap.put("multiclassWeapons", this.multiclassWeaponsIndex);
            this.toolProficienciesIndex = d(path, table, "Archetype", "toolProficiencies");
            indicesMap.put("toolProficiencies", this.toolProficienciesIndex);
            this.multiclassToolsIndex = d(path, table, "Archetype", "multiclassTools");
            indicesMap.put("multiclassTools", this.multiclassToolsIndex);
            this.skillProficienciesIndex = d(path, table, "Archetype", "skillProficiencies");
            indicesMap.put("skillProficiencies", this.skillProficienciesIndex);
            this.multiclassSkillsIndex = d(path, table, "Archetype", "multiclassSkills");
            indicesMap.put("multiclassSkills", this.multiclassSkillsIndex);
            this.languagesIndex = d(path, table, "Archetype", "languages");
            indicesMap.put("languages", this.languagesIndex);
            this.shouldShowCompanionIndex = d(path, table, "Archetype", "shouldShowCompanion");
            indicesMap.put("shouldShowCompanion", this.shouldShowCompanionIndex);
            this.spellcastingAbilityAbbreviatedIndex = d(path, table, "Archetype", "spellcastingAbilityAbbreviated");
            indicesMap.put("spellcastingAbilityAbbreviated", this.spellcastingAbilityAbbreviatedIndex);
            this.spellsIndex = d(path, table, "Archetype", "spells");
            indicesMap.put("spells", this.spellsIndex);
            this.attacksByLevelIndex = d(path, table, "Archetype", "attacksByLevel");
            indicesMap.put("attacksByLevel", this.attacksByLevelIndex);
            this.effectiveCasterLevelFormattedIndex = d(path, table, "Archetype", "effectiveCasterLevelFormatted");
            indicesMap.put("effectiveCasterLevelFormatted", this.effectiveCasterLevelFormattedIndex);
            this.spellSlotsIndex = d(path, table, "Archetype", "spellSlots");
            indicesMap.put("spellSlots", this.spellSlotsIndex);
            this.specialAbilitiesIndex = d(path, table, "Archetype", "specialAbilities");
            indicesMap.put("specialAbilities", this.specialAbilitiesIndex);
            this.selectableFeaturesIndex = d(path, table, "Archetype", "selectableFeatures");
            indicesMap.put("selectableFeatures", this.selectableFeaturesIndex);
            this.subtypeSelectionLevelIndex = d(path, table, "Archetype", "subtypeSelectionLevel");
            indicesMap.put("subtypeSelectionLevel", this.subtypeSelectionLevelIndex);
            this.subtypesIndex = d(path, table, "Archetype", "subtypes");
            indicesMap.put("subtypes", this.subtypesIndex);

            // f receives the map only after all 28 entries are in. A field added to the class
            // needs its own assignment and put above, or the index fields and the map no longer
            // agree.
            f(indicesMap);
        }

        /**
         * Overwrites every index in this object with the matching one from src, then passes
         * src.c() to f, so this instance becomes a field-for-field counterpart of src. The cast
         * throws ClassCastException if src is any other ColumnInfo type. An index left out of the
         * assignments would keep its old value while the map takes the new ones.
         */
        @Override
        public final void b(ColumnInfo src) {
            final ArchetypeColumnInfo srcInfo = (ArchetypeColumnInfo) src;
            final ArchetypeColumnInfo dstInfo = (ArchetypeColumnInfo) this;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.baseAcIndex = srcInfo.baseAcIndex;
            dstInfo.hpModifierFormattedIndex = srcInfo.hpModifierFormattedIndex;
            dstInfo.additionalHpModifierFormattedIndex = srcInfo.additionalHpModifierFormattedIndex;
            dstInfo.acModifierFormattedIndex = srcInfo.acModifierFormattedIndex;
            dstInfo.unarmoredDefenseFormattedIndex = srcInfo.unarmoredDefenseFormattedIndex;
            dstInfo.archetypeWeaponIndex = srcInfo.archetypeWeaponIndex;
            dstInfo.featuresIndex = srcInfo.featuresIndex;
            dstInfo.armorProficienciesIndex = srcInfo.armorProficienciesIndex;
            dstInfo.multiclassArmorIndex = srcInfo.multiclassArmorIndex;
            dstInfo.weaponProficienciesIndex = srcInfo.weaponProficienciesIndex;
            dstInfo.multiclassWeaponsIndex = srcInfo.multiclassWeaponsIndex;
            dstInfo.toolProficienciesIndex = srcInfo.toolProficienciesIndex;
            dstInfo.multiclassToolsIndex = srcInfo.multiclassToolsIndex;
            dstInfo.skillProficienciesIndex = srcInfo.skillProficienciesIndex;
            dstInfo.multiclassSkillsIndex = srcInfo.multiclassSkillsIndex;
            dstInfo.languagesIndex = srcInfo.languagesIndex;
            dstInfo.shouldShowCompanionIndex = srcInfo.shouldShowCompanionIndex;
            dstInfo.spellcastingAbilityAbbreviatedIndex = srcInfo.spellcastingAbilityAbbreviatedIndex;
            dstInfo.spellsIndex = srcInfo.spellsIndex;
            dstInfo.attacksByLevelIndex = srcInfo.attacksByLevelIndex;
            dstInfo.effectiveCasterLevelFormattedIndex = srcInfo.effectiveCasterLevelFormattedIndex;
            dstInfo.spellSlotsIndex = srcInfo.spellSlotsIndex;
            dstInfo.specialAbilitiesIndex = srcInfo.specialAbilitiesIndex;
            dstInfo.selectableFeaturesIndex = srcInfo.selectableFeaturesIndex;
            dstInfo.subtypeSelectionLevelIndex = srcInfo.subtypeSelectionLevelIndex;
            dstInfo.subtypesIndex = srcInfo.subtypesIndex;

            f(srcInfo.c());
        }

        /**
         * Narrows the return type, so callers get an ArchetypeColumnInfo without casting; the cast
         * holds because the object being cloned is of this class.
         */
        @Override
        public final ArchetypeColumnInfo clone() {
            return (ArchetypeColumnInfo) super.clone();
        }

    }
    /**
     * Persisted field names in the same order as the ArchetypeColumnInfo fields and the
     * createArchetypeSchema declarations. The static block wraps the list as unmodifiable once it
     * is filled, so it cannot be changed after the class is loaded.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("baseAc");
        fieldNames.add("hpModifierFormatted");
        fieldNames.add("additionalHpModifierFormatted");
        fieldNames.add("acModifierFormatted");
        fieldNames.add("unarmoredDefenseFormatted");
        fieldNames.add("archetypeWeapon");
        fieldNames.add("features");
        fieldNames.add("armorProficiencies");
        fieldNames.add("multiclassArmor");
        fieldNames.add("weaponProficiencies");
        fieldNames.add("multiclassWeapons");
        fieldNames.add("toolProficiencies");
        fieldNames.add("multiclassTools");
        fieldNames.add("skillProficiencies");
        fieldNames.add("multiclassSkills");
        fieldNames.add("languages");
        fieldNames.add("shouldShowCompanion");
        fieldNames.add("spellcastingAbilityAbbreviated");
        fieldNames.add("spells");
        fieldNames.add("attacksByLevel");
        fieldNames.add("effectiveCasterLevelFormatted");
        fieldNames.add("spellSlots");
        fieldNames.add("specialAbilities");
        fieldNames.add("selectableFeatures");
        fieldNames.add("subtypeSelectionLevel");
        fieldNames.add("subtypes");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this proxy's table. Q6 sets them once from the creation context, and
     * every getter and setter reads them to address cells of the row.
     */
    private ArchetypeColumnInfo columnInfo;
    /**
     * The realm and row this proxy is bound to. It stays null until Q6 runs, and Q6 uses that null
     * to tell a first call from a repeated one.
     */
    private ProxyState<ArchetypeEntity> proxyState;
    /**
     * Cached RealmList over the features link list, built on the first getFeatures3 call and
     * returned unchanged on later calls. Each list field below follows the same pattern for its
     * own column.
     */
    private RealmList<LevelledFeat> featuresList;
    private RealmList<LevelledProficiency> armorProficienciesList;
    private RealmList<LevelledProficiency> weaponProficienciesList;
    private RealmList<LevelledProficiency> toolProficienciesList;
    private RealmList<LevelledProficiency> skillProficienciesList;
    private RealmList<LevelledProficiency> languagesList;
    private RealmList<LevelledSpell> spellsList;
    private RealmList<LevelledAmount> attacksByLevelList;
    private RealmList<SpellSlot> spellSlotsList;
    private RealmList<SpecialAbility> specialAbilitiesList;
    private RealmList<SelectableFeatures> selectableFeaturesList;
    /**
     * Cached subtypes list. Its elements are ArchetypeEntity rows of this same table, so subtypes
     * can nest to any depth and can even lead back to this row.
     */
    private RealmList<ArchetypeEntity> subtypesList;

    /**
     * proxyState is dereferenced here, so it must already be set when this body runs. Q6 is the
     * only code in the class that assigns it, and copyOrUpdate fills the creation context through
     * g before it calls this constructor.
     */
    ArchetypeRealmProxy() {
        proxyState.o();
    }

    /**
     * Binds this proxy to a row using the column info and proxyState values read from the context
     * that BaseRealm.k.get() returns. Only the first call does anything: once proxyState is set,
     * the method returns at once. A proxy therefore keeps the row it was created for, even if the
     * context later describes another object.
     */
    @SuppressWarnings("cast")
    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        // Picks up the realm, row and column info prepared for the object being created
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast ties this proxy to Archetype column info. A context prepared for another class
        // fails here with ClassCastException before proxyState is created.
        columnInfo = (ArchetypeColumnInfo) context.c();
        proxyState = new ProxyState<ArchetypeEntity>(this);
        // These four calls are the only place the context's values reach proxyState. The accessors
        // depend on them through proxyState.e() and proxyState.f(), and they fail if Q6 never ran.
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Declares the Archetype class in realmSchema when realmSchema.c("Archetype") is false;
     * otherwise it returns the entry that e("Archetype") gives. Before each link or list field is
     * declared, the target class's own proxy is called if c reports that class absent. Starting
     * from an empty schema, every class that Archetype refers to is therefore set up before the
     * link to it is named.
     */
    public static RealmObjectSchema createArchetypeSchema(RealmSchema realmSchema) {
        // When c("Archetype") is true, the whole block is skipped. Nothing is declared or
        // compared, and the existing entry comes back as it is, even if its fields differ from the
        // ones listed here.
        if (!realmSchema.c("Archetype")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("Archetype");
            // The three flags on these b calls follow a pattern. The first is true only for id,
            // and the second only for id and name. The third is true only for baseAc and the five
            // boolean fields. These groups match what validateTable checks: id as the key column,
            // index checks on id and name, and a false G result on exactly those six columns.
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("baseAc", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("hpModifierFormatted", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("additionalHpModifierFormatted", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("acModifierFormatted", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("unarmoredDefenseFormatted", RealmFieldType.STRING, false, false, false);
            // Each link target is set up before the a call that names it, because that call
            // fetches the target's entry through e("RacialWeapon") as its third argument.
            if (!realmSchema.c("RacialWeapon")) {
                RacialWeaponRealmProxy.initTable(realmSchema);
            }
            // archetypeWeapon is declared as OBJECT, a single link. Every other link field in this
            // method is declared as LIST.
            realmObjectSchema.a("archetypeWeapon", RealmFieldType.OBJECT, realmSchema.e("RacialWeapon"));
            if (!realmSchema.c("LevelledFeat")) {
                LevelledFeatRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("features", RealmFieldType.LIST, realmSchema.e("LevelledFeat"));
            // The LevelledProficiency guard is repeated before each of the five list fields that
            // target that class. Each field's block stands on its own, and the guard skips
            // initTable whenever c already reports the class present.
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("armorProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            // The boolean fields sit between the lists in the same order as FIELD_NAMES, so the
            // declared schema order matches the order used everywhere else in the class.
            realmObjectSchema.b("multiclassArmor", RealmFieldType.BOOLEAN, false, false, true);
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("weaponProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            realmObjectSchema.b("multiclassWeapons", RealmFieldType.BOOLEAN, false, false, true);
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("toolProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            realmObjectSchema.b("multiclassTools", RealmFieldType.BOOLEAN, false, false, true);
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("skillProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            realmObjectSchema.b("multiclassSkills", RealmFieldType.BOOLEAN, false, false, true);
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("languages", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            realmObjectSchema.b("shouldShowCompanion", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("spellcastingAbilityAbbreviated", RealmFieldType.STRING, false, false, false);
            // The target classes expose setup methods under different names (initTable,
            // createTable, createRealmObjectSchema, createSchema), and each is reached only
            // through its own c guard.
            if (!realmSchema.c("LevelledSpell")) {
                LevelledSpellRealmProxy.createTable(realmSchema);
            }
            realmObjectSchema.a("spells", RealmFieldType.LIST, realmSchema.e("LevelledSpell"));
            if (!realmSchema.c("LevelledAmount")) {
                LevelledAmountProxy.initTable(realmSchema);
            }
            realmObjectSchema.a("attacksByLevel", RealmFieldType.LIST, realmSchema.e("LevelledAmount"));
            realmObjectSchema.b("effectiveCasterLevelFormatted", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.c("SpellSlot")) {
                SpellSlotProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("spellSlots", RealmFieldType.LIST, realmSchema.e("SpellSlot"));
            if (!realmSchema.c("SpecialAbility")) {
                SpecialAbilityRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("specialAbilities", RealmFieldType.LIST, realmSchema.e("SpecialAbility"));
            if (!realmSchema.c("SelectableFeatures")) {
                SelectableFeaturesProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a("selectableFeatures", RealmFieldType.LIST, realmSchema.e("SelectableFeatures"));
            // subtypeSelectionLevel is the only INTEGER field declared with all three flags false.
            // baseAc has the third flag true, and this difference matches the nullable Integer
            // accessors here against the primitive int accessors there.
            realmObjectSchema.b("subtypeSelectionLevel", RealmFieldType.INTEGER, false, false, false);
            // subtypes links this class to itself, so its target is the Archetype entry this call
            // is building. The guard calls createArchetypeSchema again only if c("Archetype")
            // reports the class absent at this point.
            if (!realmSchema.c("Archetype")) {
                ArchetypeRealmProxy.createArchetypeSchema(realmSchema);
            }
            realmObjectSchema.a("subtypes", RealmFieldType.LIST, realmSchema.e("Archetype"));
            // The new entry is returned only after all 28 fields are declared.
            return realmObjectSchema;
        }
        return realmSchema.e("Archetype");
    }

    /**
     * Checks that the stored class_Archetype table matches the 28 fields this proxy expects, and
     * returns their column indices. It throws RealmMigrationNeededException at the first mismatch.
     * Fields are checked in declaration order, so the error names the first bad field in that
     * order, not necessarily the only one. allowExtraColumns only relaxes the upper bound on the
     * column count; every expected field is still required by name, type and nullability.
     */
    public static ArchetypeColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Everything below depends on class_Archetype existing. When K reports it absent, the else
        // branch throws before any count or field check runs.
        if (sharedRealm.K("class_Archetype")) {
            Table table = sharedRealm.J("class_Archetype");
            // Worked cases for the count check: 27 columns throw at once. 30 columns with
            // allowExtraColumns true are logged, and checking goes on. 30 columns with it false
            // throw. Exactly 28 skips the block entirely.
            final long columnCount = table.s();
            if (columnCount != 28) {
                if (columnCount < 28) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 28 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 28 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 28 but was " + columnCount);
                }
            }
            // Types are collected by name over every column, extra ones included, so the per-field
            // checks below find fields by name and do not depend on column position.
            Map<String,RealmFieldType> columnTypes = new HashMap<String,RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.u(i), table.v(i));
            }

            // Indices are resolved before any field is checked, so the key, nullability and link
            // checks use the positions ArchetypeColumnInfo found for each name.
            final ArchetypeColumnInfo columnInfo = new ArchetypeColumnInfo(sharedRealm.getPath(), table);

            // The key checks come first. C() must be true, and y() must equal the id index;
            // otherwise the message names the column currently at y() through u.
            if (!table.C()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
            }
            if (table.y() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
            }
            // Each scalar field then gets up to three checks in turn: it must be present by name
            // in columnTypes, have the expected RealmFieldType, and give the required G result on
            // its column index.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("id") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
            }
            // G must return true for id, for every other String column and for
            // subtypeSelectionLevel. It must return false for baseAc and the five boolean columns.
            // The two groups match the getters' Java types: reference types that can return null,
            // and primitives that cannot.
            if (!table.G(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            // The index check finds the column through t("id") rather than through
            // columnInfo.idIndex. Only id and name get this check, the same two fields
            // createArchetypeSchema declares with the second flag true.
            if (!table.E(table.t("id"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
            // name gets the same type, nullability and index checks as id, but it takes no part in
            // the key checks above.
            if (!table.E(table.t("name"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("baseAc")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'baseAc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("baseAc") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'baseAc' in existing Realm file.");
            }
            // This is the inverse of the String test. baseAc is read as a primitive int, so its
            // column must not pass G.
            if (table.G(columnInfo.baseAcIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'baseAc' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseAc' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("hpModifierFormatted")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hpModifierFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("hpModifierFormatted") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hpModifierFormatted' in existing Realm file.");
            }
            // The String columns other than id and name get no index check, only the type and G
            // checks.
            if (!table.G(columnInfo.hpModifierFormattedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hpModifierFormatted' is required. Either set @Required to field 'hpModifierFormatted' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("additionalHpModifierFormatted")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'additionalHpModifierFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("additionalHpModifierFormatted") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'additionalHpModifierFormatted' in existing Realm file.");
            }
            if (!table.G(columnInfo.additionalHpModifierFormattedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'additionalHpModifierFormatted' is required. Either set @Required to field 'additionalHpModifierFormatted' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("acModifierFormatted")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'acModifierFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("acModifierFormatted") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'acModifierFormatted' in existing Realm file.");
            }
            if (!table.G(columnInfo.acModifierFormattedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'acModifierFormatted' is required. Either set @Required to field 'acModifierFormatted' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("unarmoredDefenseFormatted")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unarmoredDefenseFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("unarmoredDefenseFormatted") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unarmoredDefenseFormatted' in existing Realm file.");
            }
            if (!table.G(columnInfo.unarmoredDefenseFormattedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unarmoredDefenseFormatted' is required. Either set @Required to field 'unarmoredDefenseFormatted' or migrate using RealmObjectSchema.setNullable().");
            }
            // Link fields swap the G check for two others: the target table must exist under its
            // class_ name, and the table that w returns for this column must pass D against it.
            if (!columnTypes.containsKey("archetypeWeapon")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archetypeWeapon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("archetypeWeapon") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RacialWeapon' for field 'archetypeWeapon'");
            }
            if (!sharedRealm.K("class_RacialWeapon")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RacialWeapon' for field 'archetypeWeapon'");
            }
            // table_3 and the later table_N locals are fresh lookups for each field.
            // class_LevelledProficiency is fetched five times and compared against five different
            // columns.
            Table table_3 = sharedRealm.J("class_RacialWeapon");
            if (!table.w(columnInfo.archetypeWeaponIndex).D(table_3)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'archetypeWeapon': '" + table.w(columnInfo.archetypeWeaponIndex).x() + "' expected - was '" + table_3.x() + "'");
            }
            // List fields follow the same steps as archetypeWeapon but expect RealmFieldType.LIST.
            // Their messages carry no migration hint, unlike the scalar messages.
            if (!columnTypes.containsKey("features")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'features'");
            }
            if (columnTypes.get("features") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledFeat' for field 'features'");
            }
            if (!sharedRealm.K("class_LevelledFeat")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledFeat' for field 'features'");
            }
            Table table_4 = sharedRealm.J("class_LevelledFeat");
            if (!table.w(columnInfo.featuresIndex).D(table_4)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'features': '" + table.w(columnInfo.featuresIndex).x() + "' expected - was '" + table_4.x() + "'");
            }
            if (!columnTypes.containsKey("armorProficiencies")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'armorProficiencies'");
            }
            if (columnTypes.get("armorProficiencies") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'armorProficiencies'");
            }
            // This existence test is repeated for each LevelledProficiency list, so the error
            // names the first list field, in declaration order, that needs the class.
            if (!sharedRealm.K("class_LevelledProficiency")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'armorProficiencies'");
            }
            Table table_5 = sharedRealm.J("class_LevelledProficiency");
            if (!table.w(columnInfo.armorProficienciesIndex).D(table_5)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'armorProficiencies': '" + table.w(columnInfo.armorProficienciesIndex).x() + "' expected - was '" + table_5.x() + "'");
            }
            if (!columnTypes.containsKey("multiclassArmor")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'multiclassArmor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("multiclassArmor") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'multiclassArmor' in existing Realm file.");
            }
            // Like baseAc, each boolean column throws if G returns true, since getMulticlassArmor2
            // and the other boolean getters return primitives with no null case.
            if (table.G(columnInfo.multiclassArmorIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'multiclassArmor' does support null values in the existing Realm file. Use corresponding boxed type for field 'multiclassArmor' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("weaponProficiencies")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weaponProficiencies'");
            }
            if (columnTypes.get("weaponProficiencies") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'weaponProficiencies'");
            }
            if (!sharedRealm.K("class_LevelledProficiency")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'weaponProficiencies'");
            }
            Table table_6 = sharedRealm.J("class_LevelledProficiency");
            if (!table.w(columnInfo.weaponProficienciesIndex).D(table_6)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'weaponProficiencies': '" + table.w(columnInfo.weaponProficienciesIndex).x() + "' expected - was '" + table_6.x() + "'");
            }
            if (!columnTypes.containsKey("multiclassWeapons")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'multiclassWeapons' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("multiclassWeapons") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'multiclassWeapons' in existing Realm file.");
            }
            if (table.G(columnInfo.multiclassWeaponsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'multiclassWeapons' does support null values in the existing Realm file. Use corresponding boxed type for field 'multiclassWeapons' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("toolProficiencies")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'toolProficiencies'");
            }
            if (columnTypes.get("toolProficiencies") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'toolProficiencies'");
            }
            if (!sharedRealm.K("class_LevelledProficiency")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'toolProficiencies'");
            }
            Table table_7 = sharedRealm.J("class_LevelledProficiency");
            if (!table.w(columnInfo.toolProficienciesIndex).D(table_7)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'toolProficiencies': '" + table.w(columnInfo.toolProficienciesIndex).x() + "' expected - was '" + table_7.x() + "'");
            }
            if (!columnTypes.containsKey("multiclassTools")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'multiclassTools' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("multiclassTools") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'multiclassTools' in existing Realm file.");
            }
            if (table.G(columnInfo.multiclassToolsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'multiclassTools' does support null values in the existing Realm file. Use corresponding boxed type for field 'multiclassTools' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("skillProficiencies")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skillProficiencies'");
            }
            if (columnTypes.get("skillProficiencies") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'skillProficiencies'");
            }
            if (!sharedRealm.K("class_LevelledProficiency")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'skillProficiencies'");
            }
            Table table_8 = sharedRealm.J("class_LevelledProficiency");
            if (!table.w(columnInfo.skillProficienciesIndex).D(table_8)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skillProficiencies': '" + table.w(columnInfo.skillProficienciesIndex).x() + "' expected - was '" + table_8.x() + "'");
            }
            if (!columnTypes.containsKey("multiclassSkills")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'multiclassSkills' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("multiclassSkills") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'multiclassSkills' in existing Realm file.");
            }
            if (table.G(columnInfo.multiclassSkillsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'multiclassSkills' does support null values in the existing Realm file. Use corresponding boxed type for field 'multiclassSkills' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("languages")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'languages'");
            }
            if (columnTypes.get("languages") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'languages'");
            }
            if (!sharedRealm.K("class_LevelledProficiency")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'languages'");
            }
            Table table_9 = sharedRealm.J("class_LevelledProficiency");
            if (!table.w(columnInfo.languagesIndex).D(table_9)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'languages': '" + table.w(columnInfo.languagesIndex).x() + "' expected - was '" + table_9.x() + "'");
            }
            if (!columnTypes.containsKey("shouldShowCompanion")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shouldShowCompanion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("shouldShowCompanion") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'shouldShowCompanion' in existing Realm file.");
            }
            if (table.G(columnInfo.shouldShowCompanionIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shouldShowCompanion' does support null values in the existing Realm file. Use corresponding boxed type for field 'shouldShowCompanion' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("spellcastingAbilityAbbreviated")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spellcastingAbilityAbbreviated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("spellcastingAbilityAbbreviated") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'spellcastingAbilityAbbreviated' in existing Realm file.");
            }
            if (!table.G(columnInfo.spellcastingAbilityAbbreviatedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spellcastingAbilityAbbreviated' is required. Either set @Required to field 'spellcastingAbilityAbbreviated' or migrate using RealmObjectSchema.setNullable().");
            }
            // spells is the only list checked against class_LevelledSpell.
            if (!columnTypes.containsKey("spells")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spells'");
            }
            if (columnTypes.get("spells") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledSpell' for field 'spells'");
            }
            if (!sharedRealm.K("class_LevelledSpell")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledSpell' for field 'spells'");
            }
            Table table_10 = sharedRealm.J("class_LevelledSpell");
            if (!table.w(columnInfo.spellsIndex).D(table_10)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'spells': '" + table.w(columnInfo.spellsIndex).x() + "' expected - was '" + table_10.x() + "'");
            }
            if (!columnTypes.containsKey("attacksByLevel")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'attacksByLevel'");
            }
            if (columnTypes.get("attacksByLevel") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledAmount' for field 'attacksByLevel'");
            }
            if (!sharedRealm.K("class_LevelledAmount")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledAmount' for field 'attacksByLevel'");
            }
            Table table_11 = sharedRealm.J("class_LevelledAmount");
            if (!table.w(columnInfo.attacksByLevelIndex).D(table_11)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'attacksByLevel': '" + table.w(columnInfo.attacksByLevelIndex).x() + "' expected - was '" + table_11.x() + "'");
            }
            if (!columnTypes.containsKey("effectiveCasterLevelFormatted")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'effectiveCasterLevelFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("effectiveCasterLevelFormatted") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'effectiveCasterLevelFormatted' in existing Realm file.");
            }
            if (!table.G(columnInfo.effectiveCasterLevelFormattedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'effectiveCasterLevelFormatted' is required. Either set @Required to field 'effectiveCasterLevelFormatted' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("spellSlots")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spellSlots'");
            }
            if (columnTypes.get("spellSlots") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SpellSlot' for field 'spellSlots'");
            }
            if (!sharedRealm.K("class_SpellSlot")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_SpellSlot' for field 'spellSlots'");
            }
            Table table_12 = sharedRealm.J("class_SpellSlot");
            if (!table.w(columnInfo.spellSlotsIndex).D(table_12)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'spellSlots': '" + table.w(columnInfo.spellSlotsIndex).x() + "' expected - was '" + table_12.x() + "'");
            }
            if (!columnTypes.containsKey("specialAbilities")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialAbilities'");
            }
            if (columnTypes.get("specialAbilities") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SpecialAbility' for field 'specialAbilities'");
            }
            if (!sharedRealm.K("class_SpecialAbility")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_SpecialAbility' for field 'specialAbilities'");
            }
            Table table_13 = sharedRealm.J("class_SpecialAbility");
            if (!table.w(columnInfo.specialAbilitiesIndex).D(table_13)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'specialAbilities': '" + table.w(columnInfo.specialAbilitiesIndex).x() + "' expected - was '" + table_13.x() + "'");
            }
            if (!columnTypes.containsKey("selectableFeatures")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'selectableFeatures'");
            }
            if (columnTypes.get("selectableFeatures") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SelectableFeatures' for field 'selectableFeatures'");
            }
            if (!sharedRealm.K("class_SelectableFeatures")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_SelectableFeatures' for field 'selectableFeatures'");
            }
            Table table_14 = sharedRealm.J("class_SelectableFeatures");
            if (!table.w(columnInfo.selectableFeaturesIndex).D(table_14)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'selectableFeatures': '" + table.w(columnInfo.selectableFeaturesIndex).x() + "' expected - was '" + table_14.x() + "'");
            }
            // This is the only INTEGER column that must pass G, matching
            // getSubtypeSelectionLevel2, which returns null for an empty cell.
            if (!columnTypes.containsKey("subtypeSelectionLevel")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subtypeSelectionLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("subtypeSelectionLevel") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'subtypeSelectionLevel' in existing Realm file.");
            }
            if (!table.G(columnInfo.subtypeSelectionLevelIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subtypeSelectionLevel' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'subtypeSelectionLevel' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("subtypes")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subtypes'");
            }
            if (columnTypes.get("subtypes") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Archetype' for field 'subtypes'");
            }
            // subtypes must link back to class_Archetype, the same table this method looked up by
            // that name before any other check.
            if (!sharedRealm.K("class_Archetype")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Archetype' for field 'subtypes'");
            }
            Table table_29 = sharedRealm.J("class_Archetype");
            if (!table.w(columnInfo.subtypesIndex).D(table_29)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'subtypes': '" + table.w(columnInfo.subtypesIndex).x() + "' expected - was '" + table_29.x() + "'");
            }
            // Reached only when every field passes; the caller receives the same indices the
            // checks were made against.
            return columnInfo;
        } else {
            // A realm that lacks class_Archetype altogether is reported here, not as a
            // column-count mismatch.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Archetype' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns a fixed literal. validateTable and createArchetypeSchema's link checks use the same
     * class_Archetype string, so these must change together.
     */
    public static String getTableName() {
        return "class_Archetype";
    }

    /**
     * Returns a managed ArchetypeEntity for object in realm. A managed object whose realm fails
     * the e comparison throws. A managed object whose realm has this realm's path is returned
     * unchanged. An object already handled in this pass is returned from cache. Otherwise update
     * runs if update is true and a row holds the object's id, and copy runs in every other case.
     */
    @SuppressWarnings("cast")
    public static ArchetypeEntity copyOrUpdate(Realm realm, ArchetypeEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares the e field of the object's realm with realm.e, and a mismatch rejects the
        // call. Unmanaged objects skip this test and the next one, because they are not
        // RealmObjectProxy instances.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object is already stored in this realm file. It is returned as
        // it is, with no copy and no update, even when update is true.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source object to its managed counterpart for the whole copy. An
        // object reached twice through links is written once, and every link then points at that
        // one counterpart.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ArchetypeEntity) cachedRealmObject;
        }

        ArchetypeEntity realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row holds the object's
        // id, which turns the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.q0(ArchetypeEntity.class);
            long pkColumnIndex = table.y();
            long rowIndex;
            // A null id is searched with p and a non-null id with q; both give -1 when nothing
            // matches. Example: id "abc" with no stored row gives -1, canUpdate becomes false, and
            // copy is asked for an object with id "abc".
            String primaryKeyValue = object.getId3();
            if (primaryKeyValue == null) {
                rowIndex = table.p(pkColumnIndex);
            } else {
                rowIndex = table.q(pkColumnIndex, primaryKeyValue);
            }
            // The request to update is silently downgraded here, and no error is raised for a
            // missing row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled just before the proxy is built, because Q6, reached
                    // during construction, reads the realm, row and column info from this same
                    // context. The finally clears it through a() even if construction throws, so a
                    // later creation does not pick up this row.
                    objectContext.g(realm, table.A(rowIndex), realm.h.f(ArchetypeEntity.class), false, Collections.<String> emptyList());
                    realmObject = new ArchetypeRealmProxy();
                    // The new proxy is cached before update runs, so a subtypes list that leads
                    // back to object resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update keeps the row and rewrites its fields. copy gets the caller's original flag, so
        // the objects it reaches through links follow the same choice.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Obtains a managed object for newObject's id through realm.k0, then copies each field in
     * declaration order. The cache entry is written before any link is followed. Cycles, such as
     * an archetype listed in its own subtypes directly or further down, then end at the cache
     * instead of recursing without end. Nested objects go through their own copyOrUpdate with the
     * caller's update flag.
     */
    static ArchetypeEntity copy(Realm realm, ArchetypeEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ArchetypeEntity) cachedRealmObject;
        }

        // The id is passed to k0 and never set afterward. setId2 on a proxy either returns without
        // writing or throws, so this is the only point where the id enters.
        ArchetypeEntity realmObject = (ArchetypeEntity) realm.k0(ArchetypeEntity.class, newObject.getId3(), false, Collections.<String>emptyList());
        // Written before any field is set, so every recursive call made below can find this object
        // in the cache.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Scalar values, null Strings included, are passed straight through; each setter decides
        // how a null is stored.
        realmObject.setName(newObject.getName9());
        realmObject.setBaseAc(newObject.getBaseAc2());
        realmObject.setHpModifierFormatted(newObject.getHpModifierFormatted());
        realmObject.setAdditionalHpModifierFormatted(newObject.getAdditionalHpModifierFormatted());
        realmObject.setAcModifierFormatted(newObject.getAcModifierFormatted());
        realmObject.setUnarmoredDefenseFormatted(newObject.getUnarmoredDefenseFormatted());

        // A cached weapon was already handled earlier in this pass and is reused. An uncached one
        // goes through RacialWeaponRealmProxy.copyOrUpdate, and a null source clears the link.
        RacialWeapon archetypeWeaponObj = newObject.getArchetypeWeapon();
        if (archetypeWeaponObj != null) {
            RacialWeapon cachearchetypeWeapon = (RacialWeapon) cache.get(archetypeWeaponObj);
            if (cachearchetypeWeapon != null) {
                realmObject.setArchetypeWeapon(cachearchetypeWeapon);
            } else {
                realmObject.setArchetypeWeapon(RacialWeaponRealmProxy.copyOrUpdate(realm, archetypeWeaponObj, update, cache));
            }
        } else {
            realmObject.setArchetypeWeapon(null);
        }

        // Elements are appended only when the source list is non-null; a null source leaves the
        // managed list as k0 produced it, unlike update, which clears it. Each element is looked
        // up in the cache first, so a source object that appears in several lists is resolved
        // once.
        RealmList<LevelledFeat> featuresList = newObject.getFeatures3();
        if (featuresList != null) {
            RealmList<LevelledFeat> featuresRealmList = realmObject.getFeatures3();
            // Example: a source list [a, b, a], with a already cached, gives a managed list that
            // links a's counterpart, the result for b, and a's counterpart again: three entries in
            // source order.
            for (int i = 0; i < featuresList.size(); i++) {
                LevelledFeat featuresItem = (LevelledFeat) cache.get(featuresList.get(i));
                if (featuresItem != null) {
                    featuresRealmList.add(featuresItem);
                } else {
                    featuresRealmList.add(LevelledFeatRealmProxy.copyOrUpdate(realm, (LevelledFeat) featuresList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledProficiency> armorProficienciesList = newObject.getArmorProficiencies();
        if (armorProficienciesList != null) {
            RealmList<LevelledProficiency> armorProficienciesRealmList = realmObject.getArmorProficiencies();
            for (int i = 0; i < armorProficienciesList.size(); i++) {
                LevelledProficiency armorProficienciesItem = (LevelledProficiency) cache.get(armorProficienciesList.get(i));
                if (armorProficienciesItem != null) {
                    armorProficienciesRealmList.add(armorProficienciesItem);
                } else {
                    armorProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) armorProficienciesList.get(i), update, cache));
                }
            }
        }
        realmObject.setMulticlassArmor(newObject.getMulticlassArmor2());

        RealmList<LevelledProficiency> weaponProficienciesList = newObject.getWeaponProficiencies2();
        if (weaponProficienciesList != null) {
            RealmList<LevelledProficiency> weaponProficienciesRealmList = realmObject.getWeaponProficiencies2();
            for (int i = 0; i < weaponProficienciesList.size(); i++) {
                LevelledProficiency weaponProficienciesItem = (LevelledProficiency) cache.get(weaponProficienciesList.get(i));
                if (weaponProficienciesItem != null) {
                    weaponProficienciesRealmList.add(weaponProficienciesItem);
                } else {
                    weaponProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) weaponProficienciesList.get(i), update, cache));
                }
            }
        }
        realmObject.setMulticlassWeapons(newObject.getMulticlassWeapons2());

        RealmList<LevelledProficiency> toolProficienciesList = newObject.getToolProficiencies2();
        if (toolProficienciesList != null) {
            RealmList<LevelledProficiency> toolProficienciesRealmList = realmObject.getToolProficiencies2();
            for (int i = 0; i < toolProficienciesList.size(); i++) {
                LevelledProficiency toolProficienciesItem = (LevelledProficiency) cache.get(toolProficienciesList.get(i));
                if (toolProficienciesItem != null) {
                    toolProficienciesRealmList.add(toolProficienciesItem);
                } else {
                    toolProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) toolProficienciesList.get(i), update, cache));
                }
            }
        }
        realmObject.setMulticlassTools(newObject.getMulticlassTools2());

        RealmList<LevelledProficiency> skillProficienciesList = newObject.getSkillProficiencies2();
        if (skillProficienciesList != null) {
            RealmList<LevelledProficiency> skillProficienciesRealmList = realmObject.getSkillProficiencies2();
            for (int i = 0; i < skillProficienciesList.size(); i++) {
                LevelledProficiency skillProficienciesItem = (LevelledProficiency) cache.get(skillProficienciesList.get(i));
                if (skillProficienciesItem != null) {
                    skillProficienciesRealmList.add(skillProficienciesItem);
                } else {
                    skillProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) skillProficienciesList.get(i), update, cache));
                }
            }
        }
        realmObject.setMulticlassSkills(newObject.getMulticlassSkills2());

        RealmList<LevelledProficiency> languagesList = newObject.getLanguages2();
        if (languagesList != null) {
            RealmList<LevelledProficiency> languagesRealmList = realmObject.getLanguages2();
            for (int i = 0; i < languagesList.size(); i++) {
                LevelledProficiency languagesItem = (LevelledProficiency) cache.get(languagesList.get(i));
                if (languagesItem != null) {
                    languagesRealmList.add(languagesItem);
                } else {
                    languagesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) languagesList.get(i), update, cache));
                }
            }
        }
        realmObject.setShouldShowCompanion(newObject.getShouldShowCompanion2());
        realmObject.setSpellcastingAbilityAbbreviated(newObject.getSpellcastingAbilityAbbreviated());

        // spells follows the same cache-then-copyOrUpdate pattern, using LevelledSpellRealmProxy
        // for elements not yet cached.
        RealmList<LevelledSpell> spellsList = newObject.getSpells4();
        if (spellsList != null) {
            RealmList<LevelledSpell> spellsRealmList = realmObject.getSpells4();
            for (int i = 0; i < spellsList.size(); i++) {
                LevelledSpell spellsItem = (LevelledSpell) cache.get(spellsList.get(i));
                if (spellsItem != null) {
                    spellsRealmList.add(spellsItem);
                } else {
                    spellsRealmList.add(LevelledSpellRealmProxy.copyOrUpdate(realm, (LevelledSpell) spellsList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledAmount> attacksByLevelList = newObject.getAttacksByLevel2();
        if (attacksByLevelList != null) {
            RealmList<LevelledAmount> attacksByLevelRealmList = realmObject.getAttacksByLevel2();
            for (int i = 0; i < attacksByLevelList.size(); i++) {
                LevelledAmount attacksByLevelItem = (LevelledAmount) cache.get(attacksByLevelList.get(i));
                if (attacksByLevelItem != null) {
                    attacksByLevelRealmList.add(attacksByLevelItem);
                } else {
                    attacksByLevelRealmList.add(LevelledAmountProxy.copyOrUpdate(realm, (LevelledAmount) attacksByLevelList.get(i), update, cache));
                }
            }
        }
        realmObject.setEffectiveCasterLevelFormatted(newObject.getEffectiveCasterLevelFormatted2());

        RealmList<SpellSlot> spellSlotsList = newObject.getSpellSlots2();
        if (spellSlotsList != null) {
            RealmList<SpellSlot> spellSlotsRealmList = realmObject.getSpellSlots2();
            for (int i = 0; i < spellSlotsList.size(); i++) {
                SpellSlot spellSlotsItem = (SpellSlot) cache.get(spellSlotsList.get(i));
                if (spellSlotsItem != null) {
                    spellSlotsRealmList.add(spellSlotsItem);
                } else {
                    spellSlotsRealmList.add(SpellSlotProxy.copyOrUpdate(realm, (SpellSlot) spellSlotsList.get(i), update, cache));
                }
            }
        }

        RealmList<SpecialAbility> specialAbilitiesList = newObject.getSpecialAbilities2();
        if (specialAbilitiesList != null) {
            RealmList<SpecialAbility> specialAbilitiesRealmList = realmObject.getSpecialAbilities2();
            for (int i = 0; i < specialAbilitiesList.size(); i++) {
                SpecialAbility specialAbilitiesItem = (SpecialAbility) cache.get(specialAbilitiesList.get(i));
                if (specialAbilitiesItem != null) {
                    specialAbilitiesRealmList.add(specialAbilitiesItem);
                } else {
                    specialAbilitiesRealmList.add(SpecialAbilityRealmProxy.copyOrUpdate(realm, (SpecialAbility) specialAbilitiesList.get(i), update, cache));
                }
            }
        }

        RealmList<SelectableFeatures> selectableFeaturesList = newObject.getSelectableFeatures2();
        if (selectableFeaturesList != null) {
            RealmList<SelectableFeatures> selectableFeaturesRealmList = realmObject.getSelectableFeatures2();
            for (int i = 0; i < selectableFeaturesList.size(); i++) {
                SelectableFeatures selectableFeaturesItem = (SelectableFeatures) cache.get(selectableFeaturesList.get(i));
                if (selectableFeaturesItem != null) {
                    selectableFeaturesRealmList.add(selectableFeaturesItem);
                } else {
                    selectableFeaturesRealmList.add(SelectableFeaturesProxy.copyOrUpdate(realm, (SelectableFeatures) selectableFeaturesList.get(i), update, cache));
                }
            }
        }
        // setSubtypeSelectionLevel2 passes null through, so an unset level stays empty in the new
        // object instead of becoming 0.
        realmObject.setSubtypeSelectionLevel2(newObject.getSubtypeSelectionLevel2());

        // Subtypes are handled last. By this point every other field of the new object is written,
        // and it sits in the cache for any subtype that refers back to it.
        RealmList<ArchetypeEntity> subtypesList = newObject.getSubtypes2();
        if (subtypesList != null) {
            RealmList<ArchetypeEntity> subtypesRealmList = realmObject.getSubtypes2();
            for (int i = 0; i < subtypesList.size(); i++) {
                ArchetypeEntity subtypesItem = (ArchetypeEntity) cache.get(subtypesList.get(i));
                if (subtypesItem != null) {
                    subtypesRealmList.add(subtypesItem);
                } else {
                    // Recursion on this class. A subtype already managed in this realm file comes
                    // back unchanged from copyOrUpdate, and an unmanaged one goes through copy or
                    // update in turn.
                    subtypesRealmList.add(ArchetypeRealmProxy.copyOrUpdate(realm, (ArchetypeEntity) subtypesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged ArchetypeEntity from a managed one, following links until currentDepth
     * passes maxDepth. For each source object, the cache records the copy and the depth it was
     * made at. A later visit at a shallower depth reuses the same unmanaged object but fills it
     * again, so deeper links are included. At currentDepth == maxDepth, lists are set to null, not
     * left empty.
     */
    public static ArchetypeEntity createDetachedCopy(ArchetypeEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Worked depths for subtypes: with maxDepth 0, the archetype comes back with its scalars
        // filled and every list null. With maxDepth 1, subtypes is filled with copies made at
        // depth 1, and each copy's own lists are null. A null realmObject always gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ArchetypeEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ArchetypeEntity) cachedObject.b;
            } else {
                unmanagedObject = (ArchetypeEntity) cachedObject.b;
                // Lowering the recorded depth means a later visit at an even shallower depth can
                // still trigger another fill.
                cachedObject.a = currentDepth;
            }
        } else {
            // A new ArchetypeEntity made with new, not a proxy, so it is tied to no row.
            unmanagedObject = new ArchetypeEntity();
            // The entry goes in before any field is copied, so a subtype that leads back to
            // realmObject finds this object instead of recursing without bound.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of Realm object.
        unmanagedObject.setId2(realmObject.getId3());
        // Scalars are read through the managed getters and written to the plain object; a null
        // String stays null.
        unmanagedObject.setName(realmObject.getName9());
        unmanagedObject.setBaseAc(realmObject.getBaseAc2());
        unmanagedObject.setHpModifierFormatted(realmObject.getHpModifierFormatted());
        unmanagedObject.setAdditionalHpModifierFormatted(realmObject.getAdditionalHpModifierFormatted());
        unmanagedObject.setAcModifierFormatted(realmObject.getAcModifierFormatted());
        unmanagedObject.setUnarmoredDefenseFormatted(realmObject.getUnarmoredDefenseFormatted());

        // Deep copy of archetypeWeapon
        unmanagedObject.setArchetypeWeapon(RacialWeaponRealmProxy.createDetachedCopy(realmObject.getArchetypeWeapon(), currentDepth + 1, maxDepth, cache));

        // Deep copy of features
        if (currentDepth == maxDepth) {
            // At the depth limit, the list is set to null rather than to an empty list, so users
            // of a detached copy see null wherever depth cut a list off.
            unmanagedObject.setFeatures(null);
        } else {
            RealmList<LevelledFeat> managedfeaturesList = realmObject.getFeatures3();
            // The new list is attached to unmanagedObject before it is filled. Elements are added
            // in source order, and whatever each recursive call returns, null included, is added
            // as it is.
            RealmList<LevelledFeat> unmanagedfeaturesList = new RealmList<LevelledFeat>();
            unmanagedObject.setFeatures(unmanagedfeaturesList);
            // nextDepth counts this list as one level, so list elements and the single
            // archetypeWeapon link both sit one level below this object.
            int nextDepth = currentDepth + 1;
            int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                LevelledFeat item = LevelledFeatRealmProxy.createDetachedCopy(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        // Deep copy of armorProficiencies
        if (currentDepth == maxDepth) {
            unmanagedObject.setArmorProficiencies(null);
        } else {
            RealmList<LevelledProficiency> managedarmorProficienciesList = realmObject.getArmorProficiencies();
            RealmList<LevelledProficiency> unmanagedarmorProficienciesList = new RealmList<LevelledProficiency>();
            unmanagedObject.setArmorProficiencies(unmanagedarmorProficienciesList);
            int nextDepth = currentDepth + 1;
            int size = managedarmorProficienciesList.size();
            for (int i = 0; i < size; i++) {
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedarmorProficienciesList.get(i), nextDepth, maxDepth, cache);
                unmanagedarmorProficienciesList.add(item);
            }
        }
        // Booleans are plain values and are copied at every depth, including at the limit where
        // the lists become null.
        unmanagedObject.setMulticlassArmor(realmObject.getMulticlassArmor2());

        // Deep copy of weaponProficiencies
        if (currentDepth == maxDepth) {
            unmanagedObject.setWeaponProficiencies(null);
        } else {
            RealmList<LevelledProficiency> managedweaponProficienciesList = realmObject.getWeaponProficiencies2();
            RealmList<LevelledProficiency> unmanagedweaponProficienciesList = new RealmList<LevelledProficiency>();
            unmanagedObject.setWeaponProficiencies(unmanagedweaponProficienciesList);
            int nextDepth = currentDepth + 1;
            int size = managedweaponProficienciesList.size();
            for (int i = 0; i < size; i++) {
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedweaponProficienciesList.get(i), nextDepth, maxDepth, cache);
                unmanagedweaponProficienciesList.add(item);
            }
        }
        unmanagedObject.setMulticlassWeapons(realmObject.getMulticlassWeapons2());

        // Deep copy of toolProficiencies
        if (currentDepth == maxDepth) {
            unmanagedObject.setToolProficiencies(null);
        } else {
            RealmList<LevelledProficiency> managedtoolProficienciesList = realmObject.getToolProficiencies2();
            RealmList<LevelledProficiency> unmanagedtoolProficienciesList = new RealmList<LevelledProficiency>();
            unmanagedObject.setToolProficiencies(unmanagedtoolProficienciesList);
            int nextDepth = currentDepth + 1;
            int size = managedtoolProficienciesList.size();
            for (int i = 0; i < size; i++) {
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedtoolProficienciesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtoolProficienciesList.add(item);
            }
        }
        unmanagedObject.setMulticlassTools(realmObject.getMulticlassTools2());

        // Deep copy of skillProficiencies
        if (currentDepth == maxDepth) {
            unmanagedObject.setSkillProficiencies(null);
        } else {
            RealmList<LevelledProficiency> managedskillProficienciesList = realmObject.getSkillProficiencies2();
            RealmList<LevelledProficiency> unmanagedskillProficienciesList = new RealmList<LevelledProficiency>();
            unmanagedObject.setSkillProficiencies(unmanagedskillProficienciesList);
            int nextDepth = currentDepth + 1;
            int size = managedskillProficienciesList.size();
            for (int i = 0; i < size; i++) {
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedskillProficienciesList.get(i), nextDepth, maxDepth, cache);
                unmanagedskillProficienciesList.add(item);
            }
        }
        unmanagedObject.setMulticlassSkills(realmObject.getMulticlassSkills2());

        // Deep copy of languages
        if (currentDepth == maxDepth) {
            unmanagedObject.setLanguages(null);
        } else {
            RealmList<LevelledProficiency> managedlanguagesList = realmObject.getLanguages2();
            RealmList<LevelledProficiency> unmanagedlanguagesList = new RealmList<LevelledProficiency>();
            unmanagedObject.setLanguages(unmanagedlanguagesList);
            int nextDepth = currentDepth + 1;
            int size = managedlanguagesList.size();
            for (int i = 0; i < size; i++) {
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedlanguagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedlanguagesList.add(item);
            }
        }
        unmanagedObject.setShouldShowCompanion(realmObject.getShouldShowCompanion2());
        unmanagedObject.setSpellcastingAbilityAbbreviated(realmObject.getSpellcastingAbilityAbbreviated());

        // Deep copy of spells
        if (currentDepth == maxDepth) {
            unmanagedObject.setSpells(null);
        } else {
            RealmList<LevelledSpell> managedspellsList = realmObject.getSpells4();
            RealmList<LevelledSpell> unmanagedspellsList = new RealmList<LevelledSpell>();
            unmanagedObject.setSpells(unmanagedspellsList);
            int nextDepth = currentDepth + 1;
            int size = managedspellsList.size();
            for (int i = 0; i < size; i++) {
                LevelledSpell item = LevelledSpellRealmProxy.createDetachedCopy(managedspellsList.get(i), nextDepth, maxDepth, cache);
                unmanagedspellsList.add(item);
            }
        }

        // Deep copy of attacksByLevel
        if (currentDepth == maxDepth) {
            unmanagedObject.setAttacksByLevel(null);
        } else {
            RealmList<LevelledAmount> managedattacksByLevelList = realmObject.getAttacksByLevel2();
            RealmList<LevelledAmount> unmanagedattacksByLevelList = new RealmList<LevelledAmount>();
            unmanagedObject.setAttacksByLevel(unmanagedattacksByLevelList);
            int nextDepth = currentDepth + 1;
            int size = managedattacksByLevelList.size();
            for (int i = 0; i < size; i++) {
                LevelledAmount item = LevelledAmountProxy.createDetachedCopy(managedattacksByLevelList.get(i), nextDepth, maxDepth, cache);
                unmanagedattacksByLevelList.add(item);
            }
        }
        unmanagedObject.setEffectiveCasterLevelFormatted(realmObject.getEffectiveCasterLevelFormatted2());

        // Deep copy of spellSlots
        if (currentDepth == maxDepth) {
            unmanagedObject.setSpellSlots(null);
        } else {
            RealmList<SpellSlot> managedspellSlotsList = realmObject.getSpellSlots2();
            RealmList<SpellSlot> unmanagedspellSlotsList = new RealmList<SpellSlot>();
            unmanagedObject.setSpellSlots(unmanagedspellSlotsList);
            int nextDepth = currentDepth + 1;
            int size = managedspellSlotsList.size();
            for (int i = 0; i < size; i++) {
                SpellSlot item = SpellSlotProxy.createDetachedCopy(managedspellSlotsList.get(i), nextDepth, maxDepth, cache);
                unmanagedspellSlotsList.add(item);
            }
        }

        // Deep copy of specialAbilities
        if (currentDepth == maxDepth) {
            unmanagedObject.setSpecialAbilities(null);
        } else {
            RealmList<SpecialAbility> managedspecialAbilitiesList = realmObject.getSpecialAbilities2();
            RealmList<SpecialAbility> unmanagedspecialAbilitiesList = new RealmList<SpecialAbility>();
            unmanagedObject.setSpecialAbilities(unmanagedspecialAbilitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedspecialAbilitiesList.size();
            for (int i = 0; i < size; i++) {
                SpecialAbility item = SpecialAbilityRealmProxy.createDetachedCopy(managedspecialAbilitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedspecialAbilitiesList.add(item);
            }
        }

        // Deep copy of selectableFeatures
        if (currentDepth == maxDepth) {
            unmanagedObject.setSelectableFeatures(null);
        } else {
            RealmList<SelectableFeatures> managedselectableFeaturesList = realmObject.getSelectableFeatures2();
            RealmList<SelectableFeatures> unmanagedselectableFeaturesList = new RealmList<SelectableFeatures>();
            unmanagedObject.setSelectableFeatures(unmanagedselectableFeaturesList);
            int nextDepth = currentDepth + 1;
            int size = managedselectableFeaturesList.size();
            for (int i = 0; i < size; i++) {
                SelectableFeatures item = SelectableFeaturesProxy.createDetachedCopy(managedselectableFeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedselectableFeaturesList.add(item);
            }
        }
        // The nullable level is copied as null or as its Integer value, whatever the depth.
        unmanagedObject.setSubtypeSelectionLevel2(realmObject.getSubtypeSelectionLevel2());

        // Deep copy of subtypes
        if (currentDepth == maxDepth) {
            // At the limit subtypes is null, and this also stops the self-recursion below for this
            // branch.
            unmanagedObject.setSubtypes2(null);
        } else {
            RealmList<ArchetypeEntity> managedsubtypesList = realmObject.getSubtypes2();
            RealmList<ArchetypeEntity> unmanagedsubtypesList = new RealmList<ArchetypeEntity>();
            unmanagedObject.setSubtypes2(unmanagedsubtypesList);
            int nextDepth = currentDepth + 1;
            int size = managedsubtypesList.size();
            for (int i = 0; i < size; i++) {
                // Recursion on this method. The shared cache and the depth check at the top are
                // what stop it on cyclic subtype graphs.
                ArchetypeEntity item = ArchetypeRealmProxy.createDetachedCopy(managedsubtypesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubtypesList.add(item);
            }
        }
        // Later visits at this depth or deeper get this same object back through the cache test at
        // the top, not a fresh one.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values, except id, which
     * already matches because copyOrUpdate found this row by it. Each list is cleared and then
     * refilled, so it ends up holding exactly newObject's elements in newObject's order. Nested
     * objects always go through copyOrUpdate with true.
     */
    static ArchetypeEntity update(Realm realm, ArchetypeEntity realmObject, ArchetypeEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setName(newObject.getName9());
        realmObject.setBaseAc(newObject.getBaseAc2());
        realmObject.setHpModifierFormatted(newObject.getHpModifierFormatted());
        realmObject.setAdditionalHpModifierFormatted(newObject.getAdditionalHpModifierFormatted());
        realmObject.setAcModifierFormatted(newObject.getAcModifierFormatted());
        realmObject.setUnarmoredDefenseFormatted(newObject.getUnarmoredDefenseFormatted());

        // A cached weapon is reused. Otherwise the weapon is passed to
        // RacialWeaponRealmProxy.copyOrUpdate with true, and a null source clears the link.
        RacialWeapon archetypeWeaponObj = newObject.getArchetypeWeapon();
        if (archetypeWeaponObj != null) {
            RacialWeapon cachearchetypeWeapon = (RacialWeapon) cache.get(archetypeWeaponObj);
            if (cachearchetypeWeapon != null) {
                realmObject.setArchetypeWeapon(cachearchetypeWeapon);
            } else {
                realmObject.setArchetypeWeapon(RacialWeaponRealmProxy.copyOrUpdate(realm, archetypeWeaponObj, true, cache));
            }
        } else {
            realmObject.setArchetypeWeapon(null);
        }
        RealmList<LevelledFeat> featuresList = newObject.getFeatures3();
        RealmList<LevelledFeat> featuresRealmList = realmObject.getFeatures3();
        // The list is cleared before the null check, so a null source list ends up empty here,
        // whereas copy leaves the list untouched.
        featuresRealmList.clear();
        if (featuresList != null) {
            for (int i = 0; i < featuresList.size(); i++) {
                LevelledFeat featuresItem = (LevelledFeat) cache.get(featuresList.get(i));
                if (featuresItem != null) {
                    featuresRealmList.add(featuresItem);
                } else {
                    // Nested items are always sent with true, since this method runs only when the
                    // top-level call asked for an update.
                    featuresRealmList.add(LevelledFeatRealmProxy.copyOrUpdate(realm, (LevelledFeat) featuresList.get(i), true, cache));
                }
            }
        }

        RealmList<LevelledProficiency> armorProficienciesList = newObject.getArmorProficiencies();
        RealmList<LevelledProficiency> armorProficienciesRealmList = realmObject.getArmorProficiencies();
        // Same clear-then-refill order as features: old armor entries go whether or not newObject
        // supplies a list.
        armorProficienciesRealmList.clear();
        if (armorProficienciesList != null) {
            for (int i = 0; i < armorProficienciesList.size(); i++) {
                LevelledProficiency armorProficienciesItem = (LevelledProficiency) cache.get(armorProficienciesList.get(i));
                if (armorProficienciesItem != null) {
                    armorProficienciesRealmList.add(armorProficienciesItem);
                } else {
                    armorProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) armorProficienciesList.get(i), true, cache));
                }
            }
        }
        realmObject.setMulticlassArmor(newObject.getMulticlassArmor2());

        RealmList<LevelledProficiency> weaponProficienciesList = newObject.getWeaponProficiencies2();
        RealmList<LevelledProficiency> weaponProficienciesRealmList = realmObject.getWeaponProficiencies2();
        weaponProficienciesRealmList.clear();
        if (weaponProficienciesList != null) {
            for (int i = 0; i < weaponProficienciesList.size(); i++) {
                LevelledProficiency weaponProficienciesItem = (LevelledProficiency) cache.get(weaponProficienciesList.get(i));
                if (weaponProficienciesItem != null) {
                    weaponProficienciesRealmList.add(weaponProficienciesItem);
                } else {
                    weaponProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) weaponProficienciesList.get(i), true, cache));
                }
            }
        }
        realmObject.setMulticlassWeapons(newObject.getMulticlassWeapons2());

        RealmList<LevelledProficiency> toolProficienciesList = newObject.getToolProficiencies2();
        RealmList<LevelledProficiency> toolProficienciesRealmList = realmObject.getToolProficiencies2();
        toolProficienciesRealmList.clear();
        if (toolProficienciesList != null) {
            for (int i = 0; i < toolProficienciesList.size(); i++) {
                LevelledProficiency toolProficienciesItem = (LevelledProficiency) cache.get(toolProficienciesList.get(i));
                if (toolProficienciesItem != null) {
                    toolProficienciesRealmList.add(toolProficienciesItem);
                } else {
                    toolProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) toolProficienciesList.get(i), true, cache));
                }
            }
        }
        realmObject.setMulticlassTools(newObject.getMulticlassTools2());

        RealmList<LevelledProficiency> skillProficienciesList = newObject.getSkillProficiencies2();
        RealmList<LevelledProficiency> skillProficienciesRealmList = realmObject.getSkillProficiencies2();
        skillProficienciesRealmList.clear();
        if (skillProficienciesList != null) {
            for (int i = 0; i < skillProficienciesList.size(); i++) {
                LevelledProficiency skillProficienciesItem = (LevelledProficiency) cache.get(skillProficienciesList.get(i));
                if (skillProficienciesItem != null) {
                    skillProficienciesRealmList.add(skillProficienciesItem);
                } else {
                    skillProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) skillProficienciesList.get(i), true, cache));
                }
            }
        }
        realmObject.setMulticlassSkills(newObject.getMulticlassSkills2());

        RealmList<LevelledProficiency> languagesList = newObject.getLanguages2();
        RealmList<LevelledProficiency> languagesRealmList = realmObject.getLanguages2();
        // An empty source list and a null one give the same result, an empty languages list.
        languagesRealmList.clear();
        if (languagesList != null) {
            for (int i = 0; i < languagesList.size(); i++) {
                LevelledProficiency languagesItem = (LevelledProficiency) cache.get(languagesList.get(i));
                if (languagesItem != null) {
                    languagesRealmList.add(languagesItem);
                } else {
                    languagesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, (LevelledProficiency) languagesList.get(i), true, cache));
                }
            }
        }
        realmObject.setShouldShowCompanion(newObject.getShouldShowCompanion2());
        realmObject.setSpellcastingAbilityAbbreviated(newObject.getSpellcastingAbilityAbbreviated());

        RealmList<LevelledSpell> spellsList = newObject.getSpells4();
        RealmList<LevelledSpell> spellsRealmList = realmObject.getSpells4();
        spellsRealmList.clear();
        if (spellsList != null) {
            for (int i = 0; i < spellsList.size(); i++) {
                LevelledSpell spellsItem = (LevelledSpell) cache.get(spellsList.get(i));
                if (spellsItem != null) {
                    spellsRealmList.add(spellsItem);
                } else {
                    spellsRealmList.add(LevelledSpellRealmProxy.copyOrUpdate(realm, (LevelledSpell) spellsList.get(i), true, cache));
                }
            }
        }

        RealmList<LevelledAmount> attacksByLevelList = newObject.getAttacksByLevel2();
        RealmList<LevelledAmount> attacksByLevelRealmList = realmObject.getAttacksByLevel2();
        attacksByLevelRealmList.clear();
        if (attacksByLevelList != null) {
            for (int i = 0; i < attacksByLevelList.size(); i++) {
                LevelledAmount attacksByLevelItem = (LevelledAmount) cache.get(attacksByLevelList.get(i));
                if (attacksByLevelItem != null) {
                    attacksByLevelRealmList.add(attacksByLevelItem);
                } else {
                    attacksByLevelRealmList.add(LevelledAmountProxy.copyOrUpdate(realm, (LevelledAmount) attacksByLevelList.get(i), true, cache));
                }
            }
        }
        realmObject.setEffectiveCasterLevelFormatted(newObject.getEffectiveCasterLevelFormatted2());

        RealmList<SpellSlot> spellSlotsList = newObject.getSpellSlots2();
        RealmList<SpellSlot> spellSlotsRealmList = realmObject.getSpellSlots2();
        spellSlotsRealmList.clear();
        if (spellSlotsList != null) {
            for (int i = 0; i < spellSlotsList.size(); i++) {
                SpellSlot spellSlotsItem = (SpellSlot) cache.get(spellSlotsList.get(i));
                if (spellSlotsItem != null) {
                    spellSlotsRealmList.add(spellSlotsItem);
                } else {
                    spellSlotsRealmList.add(SpellSlotProxy.copyOrUpdate(realm, (SpellSlot) spellSlotsList.get(i), true, cache));
                }
            }
        }

        RealmList<SpecialAbility> specialAbilitiesList = newObject.getSpecialAbilities2();
        RealmList<SpecialAbility> specialAbilitiesRealmList = realmObject.getSpecialAbilities2();
        specialAbilitiesRealmList.clear();
        if (specialAbilitiesList != null) {
            for (int i = 0; i < specialAbilitiesList.size(); i++) {
                SpecialAbility specialAbilitiesItem = (SpecialAbility) cache.get(specialAbilitiesList.get(i));
                if (specialAbilitiesItem != null) {
                    specialAbilitiesRealmList.add(specialAbilitiesItem);
                } else {
                    specialAbilitiesRealmList.add(SpecialAbilityRealmProxy.copyOrUpdate(realm, (SpecialAbility) specialAbilitiesList.get(i), true, cache));
                }
            }
        }

        RealmList<SelectableFeatures> selectableFeaturesList = newObject.getSelectableFeatures2();
        RealmList<SelectableFeatures> selectableFeaturesRealmList = realmObject.getSelectableFeatures2();
        selectableFeaturesRealmList.clear();
        if (selectableFeaturesList != null) {
            for (int i = 0; i < selectableFeaturesList.size(); i++) {
                SelectableFeatures selectableFeaturesItem = (SelectableFeatures) cache.get(selectableFeaturesList.get(i));
                if (selectableFeaturesItem != null) {
                    selectableFeaturesRealmList.add(selectableFeaturesItem);
                } else {
                    selectableFeaturesRealmList.add(SelectableFeaturesProxy.copyOrUpdate(realm, (SelectableFeatures) selectableFeaturesList.get(i), true, cache));
                }
            }
        }
        // Null is passed through, so an existing level is cleared when newObject has none.
        realmObject.setSubtypeSelectionLevel2(newObject.getSubtypeSelectionLevel2());

        RealmList<ArchetypeEntity> subtypesList = newObject.getSubtypes2();
        RealmList<ArchetypeEntity> subtypesRealmList = realmObject.getSubtypes2();
        // Clearing and refilling subtypes drops any entry that newObject does not list. Only the
        // link is removed; this method does not touch the subtype's own row.
        subtypesRealmList.clear();
        if (subtypesList != null) {
            for (int i = 0; i < subtypesList.size(); i++) {
                ArchetypeEntity subtypesItem = (ArchetypeEntity) cache.get(subtypesList.get(i));
                if (subtypesItem != null) {
                    subtypesRealmList.add(subtypesItem);
                } else {
                    // Recursion on this class with true, so a subtype that already has a row is
                    // updated in place rather than duplicated.
                    subtypesRealmList.add(ArchetypeRealmProxy.copyOrUpdate(realm, (ArchetypeEntity) subtypesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Formats each field as {name:value} in declaration order inside "Archetype = [...]". Example
     * start: Archetype = [{id:abc},{name:Champion},{baseAc:10},... Lists show only their type and
     * size, and the single link shows only whether it is set.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The check runs before any getter, because each getter reads the row and an invalid
        // object has none to read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Archetype = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId3() != null ? getId3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName9() != null ? getName9() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseAc:");
        stringBuilder.append(getBaseAc2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hpModifierFormatted:");
        stringBuilder.append(getHpModifierFormatted() != null ? getHpModifierFormatted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalHpModifierFormatted:");
        stringBuilder.append(getAdditionalHpModifierFormatted() != null ? getAdditionalHpModifierFormatted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acModifierFormatted:");
        stringBuilder.append(getAcModifierFormatted() != null ? getAcModifierFormatted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unarmoredDefenseFormatted:");
        stringBuilder.append(getUnarmoredDefenseFormatted() != null ? getUnarmoredDefenseFormatted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archetypeWeapon:");
        // Only the presence of the link is shown, as RacialWeapon or null, so printing does not
        // load the linked object's fields.
        stringBuilder.append(getArchetypeWeapon() != null ? "RacialWeapon" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{features:");
        // Example: three features print as {features:RealmList<LevelledFeat>[3]}. Calling
        // getFeatures3 here also builds and caches the list wrapper if it had not been read
        // before.
        stringBuilder.append("RealmList<LevelledFeat>[").append(getFeatures3().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{armorProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getArmorProficiencies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiclassArmor:");
        stringBuilder.append(getMulticlassArmor2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weaponProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getWeaponProficiencies2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiclassWeapons:");
        stringBuilder.append(getMulticlassWeapons2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toolProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getToolProficiencies2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiclassTools:");
        stringBuilder.append(getMulticlassTools2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skillProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getSkillProficiencies2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiclassSkills:");
        stringBuilder.append(getMulticlassSkills2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languages:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getLanguages2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldShowCompanion:");
        stringBuilder.append(getShouldShowCompanion2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spellcastingAbilityAbbreviated:");
        stringBuilder.append(getSpellcastingAbilityAbbreviated() != null ? getSpellcastingAbilityAbbreviated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spells:");
        stringBuilder.append("RealmList<LevelledSpell>[").append(getSpells4().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attacksByLevel:");
        stringBuilder.append("RealmList<LevelledAmount>[").append(getAttacksByLevel2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{effectiveCasterLevelFormatted:");
        stringBuilder.append(getEffectiveCasterLevelFormatted2() != null ? getEffectiveCasterLevelFormatted2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spellSlots:");
        stringBuilder.append("RealmList<SpellSlot>[").append(getSpellSlots2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialAbilities:");
        stringBuilder.append("RealmList<SpecialAbility>[").append(getSpecialAbilities2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectableFeatures:");
        stringBuilder.append("RealmList<SelectableFeatures>[").append(getSelectableFeatures2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtypeSelectionLevel:");
        stringBuilder.append(getSubtypeSelectionLevel2() != null ? getSubtypeSelectionLevel2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtypes:");
        // The schema name Archetype appears in the text, while the Java element type is
        // ArchetypeEntity; only the size follows.
        stringBuilder.append("RealmList<Archetype>[").append(getSubtypes2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code this proxy's state. copyOrUpdate and every link setter call t9() on the
     * objects they receive, to read those objects' realm and row.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Mixes the same three values equals compares: realm path, table name and row index, each
     * folded into the result as 31 * result + part, starting from 17.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Example: rowIndex 5 gives 5, and rowIndex
        // 4294967299 (2^32 + 3) gives (2^32 + 3) ^ 1 = 2^32 + 2, which truncates to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index. Field values are
     * never compared, so two rows with identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another ArchetypeRealmProxy can be equal; an unmanaged ArchetypeEntity never is.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArchetypeRealmProxy other = (ArchetypeRealmProxy) o;

        String path = proxyState.e().getPath();
        String otherPath = other.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.f().getTable().x();
        String otherTableName = other.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row index is the last comparison; the path and table name above ensure that both
        // indices refer to the same table.
        return proxyState.f().getIndex() == other.proxyState.f().getIndex();
    }

    /**
     * Reads the id straight from the row each time, with no cached copy, after calling
     * proxyState.e().e().
     */
    @Override
    public String getId3() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
    }

    /**
     * Never writes the id. When proxyState.h() is true, the method returns at once. Otherwise it
     * calls proxyState.e().e() and then throws RealmException. The only way an id reaches a row in
     * this class is the value copy passes to realm.k0.
     */
    @Override
    public void setId2(String value) {
        if (proxyState.h()) {
            // The primary key is set when the object is created, so it is ignored here
            return;
        }
        proxyState.e().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored String, null included; validateTable requires this column to pass G and
     * to carry an index.
     */
    @Override
    public String getName9() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    /**
     * Two write paths. When proxyState.h() is true, the value goes through the row's table: V for
     * null or X otherwise, both given the row index and true; nothing is written unless
     * proxyState.c() is also true. When h() is false, the method calls proxyState.e().e() and then
     * the row's own setNull or setString. All the String setters below follow this same shape.
     */
    @Override
    public void setName(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null name is written as null, not as an empty String, in both branches.
                row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * The stored long is narrowed to int. Example: a stored 10 returns 10, while a stored
     * 4294967297 (2^32 + 1) would return 1, since the cast keeps only the low 32 bits.
     */
    @Override
    public int getBaseAc2() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.baseAcIndex);
    }

    /**
     * The int argument widens to long without loss in both branches. When h() is true the table's
     * U is used, and otherwise the row's setLong. No null case exists, because the parameter is a
     * primitive.
     */
    @Override
    public void setBaseAc(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.baseAcIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.baseAcIndex, value);
        }
    }

    /**
     * Returns the cell as a String, null included. validateTable requires this column to pass G,
     * matching a getter that can return null.
     */
    @Override
    public String getHpModifierFormatted() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.hpModifierFormattedIndex);
    }

    /**
     * Same two-branch shape as setName. The h() branch writes nothing when proxyState.c() is
     * false, and it skips the proxyState.e().e() call that the other branch makes first.
     */
    @Override
    public void setHpModifierFormatted(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.hpModifierFormattedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.hpModifierFormattedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.hpModifierFormattedIndex);
                return;
            }
            proxyState.f().setString(columnInfo.hpModifierFormattedIndex, value);
        }
    }

    /**
     * Read fresh from the row on every call, like the other scalar getters; nothing is cached on
     * the proxy.
     */
    @Override
    public String getAdditionalHpModifierFormatted() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.additionalHpModifierFormattedIndex);
    }

    /**
     * Same two-branch String write as setName, with null stored through V or setNull, depending on
     * proxyState.h().
     */
    @Override
    public void setAdditionalHpModifierFormatted(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.additionalHpModifierFormattedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.additionalHpModifierFormattedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.additionalHpModifierFormattedIndex);
                return;
            }
            proxyState.f().setString(columnInfo.additionalHpModifierFormattedIndex, value);
        }
    }

    /**
     * Returns the stored String or null; validateTable checks this column with G only, with no
     * index check.
     */
    @Override
    public String getAcModifierFormatted() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.acModifierFormattedIndex);
    }

    /**
     * Same two-branch String write as setName; copy and update both pass newObject's value
     * straight to this setter.
     */
    @Override
    public void setAcModifierFormatted(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.acModifierFormattedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.acModifierFormattedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.acModifierFormattedIndex);
                return;
            }
            proxyState.f().setString(columnInfo.acModifierFormattedIndex, value);
        }
    }

    /**
     * Returns the stored String or null, read directly from the row.
     */
    @Override
    public String getUnarmoredDefenseFormatted() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.unarmoredDefenseFormattedIndex);
    }

    /**
     * Same two-branch String write as setName, used by copy and update for this field.
     */
    @Override
    public void setUnarmoredDefenseFormatted(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.unarmoredDefenseFormattedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.unarmoredDefenseFormattedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.unarmoredDefenseFormattedIndex);
                return;
            }
            proxyState.f().setString(columnInfo.unarmoredDefenseFormattedIndex, value);
        }
    }

    /**
     * A null link gives null. Otherwise the target row index from getLink is turned into a
     * RacialWeapon through proxyState.e().B. Nothing is cached here, unlike the list getters, so B
     * runs on every read.
     */
    @Override
    public RacialWeapon getArchetypeWeapon() {
        proxyState.e().e();
        if (proxyState.f().isNullLink(columnInfo.archetypeWeaponIndex)) {
            return null;
        }
        return proxyState.e().B(RacialWeapon.class, proxyState.f().getLink(columnInfo.archetypeWeaponIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single weapon link. In the h() branch, the call is dropped when c() is
     * false or when proxyState.d() contains archetypeWeapon, and unmanaged values are swapped for
     * realm.f0(value) before any check. The other branch accepts only values that are already
     * managed and valid. Both branches require the value's realm instance to be this proxy's, and
     * they store the value's row index as the link.
     */
    @Override
    public void setArchetypeWeapon(RacialWeapon value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("archetypeWeapon")) {
                return;
            }
            // This swap is why a plain RacialWeapon can be assigned in this branch; the same input
            // in the else branch throws instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e()).f0(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null value clears the link and returns before the validity and realm checks,
                // which only make sense for an object.
                row.nullifyLink(columnInfo.archetypeWeaponIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // This is an identity comparison: the value's realm object must be the very instance
            // this proxy uses, not merely another one opened on the same file.
            if (((RealmObjectProxy)value).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The link holds the target's row index, taken from the value's own proxy state, so it
            // points at a row and not at the Java object.
            row.getTable().T(columnInfo.archetypeWeaponIndex, row.getIndex(), ((RealmObjectProxy)value).t9().f().getIndex(), true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.archetypeWeaponIndex);
                return;
            }
            // Here, unlike the h() branch, an unmanaged value is rejected outright rather than
            // passed to f0.
            if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.f().setLink(columnInfo.archetypeWeaponIndex, ((RealmObjectProxy)value).t9().f().getIndex());
        }
    }

    /**
     * Returns one RealmList per proxy. The list is built over the features link list on the first
     * call and cached in featuresList. Later calls skip getLinkList and return that same instance,
     * so changes made through one reference show through the other.
     */
    @Override
    public RealmList<LevelledFeat> getFeatures3() {
        proxyState.e().e();
        // use the cached value if available
        if (featuresList != null) {
            return featuresList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.featuresIndex);
            featuresList = new RealmList<LevelledFeat>(LevelledFeat.class, linkView, proxyState.e());
            return featuresList;
        }
    }

    /**
     * Replaces the whole features list with value. When proxyState.h() is true and value.t() is
     * false, a new list is built in which unmanaged items become realm.f0(item), while null or
     * managed items are kept. In both branches, links.c() then runs before the null test, and each
     * element must be managed, valid and from this proxy's realm instance before its row index is
     * passed to links.a.
     */
    @Override
    public void setFeatures(RealmList<LevelledFeat> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // When proxyState.d() contains features, the call returns before value is looked at or
            // any link is touched.
            if (proxyState.d().contains("features")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledFeat> original = value;
                value = new RealmList<LevelledFeat>();
                for (LevelledFeat item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        // This part runs for both branches; the h() branch above only reshapes value before
        // reaching it.
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.featuresIndex);
        // links.c() runs before the null test, so a null value leaves the list with no links, as
        // the inner comment notes.
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        // An element that fails either check throws after links.c() has run and after the elements
        // before it were passed to links.a, so those earlier links stay in place.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, here over the armorProficiencies column,
     * with LevelledProficiency elements.
     */
    @Override
    public RealmList<LevelledProficiency> getArmorProficiencies() {
        proxyState.e().e();
        // use the cached value if available
        if (armorProficienciesList != null) {
            return armorProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.armorProficienciesIndex);
            armorProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return armorProficienciesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for armor proficiencies. The d() test uses the name
     * armorProficiencies, and unmanaged items are swapped for realm.f0(item) only in the h()
     * branch.
     */
    @Override
    public void setArmorProficiencies(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("armorProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.armorProficienciesIndex);
        // The list is emptied here in both branches, before value is checked for null or its
        // elements are validated.
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * The (boolean) cast does nothing to a primitive. validateTable requires this column to fail
     * G, so no null case has to be handled.
     */
    @Override
    public boolean getMulticlassArmor2() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.multiclassArmorIndex);
    }

    /**
     * Writes through the table's Q with the row index and true when h() is true (nothing when c()
     * is false), and otherwise through the row's setBoolean.
     */
    @Override
    public void setMulticlassArmor(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.multiclassArmorIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.multiclassArmorIndex, value);
        }
    }

    /**
     * Cached per proxy in weaponProficienciesList once getLinkList has been called, so repeated
     * reads share one RealmList.
     */
    @Override
    public RealmList<LevelledProficiency> getWeaponProficiencies2() {
        proxyState.e().e();
        // use the cached value if available
        if (weaponProficienciesList != null) {
            return weaponProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.weaponProficienciesIndex);
            weaponProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return weaponProficienciesList;
        }
    }

    /**
     * Same replacement steps as setFeatures, under the name weaponProficiencies. Elements must be
     * LevelledProficiency objects from this proxy's realm instance.
     */
    @Override
    public void setWeaponProficiencies(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("weaponProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.weaponProficienciesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Read from the row each time; the column holds a primitive boolean, so the result is always
     * true or false.
     */
    @Override
    public boolean getMulticlassWeapons2() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.multiclassWeaponsIndex);
    }

    /**
     * Same two-branch boolean write as setMulticlassArmor, using the multiclassWeapons column.
     */
    @Override
    public void setMulticlassWeapons(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.multiclassWeaponsIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.multiclassWeaponsIndex, value);
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3 for toolProficiencies.
     */
    @Override
    public RealmList<LevelledProficiency> getToolProficiencies2() {
        proxyState.e().e();
        // use the cached value if available
        if (toolProficienciesList != null) {
            return toolProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
            toolProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return toolProficienciesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for tool proficiencies; a null value leaves the list
     * empty after links.c().
     */
    @Override
    public void setToolProficiencies(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("toolProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Read from the row each time; the column cannot hold null under validateTable's rules.
     */
    @Override
    public boolean getMulticlassTools2() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.multiclassToolsIndex);
    }

    /**
     * Same two-branch boolean write as setMulticlassArmor, using the multiclassTools column.
     */
    @Override
    public void setMulticlassTools(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.multiclassToolsIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.multiclassToolsIndex, value);
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3 for skillProficiencies.
     */
    @Override
    public RealmList<LevelledProficiency> getSkillProficiencies2() {
        proxyState.e().e();
        // use the cached value if available
        if (skillProficienciesList != null) {
            return skillProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.skillProficienciesIndex);
            skillProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return skillProficienciesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for skill proficiencies. copy never calls this setter
     * and instead appends to the list that getSkillProficiencies2 returns.
     */
    @Override
    public void setSkillProficiencies(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("skillProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.skillProficienciesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Read from the row each time, as a primitive boolean.
     */
    @Override
    public boolean getMulticlassSkills2() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.multiclassSkillsIndex);
    }

    /**
     * Same two-branch boolean write as setMulticlassArmor, using the multiclassSkills column.
     */
    @Override
    public void setMulticlassSkills(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.multiclassSkillsIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.multiclassSkillsIndex, value);
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3 for languages, which are stored as
     * LevelledProficiency elements.
     */
    @Override
    public RealmList<LevelledProficiency> getLanguages2() {
        proxyState.e().e();
        // use the cached value if available
        if (languagesList != null) {
            return languagesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.languagesIndex);
            languagesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return languagesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for languages; the d() test uses the name languages.
     */
    @Override
    public void setLanguages(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("languages")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.languagesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Read from the row each time, as a primitive boolean.
     */
    @Override
    public boolean getShouldShowCompanion2() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.shouldShowCompanionIndex);
    }

    /**
     * Same two-branch boolean write as setMulticlassArmor, using the shouldShowCompanion column.
     */
    @Override
    public void setShouldShowCompanion(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.shouldShowCompanionIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.shouldShowCompanionIndex, value);
        }
    }

    /**
     * Returns the stored String or null, read from the row on every call.
     */
    @Override
    public String getSpellcastingAbilityAbbreviated() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.spellcastingAbilityAbbreviatedIndex);
    }

    /**
     * Same two-branch String write as setName, with null stored through V or setNull.
     */
    @Override
    public void setSpellcastingAbilityAbbreviated(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.spellcastingAbilityAbbreviatedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.spellcastingAbilityAbbreviatedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.spellcastingAbilityAbbreviatedIndex);
                return;
            }
            proxyState.f().setString(columnInfo.spellcastingAbilityAbbreviatedIndex, value);
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, with LevelledSpell elements from
     * class_LevelledSpell.
     */
    @Override
    public RealmList<LevelledSpell> getSpells4() {
        proxyState.e().e();
        // use the cached value if available
        if (spellsList != null) {
            return spellsList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.spellsIndex);
            spellsList = new RealmList<LevelledSpell>(LevelledSpell.class, linkView, proxyState.e());
            return spellsList;
        }
    }

    /**
     * Same replacement steps as setFeatures for spells; elements must be LevelledSpell objects
     * from this proxy's realm instance.
     */
    @Override
    public void setSpells(RealmList<LevelledSpell> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("spells")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledSpell> original = value;
                value = new RealmList<LevelledSpell>();
                for (LevelledSpell item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.spellsIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, with LevelledAmount elements.
     */
    @Override
    public RealmList<LevelledAmount> getAttacksByLevel2() {
        proxyState.e().e();
        // use the cached value if available
        if (attacksByLevelList != null) {
            return attacksByLevelList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.attacksByLevelIndex);
            attacksByLevelList = new RealmList<LevelledAmount>(LevelledAmount.class, linkView, proxyState.e());
            return attacksByLevelList;
        }
    }

    /**
     * Same replacement steps as setFeatures for attacksByLevel; the d() test uses the name
     * attacksByLevel.
     */
    @Override
    public void setAttacksByLevel(RealmList<LevelledAmount> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("attacksByLevel")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledAmount> original = value;
                value = new RealmList<LevelledAmount>();
                for (LevelledAmount item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.attacksByLevelIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Returns the stored String or null; validateTable requires this column to pass G.
     */
    @Override
    public String getEffectiveCasterLevelFormatted2() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.effectiveCasterLevelFormattedIndex);
    }

    /**
     * Same two-branch String write as setName for effectiveCasterLevelFormatted.
     */
    @Override
    public void setEffectiveCasterLevelFormatted(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.effectiveCasterLevelFormattedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.effectiveCasterLevelFormattedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.effectiveCasterLevelFormattedIndex);
                return;
            }
            proxyState.f().setString(columnInfo.effectiveCasterLevelFormattedIndex, value);
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, with SpellSlot elements.
     */
    @Override
    public RealmList<SpellSlot> getSpellSlots2() {
        proxyState.e().e();
        // use the cached value if available
        if (spellSlotsList != null) {
            return spellSlotsList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.spellSlotsIndex);
            spellSlotsList = new RealmList<SpellSlot>(SpellSlot.class, linkView, proxyState.e());
            return spellSlotsList;
        }
    }

    /**
     * Same replacement steps as setFeatures for spell slots; unmanaged slots are swapped for
     * realm.f0(item) only in the h() branch.
     */
    @Override
    public void setSpellSlots(RealmList<SpellSlot> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("spellSlots")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<SpellSlot> original = value;
                value = new RealmList<SpellSlot>();
                for (SpellSlot item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.spellSlotsIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, with SpecialAbility elements.
     */
    @Override
    public RealmList<SpecialAbility> getSpecialAbilities2() {
        proxyState.e().e();
        // use the cached value if available
        if (specialAbilitiesList != null) {
            return specialAbilitiesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.specialAbilitiesIndex);
            specialAbilitiesList = new RealmList<SpecialAbility>(SpecialAbility.class, linkView, proxyState.e());
            return specialAbilitiesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for special abilities; a failing element leaves the
     * links added before it in place.
     */
    @Override
    public void setSpecialAbilities(RealmList<SpecialAbility> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("specialAbilities")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<SpecialAbility> original = value;
                value = new RealmList<SpecialAbility>();
                for (SpecialAbility item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.specialAbilitiesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, with SelectableFeatures elements.
     */
    @Override
    public RealmList<SelectableFeatures> getSelectableFeatures2() {
        proxyState.e().e();
        // use the cached value if available
        if (selectableFeaturesList != null) {
            return selectableFeaturesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.selectableFeaturesIndex);
            selectableFeaturesList = new RealmList<SelectableFeatures>(SelectableFeatures.class, linkView, proxyState.e());
            return selectableFeaturesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for selectable features; the d() test uses the name
     * selectableFeatures.
     */
    @Override
    public void setSelectableFeatures(RealmList<SelectableFeatures> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("selectableFeatures")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<SelectableFeatures> original = value;
                value = new RealmList<SelectableFeatures>();
                for (SelectableFeatures item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.selectableFeaturesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }

    /**
     * isNull is tested first, so an empty cell returns null instead of a number. Example: a stored
     * 7 is narrowed to int and autoboxed, returning Integer 7.
     */
    @Override
    public Integer getSubtypeSelectionLevel2() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.subtypeSelectionLevelIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.subtypeSelectionLevelIndex);
    }

    /**
     * Null clears the cell through V or setNull. A non-null Integer is unboxed and widened to
     * long, through U when h() is true and through setLong otherwise; setSubtypeSelectionLevel2(7)
     * stores 7.
     */
    @Override
    public void setSubtypeSelectionLevel2(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.subtypeSelectionLevelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().U(columnInfo.subtypeSelectionLevelIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.subtypeSelectionLevelIndex);
                return;
            }
            proxyState.f().setLong(columnInfo.subtypeSelectionLevelIndex, value);
        }
    }

    /**
     * Same cache-on-first-call pattern as getFeatures3, over the subtypes column of this same
     * table.
     */
    @Override
    public RealmList<ArchetypeEntity> getSubtypes2() {
        proxyState.e().e();
        // use the cached value if available
        if (subtypesList != null) {
            return subtypesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.subtypesIndex);
            // Elements are rows of this same Archetype table, read back as ArchetypeEntity.
            subtypesList = new RealmList<ArchetypeEntity>(ArchetypeEntity.class, linkView, proxyState.e());
            return subtypesList;
        }
    }

    /**
     * Same replacement steps as setFeatures for subtypes. Nothing here stops an archetype from
     * listing itself, directly or through a chain; copy, update and createDetachedCopy handle such
     * cycles through their caches.
     */
    @Override
    public void setSubtypes2(RealmList<ArchetypeEntity> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("subtypes")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<ArchetypeEntity> original = value;
                value = new RealmList<ArchetypeEntity>();
                for (ArchetypeEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // An unmanaged subtype is handed to realm.f0 before linking, as with every
                        // other list in this branch.
                        value.add(realm.f0(item));
                    }
                }
            }
        }
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.subtypesIndex);
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy)linkedObject).t9().f().getIndex());
        }
    }
}
