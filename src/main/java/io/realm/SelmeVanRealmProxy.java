/*
 * Binds a SelmeVan object to one row of a Realm table. Once realm$injectObjectContext has copied
 * the realm, row and column indices from the shared object context, every getX reads that row and
 * every setX writes it through the precomputed column indices. validateTable checks an opened
 * file's table field by field and returns the SelmeVanColumnInfo those accessors rely on.
 * createRealmObjectSchema builds the same shape, making linked classes exist first. copyOrUpdate,
 * copy and update move a plain SelmeVan graph into a Realm through one identity cache per call
 * tree, and createDetachedCopy moves a managed graph back out down to a chosen depth.
 */
package io.realm;

import abilities.Archetype;
import abilities.ClassSkill;
import abilities.SelmeVan;
import abilities.SavingThrowAbilities;
import abilities.SelectableFeatures;
import abilities.SpecialAbility;
import abilities.SpellSlot;
import app.character.homebrew.RacialWeapon;
import app.levelled.model.LevelledAmount;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;
import app.sheet.model.BackgroundEquipments;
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
 * Stands in for a SelmeVan stored in a Realm: every accessor reads or writes the bound row of
 * table "class_SelmeVan" rather than a Java field. The static methods build the schema entry,
 * check an existing file against it, copy objects into a Realm and detach them again. The 34
 * persisted fields must keep the same names, in the same order, in SelmeVanColumnInfo,
 * FIELD_NAMES, createRealmObjectSchema and validateTable.
 */
public class SelmeVanRealmProxy extends SelmeVan
    implements RealmObjectProxy {

  /**
   * Holds one column index per persisted field of SelmeVan, resolved once per table so accessors
   * never look a column up by name. A new field needs an index here, a lookup in the constructor
   * and a line in b. Without the constructor assignment the index stays at 0, the default for a
   * long, and its accessors would use column 0.
   */
  static final class SelmeVanColumnInfo extends ColumnInfo {
    /**
     * Index of the primary key column. Besides the getter, validateTable compares it with
     * table.y(), so the key has to live in the same column that the lookup under "id" returns.
     * copyOrUpdate does not use this field; it reads the key column from a fresh table.y() call on
     * the table it fetches itself.
     */
    public long idIndex;
    public long nameIndex;
    public long diceNameIndex;
    public long baseAcIndex;
    public long hpModifierFormattedIndex;
    public long additionalHpModifierFormattedIndex;
    public long acModifierFormattedIndex;
    public long unarmoredDefenseFormattedIndex;
    /**
     * Column of the single link to SavingThrowAbilities. classWeaponIndex is the only other single
     * link; every other index below that is not a string, int or boolean column points at a link
     * list.
     */
    public long savingThrowsIndex;
    public long classWeaponIndex;
    /**
     * First of the 15 link-list columns. Each one has a cached RealmList field in the proxy, a
     * lazily building getter, and a setter that passes its link view to c() and then re-adds every
     * element.
     */
    public long classSkillsIndex;
    public long classEquipmentIndex;
    public long featuresIndex;
    public long armorProficienciesIndex;
    /**
     * multiclassArmor and the other three multiclass flags each come right after a proficiency
     * list in field order. For each of these boolean columns, validateTable throws when G reports
     * true.
     */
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
    public long archetypeSelectionLevelIndex;
    /**
     * subtypeSelectionLevelIndex is the column that getSubtypeSelectionLevel tests with isNull
     * before reading. That makes it the only integer column here that can give back null.
     */
    public long subtypeSelectionLevelIndex;
    public long archetypesIndex;
    public long subtypesIndex;

    /**
     * Resolves all 34 indices against table for the class name "SelmeVan" and records each one
     * under its field name. The same strings appear in FIELD_NAMES, createRealmObjectSchema and
     * validateTable, so a misspelling in any one of them makes the lookups disagree.
     */
    SelmeVanColumnInfo(String path, Table table) {
      // Sized 34 for the 34 entries below. HashMap rounds that capacity up to 64 buckets, which
      // with the default load factor of 0.75 holds 48 entries, so filling the map never triggers a
      // resize.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(34);
      // Each field is handled as a pair: resolve the index with d, then record the same value
      // under a second copy of the name. The two string literals are separate, so renaming a field
      // means changing both, or the map and the field disagree about which name the index belongs
      // to.
      this.idIndex = d(path, table, "SelmeVan", "id");
      indicesMap.put("id", this.idIndex);
      this.nameIndex = d(path, table, "SelmeVan", "name");
      indicesMap.put("name", this.nameIndex);
      this.diceNameIndex = d(path, table, "SelmeVan", "diceName");
      indicesMap.put("diceName", this.diceNameIndex);
      this.baseAcIndex = d(path, table, "SelmeVan", "baseAc");
      indicesMap.put("baseAc", this.baseAcIndex);
      this.hpModifierFormattedIndex = d(path, table, "SelmeVan", "hpModifierFormatted");
      indicesMap.put("hpModifierFormatted", this.hpModifierFormattedIndex);
      this.additionalHpModifierFormattedIndex = d(path, table, "SelmeVan", "additionalHpModifierFormatted");
      indicesMap.put("additionalHpModifierFormatted", this.additionalHpModifierFormattedIndex);
      this.acModifierFormattedIndex = d(path, table, "SelmeVan", "acModifierFormatted");
      indicesMap.put("acModifierFormatted", this.acModifierFormattedIndex);
      this.unarmoredDefenseFormattedIndex = d(path, table, "SelmeVan", "unarmoredDefenseFormatted");
      indicesMap.put("unarmoredDefenseFormatted", this.unarmoredDefenseFormattedIndex);
      this.savingThrowsIndex = d(path, table, "SelmeVan", "savingThrows");
      indicesMap.put("savingThrows", this.savingThrowsIndex);
      this.classWeaponIndex = d(path, table, "SelmeVan", "classWeapon");
      indicesMap.put("classWeapon", this.classWeaponIndex);
      this.classSkillsIndex = d(path, table, "SelmeVan", "classSkills");
      indicesMap.put("classSkills", this.classSkillsIndex);
      this.classEquipmentIndex = d(path, table, "SelmeVan", "classEquipment");
      indicesMap.put("classEquipment", this.classEquipmentIndex);
      this.featuresIndex = d(path, table, "SelmeVan", "features");
      indicesMap.put("features", this.featuresIndex);
      this.armorProficienciesIndex = d(path, table, "SelmeVan", "armorProficiencies");
      indicesMap.put("armorProficiencies", this.armorProficienciesIndex);
      this.multiclassArmorIndex = d(path, table, "SelmeVan", "multiclassArmor");
      indicesMap.put("multiclassArmor", this.multiclassArmorIndex);
      this.weaponProficienciesIndex = d(path, table, "SelmeVan", "weaponProficiencies");
      indicesMap.put("weaponProficiencies", this.weaponProficienciesIndex);
      this.multiclassWeaponsIndex = d(path, table, "SelmeVan", "multiclassWeapons");
      indicesMap.put("multiclassWeapons", this.multiclassWeaponsIndex);
      this.toolProficienciesIndex = d(path, table, "SelmeVan", "toolProficiencies");
      indicesMap.put("toolProficiencies", this.toolProficienciesIndex);
      this.multiclassToolsIndex = d(path, table, "SelmeVan", "multiclassTools");
      indicesMap.put("multiclassTools", this.multiclassToolsIndex);
      this.skillProficienciesIndex = d(path, table, "SelmeVan", "skillProficiencies");
      indicesMap.put("skillProficiencies", this.skillProficienciesIndex);
      this.multiclassSkillsIndex = d(path, table, "SelmeVan", "multiclassSkills");
      indicesMap.put("multiclassSkills", this.multiclassSkillsIndex);
      this.languagesIndex = d(path, table, "SelmeVan", "languages");
      indicesMap.put("languages", this.languagesIndex);
      this.shouldShowCompanionIndex = d(path, table, "SelmeVan", "shouldShowCompanion");
      indicesMap.put("shouldShowCompanion", this.shouldShowCompanionIndex);
      this.spellcastingAbilityAbbreviatedIndex = d(path, table, "SelmeVan", "spellcastingAbilityAbbreviated");
      indicesMap.put("spellcastingAbilityAbbreviated", this.spellcastingAbilityAbbreviatedIndex);
      this.spellsIndex = d(path, table, "SelmeVan", "spells");
      indicesMap.put("spells", this.spellsIndex);
      this.attacksByLevelIndex = d(path, table, "SelmeVan", "attacksByLevel");
      indicesMap.put("attacksByLevel", this.attacksByLevelIndex);
      this.effectiveCasterLevelFormattedIndex = d(path, table, "SelmeVan", "effectiveCasterLevelFormatted");
      indicesMap.put("effectiveCasterLevelFormatted", this.effectiveCasterLevelFormattedIndex);
      this.spellSlotsIndex = d(path, table, "SelmeVan", "spellSlots");
      indicesMap.put("spellSlots", this.spellSlotsIndex);
      this.specialAbilitiesIndex = d(path, table, "SelmeVan", "specialAbilities");
      indicesMap.put("specialAbilities", this.specialAbilitiesIndex);
      this.selectableFeaturesIndex = d(path, table, "SelmeVan", "selectableFeatures");
      indicesMap.put("selectableFeatures", this.selectableFeaturesIndex);
      this.archetypeSelectionLevelIndex = d(path, table, "SelmeVan", "archetypeSelectionLevel");
      indicesMap.put("archetypeSelectionLevel", this.archetypeSelectionLevelIndex);
      this.subtypeSelectionLevelIndex = d(path, table, "SelmeVan", "subtypeSelectionLevel");
      indicesMap.put("subtypeSelectionLevel", this.subtypeSelectionLevelIndex);
      this.archetypesIndex = d(path, table, "SelmeVan", "archetypes");
      indicesMap.put("archetypes", this.archetypesIndex);
      this.subtypesIndex = d(path, table, "SelmeVan", "subtypes");
      indicesMap.put("subtypes", this.subtypesIndex);

      // f receives the map only after all 34 entries are in, so it sees the complete set of names
      // and never a partial one.
      f(indicesMap);
    }

    /**
     * Copies every index from src into this instance. src must be a SelmeVanColumnInfo or the cast
     * throws ClassCastException. Every index field has to be listed here, or this instance keeps
     * an old value for it after the copy.
     */
    @Override
    public final void b(ColumnInfo src) {
      final SelmeVanColumnInfo other = (SelmeVanColumnInfo) src;
      // Each assignment copies a primitive long, so later changes to src's fields do not reach
      // this instance.
      this.idIndex = other.idIndex;
      this.nameIndex = other.nameIndex;
      this.diceNameIndex = other.diceNameIndex;
      this.baseAcIndex = other.baseAcIndex;
      this.hpModifierFormattedIndex = other.hpModifierFormattedIndex;
      this.additionalHpModifierFormattedIndex = other.additionalHpModifierFormattedIndex;
      this.acModifierFormattedIndex = other.acModifierFormattedIndex;
      this.unarmoredDefenseFormattedIndex = other.unarmoredDefenseFormattedIndex;
      this.savingThrowsIndex = other.savingThrowsIndex;
      this.classWeaponIndex = other.classWeaponIndex;
      this.classSkillsIndex = other.classSkillsIndex;
      this.classEquipmentIndex = other.classEquipmentIndex;
      this.featuresIndex = other.featuresIndex;
      this.armorProficienciesIndex = other.armorProficienciesIndex;
      this.multiclassArmorIndex = other.multiclassArmorIndex;
      this.weaponProficienciesIndex = other.weaponProficienciesIndex;
      this.multiclassWeaponsIndex = other.multiclassWeaponsIndex;
      this.toolProficienciesIndex = other.toolProficienciesIndex;
      this.multiclassToolsIndex = other.multiclassToolsIndex;
      this.skillProficienciesIndex = other.skillProficienciesIndex;
      this.multiclassSkillsIndex = other.multiclassSkillsIndex;
      this.languagesIndex = other.languagesIndex;
      this.shouldShowCompanionIndex = other.shouldShowCompanionIndex;
      this.spellcastingAbilityAbbreviatedIndex = other.spellcastingAbilityAbbreviatedIndex;
      this.spellsIndex = other.spellsIndex;
      this.attacksByLevelIndex = other.attacksByLevelIndex;
      this.effectiveCasterLevelFormattedIndex = other.effectiveCasterLevelFormattedIndex;
      this.spellSlotsIndex = other.spellSlotsIndex;
      this.specialAbilitiesIndex = other.specialAbilitiesIndex;
      this.selectableFeaturesIndex = other.selectableFeaturesIndex;
      this.archetypeSelectionLevelIndex = other.archetypeSelectionLevelIndex;
      this.subtypeSelectionLevelIndex = other.subtypeSelectionLevelIndex;
      this.archetypesIndex = other.archetypesIndex;
      this.subtypesIndex = other.subtypesIndex;

      // The name map is taken from other through c() after the fields, so both views of the
      // indices come from the same source instance.
      f(other.c());
    }

    /**
     * Narrows the return type to SelmeVanColumnInfo. The cast holds only while super.clone()
     * returns an instance of the runtime class, as Object.clone does.
     */
    @Override
    public final SelmeVanColumnInfo clone() {
      return (SelmeVanColumnInfo) super.clone();
    }

  }
  /**
   * Set only by realm$injectObjectContext, from the object context. Accessors use it without a
   * null check, so any accessor call before injection fails with NullPointerException.
   */
  private SelmeVanColumnInfo columnInfo;
  /**
   * Holds the realm, the row, the default-value flag and the excluded field names for this proxy.
   * It is null until injection, and once it is set realm$injectObjectContext returns early on
   * every later call.
   */
  private ProxyState<SelmeVan> proxyState;
  /**
   * One lazily built RealmList per list field, created by the matching getter on first use and
   * returned again on every later call. The two single links, savingThrows and classWeapon, have
   * no such field and are looked up on each read.
   */
  private RealmList<ClassSkill> classSkillsRealmList;
  private RealmList<BackgroundEquipments> classEquipmentRealmList;
  private RealmList<LevelledFeat> featuresRealmList;
  private RealmList<LevelledProficiency> armorProficienciesRealmList;
  private RealmList<LevelledProficiency> weaponProficienciesRealmList;
  private RealmList<LevelledProficiency> toolProficienciesRealmList;
  private RealmList<LevelledProficiency> skillProficienciesRealmList;
  private RealmList<LevelledProficiency> languagesRealmList;
  private RealmList<LevelledSpell> spellsRealmList;
  private RealmList<LevelledAmount> attacksByLevelRealmList;
  private RealmList<SpellSlot> spellSlotsRealmList;
  private RealmList<SpecialAbility> specialAbilitiesRealmList;
  private RealmList<SelectableFeatures> selectableFeaturesRealmList;
  private RealmList<Archetype> archetypesRealmList;
  private RealmList<Archetype> subtypesRealmList;
  private static final List<String> FIELD_NAMES;
  static {
    // Filled in the same order as the fields of SelmeVanColumnInfo and the checks in
    // validateTable, so position k names the same field everywhere in this class.
    final List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("diceName");
    fieldNames.add("baseAc");
    fieldNames.add("hpModifierFormatted");
    fieldNames.add("additionalHpModifierFormatted");
    fieldNames.add("acModifierFormatted");
    fieldNames.add("unarmoredDefenseFormatted");
    fieldNames.add("savingThrows");
    fieldNames.add("classWeapon");
    fieldNames.add("classSkills");
    fieldNames.add("classEquipment");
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
    fieldNames.add("archetypeSelectionLevel");
    fieldNames.add("subtypeSelectionLevel");
    fieldNames.add("archetypes");
    fieldNames.add("subtypes");
    // The unmodifiable wrapper makes any add, remove or set through FIELD_NAMES throw
    // UnsupportedOperationException, so the order fixed above cannot change at runtime.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Package-private, so only code in io.realm can create a proxy directly; copyOrUpdate does so
   * right after it has filled the shared object context.
   */
  SelmeVanRealmProxy() {
    // proxyState is read here without a null check, so realm$injectObjectContext must already have
    // run for this instance by the time this body executes; otherwise this call throws
    // NullPointerException.
    proxyState.o();
  }

  @SuppressWarnings("cast")
  @Override
  public void realm$injectObjectContext() {
    // A proxy is bound once. After the first call sets proxyState, later calls return here and
    // keep the original realm, row and column info, even if the shared context has changed since.
    if (this.proxyState != null) {
      return;
    }
    // The context comes from BaseRealm.k.get(). copyOrUpdate fills that context with g(...) just
    // before it constructs a proxy and calls a() in a finally block afterwards, so a proxy built
    // there reads the values set for the row it found.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    // The cast requires the context's c() to hold a SelmeVanColumnInfo. A context prepared for
    // another class fails here with ClassCastException, before proxyState is set, so a retry would
    // not return early.
    this.columnInfo = (SelmeVanColumnInfo) context.c();
    // The ProxyState is created first, then its four values are copied in from the context's e(),
    // f(), b() and d(). Every accessor below reads the realm and row back from it.
    this.proxyState = new ProxyState<SelmeVan>(this);
    proxyState.setRealm$realm(context.e());
    proxyState.setRow$realm(context.f());
    proxyState.setAcceptDefaultValue$realm(context.b());
    proxyState.setExcludeFields$realm(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String getId() {
    // Every accessor calls e() on the bound realm first and only then touches the row; a new
    // accessor should keep that order. This getter reads the stored key as is, while setId refuses
    // changes once construction is over.
    proxyState.getRealm$realm().e();
    // getString is declared to return String, so this cast has no runtime effect; the
    // @SuppressWarnings("cast") annotation on the method covers casts like this one.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setId(String value) {
    // Outside construction every call throws RealmException, even when value equals the stored
    // key. copy therefore hands the id to k0 when the object is created, and update never calls
    // setId.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // e() still runs before the throw, so calling setId on a finished proxy takes the same first
    // step as any other setter before it fails.
    proxyState.getRealm$realm().e();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String getName() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
  }

  @Override
  public void setName(String value) {
    // While the proxy is under construction, the write goes straight to the table by row index
    // instead of through Row, and only when the context allowed default values.
    if (proxyState.isUnderConstruction()) {
      // With the flag false the value is dropped without error, so a value assigned during
      // construction never reaches the row in that case.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // A null string takes the V call, which has no value argument; any other string takes X
        // with the value. Both pass the row's index and true as the last argument.
        row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
        return;
      }

      row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
      return;
    }

    // Once construction is finished, the value goes through the Row, after the same e() call that
    // the getters make.
    proxyState.getRealm$realm().e();
    if (value == null) {
      // A null becomes setNull. validateTable throws for 'name' unless G reports true for its
      // column, and the other String columns have the same check.
      proxyState.getRow$realm().setNull(columnInfo.nameIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getDiceName() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.diceNameIndex);
  }

  @Override
  public void setDiceName(String value) {
    // Same two modes as setName. Unlike name and id, diceName has no E check in validateTable, but
    // its G check is the same: the table is rejected unless G reports true for the column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().V(columnInfo.diceNameIndex, row.getIndex(), true);
        return;
      }

      row.getTable().X(columnInfo.diceNameIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.diceNameIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.diceNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getBaseAc() {
    proxyState.getRealm$realm().e();
    // getLong returns the stored 64-bit value and the cast keeps its low 32 bits, so a stored
    // 2147483648 reads back as -2147483648. Values written through setBaseAc are ints, so they
    // come back unchanged.
    return (int) proxyState.getRow$realm().getLong(columnInfo.baseAcIndex);
  }

  @Override
  public void setBaseAc(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // During construction ints go through U. There is no null branch because an int parameter
      // cannot be null.
      row.getTable().U(columnInfo.baseAcIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    // setLong widens the int to long, so any int written here is read back exactly by getBaseAc.
    proxyState.getRow$realm().setLong(columnInfo.baseAcIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getHpModifierFormatted() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hpModifierFormattedIndex);
  }

  @Override
  public void setHpModifierFormatted(String value) {
    // hpModifierFormatted uses the setName code with only the column index changed, so a bug fix
    // in one String setter has to be repeated in all six of them.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().V(columnInfo.hpModifierFormattedIndex, row.getIndex(), true);
        return;
      }

      row.getTable().X(columnInfo.hpModifierFormattedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.hpModifierFormattedIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.hpModifierFormattedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getAdditionalHpModifierFormatted() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionalHpModifierFormattedIndex);
  }

  @Override
  public void setAdditionalHpModifierFormatted(String value) {
    // The construction branch returns on every path, so the Row-based write below runs only once
    // construction is over.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().V(columnInfo.additionalHpModifierFormattedIndex, row.getIndex(), true);
        return;
      }

      row.getTable().X(columnInfo.additionalHpModifierFormattedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.additionalHpModifierFormattedIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.additionalHpModifierFormattedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getAcModifierFormatted() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.acModifierFormattedIndex);
  }

  @Override
  public void setAcModifierFormatted(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // As in every String setter, null takes V and a value takes X; the two calls differ only in
      // whether the value is passed.
      if (value == null) {
        row.getTable().V(columnInfo.acModifierFormattedIndex, row.getIndex(), true);
        return;
      }

      row.getTable().X(columnInfo.acModifierFormattedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.acModifierFormattedIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.acModifierFormattedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getUnarmoredDefenseFormatted() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unarmoredDefenseFormattedIndex);
  }

  @Override
  public void setUnarmoredDefenseFormatted(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The last of the four formatted String setters before the links. Its null handling also
      // matches that of setSpellcastingAbilityAbbreviated and setEffectiveCasterLevelFormatted
      // further down.
      if (value == null) {
        row.getTable().V(columnInfo.unarmoredDefenseFormattedIndex, row.getIndex(), true);
        return;
      }

      row.getTable().X(columnInfo.unarmoredDefenseFormattedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unarmoredDefenseFormattedIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.unarmoredDefenseFormattedIndex, value);
  }

  @Override
  public SavingThrowAbilities getSavingThrows() {
    proxyState.getRealm$realm().e();
    // A missing link gives null at once, so B is only reached when the row points at a
    // SavingThrowAbilities row.
    if (proxyState.getRow$realm().isNullLink(columnInfo.savingThrowsIndex)) {
      return null;
    }
    // Nothing is kept for the link, unlike the list getters, so every call runs B again with false
    // and an empty exclusion list.
    return proxyState.getRealm$realm().B(SavingThrowAbilities.class, proxyState.getRow$realm().getLink(columnInfo.savingThrowsIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setSavingThrows(SavingThrowAbilities value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // A field named in the context's exclusion list is skipped entirely during construction, so
      // neither the value nor a null reaches the row.
      if (proxyState.getExcludeFields$realm().contains("savingThrows")) {
        return;
      }
      // Only during construction is an unmanaged value accepted: it is first handed to realm.f0,
      // and the object returned by f0 is what the checks and the link below use.
      if (value != null && !RealmObject.isManaged(value)) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.f0(value);
      }

      final Row row = proxyState.getRow$realm();
      // The null test comes after the f0 step because f0 is applied only to non-null values; a
      // null clears the link with nullifyLink.
      if (value == null) {
        row.nullifyLink(columnInfo.savingThrowsIndex);
        return;
      }
      // Even an object returned by f0 has to pass isValid before its row index is used.
      if (!RealmObject.isValid(value)) {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
      // The Realms are compared by reference, so two separate Realm instances opened on the same
      // file still fail with 'belongs to a different Realm'.
      if (((RealmObjectProxy) value).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("'value' belongs to a different Realm.");
      }

      // The link stores the target's row index, taken from the target proxy's own row, and T
      // writes it by this row's index with true as the last argument.
      row.getTable().T(columnInfo.savingThrowsIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().getRow$realm().getIndex(), true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.savingThrowsIndex);
      return;
    }
    // After construction an unmanaged value is not converted. It fails the isManaged test and
    // throws IllegalArgumentException, where the construction path would have passed it through
    // f0.
    if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((RealmObjectProxy) value).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    // Only the target's row index is passed to setLink; the target must already be a row in the
    // same Realm, as the two checks above ensured.
    proxyState.getRow$realm().setLink(columnInfo.savingThrowsIndex, ((RealmObjectProxy) value).getProxyState().getRow$realm().getIndex());
  }

  @Override
  public RacialWeapon getClassWeapon() {
    proxyState.getRealm$realm().e();
    // Same lookup as getSavingThrows, against classWeaponIndex and RacialWeapon. validateTable
    // requires this column's link target to pass D against class_RacialWeapon.
    if (proxyState.getRow$realm().isNullLink(columnInfo.classWeaponIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().B(RacialWeapon.class, proxyState.getRow$realm().getLink(columnInfo.classWeaponIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void setClassWeapon(RacialWeapon value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("classWeapon")) {
        return;
      }
      // As in setSavingThrows, conversion through f0 happens only in this construction branch,
      // before the null, validity and same-Realm checks.
      if (value != null && !RealmObject.isManaged(value)) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.f0(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.classWeaponIndex);
        return;
      }
      if (!RealmObject.isValid(value)) {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
      if (((RealmObjectProxy) value).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("'value' belongs to a different Realm.");
      }

      row.getTable().T(columnInfo.classWeaponIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().getRow$realm().getIndex(), true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.classWeaponIndex);
      return;
    }
    // A finished proxy needs a managed, valid RacialWeapon from this same Realm instance; anything
    // else throws before the link changes.
    if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (((RealmObjectProxy) value).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    proxyState.getRow$realm().setLink(columnInfo.classWeaponIndex, ((RealmObjectProxy) value).getProxyState().getRow$realm().getIndex());
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<ClassSkill> getClassSkills() {
    proxyState.getRealm$realm().e();
    // The first call wraps the row's link list in a RealmList and keeps it. Every later call
    // returns that same instance, so all callers share one list object per proxy.
    if (classSkillsRealmList != null) {
      return classSkillsRealmList;
    } else {
      // getLinkList is reached only once per proxy for this field, because the result is kept in
      // classSkillsRealmList.
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.classSkillsIndex);
      classSkillsRealmList = new RealmList<ClassSkill>(ClassSkill.class, linkView, proxyState.getRealm$realm());
      return classSkillsRealmList;
    }
  }

  @Override
  public void setClassSkills(RealmList<ClassSkill> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("classSkills")) {
        return;
      }
      // Unlike the scalar setters, this construction branch has no return: it only prepares value,
      // and the write below runs in both modes. A list that t() reports false for is rebuilt item
      // by item into a new RealmList.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<ClassSkill> original = value;
        value = new RealmList<ClassSkill>();
        for (ClassSkill item : original) {
          // Null items and items already managed are kept as they are; the loop below then checks
          // every kept item the same way as in a normal set.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            // An unmanaged item is replaced by what realm.f0 returns for it, so the rebuilt list
            // passes only converted or already managed objects on to the checks below.
            value.add(realm.f0(item));
          }
        }
      }
    }

    // Both modes arrive here. After e(), the row's link view is fetched again rather than taken
    // from classSkillsRealmList.
    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.classSkillsIndex);
    // c() runs before value is examined, so it runs both for a null value and for a list that
    // later fails validation.
    links.c();
    // A null value stops right after c(), with nothing added.
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      // Each element is checked inside the same loop that adds it, so when element i fails,
      // links.a(...) has already run for elements 0 to i-1. Example: a three-element list whose
      // third item is unmanaged throws after two additions.
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      // Same reference comparison of Realm instances as in setSavingThrows, applied to every
      // element.
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Each element contributes only its row index, in list order, so the stored order follows
      // the order of value.
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<BackgroundEquipments> getClassEquipment() {
    proxyState.getRealm$realm().e();
    // Same caching as getClassSkills; the field is never reset in this class, so the proxy returns
    // this one list object for as long as it exists.
    if (classEquipmentRealmList != null) {
      return classEquipmentRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.classEquipmentIndex);
      classEquipmentRealmList = new RealmList<BackgroundEquipments>(BackgroundEquipments.class, linkView, proxyState.getRealm$realm());
      return classEquipmentRealmList;
    }
  }

  @Override
  public void setClassEquipment(RealmList<BackgroundEquipments> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("classEquipment")) {
        return;
      }
      // The same rebuild as in setClassSkills: t() decides whether the incoming list is used as is
      // or replaced by a new RealmList of kept or f0-converted items.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<BackgroundEquipments> original = value;
        value = new RealmList<BackgroundEquipments>();
        for (BackgroundEquipments item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.f0(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.classEquipmentIndex);
    // As in every list setter, c() runs before the null test and before any element is checked.
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      // The error messages here say 'Each element', because one bad item anywhere in the list ends
      // the whole call.
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledFeat> getFeatures() {
    proxyState.getRealm$realm().e();
    if (featuresRealmList != null) {
      return featuresRealmList;
    } else {
      // Linked to LevelledFeat rows; validateTable requires this column's target to pass D against
      // class_LevelledFeat.
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.featuresIndex);
      featuresRealmList = new RealmList<LevelledFeat>(LevelledFeat.class, linkView, proxyState.getRealm$realm());
      return featuresRealmList;
    }
  }

  @Override
  public void setFeatures(RealmList<LevelledFeat> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("features")) {
        return;
      }
      // Falls through to the shared write below once the list is prepared, like every other list
      // setter.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.featuresIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledProficiency> getArmorProficiencies() {
    proxyState.getRealm$realm().e();
    if (armorProficienciesRealmList != null) {
      return armorProficienciesRealmList;
    } else {
      // Four more list fields below use LevelledProficiency too: weapon, tool, skill and
      // languages. Each has its own column and its own cached RealmList.
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.armorProficienciesIndex);
      armorProficienciesRealmList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.getRealm$realm());
      return armorProficienciesRealmList;
    }
  }

  @Override
  public void setArmorProficiencies(RealmList<LevelledProficiency> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("armorProficiencies")) {
        return;
      }
      // The exclusion test above uses the field name 'armorProficiencies', so that name has to
      // match the one the context's exclusion list uses.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.armorProficienciesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Elements are added one row index at a time; a managed element listed twice in value is
      // added twice.
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean getMulticlassArmor() {
    proxyState.getRealm$realm().e();
    // getBoolean is declared to return boolean, so this cast has no runtime effect.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.multiclassArmorIndex);
  }

  @Override
  public void setMulticlassArmor(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Booleans use Q during construction, as ints use U and strings X; there is no null case for
      // a primitive.
      row.getTable().Q(columnInfo.multiclassArmorIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().setBoolean(columnInfo.multiclassArmorIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledProficiency> getWeaponProficiencies() {
    proxyState.getRealm$realm().e();
    if (weaponProficienciesRealmList != null) {
      return weaponProficienciesRealmList;
    } else {
      // Shares the LevelledProficiency target class with armorProficiencies, but a change through
      // this list touches only the weaponProficiencies column.
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.weaponProficienciesIndex);
      weaponProficienciesRealmList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.getRealm$realm());
      return weaponProficienciesRealmList;
    }
  }

  @Override
  public void setWeaponProficiencies(RealmList<LevelledProficiency> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("weaponProficiencies")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.weaponProficienciesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Same per-element checks as the other list setters; a failure here leaves the earlier
      // elements of value already added.
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean getMulticlassWeapons() {
    proxyState.getRealm$realm().e();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.multiclassWeaponsIndex);
  }

  @Override
  public void setMulticlassWeapons(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Like setMulticlassArmor: the construction write uses Q and needs the accept-default flag,
      // and an exclusion list does not apply to scalar setters.
      row.getTable().Q(columnInfo.multiclassWeaponsIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().setBoolean(columnInfo.multiclassWeaponsIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledProficiency> getToolProficiencies() {
    proxyState.getRealm$realm().e();
    if (toolProficienciesRealmList != null) {
      return toolProficienciesRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.toolProficienciesIndex);
      toolProficienciesRealmList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.getRealm$realm());
      return toolProficienciesRealmList;
    }
  }

  @Override
  public void setToolProficiencies(RealmList<LevelledProficiency> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("toolProficiencies")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.toolProficienciesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean getMulticlassTools() {
    proxyState.getRealm$realm().e();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.multiclassToolsIndex);
  }

  @Override
  public void setMulticlassTools(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().Q(columnInfo.multiclassToolsIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().setBoolean(columnInfo.multiclassToolsIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledProficiency> getSkillProficiencies() {
    proxyState.getRealm$realm().e();
    if (skillProficienciesRealmList != null) {
      return skillProficienciesRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.skillProficienciesIndex);
      skillProficienciesRealmList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.getRealm$realm());
      return skillProficienciesRealmList;
    }
  }

  @Override
  public void setSkillProficiencies(RealmList<LevelledProficiency> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("skillProficiencies")) {
        return;
      }
      // Same rebuild as the other list setters; only the type and the field name used for
      // exclusion differ.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.skillProficienciesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean getMulticlassSkills() {
    proxyState.getRealm$realm().e();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.multiclassSkillsIndex);
  }

  @Override
  public void setMulticlassSkills(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().Q(columnInfo.multiclassSkillsIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().setBoolean(columnInfo.multiclassSkillsIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledProficiency> getLanguages() {
    proxyState.getRealm$realm().e();
    if (languagesRealmList != null) {
      return languagesRealmList;
    } else {
      // languages is also a LevelledProficiency list, stored in its own column under its own
      // cached RealmList.
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.languagesIndex);
      languagesRealmList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.getRealm$realm());
      return languagesRealmList;
    }
  }

  @Override
  public void setLanguages(RealmList<LevelledProficiency> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("languages")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.languagesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean getShouldShowCompanion() {
    proxyState.getRealm$realm().e();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldShowCompanionIndex);
  }

  @Override
  public void setShouldShowCompanion(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // shouldShowCompanion is the last of the seven primitive columns that validateTable requires
      // to report G false, apart from the two int fields.
      row.getTable().Q(columnInfo.shouldShowCompanionIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().setBoolean(columnInfo.shouldShowCompanionIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getSpellcastingAbilityAbbreviated() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.spellcastingAbilityAbbreviatedIndex);
  }

  @Override
  public void setSpellcastingAbilityAbbreviated(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().V(columnInfo.spellcastingAbilityAbbreviatedIndex, row.getIndex(), true);
        return;
      }

      // spellcastingAbilityAbbreviated follows the String setter pattern exactly, and
      // validateTable requires G to report true for its column.
      row.getTable().X(columnInfo.spellcastingAbilityAbbreviatedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spellcastingAbilityAbbreviatedIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.spellcastingAbilityAbbreviatedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledSpell> getSpells() {
    proxyState.getRealm$realm().e();
    if (spellsRealmList != null) {
      return spellsRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.spellsIndex);
      // Built from the spellsIndex link view on first call; afterwards changes made through the
      // returned list and through this getter go to the same object.
      spellsRealmList = new RealmList<LevelledSpell>(LevelledSpell.class, linkView, proxyState.getRealm$realm());
      return spellsRealmList;
    }
  }

  @Override
  public void setSpells(RealmList<LevelledSpell> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("spells")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.spellsIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<LevelledAmount> getAttacksByLevel() {
    proxyState.getRealm$realm().e();
    if (attacksByLevelRealmList != null) {
      return attacksByLevelRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.attacksByLevelIndex);
      // attacksByLevel links LevelledAmount rows; validateTable checks the column against
      // class_LevelledAmount.
      attacksByLevelRealmList = new RealmList<LevelledAmount>(LevelledAmount.class, linkView, proxyState.getRealm$realm());
      return attacksByLevelRealmList;
    }
  }

  @Override
  public void setAttacksByLevel(RealmList<LevelledAmount> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("attacksByLevel")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.attacksByLevelIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getEffectiveCasterLevelFormatted() {
    proxyState.getRealm$realm().e();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.effectiveCasterLevelFormattedIndex);
  }

  @Override
  public void setEffectiveCasterLevelFormatted(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().V(columnInfo.effectiveCasterLevelFormattedIndex, row.getIndex(), true);
        return;
      }

      // effectiveCasterLevelFormatted is written through X like the other strings, with the same
      // null split into V.
      row.getTable().X(columnInfo.effectiveCasterLevelFormattedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.effectiveCasterLevelFormattedIndex);
      return;
    }

    proxyState.getRow$realm().setString(columnInfo.effectiveCasterLevelFormattedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SpellSlot> getSpellSlots() {
    proxyState.getRealm$realm().e();
    if (spellSlotsRealmList != null) {
      return spellSlotsRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.spellSlotsIndex);
      // spellSlots links SpellSlot rows through its own column and cached list.
      spellSlotsRealmList = new RealmList<SpellSlot>(SpellSlot.class, linkView, proxyState.getRealm$realm());
      return spellSlotsRealmList;
    }
  }

  @Override
  public void setSpellSlots(RealmList<SpellSlot> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("spellSlots")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.spellSlotsIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SpecialAbility> getSpecialAbilities() {
    proxyState.getRealm$realm().e();
    if (specialAbilitiesRealmList != null) {
      return specialAbilitiesRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.specialAbilitiesIndex);
      // specialAbilities links SpecialAbility rows and is cached like the other lists.
      specialAbilitiesRealmList = new RealmList<SpecialAbility>(SpecialAbility.class, linkView, proxyState.getRealm$realm());
      return specialAbilitiesRealmList;
    }
  }

  @Override
  public void setSpecialAbilities(RealmList<SpecialAbility> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("specialAbilities")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.specialAbilitiesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SelectableFeatures> getSelectableFeatures() {
    proxyState.getRealm$realm().e();
    if (selectableFeaturesRealmList != null) {
      return selectableFeaturesRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.selectableFeaturesIndex);
      // selectableFeatures links SelectableFeatures rows; validateTable checks it against
      // class_SelectableFeatures.
      selectableFeaturesRealmList = new RealmList<SelectableFeatures>(SelectableFeatures.class, linkView, proxyState.getRealm$realm());
      return selectableFeaturesRealmList;
    }
  }

  @Override
  public void setSelectableFeatures(RealmList<SelectableFeatures> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("selectableFeatures")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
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

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.selectableFeaturesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int getArchetypeSelectionLevel() {
    proxyState.getRealm$realm().e();
    // Same narrowing as getBaseAc: the low 32 bits of the stored long are returned, so only values
    // written as ints come back exactly.
    return (int) proxyState.getRow$realm().getLong(columnInfo.archetypeSelectionLevelIndex);
  }

  @Override
  public void setArchetypeSelectionLevel(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().U(columnInfo.archetypeSelectionLevelIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().e();
    proxyState.getRow$realm().setLong(columnInfo.archetypeSelectionLevelIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Integer getSubtypeSelectionLevel() {
    proxyState.getRealm$realm().e();
    // This is the one integer field read as Integer: a null column gives null instead of 0, and
    // validateTable requires G to report true for its column.
    if (proxyState.getRow$realm().isNull(columnInfo.subtypeSelectionLevelIndex)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.subtypeSelectionLevelIndex);
  }

  @Override
  public void setSubtypeSelectionLevel(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // A null Integer uses V, as the String setters do, while a value goes through U after
        // unboxing.
        row.getTable().V(columnInfo.subtypeSelectionLevelIndex, row.getIndex(), true);
        return;
      }
      row.getTable().U(columnInfo.subtypeSelectionLevelIndex, row.getIndex(), value.intValue(), true);
      return;
    }

    proxyState.getRealm$realm().e();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.subtypeSelectionLevelIndex);
      return;
    }

    // intValue() runs only after the null test, so a null never reaches it and no
    // NullPointerException comes from unboxing.
    proxyState.getRow$realm().setLong(columnInfo.subtypeSelectionLevelIndex, value.intValue());
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Archetype> getArchetypes() {
    proxyState.getRealm$realm().e();
    if (archetypesRealmList != null) {
      return archetypesRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.archetypesIndex);
      // archetypes and subtypes both hold Archetype rows but in separate columns with separate
      // cached lists.
      archetypesRealmList = new RealmList<Archetype>(Archetype.class, linkView, proxyState.getRealm$realm());
      return archetypesRealmList;
    }
  }

  @Override
  public void setArchetypes(RealmList<Archetype> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("archetypes")) {
        return;
      }
      // Converted items are added to a fresh RealmList, not to archetypesRealmList, so the
      // caller's list and the cached one are never mixed during preparation.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Archetype> original = value;
        value = new RealmList<Archetype>();
        for (Archetype item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.f0(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.archetypesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Archetype> getSubtypes() {
    proxyState.getRealm$realm().e();
    if (subtypesRealmList != null) {
      return subtypesRealmList;
    } else {
      LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.subtypesIndex);
      // subtypesRealmList is separate from archetypesRealmList, so reading subtypes never returns
      // the archetypes list even though both hold Archetype.
      subtypesRealmList = new RealmList<Archetype>(Archetype.class, linkView, proxyState.getRealm$realm());
      return subtypesRealmList;
    }
  }

  @Override
  public void setSubtypes(RealmList<Archetype> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("subtypes")) {
        return;
      }
      // Same preparation as setArchetypes; the exclusion test uses the name 'subtypes'.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Archetype> original = value;
        value = new RealmList<Archetype>();
        for (Archetype item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.f0(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().e();
    LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.subtypesIndex);
    links.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.a(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Returns the existing SelmeVan entry when realmSchema.c already reports it. Otherwise the entry
   * is built field by field in FIELD_NAMES order. Before each link or list field, the referenced
   * class is created when realmSchema.c reports it absent, so it exists before it is named in the
   * following a(...) call.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    // c is asked once for SelmeVan; when it reports the class present, the whole block is skipped
    // and the existing entry is returned at the end.
    if (!realmSchema.c("SelmeVan")) {
      // d creates the entry, and every field after this is added to it in FIELD_NAMES order.
      RealmObjectSchema realmObjectSchema = realmSchema.d("SelmeVan");
      // Of all the b calls, only id has its first flag true, and id is also the only field for
      // which validateTable runs the C() and y() primary-key checks.
      realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
      // id and name are the only fields with a true second flag, and they are the only two columns
      // validateTable checks with E.
      realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
      realmObjectSchema.b("diceName", RealmFieldType.STRING, false, false, false);
      // The fourth flag is true for exactly seven fields: baseAc, the four multiclass booleans,
      // shouldShowCompanion and archetypeSelectionLevel. Those are the seven columns for which
      // validateTable throws when G reports true.
      realmObjectSchema.b("baseAc", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("hpModifierFormatted", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("additionalHpModifierFormatted", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("acModifierFormatted", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("unarmoredDefenseFormatted", RealmFieldType.STRING, false, false, false);
      // The linked class is made to exist before savingThrows names it through e(...), so the a
      // call gets an entry that either existed already or has just been created.
      if (!realmSchema.c("SavingThrowAbilities")) {
        SavingThrowAbilitiesRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("savingThrows", RealmFieldType.OBJECT, realmSchema.e("SavingThrowAbilities"));
      if (!realmSchema.c("RacialWeapon")) {
        RacialWeaponRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("classWeapon", RealmFieldType.OBJECT, realmSchema.e("RacialWeapon"));
      if (!realmSchema.c("ClassSkill")) {
        ClassSkillRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("classSkills", RealmFieldType.LIST, realmSchema.e("ClassSkill"));
      if (!realmSchema.c("BackgroundEquipments")) {
        BackgroundEquipmentsRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("classEquipment", RealmFieldType.LIST, realmSchema.e("BackgroundEquipments"));
      if (!realmSchema.c("LevelledFeat")) {
        LevelledFeatRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("features", RealmFieldType.LIST, realmSchema.e("LevelledFeat"));
      if (!realmSchema.c("LevelledProficiency")) {
        LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("armorProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
      realmObjectSchema.b("multiclassArmor", RealmFieldType.BOOLEAN, false, false, true);
      // The same test guards every LevelledProficiency list. After the first test has had the
      // class created, this one finds it present and the call is skipped.
      if (!realmSchema.c("LevelledProficiency")) {
        LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("weaponProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
      realmObjectSchema.b("multiclassWeapons", RealmFieldType.BOOLEAN, false, false, true);
      if (!realmSchema.c("LevelledProficiency")) {
        LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("toolProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
      realmObjectSchema.b("multiclassTools", RealmFieldType.BOOLEAN, false, false, true);
      if (!realmSchema.c("LevelledProficiency")) {
        LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("skillProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
      realmObjectSchema.b("multiclassSkills", RealmFieldType.BOOLEAN, false, false, true);
      if (!realmSchema.c("LevelledProficiency")) {
        LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("languages", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
      realmObjectSchema.b("shouldShowCompanion", RealmFieldType.BOOLEAN, false, false, true);
      realmObjectSchema.b("spellcastingAbilityAbbreviated", RealmFieldType.STRING, false, false, false);
      if (!realmSchema.c("LevelledSpell")) {
        LevelledSpellRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("spells", RealmFieldType.LIST, realmSchema.e("LevelledSpell"));
      if (!realmSchema.c("LevelledAmount")) {
        LevelledAmountRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("attacksByLevel", RealmFieldType.LIST, realmSchema.e("LevelledAmount"));
      realmObjectSchema.b("effectiveCasterLevelFormatted", RealmFieldType.STRING, false, false, false);
      if (!realmSchema.c("SpellSlot")) {
        SpellSlotRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("spellSlots", RealmFieldType.LIST, realmSchema.e("SpellSlot"));
      if (!realmSchema.c("SpecialAbility")) {
        SpecialAbilityRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("specialAbilities", RealmFieldType.LIST, realmSchema.e("SpecialAbility"));
      if (!realmSchema.c("SelectableFeatures")) {
        SelectableFeaturesRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("selectableFeatures", RealmFieldType.LIST, realmSchema.e("SelectableFeatures"));
      realmObjectSchema.b("archetypeSelectionLevel", RealmFieldType.INTEGER, false, false, true);
      // subtypeSelectionLevel is an Integer, and unlike archetypeSelectionLevel above its fourth
      // flag is false, which fits validateTable's demand that G report true for it.
      realmObjectSchema.b("subtypeSelectionLevel", RealmFieldType.INTEGER, false, false, false);
      if (!realmSchema.c("Archetype")) {
        ArchetypeRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("archetypes", RealmFieldType.LIST, realmSchema.e("Archetype"));
      // archetypes already needed Archetype, so this second test finds the class present before
      // subtypes names it.
      if (!realmSchema.c("Archetype")) {
        ArchetypeRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("subtypes", RealmFieldType.LIST, realmSchema.e("Archetype"));
      return realmObjectSchema;
    }
    // Reached when SelmeVan already exists, so no field is added twice.
    return realmSchema.e("SelmeVan");
  }

  /**
   * Checks an existing table against the 34 fields and returns the SelmeVanColumnInfo the
   * accessors use. Each check throws RealmMigrationNeededException with the Realm's path, and the
   * first failing check ends the call, so a file with several differences reports only the first
   * one in field order.
   */
  public static SelmeVanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    // Without the class_SelmeVan table nothing else can be checked, so this test comes before the
    // table is fetched.
    if (!sharedRealm.K("class_SelmeVan")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SelmeVan' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_SelmeVan");
    final long columnCount = table.s();
    // Example: 33 columns throws here. 35 columns throws unless allowExtraColumns is true, in
    // which case RealmLog.a records 'expected 34 but was 35' and the checks continue.
    if (columnCount != 34) {
      if (columnCount < 34) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 34 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 34 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 34 but was " + columnCount);
      }
    }
    final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Every column is mapped, extras included, from table.u(i) to table.v(i). The checks below
    // look up only the 34 expected names, so extra columns are never examined further.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    // Column info is built before the per-field checks because G, E and w below take its indices.
    // The lookups in its constructor run for all 34 names before the first containsKey check.
    final SelmeVanColumnInfo columnInfo = new SelmeVanColumnInfo(sharedRealm.getPath(), table);

    // C() must hold, and then y() must equal the index found under 'id'. For a mismatch, the
    // message names the current key column through table.u(table.y()), the same call whose results
    // key columnTypes.
    if (!table.C()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
    }
    if (table.y() != columnInfo.idIndex) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
    }
    // From here each field follows one sequence: present in columnTypes, then of the expected
    // RealmFieldType, then the G test, then for some fields one more check.
    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
    }
    // For id, G must report true. The failure message speaks of null values for a @PrimaryKey
    // field.
    if (!table.G(columnInfo.idIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    // The column is looked up again by name through t("id") here, rather than taken from
    // columnInfo.idIndex.
    if (!table.E(table.t("id"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("name") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
    }
    // name needs G to report true like the other String fields, and it is the only field besides
    // id that must also pass E.
    if (!table.G(columnInfo.nameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!table.E(table.t("name"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("diceName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'diceName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("diceName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'diceName' in existing Realm file.");
    }
    // diceName stops after the G test; the five other String fields from here on follow the same
    // three checks.
    if (!table.G(columnInfo.diceNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'diceName' is required. Either set @Required to field 'diceName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("baseAc")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'baseAc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("baseAc") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'baseAc' in existing Realm file.");
    }
    // For the int baseAc the G test is reversed: the table fails when G reports true. The same
    // reversed test applies to the four multiclass booleans, shouldShowCompanion and
    // archetypeSelectionLevel.
    if (table.G(columnInfo.baseAcIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'baseAc' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseAc' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("hpModifierFormatted")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hpModifierFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("hpModifierFormatted") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hpModifierFormatted' in existing Realm file.");
    }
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
    if (!columnTypes.containsKey("savingThrows")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'savingThrows' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    // Link fields are checked in three steps: the column type is OBJECT, the target table exists,
    // and w(...) on this column passes D against that table.
    if (columnTypes.get("savingThrows") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SavingThrowAbilities' for field 'savingThrows'");
    }
    if (!sharedRealm.K("class_SavingThrowAbilities")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_SavingThrowAbilities' for field 'savingThrows'");
    }
    // table_5 is the target table fetched for this one check; the numbering continues up to
    // table_21 for the last list field.
    Table table_5 = sharedRealm.J("class_SavingThrowAbilities");
    // w(columnInfo.savingThrowsIndex) is called again inside the message, so building the message
    // repeats that call.
    if (!table.w(columnInfo.savingThrowsIndex).D(table_5)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'savingThrows': '" + table.w(columnInfo.savingThrowsIndex).x() + "' expected - was '" + table_5.x() + "'");
    }
    if (!columnTypes.containsKey("classWeapon")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'classWeapon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("classWeapon") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RacialWeapon' for field 'classWeapon'");
    }
    if (!sharedRealm.K("class_RacialWeapon")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RacialWeapon' for field 'classWeapon'");
    }
    Table table_6 = sharedRealm.J("class_RacialWeapon");
    if (!table.w(columnInfo.classWeaponIndex).D(table_6)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'classWeapon': '" + table.w(columnInfo.classWeaponIndex).x() + "' expected - was '" + table_6.x() + "'");
    }
    if (!columnTypes.containsKey("classSkills")) {
      // List fields use a shorter 'Missing field' message than scalar and link fields, but
      // otherwise follow the same three steps with LIST in place of OBJECT.
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'classSkills'");
    }
    if (columnTypes.get("classSkills") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ClassSkill' for field 'classSkills'");
    }
    if (!sharedRealm.K("class_ClassSkill")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ClassSkill' for field 'classSkills'");
    }
    Table table_7 = sharedRealm.J("class_ClassSkill");
    if (!table.w(columnInfo.classSkillsIndex).D(table_7)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'classSkills': '" + table.w(columnInfo.classSkillsIndex).x() + "' expected - was '" + table_7.x() + "'");
    }
    if (!columnTypes.containsKey("classEquipment")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'classEquipment'");
    }
    if (columnTypes.get("classEquipment") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BackgroundEquipments' for field 'classEquipment'");
    }
    if (!sharedRealm.K("class_BackgroundEquipments")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BackgroundEquipments' for field 'classEquipment'");
    }
    Table table_8 = sharedRealm.J("class_BackgroundEquipments");
    if (!table.w(columnInfo.classEquipmentIndex).D(table_8)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'classEquipment': '" + table.w(columnInfo.classEquipmentIndex).x() + "' expected - was '" + table_8.x() + "'");
    }
    if (!columnTypes.containsKey("features")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'features'");
    }
    if (columnTypes.get("features") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledFeat' for field 'features'");
    }
    if (!sharedRealm.K("class_LevelledFeat")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledFeat' for field 'features'");
    }
    Table table_9 = sharedRealm.J("class_LevelledFeat");
    if (!table.w(columnInfo.featuresIndex).D(table_9)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'features': '" + table.w(columnInfo.featuresIndex).x() + "' expected - was '" + table_9.x() + "'");
    }
    if (!columnTypes.containsKey("armorProficiencies")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'armorProficiencies'");
    }
    if (columnTypes.get("armorProficiencies") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'armorProficiencies'");
    }
    if (!sharedRealm.K("class_LevelledProficiency")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'armorProficiencies'");
    }
    // class_LevelledProficiency is fetched again for each of its five list fields, as table_10 to
    // table_14, and each list column is checked against its own fetch.
    Table table_10 = sharedRealm.J("class_LevelledProficiency");
    if (!table.w(columnInfo.armorProficienciesIndex).D(table_10)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'armorProficiencies': '" + table.w(columnInfo.armorProficienciesIndex).x() + "' expected - was '" + table_10.x() + "'");
    }
    if (!columnTypes.containsKey("multiclassArmor")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'multiclassArmor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("multiclassArmor") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'multiclassArmor' in existing Realm file.");
    }
    // A boolean column reporting G true is rejected, so a Java boolean field never meets a column
    // that this check would have refused.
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
    Table table_11 = sharedRealm.J("class_LevelledProficiency");
    if (!table.w(columnInfo.weaponProficienciesIndex).D(table_11)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'weaponProficiencies': '" + table.w(columnInfo.weaponProficienciesIndex).x() + "' expected - was '" + table_11.x() + "'");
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
    Table table_12 = sharedRealm.J("class_LevelledProficiency");
    if (!table.w(columnInfo.toolProficienciesIndex).D(table_12)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'toolProficiencies': '" + table.w(columnInfo.toolProficienciesIndex).x() + "' expected - was '" + table_12.x() + "'");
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
    Table table_13 = sharedRealm.J("class_LevelledProficiency");
    if (!table.w(columnInfo.skillProficienciesIndex).D(table_13)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skillProficiencies': '" + table.w(columnInfo.skillProficienciesIndex).x() + "' expected - was '" + table_13.x() + "'");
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
    Table table_14 = sharedRealm.J("class_LevelledProficiency");
    if (!table.w(columnInfo.languagesIndex).D(table_14)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'languages': '" + table.w(columnInfo.languagesIndex).x() + "' expected - was '" + table_14.x() + "'");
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
    // spellcastingAbilityAbbreviated is a String checked like diceName: present, STRING, and G
    // true, with no E check.
    if (!table.G(columnInfo.spellcastingAbilityAbbreviatedIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spellcastingAbilityAbbreviated' is required. Either set @Required to field 'spellcastingAbilityAbbreviated' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("spells")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spells'");
    }
    if (columnTypes.get("spells") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledSpell' for field 'spells'");
    }
    if (!sharedRealm.K("class_LevelledSpell")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledSpell' for field 'spells'");
    }
    Table table_15 = sharedRealm.J("class_LevelledSpell");
    if (!table.w(columnInfo.spellsIndex).D(table_15)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'spells': '" + table.w(columnInfo.spellsIndex).x() + "' expected - was '" + table_15.x() + "'");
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
    Table table_16 = sharedRealm.J("class_LevelledAmount");
    if (!table.w(columnInfo.attacksByLevelIndex).D(table_16)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'attacksByLevel': '" + table.w(columnInfo.attacksByLevelIndex).x() + "' expected - was '" + table_16.x() + "'");
    }
    if (!columnTypes.containsKey("effectiveCasterLevelFormatted")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'effectiveCasterLevelFormatted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("effectiveCasterLevelFormatted") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'effectiveCasterLevelFormatted' in existing Realm file.");
    }
    if (!table.G(columnInfo.effectiveCasterLevelFormattedIndex)) {
      // effectiveCasterLevelFormatted is the last String column checked; the next checks are three
      // more link lists.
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
    Table table_17 = sharedRealm.J("class_SpellSlot");
    if (!table.w(columnInfo.spellSlotsIndex).D(table_17)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'spellSlots': '" + table.w(columnInfo.spellSlotsIndex).x() + "' expected - was '" + table_17.x() + "'");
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
    Table table_18 = sharedRealm.J("class_SpecialAbility");
    if (!table.w(columnInfo.specialAbilitiesIndex).D(table_18)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'specialAbilities': '" + table.w(columnInfo.specialAbilitiesIndex).x() + "' expected - was '" + table_18.x() + "'");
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
    Table table_19 = sharedRealm.J("class_SelectableFeatures");
    if (!table.w(columnInfo.selectableFeaturesIndex).D(table_19)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'selectableFeatures': '" + table.w(columnInfo.selectableFeaturesIndex).x() + "' expected - was '" + table_19.x() + "'");
    }
    if (!columnTypes.containsKey("archetypeSelectionLevel")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archetypeSelectionLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("archetypeSelectionLevel") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'archetypeSelectionLevel' in existing Realm file.");
    }
    // archetypeSelectionLevel, an int, must report G false, while subtypeSelectionLevel next must
    // report G true.
    if (table.G(columnInfo.archetypeSelectionLevelIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'archetypeSelectionLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'archetypeSelectionLevel' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("subtypeSelectionLevel")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subtypeSelectionLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("subtypeSelectionLevel") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'subtypeSelectionLevel' in existing Realm file.");
    }
    // subtypeSelectionLevel is the only INTEGER column that must report G as true; baseAc and
    // archetypeSelectionLevel must not.
    if (!table.G(columnInfo.subtypeSelectionLevelIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subtypeSelectionLevel' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'subtypeSelectionLevel' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("archetypes")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archetypes'");
    }
    if (columnTypes.get("archetypes") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Archetype' for field 'archetypes'");
    }
    if (!sharedRealm.K("class_Archetype")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Archetype' for field 'archetypes'");
    }
    Table table_20 = sharedRealm.J("class_Archetype");
    if (!table.w(columnInfo.archetypesIndex).D(table_20)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'archetypes': '" + table.w(columnInfo.archetypesIndex).x() + "' expected - was '" + table_20.x() + "'");
    }
    if (!columnTypes.containsKey("subtypes")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subtypes'");
    }
    if (columnTypes.get("subtypes") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Archetype' for field 'subtypes'");
    }
    // archetypes and subtypes both point at class_Archetype, and each checks its own column
    // against the table.
    if (!sharedRealm.K("class_Archetype")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Archetype' for field 'subtypes'");
    }
    Table table_21 = sharedRealm.J("class_Archetype");
    if (!table.w(columnInfo.subtypesIndex).D(table_21)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'subtypes': '" + table.w(columnInfo.subtypesIndex).x() + "' expected - was '" + table_21.x() + "'");
    }
    // Reached only after all checks pass; the returned instance is the one whose indices were used
    // for G, E and w above.
    return columnInfo;
  }

  /**
   * Must match the table name checked in validateTable: "class_" followed by "SelmeVan".
   */
  public static String getTableName() {
    return "class_SelmeVan";
  }

  /**
   * Returns a managed SelmeVan for object in realm. A proxy whose realm has a different e than
   * realm is rejected, and a proxy from a Realm with the same path is returned as is, without a
   * copy. With update true and an existing row holding the same id, that row is overwritten
   * through update; otherwise copy makes a new row. cache maps source objects to their managed
   * results across one call tree, so shared or cyclic references are copied once.
   */
  @SuppressWarnings("cast")
  public static SelmeVan copyOrUpdate(Realm realm, SelmeVan object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Only proxies carry a realm to compare; a plain SelmeVan skips both tests below.
    if (object instanceof RealmObjectProxy) {
      final BaseRealm realm$realm = ((RealmObjectProxy) object).getProxyState().getRealm$realm();
      // realm$realm is null-checked first; a proxy without a realm skips this and the path test
      // and is treated like a plain object.
      if (realm$realm != null && realm$realm.e != realm.e) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // The same path means the object already lives in this file, so it is returned as is; no
      // field is read or written and update plays no part.
      if (realm$realm != null && realm$realm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The cache is consulted before any row lookup, so an object reached twice in one copy returns
    // the proxy made on its first visit.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SelmeVan) cachedRealmObject;
    }

    SelmeVan realmObject = null;
    // canUpdate starts as update and is turned off when no row with the key exists, which sends
    // the call to copy instead.
    boolean canUpdate = update;
    if (canUpdate) {
      // q0 gives the table for SelmeVan, and y() gives its primary key column, instead of
      // columnInfo.idIndex.
      Table table = realm.q0(SelmeVan.class);
      final long pkColumnIndex = table.y();
      final String value = object.getId();
      long rowIndex;
      // A null id is searched with p and a non-null one with q, and the result is tested against
      // -1 just below.
      if (value == null) {
        rowIndex = table.p(pkColumnIndex);
      } else {
        rowIndex = table.q(pkColumnIndex, value);
      }
      // -1 means no row with this primary key exists
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // g fills the shared context with the realm, table.A(rowIndex),
          // realm.h.f(SelmeVan.class), false and an empty list; the proxy constructed next reads
          // that context in realm$injectObjectContext.
          objectContext.g(realm, table.A(rowIndex), realm.h.f(SelmeVan.class), false, Collections.<String> emptyList());
          realmObject = new SelmeVanRealmProxy();
          // The proxy is cached under object before update runs, so a child that refers back to
          // object resolves to this proxy instead of being looked up again.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // a() runs in finally, so it runs even when the proxy constructor throws.
          objectContext.a();
        }
      }
    }

    // Example: update true and id 'x' with no row gives rowIndex -1, so canUpdate is false and
    // copy runs with update still true. With a row present, update overwrites every field but id
    // on the found proxy.
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Builds an unmanaged SelmeVan from realmObject. currentDepth counts the links followed from the
   * starting object, and nothing deeper than maxDepth is copied. With maxDepth 1, the top object
   * (depth 0) gets its lists filled with items requested at depth 1. With maxDepth 0, every list
   * of the top object is set to null and its two links are requested at depth 1. A SelmeVan that
   * is null or requested deeper than maxDepth gives null.
   */
  public static SelmeVan createDetachedCopy(SelmeVan realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null source or a request deeper than maxDepth ends here before the cache is touched, so
    // nothing is recorded for it.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SelmeVan unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (SelmeVan) cachedObject.object;
      }
      // Found earlier at a greater depth: the same unmanaged instance is reused, its minDepth
      // lowered, and all fields rewritten below. Example: first reached at depth 2 with maxDepth
      // 2, its lists were set to null; reached again at depth 0, it is refilled and its lists get
      // copies.
      unmanagedObject = (SelmeVan) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      unmanagedObject = new SelmeVan();
      // The cache entry is made before any field is copied, so a link leading back to realmObject
      // finds this instance and does not recurse without end.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    // These are SelmeVan's own setters on a plain instance, so the proxy's primary-key guard in
    // setId does not apply.
    unmanagedObject.setId(realmObject.getId());
    unmanagedObject.setName(realmObject.getName());
    unmanagedObject.setDiceName(realmObject.getDiceName());
    unmanagedObject.setBaseAc(realmObject.getBaseAc());
    unmanagedObject.setHpModifierFormatted(realmObject.getHpModifierFormatted());
    unmanagedObject.setAdditionalHpModifierFormatted(realmObject.getAdditionalHpModifierFormatted());
    unmanagedObject.setAcModifierFormatted(realmObject.getAcModifierFormatted());
    unmanagedObject.setUnarmoredDefenseFormatted(realmObject.getUnarmoredDefenseFormatted());

    // Deep copy of savingThrows
    unmanagedObject.setSavingThrows(SavingThrowAbilitiesRealmProxy.createDetachedCopy(realmObject.getSavingThrows(), currentDepth + 1, maxDepth, cache));

    // Deep copy of classWeapon
    unmanagedObject.setClassWeapon(RacialWeaponRealmProxy.createDetachedCopy(realmObject.getClassWeapon(), currentDepth + 1, maxDepth, cache));

    // Deep copy of classSkills
    if (currentDepth == maxDepth) {
      // At the depth limit every list is set to null, while an empty source list below the limit
      // is copied as an empty list, so the two cases stay distinguishable.
      unmanagedObject.setClassSkills(null);
    } else {
      // The managed list is read once and walked by index up to its size at that moment.
      RealmList<ClassSkill> managedlistDefaultValue = realmObject.getClassSkills();
      RealmList<ClassSkill> unmanagedlistDefaultValue = new RealmList<ClassSkill>();
      // The new list is attached before it is filled, and items are then added to that attached
      // instance.
      unmanagedObject.setClassSkills(unmanagedlistDefaultValue);
      // Items are requested one level deeper than this object, so they are measured against the
      // same maxDepth.
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        // Whatever the item's createDetachedCopy returns is added, in the managed list's order.
        ClassSkill item = ClassSkillRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of classEquipment
    if (currentDepth == maxDepth) {
      unmanagedObject.setClassEquipment(null);
    } else {
      RealmList<BackgroundEquipments> managedlistDefaultValue = realmObject.getClassEquipment();
      RealmList<BackgroundEquipments> unmanagedlistDefaultValue = new RealmList<BackgroundEquipments>();
      unmanagedObject.setClassEquipment(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        BackgroundEquipments item = BackgroundEquipmentsRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of features
    if (currentDepth == maxDepth) {
      unmanagedObject.setFeatures(null);
    } else {
      RealmList<LevelledFeat> managedlistDefaultValue = realmObject.getFeatures();
      RealmList<LevelledFeat> unmanagedlistDefaultValue = new RealmList<LevelledFeat>();
      unmanagedObject.setFeatures(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledFeat item = LevelledFeatRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of armorProficiencies
    if (currentDepth == maxDepth) {
      unmanagedObject.setArmorProficiencies(null);
    } else {
      RealmList<LevelledProficiency> managedlistDefaultValue = realmObject.getArmorProficiencies();
      RealmList<LevelledProficiency> unmanagedlistDefaultValue = new RealmList<LevelledProficiency>();
      unmanagedObject.setArmorProficiencies(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    // Scalar fields are copied between the list blocks in FIELD_NAMES order, at every depth
    // including the limit.
    unmanagedObject.setMulticlassArmor(realmObject.getMulticlassArmor());

    // Deep copy of weaponProficiencies
    if (currentDepth == maxDepth) {
      unmanagedObject.setWeaponProficiencies(null);
    } else {
      RealmList<LevelledProficiency> managedlistDefaultValue = realmObject.getWeaponProficiencies();
      RealmList<LevelledProficiency> unmanagedlistDefaultValue = new RealmList<LevelledProficiency>();
      unmanagedObject.setWeaponProficiencies(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    unmanagedObject.setMulticlassWeapons(realmObject.getMulticlassWeapons());

    // Deep copy of toolProficiencies
    if (currentDepth == maxDepth) {
      unmanagedObject.setToolProficiencies(null);
    } else {
      RealmList<LevelledProficiency> managedlistDefaultValue = realmObject.getToolProficiencies();
      RealmList<LevelledProficiency> unmanagedlistDefaultValue = new RealmList<LevelledProficiency>();
      unmanagedObject.setToolProficiencies(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    unmanagedObject.setMulticlassTools(realmObject.getMulticlassTools());

    // Deep copy of skillProficiencies
    if (currentDepth == maxDepth) {
      unmanagedObject.setSkillProficiencies(null);
    } else {
      RealmList<LevelledProficiency> managedlistDefaultValue = realmObject.getSkillProficiencies();
      RealmList<LevelledProficiency> unmanagedlistDefaultValue = new RealmList<LevelledProficiency>();
      unmanagedObject.setSkillProficiencies(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    unmanagedObject.setMulticlassSkills(realmObject.getMulticlassSkills());

    // Deep copy of languages
    if (currentDepth == maxDepth) {
      unmanagedObject.setLanguages(null);
    } else {
      RealmList<LevelledProficiency> managedlistDefaultValue = realmObject.getLanguages();
      RealmList<LevelledProficiency> unmanagedlistDefaultValue = new RealmList<LevelledProficiency>();
      unmanagedObject.setLanguages(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    unmanagedObject.setShouldShowCompanion(realmObject.getShouldShowCompanion());
    unmanagedObject.setSpellcastingAbilityAbbreviated(realmObject.getSpellcastingAbilityAbbreviated());

    // Deep copy of spells
    if (currentDepth == maxDepth) {
      unmanagedObject.setSpells(null);
    } else {
      RealmList<LevelledSpell> managedlistDefaultValue = realmObject.getSpells();
      RealmList<LevelledSpell> unmanagedlistDefaultValue = new RealmList<LevelledSpell>();
      unmanagedObject.setSpells(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledSpell item = LevelledSpellRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of attacksByLevel
    if (currentDepth == maxDepth) {
      unmanagedObject.setAttacksByLevel(null);
    } else {
      RealmList<LevelledAmount> managedlistDefaultValue = realmObject.getAttacksByLevel();
      RealmList<LevelledAmount> unmanagedlistDefaultValue = new RealmList<LevelledAmount>();
      unmanagedObject.setAttacksByLevel(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        LevelledAmount item = LevelledAmountRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    unmanagedObject.setEffectiveCasterLevelFormatted(realmObject.getEffectiveCasterLevelFormatted());

    // Deep copy of spellSlots
    if (currentDepth == maxDepth) {
      unmanagedObject.setSpellSlots(null);
    } else {
      RealmList<SpellSlot> managedlistDefaultValue = realmObject.getSpellSlots();
      RealmList<SpellSlot> unmanagedlistDefaultValue = new RealmList<SpellSlot>();
      unmanagedObject.setSpellSlots(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        SpellSlot item = SpellSlotRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of specialAbilities
    if (currentDepth == maxDepth) {
      unmanagedObject.setSpecialAbilities(null);
    } else {
      RealmList<SpecialAbility> managedlistDefaultValue = realmObject.getSpecialAbilities();
      RealmList<SpecialAbility> unmanagedlistDefaultValue = new RealmList<SpecialAbility>();
      unmanagedObject.setSpecialAbilities(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        SpecialAbility item = SpecialAbilityRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of selectableFeatures
    if (currentDepth == maxDepth) {
      unmanagedObject.setSelectableFeatures(null);
    } else {
      RealmList<SelectableFeatures> managedlistDefaultValue = realmObject.getSelectableFeatures();
      RealmList<SelectableFeatures> unmanagedlistDefaultValue = new RealmList<SelectableFeatures>();
      unmanagedObject.setSelectableFeatures(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        SelectableFeatures item = SelectableFeaturesRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    unmanagedObject.setArchetypeSelectionLevel(realmObject.getArchetypeSelectionLevel());
    // getSubtypeSelectionLevel returns Integer, so a null column stays null in the copy.
    unmanagedObject.setSubtypeSelectionLevel(realmObject.getSubtypeSelectionLevel());

    // Deep copy of archetypes
    if (currentDepth == maxDepth) {
      unmanagedObject.setArchetypes(null);
    } else {
      RealmList<Archetype> managedlistDefaultValue = realmObject.getArchetypes();
      RealmList<Archetype> unmanagedlistDefaultValue = new RealmList<Archetype>();
      unmanagedObject.setArchetypes(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        Archetype item = ArchetypeRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }

    // Deep copy of subtypes
    if (currentDepth == maxDepth) {
      unmanagedObject.setSubtypes(null);
    } else {
      RealmList<Archetype> managedlistDefaultValue = realmObject.getSubtypes();
      RealmList<Archetype> unmanagedlistDefaultValue = new RealmList<Archetype>();
      unmanagedObject.setSubtypes(unmanagedlistDefaultValue);
      int nextDepth = currentDepth + 1;
      int size = managedlistDefaultValue.size();
      for (int i = 0; i < size; i++) {
        Archetype item = ArchetypeRealmProxy.createDetachedCopy(managedlistDefaultValue.get(i), nextDepth, maxDepth, cache);
        unmanagedlistDefaultValue.add(item);
      }
    }
    // The instance returned is the one placed in the cache, so every later request for this source
    // object with the same cache gets this object back.
    return unmanagedObject;
  }

  /**
   * Creates a new row for newObject and fills it field by field. Children are resolved through
   * cache first, otherwise through their own copyOrUpdate with the caller's update flag, so with
   * update true children go through copyOrUpdate with true even though this parent row is new.
   */
  @SuppressWarnings("cast")
  public static SelmeVan copy(Realm realm, SelmeVan newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Returns the proxy made earlier in this call tree for the same source, so shared references
    // are not inserted twice.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SelmeVan) cachedRealmObject;
    }

    // The id reaches the row only through this k0 call, with false and an empty list. setId is not
    // called, since outside construction it throws.
    SelmeVan realmObject = realm.k0(SelmeVan.class, newObject.getId(), false, Collections.<String>emptyList());
    // Cached before the fields are filled, so a child whose graph leads back to newObject links to
    // this proxy.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    // From here each value goes through the proxy's own setters, so each write follows that
    // setter's rules.
    realmObject.setName(newObject.getName());
    realmObject.setDiceName(newObject.getDiceName());
    realmObject.setBaseAc(newObject.getBaseAc());
    realmObject.setHpModifierFormatted(newObject.getHpModifierFormatted());
    realmObject.setAdditionalHpModifierFormatted(newObject.getAdditionalHpModifierFormatted());
    realmObject.setAcModifierFormatted(newObject.getAcModifierFormatted());
    realmObject.setUnarmoredDefenseFormatted(newObject.getUnarmoredDefenseFormatted());

    SavingThrowAbilities savingThrowsObj = newObject.getSavingThrows();
    // A null link is written as null explicitly.
    if (savingThrowsObj == null) {
      realmObject.setSavingThrows(null);
    } else {
      // A cached proxy is linked directly; otherwise the child goes through its own copyOrUpdate
      // first and the returned object is linked.
      SavingThrowAbilities cachedsavingThrows = (SavingThrowAbilities) cache.get(savingThrowsObj);
      if (cachedsavingThrows != null) {
        realmObject.setSavingThrows(cachedsavingThrows);
      } else {
        realmObject.setSavingThrows(SavingThrowAbilitiesRealmProxy.copyOrUpdate(realm, savingThrowsObj, update, cache));
      }
    }

    RacialWeapon classWeaponObj = newObject.getClassWeapon();
    if (classWeaponObj == null) {
      realmObject.setClassWeapon(null);
    } else {
      RacialWeapon cachedclassWeapon = (RacialWeapon) cache.get(classWeaponObj);
      if (cachedclassWeapon != null) {
        realmObject.setClassWeapon(cachedclassWeapon);
      } else {
        realmObject.setClassWeapon(RacialWeaponRealmProxy.copyOrUpdate(realm, classWeaponObj, update, cache));
      }
    }

    RealmList<ClassSkill> classSkillsList = newObject.getClassSkills();
    // A null source list is skipped, leaving whatever realmObject.getClassSkills() already holds;
    // update, by contrast, clears the list first.
    if (classSkillsList != null) {
      RealmList<ClassSkill> classSkillsRealmList = realmObject.getClassSkills();
      // size() is read on each iteration and each element is fetched with get(i), so list order is
      // kept.
      for (int i = 0; i < classSkillsList.size(); i++) {
        ClassSkill item = classSkillsList.get(i);
        ClassSkill cacheclassSkills = (ClassSkill) cache.get(item);
        if (cacheclassSkills != null) {
          classSkillsRealmList.add(cacheclassSkills);
        } else {
          // On a cache miss get(i) is called a second time for the same element instead of reusing
          // item.
          classSkillsRealmList.add(ClassSkillRealmProxy.copyOrUpdate(realm, classSkillsList.get(i), update, cache));
        }
      }
    }

    RealmList<BackgroundEquipments> classEquipmentList = newObject.getClassEquipment();
    if (classEquipmentList != null) {
      RealmList<BackgroundEquipments> classEquipmentRealmList = realmObject.getClassEquipment();
      for (int i = 0; i < classEquipmentList.size(); i++) {
        BackgroundEquipments item = classEquipmentList.get(i);
        BackgroundEquipments cacheclassEquipment = (BackgroundEquipments) cache.get(item);
        if (cacheclassEquipment != null) {
          classEquipmentRealmList.add(cacheclassEquipment);
        } else {
          classEquipmentRealmList.add(BackgroundEquipmentsRealmProxy.copyOrUpdate(realm, classEquipmentList.get(i), update, cache));
        }
      }
    }

    RealmList<LevelledFeat> featuresList = newObject.getFeatures();
    if (featuresList != null) {
      RealmList<LevelledFeat> featuresRealmList = realmObject.getFeatures();
      for (int i = 0; i < featuresList.size(); i++) {
        LevelledFeat item = featuresList.get(i);
        LevelledFeat cachefeatures = (LevelledFeat) cache.get(item);
        if (cachefeatures != null) {
          featuresRealmList.add(cachefeatures);
        } else {
          featuresRealmList.add(LevelledFeatRealmProxy.copyOrUpdate(realm, featuresList.get(i), update, cache));
        }
      }
    }

    RealmList<LevelledProficiency> armorProficienciesList = newObject.getArmorProficiencies();
    if (armorProficienciesList != null) {
      RealmList<LevelledProficiency> armorProficienciesRealmList = realmObject.getArmorProficiencies();
      for (int i = 0; i < armorProficienciesList.size(); i++) {
        LevelledProficiency item = armorProficienciesList.get(i);
        LevelledProficiency cachearmorProficiencies = (LevelledProficiency) cache.get(item);
        if (cachearmorProficiencies != null) {
          armorProficienciesRealmList.add(cachearmorProficiencies);
        } else {
          armorProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, armorProficienciesList.get(i), update, cache));
        }
      }
    }

    // Scalars between the lists are set in FIELD_NAMES order. Since each setter writes only its
    // own column, their order does not change the stored result.
    realmObject.setMulticlassArmor(newObject.getMulticlassArmor());

    RealmList<LevelledProficiency> weaponProficienciesList = newObject.getWeaponProficiencies();
    if (weaponProficienciesList != null) {
      RealmList<LevelledProficiency> weaponProficienciesRealmList = realmObject.getWeaponProficiencies();
      for (int i = 0; i < weaponProficienciesList.size(); i++) {
        LevelledProficiency item = weaponProficienciesList.get(i);
        LevelledProficiency cacheweaponProficiencies = (LevelledProficiency) cache.get(item);
        if (cacheweaponProficiencies != null) {
          weaponProficienciesRealmList.add(cacheweaponProficiencies);
        } else {
          weaponProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, weaponProficienciesList.get(i), update, cache));
        }
      }
    }

    realmObject.setMulticlassWeapons(newObject.getMulticlassWeapons());

    RealmList<LevelledProficiency> toolProficienciesList = newObject.getToolProficiencies();
    if (toolProficienciesList != null) {
      RealmList<LevelledProficiency> toolProficienciesRealmList = realmObject.getToolProficiencies();
      for (int i = 0; i < toolProficienciesList.size(); i++) {
        LevelledProficiency item = toolProficienciesList.get(i);
        LevelledProficiency cachetoolProficiencies = (LevelledProficiency) cache.get(item);
        if (cachetoolProficiencies != null) {
          toolProficienciesRealmList.add(cachetoolProficiencies);
        } else {
          toolProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, toolProficienciesList.get(i), update, cache));
        }
      }
    }

    realmObject.setMulticlassTools(newObject.getMulticlassTools());

    RealmList<LevelledProficiency> skillProficienciesList = newObject.getSkillProficiencies();
    if (skillProficienciesList != null) {
      RealmList<LevelledProficiency> skillProficienciesRealmList = realmObject.getSkillProficiencies();
      for (int i = 0; i < skillProficienciesList.size(); i++) {
        LevelledProficiency item = skillProficienciesList.get(i);
        LevelledProficiency cacheskillProficiencies = (LevelledProficiency) cache.get(item);
        if (cacheskillProficiencies != null) {
          skillProficienciesRealmList.add(cacheskillProficiencies);
        } else {
          skillProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, skillProficienciesList.get(i), update, cache));
        }
      }
    }

    realmObject.setMulticlassSkills(newObject.getMulticlassSkills());

    RealmList<LevelledProficiency> languagesList = newObject.getLanguages();
    if (languagesList != null) {
      RealmList<LevelledProficiency> languagesRealmList = realmObject.getLanguages();
      for (int i = 0; i < languagesList.size(); i++) {
        LevelledProficiency item = languagesList.get(i);
        LevelledProficiency cachelanguages = (LevelledProficiency) cache.get(item);
        if (cachelanguages != null) {
          languagesRealmList.add(cachelanguages);
        } else {
          languagesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, languagesList.get(i), update, cache));
        }
      }
    }

    realmObject.setShouldShowCompanion(newObject.getShouldShowCompanion());
    realmObject.setSpellcastingAbilityAbbreviated(newObject.getSpellcastingAbilityAbbreviated());

    RealmList<LevelledSpell> spellsList = newObject.getSpells();
    if (spellsList != null) {
      RealmList<LevelledSpell> spellsRealmList = realmObject.getSpells();
      for (int i = 0; i < spellsList.size(); i++) {
        LevelledSpell item = spellsList.get(i);
        LevelledSpell cachespells = (LevelledSpell) cache.get(item);
        if (cachespells != null) {
          spellsRealmList.add(cachespells);
        } else {
          spellsRealmList.add(LevelledSpellRealmProxy.copyOrUpdate(realm, spellsList.get(i), update, cache));
        }
      }
    }

    RealmList<LevelledAmount> attacksByLevelList = newObject.getAttacksByLevel();
    if (attacksByLevelList != null) {
      RealmList<LevelledAmount> attacksByLevelRealmList = realmObject.getAttacksByLevel();
      for (int i = 0; i < attacksByLevelList.size(); i++) {
        LevelledAmount item = attacksByLevelList.get(i);
        LevelledAmount cacheattacksByLevel = (LevelledAmount) cache.get(item);
        if (cacheattacksByLevel != null) {
          attacksByLevelRealmList.add(cacheattacksByLevel);
        } else {
          attacksByLevelRealmList.add(LevelledAmountRealmProxy.copyOrUpdate(realm, attacksByLevelList.get(i), update, cache));
        }
      }
    }

    realmObject.setEffectiveCasterLevelFormatted(newObject.getEffectiveCasterLevelFormatted());

    RealmList<SpellSlot> spellSlotsList = newObject.getSpellSlots();
    if (spellSlotsList != null) {
      RealmList<SpellSlot> spellSlotsRealmList = realmObject.getSpellSlots();
      for (int i = 0; i < spellSlotsList.size(); i++) {
        SpellSlot item = spellSlotsList.get(i);
        SpellSlot cachespellSlots = (SpellSlot) cache.get(item);
        if (cachespellSlots != null) {
          spellSlotsRealmList.add(cachespellSlots);
        } else {
          spellSlotsRealmList.add(SpellSlotRealmProxy.copyOrUpdate(realm, spellSlotsList.get(i), update, cache));
        }
      }
    }

    RealmList<SpecialAbility> specialAbilitiesList = newObject.getSpecialAbilities();
    if (specialAbilitiesList != null) {
      RealmList<SpecialAbility> specialAbilitiesRealmList = realmObject.getSpecialAbilities();
      for (int i = 0; i < specialAbilitiesList.size(); i++) {
        SpecialAbility item = specialAbilitiesList.get(i);
        SpecialAbility cachespecialAbilities = (SpecialAbility) cache.get(item);
        if (cachespecialAbilities != null) {
          specialAbilitiesRealmList.add(cachespecialAbilities);
        } else {
          specialAbilitiesRealmList.add(SpecialAbilityRealmProxy.copyOrUpdate(realm, specialAbilitiesList.get(i), update, cache));
        }
      }
    }

    RealmList<SelectableFeatures> selectableFeaturesList = newObject.getSelectableFeatures();
    if (selectableFeaturesList != null) {
      RealmList<SelectableFeatures> selectableFeaturesRealmList = realmObject.getSelectableFeatures();
      for (int i = 0; i < selectableFeaturesList.size(); i++) {
        SelectableFeatures item = selectableFeaturesList.get(i);
        SelectableFeatures cacheselectableFeatures = (SelectableFeatures) cache.get(item);
        if (cacheselectableFeatures != null) {
          selectableFeaturesRealmList.add(cacheselectableFeatures);
        } else {
          selectableFeaturesRealmList.add(SelectableFeaturesRealmProxy.copyOrUpdate(realm, selectableFeaturesList.get(i), update, cache));
        }
      }
    }

    realmObject.setArchetypeSelectionLevel(newObject.getArchetypeSelectionLevel());
    // The Integer is passed through as is, so a null subtypeSelectionLevel reaches
    // setSubtypeSelectionLevel and is stored as null.
    realmObject.setSubtypeSelectionLevel(newObject.getSubtypeSelectionLevel());

    RealmList<Archetype> archetypesList = newObject.getArchetypes();
    if (archetypesList != null) {
      RealmList<Archetype> archetypesRealmList = realmObject.getArchetypes();
      for (int i = 0; i < archetypesList.size(); i++) {
        Archetype item = archetypesList.get(i);
        Archetype cachearchetypes = (Archetype) cache.get(item);
        if (cachearchetypes != null) {
          archetypesRealmList.add(cachearchetypes);
        } else {
          archetypesRealmList.add(ArchetypeRealmProxy.copyOrUpdate(realm, archetypesList.get(i), update, cache));
        }
      }
    }

    RealmList<Archetype> subtypesList = newObject.getSubtypes();
    if (subtypesList != null) {
      RealmList<Archetype> subtypesRealmList = realmObject.getSubtypes();
      for (int i = 0; i < subtypesList.size(); i++) {
        Archetype item = subtypesList.get(i);
        Archetype cachesubtypes = (Archetype) cache.get(item);
        if (cachesubtypes != null) {
          subtypesRealmList.add(cachesubtypes);
        } else {
          subtypesRealmList.add(ArchetypeRealmProxy.copyOrUpdate(realm, subtypesList.get(i), update, cache));
        }
      }
    }

    // The returned object is the proxy from k0, the same one stored in cache.
    return realmObject;
  }

  /**
   * Overwrites an existing proxy's fields from newObject and leaves id as it is. Unlike copy,
   * every list is cleared before refilling, and every child goes through copyOrUpdate with true,
   * whatever update the caller passed to copyOrUpdate.
   */
  static SelmeVan update(Realm realm, SelmeVan realmObject, SelmeVan newObject, Map<RealmModel, RealmObjectProxy> cache) {
    // setId is not called here: the row was found by this id, and on a finished proxy that setter
    // throws.
    realmObject.setName(newObject.getName());
    realmObject.setDiceName(newObject.getDiceName());
    realmObject.setBaseAc(newObject.getBaseAc());
    realmObject.setHpModifierFormatted(newObject.getHpModifierFormatted());
    realmObject.setAdditionalHpModifierFormatted(newObject.getAdditionalHpModifierFormatted());
    realmObject.setAcModifierFormatted(newObject.getAcModifierFormatted());
    realmObject.setUnarmoredDefenseFormatted(newObject.getUnarmoredDefenseFormatted());

    // A null link on newObject clears the stored link, so the row ends up matching newObject
    // rather than mixing in old values.
    SavingThrowAbilities savingThrowsObj = newObject.getSavingThrows();
    if (savingThrowsObj == null) {
      realmObject.setSavingThrows(null);
    } else {
      SavingThrowAbilities cachesavingThrows = (SavingThrowAbilities) cache.get(savingThrowsObj);
      if (cachesavingThrows != null) {
        realmObject.setSavingThrows(cachesavingThrows);
      } else {
        // A child not yet in cache is passed to copyOrUpdate with true.
        realmObject.setSavingThrows(SavingThrowAbilitiesRealmProxy.copyOrUpdate(realm, savingThrowsObj, true, cache));
      }
    }

    RacialWeapon classWeaponObj = newObject.getClassWeapon();
    if (classWeaponObj == null) {
      realmObject.setClassWeapon(null);
    } else {
      RacialWeapon cacheclassWeapon = (RacialWeapon) cache.get(classWeaponObj);
      if (cacheclassWeapon != null) {
        realmObject.setClassWeapon(cacheclassWeapon);
      } else {
        realmObject.setClassWeapon(RacialWeaponRealmProxy.copyOrUpdate(realm, classWeaponObj, true, cache));
      }
    }

    RealmList<ClassSkill> classSkillsList = newObject.getClassSkills();
    // getClassSkills returns the proxy's cached list, so clearing and adding through it changes
    // this row's links.
    RealmList<ClassSkill> classSkillsRealmList = realmObject.getClassSkills();
    // clear() comes before the null test, so a null list on newObject leaves the managed list
    // empty. Example: 4 stored items and a null new list give 0 items; a new list of 2 gives
    // exactly those 2.
    classSkillsRealmList.clear();
    if (classSkillsList != null) {
      for (int i = 0; i < classSkillsList.size(); i++) {
        ClassSkill item = classSkillsList.get(i);
        ClassSkill cacheclassSkills = (ClassSkill) cache.get(item);
        if (cacheclassSkills != null) {
          classSkillsRealmList.add(cacheclassSkills);
        } else {
          classSkillsRealmList.add(ClassSkillRealmProxy.copyOrUpdate(realm, classSkillsList.get(i), true, cache));
        }
      }
    }

    RealmList<BackgroundEquipments> classEquipmentList = newObject.getClassEquipment();
    RealmList<BackgroundEquipments> classEquipmentRealmList = realmObject.getClassEquipment();
    classEquipmentRealmList.clear();
    if (classEquipmentList != null) {
      for (int i = 0; i < classEquipmentList.size(); i++) {
        BackgroundEquipments item = classEquipmentList.get(i);
        BackgroundEquipments cacheclassEquipment = (BackgroundEquipments) cache.get(item);
        if (cacheclassEquipment != null) {
          classEquipmentRealmList.add(cacheclassEquipment);
        } else {
          classEquipmentRealmList.add(BackgroundEquipmentsRealmProxy.copyOrUpdate(realm, classEquipmentList.get(i), true, cache));
        }
      }
    }

    RealmList<LevelledFeat> featuresList = newObject.getFeatures();
    RealmList<LevelledFeat> featuresRealmList = realmObject.getFeatures();
    featuresRealmList.clear();
    if (featuresList != null) {
      for (int i = 0; i < featuresList.size(); i++) {
        LevelledFeat item = featuresList.get(i);
        LevelledFeat cachefeatures = (LevelledFeat) cache.get(item);
        if (cachefeatures != null) {
          featuresRealmList.add(cachefeatures);
        } else {
          featuresRealmList.add(LevelledFeatRealmProxy.copyOrUpdate(realm, featuresList.get(i), true, cache));
        }
      }
    }

    RealmList<LevelledProficiency> armorProficienciesList = newObject.getArmorProficiencies();
    RealmList<LevelledProficiency> armorProficienciesRealmList = realmObject.getArmorProficiencies();
    armorProficienciesRealmList.clear();
    if (armorProficienciesList != null) {
      for (int i = 0; i < armorProficienciesList.size(); i++) {
        LevelledProficiency item = armorProficienciesList.get(i);
        LevelledProficiency cachearmorProficiencies = (LevelledProficiency) cache.get(item);
        if (cachearmorProficiencies != null) {
          armorProficienciesRealmList.add(cachearmorProficiencies);
        } else {
          armorProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, armorProficienciesList.get(i), true, cache));
        }
      }
    }

    // As in copy, the booleans and ints are written between the list blocks, and all of them are
    // overwritten without comparing against the current value.
    realmObject.setMulticlassArmor(newObject.getMulticlassArmor());

    RealmList<LevelledProficiency> weaponProficienciesList = newObject.getWeaponProficiencies();
    RealmList<LevelledProficiency> weaponProficienciesRealmList = realmObject.getWeaponProficiencies();
    weaponProficienciesRealmList.clear();
    if (weaponProficienciesList != null) {
      for (int i = 0; i < weaponProficienciesList.size(); i++) {
        LevelledProficiency item = weaponProficienciesList.get(i);
        LevelledProficiency cacheweaponProficiencies = (LevelledProficiency) cache.get(item);
        if (cacheweaponProficiencies != null) {
          weaponProficienciesRealmList.add(cacheweaponProficiencies);
        } else {
          weaponProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, weaponProficienciesList.get(i), true, cache));
        }
      }
    }

    realmObject.setMulticlassWeapons(newObject.getMulticlassWeapons());

    RealmList<LevelledProficiency> toolProficienciesList = newObject.getToolProficiencies();
    RealmList<LevelledProficiency> toolProficienciesRealmList = realmObject.getToolProficiencies();
    toolProficienciesRealmList.clear();
    if (toolProficienciesList != null) {
      for (int i = 0; i < toolProficienciesList.size(); i++) {
        LevelledProficiency item = toolProficienciesList.get(i);
        LevelledProficiency cachetoolProficiencies = (LevelledProficiency) cache.get(item);
        if (cachetoolProficiencies != null) {
          toolProficienciesRealmList.add(cachetoolProficiencies);
        } else {
          toolProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, toolProficienciesList.get(i), true, cache));
        }
      }
    }

    realmObject.setMulticlassTools(newObject.getMulticlassTools());

    RealmList<LevelledProficiency> skillProficienciesList = newObject.getSkillProficiencies();
    RealmList<LevelledProficiency> skillProficienciesRealmList = realmObject.getSkillProficiencies();
    skillProficienciesRealmList.clear();
    if (skillProficienciesList != null) {
      for (int i = 0; i < skillProficienciesList.size(); i++) {
        LevelledProficiency item = skillProficienciesList.get(i);
        LevelledProficiency cacheskillProficiencies = (LevelledProficiency) cache.get(item);
        if (cacheskillProficiencies != null) {
          skillProficienciesRealmList.add(cacheskillProficiencies);
        } else {
          skillProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, skillProficienciesList.get(i), true, cache));
        }
      }
    }

    realmObject.setMulticlassSkills(newObject.getMulticlassSkills());

    RealmList<LevelledProficiency> languagesList = newObject.getLanguages();
    RealmList<LevelledProficiency> languagesRealmList = realmObject.getLanguages();
    languagesRealmList.clear();
    if (languagesList != null) {
      for (int i = 0; i < languagesList.size(); i++) {
        LevelledProficiency item = languagesList.get(i);
        LevelledProficiency cachelanguages = (LevelledProficiency) cache.get(item);
        if (cachelanguages != null) {
          languagesRealmList.add(cachelanguages);
        } else {
          languagesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, languagesList.get(i), true, cache));
        }
      }
    }

    realmObject.setShouldShowCompanion(newObject.getShouldShowCompanion());
    realmObject.setSpellcastingAbilityAbbreviated(newObject.getSpellcastingAbilityAbbreviated());

    RealmList<LevelledSpell> spellsList = newObject.getSpells();
    RealmList<LevelledSpell> spellsRealmList = realmObject.getSpells();
    spellsRealmList.clear();
    if (spellsList != null) {
      for (int i = 0; i < spellsList.size(); i++) {
        LevelledSpell item = spellsList.get(i);
        LevelledSpell cachespells = (LevelledSpell) cache.get(item);
        if (cachespells != null) {
          spellsRealmList.add(cachespells);
        } else {
          spellsRealmList.add(LevelledSpellRealmProxy.copyOrUpdate(realm, spellsList.get(i), true, cache));
        }
      }
    }

    RealmList<LevelledAmount> attacksByLevelList = newObject.getAttacksByLevel();
    RealmList<LevelledAmount> attacksByLevelRealmList = realmObject.getAttacksByLevel();
    attacksByLevelRealmList.clear();
    if (attacksByLevelList != null) {
      for (int i = 0; i < attacksByLevelList.size(); i++) {
        LevelledAmount item = attacksByLevelList.get(i);
        LevelledAmount cacheattacksByLevel = (LevelledAmount) cache.get(item);
        if (cacheattacksByLevel != null) {
          attacksByLevelRealmList.add(cacheattacksByLevel);
        } else {
          attacksByLevelRealmList.add(LevelledAmountRealmProxy.copyOrUpdate(realm, attacksByLevelList.get(i), true, cache));
        }
      }
    }

    realmObject.setEffectiveCasterLevelFormatted(newObject.getEffectiveCasterLevelFormatted());

    RealmList<SpellSlot> spellSlotsList = newObject.getSpellSlots();
    RealmList<SpellSlot> spellSlotsRealmList = realmObject.getSpellSlots();
    spellSlotsRealmList.clear();
    if (spellSlotsList != null) {
      for (int i = 0; i < spellSlotsList.size(); i++) {
        SpellSlot item = spellSlotsList.get(i);
        SpellSlot cachespellSlots = (SpellSlot) cache.get(item);
        if (cachespellSlots != null) {
          spellSlotsRealmList.add(cachespellSlots);
        } else {
          spellSlotsRealmList.add(SpellSlotRealmProxy.copyOrUpdate(realm, spellSlotsList.get(i), true, cache));
        }
      }
    }

    RealmList<SpecialAbility> specialAbilitiesList = newObject.getSpecialAbilities();
    RealmList<SpecialAbility> specialAbilitiesRealmList = realmObject.getSpecialAbilities();
    specialAbilitiesRealmList.clear();
    if (specialAbilitiesList != null) {
      for (int i = 0; i < specialAbilitiesList.size(); i++) {
        SpecialAbility item = specialAbilitiesList.get(i);
        SpecialAbility cachespecialAbilities = (SpecialAbility) cache.get(item);
        if (cachespecialAbilities != null) {
          specialAbilitiesRealmList.add(cachespecialAbilities);
        } else {
          specialAbilitiesRealmList.add(SpecialAbilityRealmProxy.copyOrUpdate(realm, specialAbilitiesList.get(i), true, cache));
        }
      }
    }

    RealmList<SelectableFeatures> selectableFeaturesList = newObject.getSelectableFeatures();
    RealmList<SelectableFeatures> selectableFeaturesRealmList = realmObject.getSelectableFeatures();
    selectableFeaturesRealmList.clear();
    if (selectableFeaturesList != null) {
      for (int i = 0; i < selectableFeaturesList.size(); i++) {
        SelectableFeatures item = selectableFeaturesList.get(i);
        SelectableFeatures cacheselectableFeatures = (SelectableFeatures) cache.get(item);
        if (cacheselectableFeatures != null) {
          selectableFeaturesRealmList.add(cacheselectableFeatures);
        } else {
          selectableFeaturesRealmList.add(SelectableFeaturesRealmProxy.copyOrUpdate(realm, selectableFeaturesList.get(i), true, cache));
        }
      }
    }

    realmObject.setArchetypeSelectionLevel(newObject.getArchetypeSelectionLevel());
    // A null Integer clears the stored subtypeSelectionLevel.
    realmObject.setSubtypeSelectionLevel(newObject.getSubtypeSelectionLevel());

    RealmList<Archetype> archetypesList = newObject.getArchetypes();
    RealmList<Archetype> archetypesRealmList = realmObject.getArchetypes();
    archetypesRealmList.clear();
    if (archetypesList != null) {
      for (int i = 0; i < archetypesList.size(); i++) {
        Archetype item = archetypesList.get(i);
        Archetype cachearchetypes = (Archetype) cache.get(item);
        if (cachearchetypes != null) {
          archetypesRealmList.add(cachearchetypes);
        } else {
          archetypesRealmList.add(ArchetypeRealmProxy.copyOrUpdate(realm, archetypesList.get(i), true, cache));
        }
      }
    }

    RealmList<Archetype> subtypesList = newObject.getSubtypes();
    RealmList<Archetype> subtypesRealmList = realmObject.getSubtypes();
    subtypesRealmList.clear();
    if (subtypesList != null) {
      for (int i = 0; i < subtypesList.size(); i++) {
        Archetype item = subtypesList.get(i);
        Archetype cachesubtypes = (Archetype) cache.get(item);
        if (cachesubtypes != null) {
          subtypesRealmList.add(cachesubtypes);
        } else {
          subtypesRealmList.add(ArchetypeRealmProxy.copyOrUpdate(realm, subtypesList.get(i), true, cache));
        }
      }
    }

    // Returns the same proxy it was given, now holding newObject's values.
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object returns before any getter runs, since the getters read the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SelmeVan = [");
    stringBuilder.append("{id:");
    // For a non-null string each getter is called twice, once for the test and once to append, so
    // the row is read twice.
    stringBuilder.append(getId() != null ? getId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(getName() != null ? getName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{diceName:");
    stringBuilder.append(getDiceName() != null ? getDiceName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{baseAc:");
    stringBuilder.append(getBaseAc());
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
    stringBuilder.append("{savingThrows:");
    // Links print only the class name or null, never the linked object's contents, so toString
    // does not walk the graph.
    stringBuilder.append(getSavingThrows() != null ? "SavingThrowAbilities" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{classWeapon:");
    stringBuilder.append(getClassWeapon() != null ? "RacialWeapon" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{classSkills:");
    // Lists print their size, for example RealmList<ClassSkill>[3] for three skills; the getter
    // builds the list on first use, so size() works here.
    stringBuilder.append("RealmList<ClassSkill>[").append(getClassSkills().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{classEquipment:");
    stringBuilder.append("RealmList<BackgroundEquipments>[").append(getClassEquipment().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{features:");
    stringBuilder.append("RealmList<LevelledFeat>[").append(getFeatures().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{armorProficiencies:");
    stringBuilder.append("RealmList<LevelledProficiency>[").append(getArmorProficiencies().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{multiclassArmor:");
    stringBuilder.append(getMulticlassArmor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weaponProficiencies:");
    stringBuilder.append("RealmList<LevelledProficiency>[").append(getWeaponProficiencies().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{multiclassWeapons:");
    stringBuilder.append(getMulticlassWeapons());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{toolProficiencies:");
    stringBuilder.append("RealmList<LevelledProficiency>[").append(getToolProficiencies().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{multiclassTools:");
    stringBuilder.append(getMulticlassTools());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{skillProficiencies:");
    stringBuilder.append("RealmList<LevelledProficiency>[").append(getSkillProficiencies().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{multiclassSkills:");
    stringBuilder.append(getMulticlassSkills());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{languages:");
    stringBuilder.append("RealmList<LevelledProficiency>[").append(getLanguages().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shouldShowCompanion:");
    stringBuilder.append(getShouldShowCompanion());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellcastingAbilityAbbreviated:");
    stringBuilder.append(getSpellcastingAbilityAbbreviated() != null ? getSpellcastingAbilityAbbreviated() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spells:");
    stringBuilder.append("RealmList<LevelledSpell>[").append(getSpells().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attacksByLevel:");
    stringBuilder.append("RealmList<LevelledAmount>[").append(getAttacksByLevel().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{effectiveCasterLevelFormatted:");
    stringBuilder.append(getEffectiveCasterLevelFormatted() != null ? getEffectiveCasterLevelFormatted() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellSlots:");
    stringBuilder.append("RealmList<SpellSlot>[").append(getSpellSlots().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{specialAbilities:");
    stringBuilder.append("RealmList<SpecialAbility>[").append(getSpecialAbilities().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{selectableFeatures:");
    stringBuilder.append("RealmList<SelectableFeatures>[").append(getSelectableFeatures().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{archetypeSelectionLevel:");
    stringBuilder.append(getArchetypeSelectionLevel());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subtypeSelectionLevel:");
    // The Integer is appended as its text, giving for example 5, or the word null when the column
    // is null.
    stringBuilder.append(getSubtypeSelectionLevel() != null ? getSubtypeSelectionLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{archetypes:");
    stringBuilder.append("RealmList<Archetype>[").append(getArchetypes().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subtypes:");
    stringBuilder.append("RealmList<Archetype>[").append(getSubtypes().size()).append("]");
    stringBuilder.append("}");
    // The output wraps each field in braces, separates them with commas and ends with one closing
    // bracket, as in SelmeVan = [{id:...},...,{subtypes:RealmList<Archetype>[0]}].
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> getProxyState() {
    // Null until realm$injectObjectContext has run. The setters above call this method on other
    // proxies to compare their Realm with this one.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // hashCode needs an injected proxyState, since it reads the path, table name and row index
    // with no null test on proxyState.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().x();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // 17 and 31 combine the three parts, so two proxies for the same row of the same table in the
    // same file get the same hash, which matches equals below.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The row index is folded to 32 bits: 5 stays 5, while 4294967297 (2^32 + 1) XORs with 1 to
    // give 4294967296, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The runtime classes must match exactly, so a plain SelmeVan never equals a proxy, even with
    // the same data.
    if (o == null || getClass() != o.getClass()) return false;

    // After the class test above, this cast cannot fail.
    SelmeVanRealmProxy aSelmeVan = (SelmeVanRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aSelmeVan.proxyState.getRealm$realm().getPath();
    // Paths are compared null-safely: two null paths count as equal, while one null and one
    // non-null do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().x();
    String otherTableName = aSelmeVan.proxyState.getRow$realm().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The row index comparison comes last; with the path and table name equal, it decides whether
    // both proxies stand for the same row.
    if (proxyState.getRow$realm().getIndex() != aSelmeVan.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

}
