package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.AppliedEffect;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;
import item.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides WeaponEntity's accessors so that each one works on the backing row. RealmObjectProxy
 * supplies the t9 hook, which the link setters and copy methods in this class use to reach another
 * object's row index and its e() value.
 */
public class HeldWeaponRealmProxy extends WeaponEntity
        implements RealmObjectProxy {

    /**
     * Holds the 42 schema field names in the same order as HeldWeaponColumnInfo declares its
     * indexes. It is filled once in the static block and then wrapped as read-only.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column indexes for this row's table, cast from the object context in Q6. Every accessor
     * looks its column up here, so this field has to be set before any getter or setter runs.
     */
    private HeldWeaponColumnInfo columnInfo;
    /**
     * Stays null until Q6 runs, and the null check in Q6 turns later calls into no-ops. Every
     * accessor dereferences this field, so calling one before Q6 ends in a NullPointerException.
     */
    private ProxyState<WeaponEntity> proxyState;
    /**
     * Created by getSpellList on its first call and returned on every later call. setProficiencies
     * does not use this field: it edits the same extraDamageDice link list through a LinkView it
     * fetches itself.
     */
    private RealmList<WeaponDamageEntity> extraDamageDiceList;
    /**
     * Same role as extraDamageDiceList, but for the appliedEffects link list: getSpellSlots fills
     * it on first use, while setAbilities works on a LinkView it fetches itself.
     */
    private RealmList<AppliedEffect> appliedEffectsList;

    /**
     * Stores one column index per HeldWeapon field for a given table, so that accessors can
     * address cells by number instead of looking names up on each read or write.
     */
    static final class HeldWeaponColumnInfo extends ColumnInfo {

        /**
         * validateTable also compares this index with the table's y() value, so it is used to
         * confirm the primary key column as well as to read id.
         */
        public long idIndex;
        public long nameIndex;
        public long isRangedIndex;
        public long normalRangeIndex;
        public long maxRangeIndex;
        public long throwRangeIndex;
        public long throwMaxRangeIndex;
        public long attackAbilityNameIndex;
        public long isTwoHandedIndex;
        public long extraAttackBonusIndex;
        public long damageDiceAmountIndex;
        public long damageDiceNameIndex;
        public long extraDamageBonusIndex;
        public long damageTypeIndex;
        public long propertiesIndex;
        public long typeNameIndex;
        public long isCustomIndex;
        public long descriptionIndex;
        public long bonusIndex;
        public long ammunitionTypeIndex;
        public long isProficientIndex;
        public long pinnedIndex;
        public long isVersatileIndex;
        public long versatileDamageDieNameIndex;
        public long versatileDamageDiceAmountIndex;
        public long isSilverIndex;
        public long isFinesseIndex;
        public long isThrownIndex;
        public long isSimpleIndex;
        public long isHeavyIndex;
        public long isLightIndex;
        public long isLoadingIndex;
        public long hasReachIndex;
        public long reachAmountIndex;
        public long isSpecialIndex;
        public long isImprovisedIndex;
        public long rarityIndex;
        public long requiresAttunementIndex;
        /**
         * Index of the list-of-links column; getSpellList, setProficiencies and the
         * WeaponDamageDice check in validateTable all reach it through this value.
         */
        public long extraDamageDiceIndex;
        /**
         * Index of the single-link column read by getUnderlyingItem and written by
         * setUnderlyingItem through nullifyLink, setLink or T.
         */
        public long underlyingItemIndex;
        public long isAttunedIndex;
        /**
         * Index of the second list-of-links column, used by getSpellSlots, setAbilities and the
         * EffectApplication check in validateTable.
         */
        public long appliedEffectsIndex;

        /**
         * Looks up each of the 42 field names with d against the table at path and records the
         * result twice: in the matching public field and in a map keyed by field name. It then
         * hands the map to f. A new HeldWeapon field therefore needs an entry here, in b, in
         * FIELD_NAMES, in the schema and in validateTable, or these lists fall out of step.
         */
        HeldWeaponColumnInfo(String path, Table table) {
            // The initial capacity matches the 42 entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(42);
            indicesMap.put("id", idIndex = d(path, table, "HeldWeapon", "id"));
            indicesMap.put("name", nameIndex = d(path, table, "HeldWeapon", "name"));
            indicesMap.put("isRanged", isRangedIndex = d(path, table, "HeldWeapon", "isRanged"));
            indicesMap.put("normalRange", normalRangeIndex = d(path, table, "HeldWeapon", "normalRange"));
            indicesMap.put("maxRange", maxRangeIndex = d(path, table, "HeldWeapon", "maxRange"));
            indicesMap.put("throwRange", throwRangeIndex = d(path, table, "HeldWeapon", "throwRange"));
            indicesMap.put("throwMaxRange", throwMaxRangeIndex = d(path, table, "HeldWeapon", "throwMaxRange"));
            indicesMap.put("attackAbilityName", attackAbilityNameIndex = d(path, table, "HeldWeapon", "attackAbilityName"));
            indicesMap.put("isTwoHanded", isTwoHandedIndex = d(path, table, "HeldWeapon", "isTwoHanded"));
            indicesMap.put("extraAttackBonus", extraAttackBonusIndex = d(path, table, "HeldWeapon", "extraAttackBonus"));
            indicesMap.put("damageDiceAmount", damageDiceAmountIndex = d(path, table, "HeldWeapon", "damageDiceAmount"));
            indicesMap.put("damageDiceName", damageDiceNameIndex = d(path, table, "HeldWeapon", "damageDiceName"));
            indicesMap.put("extraDamageBonus", extraDamageBonusIndex = d(path, table, "HeldWeapon", "extraDamageBonus"));
            indicesMap.put("damageType", damageTypeIndex = d(path, table, "HeldWeapon", "damageType"));
            indicesMap.put("properties", propertiesIndex = d(path, table, "HeldWeapon", "properties"));
            indicesMap.put("typeName", typeNameIndex = d(path, table, "HeldWeapon", "typeName"));
            indicesMap.put("isCustom", isCustomIndex = d(path, table, "HeldWeapon", "isCustom"));
            indicesMap.put("description", descriptionIndex = d(path, table, "HeldWeapon", "description"));
            indicesMap.put("bonus", bonusIndex = d(path, table, "HeldWeapon", "bonus"));
            indicesMap.put("ammunitionType", ammunitionTypeIndex = d(path, table, "HeldWeapon", "ammunitionType"));
            indicesMap.put("isProficient", isProficientIndex = d(path, table, "HeldWeapon", "isProficient"));
            indicesMap.put("pinned", pinnedIndex = d(path, table, "HeldWeapon", "pinned"));
            indicesMap.put("isVersatile", isVersatileIndex = d(path, table, "HeldWeapon", "isVersatile"));
            indicesMap.put("versatileDamageDieName", versatileDamageDieNameIndex = d(path, table, "HeldWeapon", "versatileDamageDieName"));
            indicesMap.put("versatileDamageDiceAmount", versatileDamageDiceAmountIndex = d(path, table, "HeldWeapon", "versatileDamageDiceAmount"));
            indicesMap.put("isSilver", isSilverIndex = d(path, table, "HeldWeapon", "isSilver"));
            indicesMap.put("isFinesse", isFinesseIndex = d(path, table, "HeldWeapon", "isFinesse"));
            indicesMap.put("isThrown", isThrownIndex = d(path, table, "HeldWeapon", "isThrown"));
            indicesMap.put("isSimple", isSimpleIndex = d(path, table, "HeldWeapon", "isSimple"));
            indicesMap.put("isHeavy", isHeavyIndex = d(path, table, "HeldWeapon", "isHeavy"));
            indicesMap.put("isLight", isLightIndex = d(path, table, "HeldWeapon", "isLight"));
            indicesMap.put("isLoading", isLoadingIndex = d(path, table, "HeldWeapon", "isLoading"));
            indicesMap.put("hasReach", hasReachIndex = d(path, table, "HeldWeapon", "hasReach"));
            indicesMap.put("reachAmount", reachAmountIndex = d(path, table, "HeldWeapon", "reachAmount"));
            indicesMap.put("isSpecial", isSpecialIndex = d(path, table, "HeldWeapon", "isSpecial"));
            indicesMap.put("isImprovised", isImprovisedIndex = d(path, table, "HeldWeapon", "isImprovised"));
            indicesMap.put("rarity", rarityIndex = d(path, table, "HeldWeapon", "rarity"));
            indicesMap.put("requiresAttunement", requiresAttunementIndex = d(path, table, "HeldWeapon", "requiresAttunement"));
            indicesMap.put("extraDamageDice", extraDamageDiceIndex = d(path, table, "HeldWeapon", "extraDamageDice"));
            indicesMap.put("underlyingItem", underlyingItemIndex = d(path, table, "HeldWeapon", "underlyingItem"));
            indicesMap.put("isAttuned", isAttunedIndex = d(path, table, "HeldWeapon", "isAttuned"));
            indicesMap.put("appliedEffects", appliedEffectsIndex = d(path, table, "HeldWeapon", "appliedEffects"));

            // f is called only after every index has been assigned, so the map it receives always
            // holds all 42 names.
            f(indicesMap);
        }

        /**
         * Copies every index from another HeldWeaponColumnInfo into this one. If any other
         * ColumnInfo subclass is passed, the cast on the first line throws ClassCastException
         * before anything is copied, and this object keeps its old indexes.
         */
        @Override
        public final void b(ColumnInfo src) {
            final HeldWeaponColumnInfo srcInfo = (HeldWeaponColumnInfo) src;
            final HeldWeaponColumnInfo dstInfo = (HeldWeaponColumnInfo) this;

            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.isRangedIndex = srcInfo.isRangedIndex;
            dstInfo.normalRangeIndex = srcInfo.normalRangeIndex;
            dstInfo.maxRangeIndex = srcInfo.maxRangeIndex;
            dstInfo.throwRangeIndex = srcInfo.throwRangeIndex;
            dstInfo.throwMaxRangeIndex = srcInfo.throwMaxRangeIndex;
            dstInfo.attackAbilityNameIndex = srcInfo.attackAbilityNameIndex;
            dstInfo.isTwoHandedIndex = srcInfo.isTwoHandedIndex;
            dstInfo.extraAttackBonusIndex = srcInfo.extraAttackBonusIndex;
            dstInfo.damageDiceAmountIndex = srcInfo.damageDiceAmountIndex;
            dstInfo.damageDiceNameIndex = srcInfo.damageDiceNameIndex;
            dstInfo.extraDamageBonusIndex = srcInfo.extraDamageBonusIndex;
            dstInfo.damageTypeIndex = srcInfo.damageTypeIndex;
            dstInfo.propertiesIndex = srcInfo.propertiesIndex;
            dstInfo.typeNameIndex = srcInfo.typeNameIndex;
            dstInfo.isCustomIndex = srcInfo.isCustomIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.bonusIndex = srcInfo.bonusIndex;
            dstInfo.ammunitionTypeIndex = srcInfo.ammunitionTypeIndex;
            dstInfo.isProficientIndex = srcInfo.isProficientIndex;
            dstInfo.pinnedIndex = srcInfo.pinnedIndex;
            dstInfo.isVersatileIndex = srcInfo.isVersatileIndex;
            dstInfo.versatileDamageDieNameIndex = srcInfo.versatileDamageDieNameIndex;
            dstInfo.versatileDamageDiceAmountIndex = srcInfo.versatileDamageDiceAmountIndex;
            dstInfo.isSilverIndex = srcInfo.isSilverIndex;
            dstInfo.isFinesseIndex = srcInfo.isFinesseIndex;
            dstInfo.isThrownIndex = srcInfo.isThrownIndex;
            dstInfo.isSimpleIndex = srcInfo.isSimpleIndex;
            dstInfo.isHeavyIndex = srcInfo.isHeavyIndex;
            dstInfo.isLightIndex = srcInfo.isLightIndex;
            dstInfo.isLoadingIndex = srcInfo.isLoadingIndex;
            dstInfo.hasReachIndex = srcInfo.hasReachIndex;
            dstInfo.reachAmountIndex = srcInfo.reachAmountIndex;
            dstInfo.isSpecialIndex = srcInfo.isSpecialIndex;
            dstInfo.isImprovisedIndex = srcInfo.isImprovisedIndex;
            dstInfo.rarityIndex = srcInfo.rarityIndex;
            dstInfo.requiresAttunementIndex = srcInfo.requiresAttunementIndex;
            dstInfo.extraDamageDiceIndex = srcInfo.extraDamageDiceIndex;
            dstInfo.underlyingItemIndex = srcInfo.underlyingItemIndex;
            dstInfo.isAttunedIndex = srcInfo.isAttunedIndex;
            dstInfo.appliedEffectsIndex = srcInfo.appliedEffectsIndex;

            // Runs after the 42 field copies, so by the time f is called with src's c() value, the
            // public indexes already match src.
            f(srcInfo.c());
        }

        /**
         * Casts the superclass clone result to HeldWeaponColumnInfo so callers get the subclass
         * type. The cast succeeds only if that result really is an instance of this class.
         */
        @Override
        public final HeldWeaponColumnInfo clone() {
            return (HeldWeaponColumnInfo) super.clone();
        }

    }

    static {
        // Lists the names in the same order as the column info constructor and
        // createRealmObjectSchema, 42 entries in all, ending with the two list fields around
        // underlyingItem and isAttuned.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("isRanged");
        fieldNames.add("normalRange");
        fieldNames.add("maxRange");
        fieldNames.add("throwRange");
        fieldNames.add("throwMaxRange");
        fieldNames.add("attackAbilityName");
        fieldNames.add("isTwoHanded");
        fieldNames.add("extraAttackBonus");
        fieldNames.add("damageDiceAmount");
        fieldNames.add("damageDiceName");
        fieldNames.add("extraDamageBonus");
        fieldNames.add("damageType");
        fieldNames.add("properties");
        fieldNames.add("typeName");
        fieldNames.add("isCustom");
        fieldNames.add("description");
        fieldNames.add("bonus");
        fieldNames.add("ammunitionType");
        fieldNames.add("isProficient");
        fieldNames.add("pinned");
        fieldNames.add("isVersatile");
        fieldNames.add("versatileDamageDieName");
        fieldNames.add("versatileDamageDiceAmount");
        fieldNames.add("isSilver");
        fieldNames.add("isFinesse");
        fieldNames.add("isThrown");
        fieldNames.add("isSimple");
        fieldNames.add("isHeavy");
        fieldNames.add("isLight");
        fieldNames.add("isLoading");
        fieldNames.add("hasReach");
        fieldNames.add("reachAmount");
        fieldNames.add("isSpecial");
        fieldNames.add("isImprovised");
        fieldNames.add("rarity");
        fieldNames.add("requiresAttunement");
        fieldNames.add("extraDamageDice");
        fieldNames.add("underlyingItem");
        fieldNames.add("isAttuned");
        fieldNames.add("appliedEffects");
        // After this wrapping, FIELD_NAMES rejects add, remove and set calls with
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * copyOrUpdate creates an instance through this constructor after calling g on the object
     * context and before calling a, inside a try block whose finally clause calls a.
     */
    HeldWeaponRealmProxy() {
        proxyState.o();
    }

    // Takes the column info and the proxy state from the current object context, once.
    @Override
    public void Q6() {
        // Once proxyState exists the method returns at once, so a second call cannot swap the
        // state or the column info of an object that is already in use.
        if (this.proxyState != null) {
            return;
        }
        // One context object, read through BaseRealm.k, supplies the column info and the four
        // values passed to q, r, n and p below, so all of them come from the same context.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context to hold a HeldWeaponColumnInfo; any other ColumnInfo type
        // throws ClassCastException here, before proxyState is created.
        this.columnInfo = (HeldWeaponColumnInfo) context.c();
        // The state is tied to this instance before any of its setters are called. After this
        // line, proxyState is non-null, so any later call to this method stops at the early
        // return.
        this.proxyState = new ProxyState<WeaponEntity>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Reads the id column as a string. Like every getter in this class, it first calls
     * proxyState.e().e() and then reads through the Row returned by proxyState.f(), at the index
     * held in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String getBackstory() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
    }

    /**
     * No path through this setter writes the id column. When h() is true the call returns without
     * effect; otherwise it makes the usual e().e() call and then always throws RealmException.
     * copy passes id to k0 instead, and createDetachedCopy calls setBackstory only on an unmanaged
     * WeaponEntity.
     */
    @Override
    public void setBackstory(String value) {
        // the primary key may only be set while the object is being created
        if (proxyState.h()) {
            return;
        }
        proxyState.e().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the name column. The schema marks name as indexed and not required, so the result can
     * be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getGender() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    /**
     * Writes the name column. Every setter in this class has two paths. When h() is true, it
     * writes through the row's Table with the row index and a trailing true, but only if c() is
     * also true. When h() is false, it calls e().e() and writes through the Row. A null value goes
     * to V or setNull; a non-null one goes to X or setString.
     */
    @Override
    public void setGender(String value) {
        if (proxyState.h()) {
            // Returning here drops the value without any error, so a caller on this path gets no
            // sign that nothing was written.
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.nameIndex);
            } else {
                proxyState.f().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Reads isRanged, which is required and indexed in the schema. Because the column cannot hold
     * null, getBoolean is used without an isNull check.
     */
    @Override
    public boolean isRanged() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isRangedIndex);
    }

    /**
     * Boolean setters have no null branch because the parameter is primitive. The Table path uses
     * Q and the Row path uses setBoolean, with the same h() and c() gating as the other setters.
     */
    @Override
    public void setRanged(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isRangedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isRangedIndex, value);
        }
    }

    /**
     * Reads normalRange, a nullable integer column. isNull is checked first so that an empty cell
     * returns null instead of 0. The stored long is narrowed with an int cast, so 42L returns 42,
     * but 4294967338L (2^32 + 42) would also return 42, because the cast keeps only the low 32
     * bits.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getLevelOrAge() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.normalRangeIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.normalRangeIndex);
    }

    /**
     * Writes normalRange. Null goes to V or setNull. Otherwise, on the Row path the Integer is
     * unboxed and widened to long for setLong, so 60 is stored as 60L; on the Table path the
     * non-null value goes to U.
     */
    @Override
    public void setLevelOrAge(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.normalRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(columnInfo.normalRangeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.normalRangeIndex);
            } else {
                proxyState.f().setLong(columnInfo.normalRangeIndex, value);
            }
        }
    }

    /**
     * Reads maxRange, with the same isNull check and int narrowing as getLevelOrAge.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getSpellAttack() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.maxRangeIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.maxRangeIndex);
    }

    /**
     * Writes maxRange; it mirrors setLevelOrAge, including the silent return when h() is true and
     * c() is false.
     */
    @Override
    public void setSpellAttack(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.maxRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(columnInfo.maxRangeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.maxRangeIndex);
            } else {
                proxyState.f().setLong(columnInfo.maxRangeIndex, value);
            }
        }
    }

    /**
     * Reads throwRange, a nullable integer column. An empty cell gives null, and a stored long is
     * narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getInitiative() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.throwRangeIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.throwRangeIndex);
    }

    /**
     * Writes throwRange, the column getInitiative reads. Null clears the cell through V or
     * setNull; other values go through U or setLong.
     */
    @Override
    public void setInitiative(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.throwRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(columnInfo.throwRangeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.throwRangeIndex);
            } else {
                proxyState.f().setLong(columnInfo.throwRangeIndex, value);
            }
        }
    }

    /**
     * Reads throwMaxRange, a nullable integer column, so a missing value comes back as null, not
     * 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getElectrum() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.throwMaxRangeIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.throwMaxRangeIndex);
    }

    /**
     * Writes throwMaxRange, the column getElectrum reads, following the same null and non-null
     * split as the other Integer setters.
     */
    @Override
    public void setElectrum(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.throwMaxRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(columnInfo.throwMaxRangeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.throwMaxRangeIndex);
            } else {
                proxyState.f().setLong(columnInfo.throwMaxRangeIndex, value);
            }
        }
    }

    /**
     * Reads attackAbilityName, a nullable string column that is not indexed.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.attackAbilityNameIndex);
    }

    /**
     * Writes attackAbilityName. A null value clears the cell through V or setNull; any other
     * string goes through X or setString.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.attackAbilityNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.attackAbilityNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.attackAbilityNameIndex);
            } else {
                proxyState.f().setString(columnInfo.attackAbilityNameIndex, value);
            }
        }
    }

    /**
     * Reads isTwoHanded, a required boolean that, unlike isRanged, is not indexed.
     */
    @Override
    public boolean isTwoHanded() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isTwoHandedIndex);
    }

    /**
     * Writes isTwoHanded through Q or setBoolean.
     */
    @Override
    public void setTwoHanded(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isTwoHandedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isTwoHandedIndex, value);
        }
    }

    /**
     * Reads extraAttackBonus, a required integer column, so there is no null check, and the long
     * is narrowed to int. The matching setter is setAge, not setXp.
     */
    @Override
    public int getXp() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.extraAttackBonusIndex);
    }

    /**
     * Writes extraAttackBonus, the column getXp reads. On the Row path the int widens to long, so
     * -2 is stored as -2L and getXp returns -2.
     */
    @Override
    public void setAge(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().U(columnInfo.extraAttackBonusIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.extraAttackBonusIndex, value);
        }
    }

    /**
     * Reads damageDiceAmount, a required integer column, narrowed from long to int.
     */
    @Override
    public int getLevelCount() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.damageDiceAmountIndex);
    }

    /**
     * Writes damageDiceAmount through U or setLong. A primitive int has no null case.
     */
    @Override
    public void setLevelCount(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().U(columnInfo.damageDiceAmountIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.damageDiceAmountIndex, value);
        }
    }

    /**
     * Reads damageDiceName, a nullable string. The setter for this column is setHair.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSkin() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.damageDiceNameIndex);
    }

    /**
     * Writes damageDiceName, the column getSkin reads. copy, update and createDetachedCopy pair
     * getSkin with setHair for this reason.
     */
    @Override
    public void setHair(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.damageDiceNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.damageDiceNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.damageDiceNameIndex);
            } else {
                proxyState.f().setString(columnInfo.damageDiceNameIndex, value);
            }
        }
    }

    /**
     * Reads extraDamageBonus, a required integer column. Its setter is setProficiencyBonus.
     */
    @Override
    public int getPassivePerception() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.extraDamageBonusIndex);
    }

    /**
     * Writes extraDamageBonus, the column getPassivePerception reads. The int value is widened to
     * long on the Row path.
     */
    @Override
    public void setProficiencyBonus(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().U(columnInfo.extraDamageBonusIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.extraDamageBonusIndex, value);
        }
    }

    /**
     * Reads damageType, a nullable string. Its setter is setSex.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDeity() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.damageTypeIndex);
    }

    /**
     * Writes damageType, the column getDeity reads. A null value clears the cell.
     */
    @Override
    public void setSex(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.damageTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.damageTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.damageTypeIndex);
            } else {
                proxyState.f().setString(columnInfo.damageTypeIndex, value);
            }
        }
    }

    /**
     * Reads properties, a nullable string column that is indexed in the schema. The setter for
     * this column is setExperienceNote.
     */
    @Override
    @SuppressWarnings("cast")
    public String getHeight() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.propertiesIndex);
    }

    /**
     * Writes properties, the column getHeight reads, using the usual string split between V or
     * setNull and X or setString.
     */
    @Override
    public void setExperienceNote(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.propertiesIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.propertiesIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.propertiesIndex);
            } else {
                proxyState.f().setString(columnInfo.propertiesIndex, value);
            }
        }
    }

    /**
     * Reads typeName, an indexed nullable string. Its setter is setCharacterClass.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAlignmentName() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.typeNameIndex);
    }

    /**
     * Writes typeName, the column getAlignmentName reads.
     */
    @Override
    public void setCharacterClass(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.typeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.typeNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.typeNameIndex);
            } else {
                proxyState.f().setString(columnInfo.typeNameIndex, value);
            }
        }
    }

    /**
     * Reads isCustom, a required boolean that is indexed in the schema.
     */
    @Override
    public boolean isCustom() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isCustomIndex);
    }

    /**
     * Writes isCustom through Q or setBoolean.
     */
    @Override
    public void setCustom(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isCustomIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isCustomIndex, value);
        }
    }

    /**
     * Reads description, a nullable string column that is not indexed; the matching setter is
     * setRaceName.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRaceName() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.descriptionIndex);
    }

    /**
     * Writes description, the column getRaceName reads.
     */
    @Override
    public void setRaceName(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.f().setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    /**
     * Reads bonus, a required integer column. Its setter is setCurrentHitPoints.
     */
    @Override
    public int getHitDice() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.bonusIndex);
    }

    /**
     * Writes bonus, the column getHitDice reads. The primitive int is stored as a long.
     */
    @Override
    public void setCurrentHitPoints(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().U(columnInfo.bonusIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.bonusIndex, value);
        }
    }

    /**
     * Reads ammunitionType, a nullable string. Its setter is setBonds.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFlaws() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.ammunitionTypeIndex);
    }

    /**
     * Writes ammunitionType, the column getFlaws reads.
     */
    @Override
    public void setBonds(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.ammunitionTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.ammunitionTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.ammunitionTypeIndex);
            } else {
                proxyState.f().setString(columnInfo.ammunitionTypeIndex, value);
            }
        }
    }

    /**
     * Reads isProficient, a required boolean column.
     */
    @Override
    public boolean isProficient() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isProficientIndex);
    }

    /**
     * Writes isProficient through Q or setBoolean.
     */
    @Override
    public void setProficient(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isProficientIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isProficientIndex, value);
        }
    }

    /**
     * Reads the pinned column, a required boolean.
     */
    @Override
    public boolean isPinned() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.pinnedIndex);
    }

    /**
     * Writes pinned through Q or setBoolean.
     */
    @Override
    public void setPinned(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.pinnedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.pinnedIndex, value);
        }
    }

    /**
     * Reads isVersatile, a required boolean column.
     */
    @Override
    public boolean isVersatile() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isVersatileIndex);
    }

    /**
     * Writes isVersatile through Q or setBoolean.
     */
    @Override
    public void setVersatile(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isVersatileIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isVersatileIndex, value);
        }
    }

    /**
     * Reads versatileDamageDieName, a nullable string. Its setter is setTitle.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAppearance() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.versatileDamageDieNameIndex);
    }

    /**
     * Writes versatileDamageDieName, the column getAppearance reads.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.versatileDamageDieNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.versatileDamageDieNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.versatileDamageDieNameIndex);
            } else {
                proxyState.f().setString(columnInfo.versatileDamageDieNameIndex, value);
            }
        }
    }

    /**
     * Reads versatileDamageDiceAmount, a nullable integer column. An empty cell returns null, and
     * a stored long is narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getArmorClass() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.versatileDamageDiceAmountIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.versatileDamageDiceAmountIndex);
    }

    /**
     * Writes versatileDamageDiceAmount. A null Integer clears the cell; any other value goes
     * through U or setLong.
     */
    @Override
    public void setArmorClass(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.versatileDamageDiceAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().U(columnInfo.versatileDamageDiceAmountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.versatileDamageDiceAmountIndex);
            } else {
                proxyState.f().setLong(columnInfo.versatileDamageDiceAmountIndex, value);
            }
        }
    }

    /**
     * Reads the isSilver column, a required boolean. getSilver reads a different column,
     * reachAmount.
     */
    @Override
    public boolean isSilvered() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isSilverIndex);
    }

    /**
     * Writes isSilver, the column isSilvered reads.
     */
    @Override
    public void setSilvered(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isSilverIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isSilverIndex, value);
        }
    }

    /**
     * Reads isFinesse, a required boolean column.
     */
    @Override
    public boolean isFinesse() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isFinesseIndex);
    }

    /**
     * Writes isFinesse through Q or setBoolean.
     */
    @Override
    public void setFinesse(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isFinesseIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isFinesseIndex, value);
        }
    }

    /**
     * Reads isThrown, a required boolean column.
     */
    @Override
    public boolean isThrown() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isThrownIndex);
    }

    /**
     * Writes isThrown through Q or setBoolean.
     */
    @Override
    public void setThrown(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isThrownIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isThrownIndex, value);
        }
    }

    /**
     * Reads the isSimple column, a required boolean. toString labels this value isSimple, and
     * setHasInspiration writes it.
     */
    @Override
    public boolean hasInspiration() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isSimpleIndex);
    }

    /**
     * Writes isSimple, the column hasInspiration reads.
     */
    @Override
    public void setHasInspiration(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isSimpleIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isSimpleIndex, value);
        }
    }

    /**
     * Reads isHeavy, a required boolean column.
     */
    @Override
    public boolean isHeavy() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isHeavyIndex);
    }

    /**
     * Writes isHeavy through Q or setBoolean.
     */
    @Override
    public void setHeavy(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isHeavyIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isHeavyIndex, value);
        }
    }

    /**
     * Reads isLight, a required boolean column.
     */
    @Override
    public boolean isLight() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isLightIndex);
    }

    /**
     * Writes isLight through Q or setBoolean.
     */
    @Override
    public void setLight(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isLightIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isLightIndex, value);
        }
    }

    /**
     * Reads isLoading, a required boolean column.
     */
    @Override
    public boolean isLoading() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isLoadingIndex);
    }

    /**
     * Writes isLoading through Q or setBoolean.
     */
    @Override
    public void setLoading(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isLoadingIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isLoadingIndex, value);
        }
    }

    /**
     * Reads hasReach, a required boolean column.
     */
    @Override
    public boolean hasReach() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.hasReachIndex);
    }

    /**
     * Writes hasReach through Q or setBoolean.
     */
    @Override
    public void setHasReach(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.hasReachIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.hasReachIndex, value);
        }
    }

    /**
     * Reads reachAmount, a nullable integer column, not the isSilver column that isSilvered reads.
     * Null cells return null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getSilver() {
        proxyState.e().e();
        if (proxyState.f().isNull(columnInfo.reachAmountIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.reachAmountIndex);
    }

    /**
     * Writes reachAmount, the column getSilver reads. A null value clears the cell through V or
     * setNull.
     */
    @Override
    public void setSilver(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.reachAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().U(columnInfo.reachAmountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.reachAmountIndex);
            } else {
                proxyState.f().setLong(columnInfo.reachAmountIndex, value);
            }
        }
    }

    /**
     * Reads isSpecial, a required boolean column.
     */
    @Override
    public boolean isSpecial() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isSpecialIndex);
    }

    /**
     * Writes isSpecial through Q or setBoolean.
     */
    @Override
    public void setSpecial(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isSpecialIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isSpecialIndex, value);
        }
    }

    /**
     * Reads isImprovised, a required boolean column.
     */
    @Override
    public boolean isImprovised() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isImprovisedIndex);
    }

    /**
     * Writes isImprovised through Q or setBoolean.
     */
    @Override
    public void setImprovised(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isImprovisedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isImprovisedIndex, value);
        }
    }

    /**
     * Reads rarity, a nullable string. Its setter is setGold.
     */
    @Override
    @SuppressWarnings("cast")
    public String getEyes() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.rarityIndex);
    }

    /**
     * Writes rarity, the column getEyes reads.
     */
    @Override
    public void setGold(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.rarityIndex, row.getIndex(), true);
            } else {
                row.getTable().X(columnInfo.rarityIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.rarityIndex);
            } else {
                proxyState.f().setString(columnInfo.rarityIndex, value);
            }
        }
    }

    /**
     * Reads requiresAttunement, a required boolean column.
     */
    @Override
    public boolean requiresAttunement() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.requiresAttunementIndex);
    }

    /**
     * Writes requiresAttunement through Q or setBoolean.
     */
    @Override
    public void setRequiresAttunement(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.requiresAttunementIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.requiresAttunementIndex, value);
        }
    }

    /**
     * Returns the extraDamageDice link list wrapped as a RealmList of WeaponDamageEntity. The
     * wrapper is built once and kept in extraDamageDiceList.
     */
    @Override
    public RealmList<WeaponDamageEntity> getSpellList() {
        proxyState.e().e();
        // use the cached value if available
        if (extraDamageDiceList != null) {
            return extraDamageDiceList;
        } else {
            // The LinkView is fetched only on the first call. The RealmList built from it, with
            // WeaponDamageEntity.class and the e() value, is stored, so later calls return the
            // same instance instead of fetching again.
            LinkView linkView = proxyState.f().getLinkList(columnInfo.extraDamageDiceIndex);
            extraDamageDiceList = new RealmList<WeaponDamageEntity>(WeaponDamageEntity.class, linkView, proxyState.e());
            return extraDamageDiceList;
        }
    }

    /**
     * Replaces the extraDamageDice link list with the elements of value. When h() is true, the
     * call can end early, and unmanaged elements are first passed through realm.f0. Both paths
     * then pass each element's row index to a fresh LinkView, after checking that the element is
     * managed, valid and has the same e() value as this object.
     */
    @Override
    public void setProficiencies(RealmList<WeaponDamageEntity> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // If d() contains this field's name, the call ends here and the link list keeps its
            // current contents.
            if (proxyState.d().contains("extraDamageDice")) {
                return;
            }
            // The list is rebuilt only when value is non-null and t() is false. The caller's list
            // object is left untouched, and a new RealmList is filled in its place.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<WeaponDamageEntity> original = value;
                value = new RealmList<WeaponDamageEntity>();
                for (WeaponDamageEntity item : original) {
                    // Null and managed entries are kept as they are. Each unmanaged entry is
                    // replaced by what realm.f0 returns for it, so three unmanaged entries yield
                    // three f0 results in the same order.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((WeaponDamageEntity) realm.f0(item));
                    }
                }
            }
        }

        // Both paths meet here. The LinkView is fetched from the row, not from
        // extraDamageDiceList, and links.c() runs before any element is checked, so a null value
        // ends the call right after c().
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.extraDamageDiceIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Elements are checked one at a time inside the loop. If the third element fails, the
            // first two have already been passed to links.a when the IllegalArgumentException is
            // thrown.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The e() values are compared with !=, so only the very same object passes, not one
            // that merely compares equal.
            if (((RealmObjectProxy) linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // links.a receives the row index of the element, reached through the element's own t9
            // state.
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Returns the linked Item, or null when isNullLink reports no link for the column.
     */
    @Override
    public Item getUnderlyingItem() {
        proxyState.e().e();
        if (proxyState.f().isNullLink(columnInfo.underlyingItemIndex)) {
            return null;
        }
        // B receives Item.class, the linked row index from getLink, false and an empty list, and
        // its result is cast to Item. Nothing is cached here, unlike in the list getters, so every
        // call goes through B again.
        return (Item) proxyState.e().B(Item.class, proxyState.f().getLink(columnInfo.underlyingItemIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to an Item or clears the link. On the h() path, an unmanaged value is first
     * passed through realm.f0. The Row path accepts only values that are already managed; other
     * values throw.
     */
    @Override
    public void setUnderlyingItem(Item value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // If d() contains "underlyingItem", the setter ends here without touching the link.
            if (proxyState.d().contains("underlyingItem")) {
                return;
            }
            // Only an unmanaged value is replaced, by the result of realm.f0; a managed value goes
            // on as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.e();
                value = (Item) realm.f0(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.underlyingItemIndex);
            } else {
                // After the f0 step, the value must still pass isValid and match this object's e()
                // value, or IllegalArgumentException is thrown and the link stays as it was.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).t9().e() != proxyState.e()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // T receives the target's row index, with the same trailing true as every other
                // Table write in this class.
                row.getTable().T(columnInfo.underlyingItemIndex, row.getIndex(), ((RealmObjectProxy) value).t9().f().getIndex(), true);
            }
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.underlyingItemIndex);
            } else {
                // On this path there is no f0 step, so an unmanaged Item throws here instead of
                // being linked.
                if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).t9().e() != proxyState.e()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.f().setLink(columnInfo.underlyingItemIndex, ((RealmObjectProxy) value).t9().f().getIndex());
            }
        }
    }

    /**
     * Reads isAttuned, a required boolean column.
     */
    @Override
    public boolean isAttuned() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.isAttunedIndex);
    }

    /**
     * Writes isAttuned through Q or setBoolean.
     */
    @Override
    public void setAttuned(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.isAttunedIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.isAttunedIndex, value);
        }
    }

    /**
     * Returns the appliedEffects link list wrapped as a RealmList of AppliedEffect. The wrapper is
     * built once and kept in appliedEffectsList.
     */
    @Override
    public RealmList<AppliedEffect> getSpellSlots() {
        proxyState.e().e();
        // use the cached value if available
        if (appliedEffectsList != null) {
            return appliedEffectsList;
        } else {
            // The LinkView is read only when no wrapper exists yet. The new RealmList, built with
            // AppliedEffect.class and the e() value, becomes the value returned by every later
            // call.
            LinkView linkView = proxyState.f().getLinkList(columnInfo.appliedEffectsIndex);
            appliedEffectsList = new RealmList<AppliedEffect>(AppliedEffect.class, linkView, proxyState.e());
            return appliedEffectsList;
        }
    }

    /**
     * Replaces the appliedEffects link list with the elements of value, following the same steps
     * and checks as setProficiencies, but on the appliedEffects column.
     */
    @Override
    public void setAbilities(RealmList<AppliedEffect> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // If d() contains "appliedEffects", the call ends here and the link list keeps its
            // current contents.
            if (proxyState.d().contains("appliedEffects")) {
                return;
            }
            // A non-null value whose t() is false is copied into a new RealmList. Unmanaged
            // AppliedEffect entries are swapped for realm.f0 results; null and managed entries are
            // kept.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<AppliedEffect> original = value;
                value = new RealmList<AppliedEffect>();
                for (AppliedEffect item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((AppliedEffect) realm.f0(item));
                    }
                }
            }
        }

        // The LinkView comes fresh from the row, and links.c() runs before the elements are
        // checked, so a null value ends the call right after c().
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.appliedEffectsIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must be managed, valid and have this object's e() value. A failure
            // partway through leaves the elements before it already passed to links.a.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Builds a one-line summary with every field in schema order, in the form HeldWeapon =
     * [{id:w1},{name:null},...], with the text null for missing values.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // This check runs first, so on an invalid object no getter reads the row and the fixed
        // text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HeldWeapon = [");
        stringBuilder.append("{id:");
        // Each nullable getter is called twice, once for the null test and once for the value, so
        // each such field is read from the row twice.
        stringBuilder.append(getBackstory() != null ? getBackstory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getGender() != null ? getGender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRanged:");
        stringBuilder.append(isRanged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{normalRange:");
        stringBuilder.append(getLevelOrAge() != null ? getLevelOrAge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxRange:");
        stringBuilder.append(getSpellAttack() != null ? getSpellAttack() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{throwRange:");
        stringBuilder.append(getInitiative() != null ? getInitiative() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{throwMaxRange:");
        stringBuilder.append(getElectrum() != null ? getElectrum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attackAbilityName:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTwoHanded:");
        stringBuilder.append(isTwoHanded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraAttackBonus:");
        stringBuilder.append(getXp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageDiceAmount:");
        stringBuilder.append(getLevelCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageDiceName:");
        stringBuilder.append(getSkin() != null ? getSkin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraDamageBonus:");
        stringBuilder.append(getPassivePerception());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageType:");
        stringBuilder.append(getDeity() != null ? getDeity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{properties:");
        stringBuilder.append(getHeight() != null ? getHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getAlignmentName() != null ? getAlignmentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustom:");
        stringBuilder.append(isCustom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getRaceName() != null ? getRaceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bonus:");
        stringBuilder.append(getHitDice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ammunitionType:");
        stringBuilder.append(getFlaws() != null ? getFlaws() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isProficient:");
        stringBuilder.append(isProficient());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pinned:");
        stringBuilder.append(isPinned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVersatile:");
        stringBuilder.append(isVersatile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versatileDamageDieName:");
        stringBuilder.append(getAppearance() != null ? getAppearance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versatileDamageDiceAmount:");
        stringBuilder.append(getArmorClass() != null ? getArmorClass() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSilver:");
        stringBuilder.append(isSilvered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFinesse:");
        stringBuilder.append(isFinesse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isThrown:");
        stringBuilder.append(isThrown());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSimple:");
        stringBuilder.append(hasInspiration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHeavy:");
        stringBuilder.append(isHeavy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLight:");
        stringBuilder.append(isLight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLoading:");
        stringBuilder.append(isLoading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasReach:");
        stringBuilder.append(hasReach());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reachAmount:");
        stringBuilder.append(getSilver() != null ? getSilver() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSpecial:");
        stringBuilder.append(isSpecial());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isImprovised:");
        stringBuilder.append(isImprovised());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rarity:");
        stringBuilder.append(getEyes() != null ? getEyes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiresAttunement:");
        stringBuilder.append(requiresAttunement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraDamageDice:");
        // Lists appear only as a type label and a size; for example, two extra dice print as
        // RealmList<WeaponDamageDice>[2]. The getSpellList call here also creates the cached
        // wrapper if it did not exist yet.
        stringBuilder.append("RealmList<WeaponDamageDice>[").append(getSpellList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{underlyingItem:");
        // The linked item prints only as the word Item, or null, and never shows its contents. The
        // getUnderlyingItem call still goes through B.
        stringBuilder.append(getUnderlyingItem() != null ? "Item" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAttuned:");
        stringBuilder.append(isAttuned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appliedEffects:");
        // The appliedEffects size comes from getSpellSlots, which may create and cache
        // appliedEffectsList as a side effect.
        stringBuilder.append("RealmList<EffectApplication>[").append(getSpellSlots().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Returns the proxy state of this managed object.
    @Override
    public ProxyState<?> t9() {
        // Returns the field as it is, so the result is null for an instance on which Q6 has not
        // yet run.
        return proxyState;
    }

    /**
     * Mixes three values with the 17 and 31 multipliers: the path from e(), the x() string of the
     * row's table, and the row index. A null path or table string adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XORing it with its upper 32 bits. Index 5
        // adds 5, while index 4294967297 (2^32 + 1) gives 4294967296, which the int cast turns
        // into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two objects are equal only if they have the same runtime class, the same path, the same x()
     * table string and the same row index. These are the three values hashCode mixes, so equal
     * objects always have the same hash code.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any object that is not exactly this proxy class, including a plain WeaponEntity, is
        // unequal here, before any row is read.
        if (o == null || getClass() != o.getClass()) return false;

        HeldWeaponRealmProxy aHeldWeapon = (HeldWeaponRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aHeldWeapon.proxyState.e().getPath();
        // The comparison is null-safe: two null paths count as equal, but one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aHeldWeapon.proxyState.f().getTable().x();
        // The table strings are compared with the same null-safe pattern as the paths, so a null
        // on both sides passes.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aHeldWeapon.proxyState.f().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same string that validateTable passes to K and J.
     */
    public static String getTableName() {
        return "class_HeldWeapon";
    }

    /**
     * Defines the HeldWeapon schema in the given realmSchema, or returns the existing one. The
     * definition is added only when c reports that HeldWeapon is absent.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // When HeldWeapon already exists, nothing is added and realmSchema.e returns the existing
        // entry, so the field list below does not run.
        if (!realmSchema.c("HeldWeapon")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("HeldWeapon");
            // arguments: name, type, primary key, indexed, required
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
            // Every boolean and primitive int field passes true for required, while every String
            // and Integer field passes false. validateTable checks the same split with G.
            realmObjectSchema.b("isRanged", RealmFieldType.BOOLEAN, false, true, true);
            realmObjectSchema.b("normalRange", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("maxRange", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("throwRange", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("throwMaxRange", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("attackAbilityName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("isTwoHanded", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("extraAttackBonus", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("damageDiceAmount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("damageDiceName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("extraDamageBonus", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("damageType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("properties", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("typeName", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("isCustom", RealmFieldType.BOOLEAN, false, true, true);
            realmObjectSchema.b("description", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("bonus", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("ammunitionType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("isProficient", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("pinned", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isVersatile", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("versatileDamageDieName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("versatileDamageDiceAmount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("isSilver", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isFinesse", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isThrown", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isSimple", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isHeavy", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isLight", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isLoading", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("hasReach", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("reachAmount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("isSpecial", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isImprovised", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("rarity", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("requiresAttunement", RealmFieldType.BOOLEAN, false, false, true);
            // The WeaponDamageDice schema is created through its own proxy first, if c reports it
            // absent, so that e can return it for the list field below.
            if (!realmSchema.c("WeaponDamageDice")) {
                WeaponDamageDiceRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("extraDamageDice", RealmFieldType.LIST, realmSchema.e("WeaponDamageDice"));
            // Item is handled the same way before the underlyingItem link is added. This ordering
            // lets a new schema contain all of HeldWeapon's link targets.
            if (!realmSchema.c("Item")) {
                ItemRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("underlyingItem", RealmFieldType.OBJECT, realmSchema.e("Item"));
            realmObjectSchema.b("isAttuned", RealmFieldType.BOOLEAN, false, false, true);
            // EffectApplication is created first if missing, then used as the target type of the
            // appliedEffects list.
            if (!realmSchema.c("EffectApplication")) {
                EffectApplicationRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("appliedEffects", RealmFieldType.LIST, realmSchema.e("EffectApplication"));
            return realmObjectSchema;
        }
        return realmSchema.e("HeldWeapon");
    }

    /**
     * Checks that the stored HeldWeapon table matches the 42 fields this class expects, and
     * returns the resolved column indexes. Any mismatch throws RealmMigrationNeededException with
     * the realm path and a message naming the field.
     */
    public static HeldWeaponColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // This runs before any table access. K must accept the same table name that getTableName
        // returns.
        if (!sharedRealm.K("class_HeldWeapon")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'HeldWeapon' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_HeldWeapon");
        final long columnCount = table.s();
        // s must give exactly 42 columns. Fewer always throws. More throws unless
        // allowExtraColumns is true.
        if (columnCount != 42L) {
            if (columnCount < 42L) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 42 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 42 but was " + columnCount);
            }
            // With allowExtraColumns true, a table with 44 columns only logs this message with 44
            // in place of %1$d, and validation goes on with the 42 expected fields.
            RealmLog.a("Field count is more than expected - expected 42 but was %1$d", columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The map collects every column, extra ones included, as a name from u and a type from v.
        // The presence and type checks below look fields up by name, so the order of columns does
        // not affect them.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the per-field checks because G, y and w below need the indexes it resolves.
        final HeldWeaponColumnInfo columnInfo = new HeldWeaponColumnInfo(sharedRealm.getPath(), table);

        // C must report a primary key, and y must match the id index, or migration is required.
        // These checks run before the test that id is present.
        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.y() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
            }
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // id must allow nulls (G true), matching the false required flag given to id in
        // createRealmObjectSchema.
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // E is applied to the index from t for each indexed field. The same six fields are checked
        // this way that createRealmObjectSchema marks as indexed: id, name, isRanged, properties,
        // typeName and isCustom.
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
        if (!table.E(table.t("name"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("isRanged")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRanged' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRanged") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRanged' in existing Realm file.");
        }
        // For a primitive field the test is reversed: G returning true means the column allows
        // nulls, which a boolean cannot hold, so validation throws.
        if (table.G(columnInfo.isRangedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRanged' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRanged' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("isRanged"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isRanged' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("normalRange")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'normalRange' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("normalRange") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'normalRange' in existing Realm file.");
        }
        // For an Integer field G must be true, so that the column can hold the empty cells that
        // getLevelOrAge returns as null.
        if (!table.G(columnInfo.normalRangeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'normalRange' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'normalRange' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxRange")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxRange' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxRange") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'maxRange' in existing Realm file.");
        }
        if (!table.G(columnInfo.maxRangeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxRange' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxRange' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("throwRange")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'throwRange' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("throwRange") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'throwRange' in existing Realm file.");
        }
        if (!table.G(columnInfo.throwRangeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'throwRange' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'throwRange' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("throwMaxRange")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'throwMaxRange' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("throwMaxRange") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'throwMaxRange' in existing Realm file.");
        }
        if (!table.G(columnInfo.throwMaxRangeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'throwMaxRange' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'throwMaxRange' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("attackAbilityName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'attackAbilityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("attackAbilityName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'attackAbilityName' in existing Realm file.");
        }
        // Nullable string columns such as attackAbilityName must report true from G. Only the six
        // indexed fields also go through the E check.
        if (!table.G(columnInfo.attackAbilityNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'attackAbilityName' is required. Either set @Required to field 'attackAbilityName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isTwoHanded")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isTwoHanded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isTwoHanded") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isTwoHanded' in existing Realm file.");
        }
        if (table.G(columnInfo.isTwoHandedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isTwoHanded' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTwoHanded' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("extraAttackBonus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extraAttackBonus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extraAttackBonus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'extraAttackBonus' in existing Realm file.");
        }
        // Primitive int columns such as extraAttackBonus must report false from G, matching their
        // true required flag in the schema.
        if (table.G(columnInfo.extraAttackBonusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'extraAttackBonus' does support null values in the existing Realm file. Use corresponding boxed type for field 'extraAttackBonus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("damageDiceAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageDiceAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageDiceAmount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'damageDiceAmount' in existing Realm file.");
        }
        if (table.G(columnInfo.damageDiceAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageDiceAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'damageDiceAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("damageDiceName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageDiceName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageDiceName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'damageDiceName' in existing Realm file.");
        }
        if (!table.G(columnInfo.damageDiceNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageDiceName' is required. Either set @Required to field 'damageDiceName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("extraDamageBonus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extraDamageBonus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("extraDamageBonus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'extraDamageBonus' in existing Realm file.");
        }
        if (table.G(columnInfo.extraDamageBonusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'extraDamageBonus' does support null values in the existing Realm file. Use corresponding boxed type for field 'extraDamageBonus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("damageType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damageType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damageType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'damageType' in existing Realm file.");
        }
        if (!table.G(columnInfo.damageTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damageType' is required. Either set @Required to field 'damageType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("properties")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'properties' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("properties") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'properties' in existing Realm file.");
        }
        if (!table.G(columnInfo.propertiesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'properties' is required. Either set @Required to field 'properties' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("properties"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'properties' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("typeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
        }
        if (!table.G(columnInfo.typeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("typeName"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'typeName' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("isCustom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCustom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCustom") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isCustom' in existing Realm file.");
        }
        if (table.G(columnInfo.isCustomIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCustom' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCustom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("isCustom"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isCustom' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.G(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bonus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bonus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bonus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'bonus' in existing Realm file.");
        }
        if (table.G(columnInfo.bonusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bonus' does support null values in the existing Realm file. Use corresponding boxed type for field 'bonus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ammunitionType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ammunitionType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ammunitionType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ammunitionType' in existing Realm file.");
        }
        if (!table.G(columnInfo.ammunitionTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ammunitionType' is required. Either set @Required to field 'ammunitionType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isProficient")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isProficient' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isProficient") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isProficient' in existing Realm file.");
        }
        if (table.G(columnInfo.isProficientIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isProficient' does support null values in the existing Realm file. Use corresponding boxed type for field 'isProficient' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pinned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pinned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pinned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'pinned' in existing Realm file.");
        }
        if (table.G(columnInfo.pinnedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pinned' does support null values in the existing Realm file. Use corresponding boxed type for field 'pinned' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isVersatile")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isVersatile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isVersatile") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isVersatile' in existing Realm file.");
        }
        if (table.G(columnInfo.isVersatileIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isVersatile' does support null values in the existing Realm file. Use corresponding boxed type for field 'isVersatile' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("versatileDamageDieName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'versatileDamageDieName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("versatileDamageDieName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'versatileDamageDieName' in existing Realm file.");
        }
        if (!table.G(columnInfo.versatileDamageDieNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'versatileDamageDieName' is required. Either set @Required to field 'versatileDamageDieName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("versatileDamageDiceAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'versatileDamageDiceAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("versatileDamageDiceAmount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'versatileDamageDiceAmount' in existing Realm file.");
        }
        if (!table.G(columnInfo.versatileDamageDiceAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'versatileDamageDiceAmount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'versatileDamageDiceAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isSilver")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSilver' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSilver") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSilver' in existing Realm file.");
        }
        if (table.G(columnInfo.isSilverIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSilver' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSilver' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isFinesse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isFinesse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isFinesse") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isFinesse' in existing Realm file.");
        }
        if (table.G(columnInfo.isFinesseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isFinesse' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFinesse' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isThrown")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isThrown' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isThrown") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isThrown' in existing Realm file.");
        }
        if (table.G(columnInfo.isThrownIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isThrown' does support null values in the existing Realm file. Use corresponding boxed type for field 'isThrown' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isSimple")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSimple' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSimple") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSimple' in existing Realm file.");
        }
        if (table.G(columnInfo.isSimpleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSimple' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSimple' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isHeavy")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isHeavy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isHeavy") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isHeavy' in existing Realm file.");
        }
        if (table.G(columnInfo.isHeavyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isHeavy' does support null values in the existing Realm file. Use corresponding boxed type for field 'isHeavy' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isLight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isLight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isLight") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isLight' in existing Realm file.");
        }
        if (table.G(columnInfo.isLightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isLight' does support null values in the existing Realm file. Use corresponding boxed type for field 'isLight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isLoading")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isLoading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isLoading") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isLoading' in existing Realm file.");
        }
        if (table.G(columnInfo.isLoadingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isLoading' does support null values in the existing Realm file. Use corresponding boxed type for field 'isLoading' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasReach")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasReach' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasReach") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'hasReach' in existing Realm file.");
        }
        if (table.G(columnInfo.hasReachIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasReach' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasReach' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reachAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reachAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reachAmount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'reachAmount' in existing Realm file.");
        }
        if (!table.G(columnInfo.reachAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reachAmount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'reachAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isSpecial")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSpecial' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSpecial") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSpecial' in existing Realm file.");
        }
        if (table.G(columnInfo.isSpecialIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSpecial' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSpecial' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isImprovised")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isImprovised' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isImprovised") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isImprovised' in existing Realm file.");
        }
        if (table.G(columnInfo.isImprovisedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isImprovised' does support null values in the existing Realm file. Use corresponding boxed type for field 'isImprovised' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rarity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rarity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rarity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rarity' in existing Realm file.");
        }
        if (!table.G(columnInfo.rarityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rarity' is required. Either set @Required to field 'rarity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("requiresAttunement")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'requiresAttunement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requiresAttunement") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'requiresAttunement' in existing Realm file.");
        }
        if (table.G(columnInfo.requiresAttunementIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'requiresAttunement' does support null values in the existing Realm file. Use corresponding boxed type for field 'requiresAttunement' or migrate using RealmObjectSchema.setNullable().");
        }
        // Link fields are checked in three steps: the column type must be LIST, a
        // class_WeaponDamageDice table must exist, and w for the column index must pass D against
        // that table.
        if (!columnTypes.containsKey("extraDamageDice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extraDamageDice'");
        }
        if (columnTypes.get("extraDamageDice") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'WeaponDamageDice' for field 'extraDamageDice'");
        }
        if (!sharedRealm.K("class_WeaponDamageDice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_WeaponDamageDice' for field 'extraDamageDice'");
        }
        Table table_WeaponDamageDice = sharedRealm.J("class_WeaponDamageDice");
        if (!table.w(columnInfo.extraDamageDiceIndex).D(table_WeaponDamageDice)) {
            // The message puts the x() string of the table that w returns first and that of the
            // table looked up by name second.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'extraDamageDice': '" + table.w(columnInfo.extraDamageDiceIndex).x() + "' expected - was '" + table_WeaponDamageDice.x() + "'");
        }
        // underlyingItem must be an OBJECT column whose w target passes D against class_Item.
        if (!columnTypes.containsKey("underlyingItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'underlyingItem' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("underlyingItem") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Item' for field 'underlyingItem'");
        }
        if (!sharedRealm.K("class_Item")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Item' for field 'underlyingItem'");
        }
        Table table_Item = sharedRealm.J("class_Item");
        if (!table.w(columnInfo.underlyingItemIndex).D(table_Item)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'underlyingItem': '" + table.w(columnInfo.underlyingItemIndex).x() + "' expected - was '" + table_Item.x() + "'");
        }
        if (!columnTypes.containsKey("isAttuned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isAttuned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isAttuned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isAttuned' in existing Realm file.");
        }
        if (table.G(columnInfo.isAttunedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isAttuned' does support null values in the existing Realm file. Use corresponding boxed type for field 'isAttuned' or migrate using RealmObjectSchema.setNullable().");
        }
        // appliedEffects must be a LIST column targeting class_EffectApplication, checked in the
        // same steps as extraDamageDice.
        if (!columnTypes.containsKey("appliedEffects")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'appliedEffects'");
        }
        if (columnTypes.get("appliedEffects") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'EffectApplication' for field 'appliedEffects'");
        }
        if (!sharedRealm.K("class_EffectApplication")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_EffectApplication' for field 'appliedEffects'");
        }
        Table table_EffectApplication = sharedRealm.J("class_EffectApplication");
        if (!table.w(columnInfo.appliedEffectsIndex).D(table_EffectApplication)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'appliedEffects': '" + table.w(columnInfo.appliedEffectsIndex).x() + "' expected - was '" + table_EffectApplication.x() + "'");
        }

        // Reached only if every field passed. The caller gets the indexes that were resolved
        // before the checks began.
        return columnInfo;
    }

    /**
     * Returns a managed WeaponEntity for object. It either returns the object unchanged, reuses a
     * cached result, updates the row that has the same id when update is true, or copies the
     * object into a new row.
     */
    public static WeaponEntity copyOrUpdate(Realm realm, WeaponEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object whose state's e() has a different e field from realm is refused. This test
        // runs before the path test, so such an object is never returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null
            && ((RealmObjectProxy) object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm at the same path is returned as it is, with no
        // copying or updating.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null
            && ((RealmObjectProxy) object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps input objects to the managed objects made for them, so an object already
        // handled in this call tree is returned at once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WeaponEntity) cachedRealmObject;
        } else {
            io.realm.HeldWeaponRealmProxy realmObject = null;
            boolean canUpdate = update;
            // When update is false, the id lookup is skipped, and the object always goes to copy.
            if (canUpdate) {
                Table table = realm.q0(WeaponEntity.class);
                long pkColumnIndex = table.y();
                String value = object.getBackstory();
                long rowIndex;
                // A null id is looked up with p and a non-null id with q. A result of -1 makes
                // canUpdate false, which sends the object to copy.
                if (value == null) {
                    rowIndex = table.p(pkColumnIndex);
                } else {
                    rowIndex = table.q(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // The new proxy is constructed after g has been given the matched row from A,
                    // and a runs in the finally clause even if construction throws.
                    try {
                        objectContext.g(realm, table.A(rowIndex), realm.h.f(WeaponEntity.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.HeldWeaponRealmProxy();
                        // Caching before update lets nested links that point back at object reuse
                        // this proxy instead of searching again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row through k0 with newObject's id and then copies every other field and link
     * onto the returned object. Linked objects are reused from the cache or copied with the
     * caller's update flag.
     */
    public static WeaponEntity copy(Realm realm, WeaponEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WeaponEntity) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            WeaponEntity realmObject = (WeaponEntity) realm.k0(WeaponEntity.class, newObject.getBackstory(), false, Collections.<String>emptyList());
            // The new object is cached before any field or link is copied, so a linked object that
            // points back at newObject resolves to this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // id is not set here because k0 already received it. Each remaining scalar goes
            // through the setter that writes its column, for example setHair for getSkin's value.
            realmObject.setGender(newObject.getGender());
            realmObject.setRanged(newObject.isRanged());
            realmObject.setLevelOrAge(newObject.getLevelOrAge());
            realmObject.setSpellAttack(newObject.getSpellAttack());
            realmObject.setInitiative(newObject.getInitiative());
            realmObject.setElectrum(newObject.getElectrum());
            realmObject.setSubtitle(newObject.getSubtitle());
            realmObject.setTwoHanded(newObject.isTwoHanded());
            realmObject.setAge(newObject.getXp());
            realmObject.setLevelCount(newObject.getLevelCount());
            realmObject.setHair(newObject.getSkin());
            realmObject.setProficiencyBonus(newObject.getPassivePerception());
            realmObject.setSex(newObject.getDeity());
            realmObject.setExperienceNote(newObject.getHeight());
            realmObject.setCharacterClass(newObject.getAlignmentName());
            realmObject.setCustom(newObject.isCustom());
            realmObject.setRaceName(newObject.getRaceName());
            realmObject.setCurrentHitPoints(newObject.getHitDice());
            realmObject.setBonds(newObject.getFlaws());
            realmObject.setProficient(newObject.isProficient());
            realmObject.setPinned(newObject.isPinned());
            realmObject.setVersatile(newObject.isVersatile());
            realmObject.setTitle(newObject.getAppearance());
            realmObject.setArmorClass(newObject.getArmorClass());
            realmObject.setSilvered(newObject.isSilvered());
            realmObject.setFinesse(newObject.isFinesse());
            realmObject.setThrown(newObject.isThrown());
            realmObject.setHasInspiration(newObject.hasInspiration());
            realmObject.setHeavy(newObject.isHeavy());
            realmObject.setLight(newObject.isLight());
            realmObject.setLoading(newObject.isLoading());
            realmObject.setHasReach(newObject.hasReach());
            realmObject.setSilver(newObject.getSilver());
            realmObject.setSpecial(newObject.isSpecial());
            realmObject.setImprovised(newObject.isImprovised());
            realmObject.setGold(newObject.getEyes());
            realmObject.setRequiresAttunement(newObject.requiresAttunement());

            // Each element is taken from the cache if it was already copied, or else from
            // WeaponDamageDiceRealmProxy.copyOrUpdate with the caller's update flag. A null source
            // list adds nothing.
            RealmList<WeaponDamageEntity> extraDamageDiceList = newObject.getSpellList();
            if (extraDamageDiceList != null) {
                RealmList<WeaponDamageEntity> extraDamageDiceRealmList = realmObject.getSpellList();
                for (int i = 0; i < extraDamageDiceList.size(); i++) {
                    WeaponDamageEntity cacheExtraDamageDice = (WeaponDamageEntity) cache.get(extraDamageDiceList.get(i));
                    if (cacheExtraDamageDice != null) {
                        extraDamageDiceRealmList.add(cacheExtraDamageDice);
                    } else {
                        extraDamageDiceRealmList.add(WeaponDamageDiceRealmProxy.copyOrUpdate(realm, extraDamageDiceList.get(i), update, cache));
                    }
                }
            }

            // A null item sets the link to null. Otherwise the cached Item, or a newly copied one
            // from ItemRealmProxy.copyOrUpdate, is linked.
            Item underlyingItemObj = newObject.getUnderlyingItem();
            if (underlyingItemObj != null) {
                Item cacheunderlyingItem = (Item) cache.get(underlyingItemObj);
                if (cacheunderlyingItem != null) {
                    realmObject.setUnderlyingItem(cacheunderlyingItem);
                } else {
                    realmObject.setUnderlyingItem(ItemRealmProxy.copyOrUpdate(realm, underlyingItemObj, update, cache));
                }
            } else {
                realmObject.setUnderlyingItem(null);
            }
            realmObject.setAttuned(newObject.isAttuned());

            // Applied effects are copied last, after isAttuned, with the same cache-first rule and
            // the caller's update flag.
            RealmList<AppliedEffect> appliedEffectsList = newObject.getSpellSlots();
            if (appliedEffectsList != null) {
                RealmList<AppliedEffect> appliedEffectsRealmList = realmObject.getSpellSlots();
                for (int i = 0; i < appliedEffectsList.size(); i++) {
                    AppliedEffect cacheAppliedEffects = (AppliedEffect) cache.get(appliedEffectsList.get(i));
                    if (cacheAppliedEffects != null) {
                        appliedEffectsRealmList.add(cacheAppliedEffects);
                    } else {
                        appliedEffectsRealmList.add(EffectApplicationRealmProxy.copyOrUpdate(realm, appliedEffectsList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Builds an unmanaged WeaponEntity from a managed one, following links down to maxDepth. The
     * cache records the depth at which each copy was made, so that shared or cyclic links map to
     * one detached object.
     */
    public static WeaponEntity createDetachedCopy(WeaponEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null input or once currentDepth passes maxDepth. With maxDepth 2, the
        // third level of links (depth 3) comes back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WeaponEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (WeaponEntity) cachedObject.b;
            }
            // A cached object reached at a shallower depth is filled in again. Its recorded depth
            // drops to currentDepth, and every field is copied anew. For example, an object first
            // reached at depth 3 with maxDepth 3 has null lists; reached later at depth 1, it gets
            // real lists.
            unmanagedObject = (WeaponEntity) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            // A new object is cached before its fields are copied, so a link cycle back to
            // realmObject gets this same instance.
            unmanagedObject = new WeaponEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Unlike copy and update, the id is copied here, through setBackstory on the WeaponEntity
        // instance.
        unmanagedObject.setBackstory(realmObject.getBackstory());
        unmanagedObject.setGender(realmObject.getGender());
        unmanagedObject.setRanged(realmObject.isRanged());
        unmanagedObject.setLevelOrAge(realmObject.getLevelOrAge());
        unmanagedObject.setSpellAttack(realmObject.getSpellAttack());
        unmanagedObject.setInitiative(realmObject.getInitiative());
        unmanagedObject.setElectrum(realmObject.getElectrum());
        unmanagedObject.setSubtitle(realmObject.getSubtitle());
        unmanagedObject.setTwoHanded(realmObject.isTwoHanded());
        unmanagedObject.setAge(realmObject.getXp());
        unmanagedObject.setLevelCount(realmObject.getLevelCount());
        unmanagedObject.setHair(realmObject.getSkin());
        unmanagedObject.setProficiencyBonus(realmObject.getPassivePerception());
        unmanagedObject.setSex(realmObject.getDeity());
        unmanagedObject.setExperienceNote(realmObject.getHeight());
        unmanagedObject.setCharacterClass(realmObject.getAlignmentName());
        unmanagedObject.setCustom(realmObject.isCustom());
        unmanagedObject.setRaceName(realmObject.getRaceName());
        unmanagedObject.setCurrentHitPoints(realmObject.getHitDice());
        unmanagedObject.setBonds(realmObject.getFlaws());
        unmanagedObject.setProficient(realmObject.isProficient());
        unmanagedObject.setPinned(realmObject.isPinned());
        unmanagedObject.setVersatile(realmObject.isVersatile());
        unmanagedObject.setTitle(realmObject.getAppearance());
        unmanagedObject.setArmorClass(realmObject.getArmorClass());
        unmanagedObject.setSilvered(realmObject.isSilvered());
        unmanagedObject.setFinesse(realmObject.isFinesse());
        unmanagedObject.setThrown(realmObject.isThrown());
        unmanagedObject.setHasInspiration(realmObject.hasInspiration());
        unmanagedObject.setHeavy(realmObject.isHeavy());
        unmanagedObject.setLight(realmObject.isLight());
        unmanagedObject.setLoading(realmObject.isLoading());
        unmanagedObject.setHasReach(realmObject.hasReach());
        unmanagedObject.setSilver(realmObject.getSilver());
        unmanagedObject.setSpecial(realmObject.isSpecial());
        unmanagedObject.setImprovised(realmObject.isImprovised());
        unmanagedObject.setGold(realmObject.getEyes());
        unmanagedObject.setRequiresAttunement(realmObject.requiresAttunement());

        // At the depth limit, both lists are set to null rather than to empty lists. With maxDepth
        // 0, the top object keeps only its scalar fields.
        if (currentDepth == maxDepth) {
            unmanagedObject.setProficiencies(null);
        } else {
            RealmList<WeaponDamageEntity> managedExtraDamageDiceList = realmObject.getSpellList();
            // The new list is attached before it is filled, and it is the same object, so elements
            // added below show up in unmanagedObject.
            RealmList<WeaponDamageEntity> unmanagedExtraDamageDiceList = new RealmList<WeaponDamageEntity>();
            unmanagedObject.setProficiencies(unmanagedExtraDamageDiceList);
            int nextDepth = currentDepth + 1;
            int size = managedExtraDamageDiceList.size();
            for (int i = 0; i < size; i++) {
                WeaponDamageEntity item = WeaponDamageDiceRealmProxy.createDetachedCopy(managedExtraDamageDiceList.get(i), nextDepth, maxDepth, cache);
                unmanagedExtraDamageDiceList.add(item);
            }
        }

        // There is no depth test here. The nested call gets currentDepth + 1 and returns null once
        // that exceeds maxDepth, so at the limit the item link is null as well.
        unmanagedObject.setUnderlyingItem(ItemRealmProxy.createDetachedCopy(realmObject.getUnderlyingItem(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setAttuned(realmObject.isAttuned());

        if (currentDepth == maxDepth) {
            unmanagedObject.setAbilities(null);
        } else {
            // Applied effects follow the same depth rule as extraDamageDice: each child is copied
            // at nextDepth through EffectApplicationRealmProxy.
            RealmList<AppliedEffect> managedAppliedEffectsList = realmObject.getSpellSlots();
            RealmList<AppliedEffect> unmanagedAppliedEffectsList = new RealmList<AppliedEffect>();
            unmanagedObject.setAbilities(unmanagedAppliedEffectsList);
            int nextDepth = currentDepth + 1;
            int size = managedAppliedEffectsList.size();
            for (int i = 0; i < size; i++) {
                AppliedEffect item = EffectApplicationRealmProxy.createDetachedCopy(managedAppliedEffectsList.get(i), nextDepth, maxDepth, cache);
                unmanagedAppliedEffectsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Writes every field of newObject onto the existing realmObject except id, which keeps the
     * value used to find the row. Nested objects go through copyOrUpdate with update always true,
     * whatever flag the outer call was given.
     */
    static WeaponEntity update(Realm realm, WeaponEntity realmObject, WeaponEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setGender(newObject.getGender());
        realmObject.setRanged(newObject.isRanged());
        realmObject.setLevelOrAge(newObject.getLevelOrAge());
        realmObject.setSpellAttack(newObject.getSpellAttack());
        realmObject.setInitiative(newObject.getInitiative());
        realmObject.setElectrum(newObject.getElectrum());
        realmObject.setSubtitle(newObject.getSubtitle());
        realmObject.setTwoHanded(newObject.isTwoHanded());
        realmObject.setAge(newObject.getXp());
        realmObject.setLevelCount(newObject.getLevelCount());
        realmObject.setHair(newObject.getSkin());
        realmObject.setProficiencyBonus(newObject.getPassivePerception());
        realmObject.setSex(newObject.getDeity());
        realmObject.setExperienceNote(newObject.getHeight());
        realmObject.setCharacterClass(newObject.getAlignmentName());
        realmObject.setCustom(newObject.isCustom());
        realmObject.setRaceName(newObject.getRaceName());
        realmObject.setCurrentHitPoints(newObject.getHitDice());
        realmObject.setBonds(newObject.getFlaws());
        realmObject.setProficient(newObject.isProficient());
        realmObject.setPinned(newObject.isPinned());
        realmObject.setVersatile(newObject.isVersatile());
        realmObject.setTitle(newObject.getAppearance());
        realmObject.setArmorClass(newObject.getArmorClass());
        realmObject.setSilvered(newObject.isSilvered());
        realmObject.setFinesse(newObject.isFinesse());
        realmObject.setThrown(newObject.isThrown());
        realmObject.setHasInspiration(newObject.hasInspiration());
        realmObject.setHeavy(newObject.isHeavy());
        realmObject.setLight(newObject.isLight());
        realmObject.setLoading(newObject.isLoading());
        realmObject.setHasReach(newObject.hasReach());
        realmObject.setSilver(newObject.getSilver());
        realmObject.setSpecial(newObject.isSpecial());
        realmObject.setImprovised(newObject.isImprovised());
        realmObject.setGold(newObject.getEyes());
        realmObject.setRequiresAttunement(newObject.requiresAttunement());

        RealmList<WeaponDamageEntity> extraDamageDiceList = newObject.getSpellList();
        RealmList<WeaponDamageEntity> extraDamageDiceRealmList = realmObject.getSpellList();
        // The target list is cleared first, so afterwards it holds exactly the source elements. A
        // null source list leaves it empty rather than unchanged.
        extraDamageDiceRealmList.clear();
        if (extraDamageDiceList != null) {
            for (int i = 0; i < extraDamageDiceList.size(); i++) {
                WeaponDamageEntity cacheExtraDamageDice = (WeaponDamageEntity) cache.get(extraDamageDiceList.get(i));
                if (cacheExtraDamageDice != null) {
                    extraDamageDiceRealmList.add(cacheExtraDamageDice);
                } else {
                    extraDamageDiceRealmList.add(WeaponDamageDiceRealmProxy.copyOrUpdate(realm, extraDamageDiceList.get(i), true, cache));
                }
            }
        }

        // A null item clears the link. Otherwise the cached Item, or one returned by
        // ItemRealmProxy.copyOrUpdate with update true, is linked.
        Item underlyingItemObj = newObject.getUnderlyingItem();
        if (underlyingItemObj != null) {
            Item cacheunderlyingItem = (Item) cache.get(underlyingItemObj);
            if (cacheunderlyingItem != null) {
                realmObject.setUnderlyingItem(cacheunderlyingItem);
            } else {
                realmObject.setUnderlyingItem(ItemRealmProxy.copyOrUpdate(realm, underlyingItemObj, true, cache));
            }
        } else {
            realmObject.setUnderlyingItem(null);
        }
        realmObject.setAttuned(newObject.isAttuned());

        RealmList<AppliedEffect> appliedEffectsList = newObject.getSpellSlots();
        RealmList<AppliedEffect> appliedEffectsRealmList = realmObject.getSpellSlots();
        // As with extraDamageDice, the existing effects are cleared before the source effects are
        // added back one by one.
        appliedEffectsRealmList.clear();
        if (appliedEffectsList != null) {
            for (int i = 0; i < appliedEffectsList.size(); i++) {
                AppliedEffect cacheAppliedEffects = (AppliedEffect) cache.get(appliedEffectsList.get(i));
                if (cacheAppliedEffects != null) {
                    appliedEffectsRealmList.add(cacheAppliedEffects);
                } else {
                    appliedEffectsRealmList.add(EffectApplicationRealmProxy.copyOrUpdate(realm, appliedEffectsList.get(i), true, cache));
                }
            }
        }
        // Returns the same realmObject it was given, now holding newObject's values.
        return realmObject;
    }

}
