/*
 * Maps a Weapon onto one row of the "class_Weapon" table. Each accessor reads or writes a column
 * of the Row held by proxyState, using a column index cached in WeaponColumnInfo. Q6 has to run
 * before any accessor, because it is the only code here that assigns columnInfo and proxyState; it
 * takes both from the context returned by BaseRealm.k.get(), which copyOrUpdate fills with g()
 * just before it constructs a proxy. On the static side, copyOrUpdate picks update when a row with
 * the same id exists and copy when it does not, and createDetachedCopy builds plain Weapon objects
 * down to a depth limit; all three hand the extraDamageDice items to WeaponDamageDiceRealmProxy
 * with a shared cache map. createRealmObjectSchema and validateTable describe the same 38 columns,
 * one to build a schema and one to reject a table that does not match it.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon;
import com.alrero.ddencountergenerator.charactersheet.data.model.WeaponDamageEntity;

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

public class WeaponRealmProxy extends Weapon
    implements RealmObjectProxy {

    /**
     * Holds one long column index per Weapon field, 38 in all, in the same order as FIELD_NAMES,
     * the schema builder and validateTable. Every getter and setter, and validateTable, reads
     * these indices instead of looking a column up by name. Adding, removing or renaming a field
     * means changing, together, the constructor, b(), FIELD_NAMES, createRealmObjectSchema,
     * validateTable with its literal count of 38, and the bodies of copy, update,
     * createDetachedCopy and toString.
     */
    static final class WeaponColumnInfo extends ColumnInfo {
        /**
         * Column of the primary-key field; validateTable also requires table.y() to equal this
         * value, and the id is written only through the k0 call in copy.
         */
        public long idIndex;
        public long nameIndex;
        public long isSimpleIndex;
        public long isRangedIndex;
        public long normalRangeIndex;
        public long maxRangeIndex;
        public long throwRangeIndex;
        public long throwMaxRangeIndex;
        /**
         * damageIndex and the other index fields up to extraDamageDiceIndex are plain column
         * numbers; getters and setters pass them straight to the Row or Table calls, so a wrong
         * value reads or writes the wrong column without any name check.
         */
        public long damageIndex;
        public long damageTypeIndex;
        public long propertiesIndex;
        public long typeNameIndex;
        public long isCustomIndex;
        public long descriptionIndex;
        public long bonusIndex;
        public long ammunitionTypeIndex;
        public long attackAbilityNameIndex;
        public long isTwoHandedIndex;
        public long extraAttackBonusIndex;
        public long damageDiceAmountIndex;
        public long damageDiceNameIndex;
        public long extraDamageBonusIndex;
        public long isVersatileIndex;
        public long versatileDamageDieNameIndex;
        public long versatileDamageDiceAmountIndex;
        public long isSilverIndex;
        public long isFinesseIndex;
        public long isThrownIndex;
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
         * Unlike the other indices, this column is read with getLinkList rather than a scalar
         * getter, because extraDamageDice is a list of linked WeaponDamageEntity rows.
         */
        public long extraDamageDiceIndex;

        /**
         * Gets each index from d(path, table, "Weapon", fieldName) and stores it twice: in its
         * named field for direct use by accessors, and in indicesMap under the field name. Once
         * all 38 pairs are in, the map is handed to f. validateTable, the only caller here, builds
         * this object after its column-count check. The map's initial capacity of 38 is rounded up
         * by HashMap to 64, whose threshold of 0.75 × 64 = 48 is above the 38 entries, so no
         * rehash happens while filling it.
         */
        WeaponColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(38);
            // The first three arguments are the same for every field; only the field name changes,
            // and it must be spelled exactly as in FIELD_NAMES and createRealmObjectSchema.
            this.idIndex = this.d(path, table, "Weapon", "id");
            indicesMap.put("id", this.idIndex);
            this.nameIndex = this.d(path, table, "Weapon", "name");
            indicesMap.put("name", this.nameIndex);
            this.isSimpleIndex = this.d(path, table, "Weapon", "isSimple");
            indicesMap.put("isSimple", this.isSimpleIndex);
            this.isRangedIndex = this.d(path, table, "Weapon", "isRanged");
            indicesMap.put("isRanged", this.isRangedIndex);
            this.normalRangeIndex = this.d(path, table, "Weapon", "normalRange");
            indicesMap.put("normalRange", this.normalRangeIndex);
            this.maxRangeIndex = this.d(path, table, "Weapon", "maxRange");
            indicesMap.put("maxRange", this.maxRangeIndex);
            this.throwRangeIndex = this.d(path, table, "Weapon", "throwRange");
            indicesMap.put("throwRange", this.throwRangeIndex);
            this.throwMaxRangeIndex = this.d(path, table, "Weapon", "throwMaxRange");
            indicesMap.put("throwMaxRange", this.throwMaxRangeIndex);
            this.damageIndex = this.d(path, table, "Weapon", "damage");
            indicesMap.put("damage", this.damageIndex);
            this.damageTypeIndex = this.d(path, table, "Weapon", "damageType");
            indicesMap.put("damageType", this.damageTypeIndex);
            this.propertiesIndex = this.d(path, table, "Weapon", "properties");
            indicesMap.put("properties", this.propertiesIndex);
            this.typeNameIndex = this.d(path, table, "Weapon", "typeName");
            indicesMap.put("typeName", this.typeNameIndex);
            this.isCustomIndex = this.d(path, table, "Weapon", "isCustom");
            indicesMap.put("isCustom", this.isCustomIndex);
            this.descriptionIndex = this.d(path, table, "Weapon", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.bonusIndex = this.d(path, table, "Weapon", "bonus");
            indicesMap.put("bonus", this.bonusIndex);
            this.ammunitionTypeIndex = this.d(path, table, "Weapon", "ammunitionType");
            indicesMap.put("ammunitionType", this.ammunitionTypeIndex);
            this.attackAbilityNameIndex = this.d(path, table, "Weapon", "attackAbilityName");
            indicesMap.put("attackAbilityName", this.attackAbilityNameIndex);
            this.isTwoHandedIndex = this.d(path, table, "Weapon", "isTwoHanded");
            indicesMap.put("isTwoHanded", this.isTwoHandedIndex);
            this.extraAttackBonusIndex = this.d(path, table, "Weapon", "extraAttackBonus");
            indicesMap.put("extraAttackBonus", this.extraAttackBonusIndex);
            this.damageDiceAmountIndex = this.d(path, table, "Weapon", "damageDiceAmount");
            indicesMap.put("damageDiceAmount", this.damageDiceAmountIndex);
            this.damageDiceNameIndex = this.d(path, table, "Weapon", "damageDiceName");
            indicesMap.put("damageDiceName", this.damageDiceNameIndex);
            this.extraDamageBonusIndex = this.d(path, table, "Weapon", "extraDamageBonus");
            indicesMap.put("extraDamageBonus", this.extraDamageBonusIndex);
            this.isVersatileIndex = this.d(path, table, "Weapon", "isVersatile");
            indicesMap.put("isVersatile", this.isVersatileIndex);
            this.versatileDamageDieNameIndex = this.d(path, table, "Weapon", "versatileDamageDieName");
            indicesMap.put("versatileDamageDieName", this.versatileDamageDieNameIndex);
            this.versatileDamageDiceAmountIndex = this.d(path, table, "Weapon", "versatileDamageDiceAmount");
            indicesMap.put("versatileDamageDiceAmount", this.versatileDamageDiceAmountIndex);
            this.isSilverIndex = this.d(path, table, "Weapon", "isSilver");
            indicesMap.put("isSilver", this.isSilverIndex);
            this.isFinesseIndex = this.d(path, table, "Weapon", "isFinesse");
            indicesMap.put("isFinesse", this.isFinesseIndex);
            this.isThrownIndex = this.d(path, table, "Weapon", "isThrown");
            indicesMap.put("isThrown", this.isThrownIndex);
            this.isHeavyIndex = this.d(path, table, "Weapon", "isHeavy");
            indicesMap.put("isHeavy", this.isHeavyIndex);
            this.isLightIndex = this.d(path, table, "Weapon", "isLight");
            indicesMap.put("isLight", this.isLightIndex);
            this.isLoadingIndex = this.d(path, table, "Weapon", "isLoading");
            indicesMap.put("isLoading", this.isLoadingIndex);
            this.hasReachIndex = this.d(path, table, "Weapon", "hasReach");
            indicesMap.put("hasReach", this.hasReachIndex);
            this.reachAmountIndex = this.d(path, table, "Weapon", "reachAmount");
            indicesMap.put("reachAmount", this.reachAmountIndex);
            this.isSpecialIndex = this.d(path, table, "Weapon", "isSpecial");
            indicesMap.put("isSpecial", this.isSpecialIndex);
            this.isImprovisedIndex = this.d(path, table, "Weapon", "isImprovised");
            indicesMap.put("isImprovised", this.isImprovisedIndex);
            this.rarityIndex = this.d(path, table, "Weapon", "rarity");
            indicesMap.put("rarity", this.rarityIndex);
            this.requiresAttunementIndex = this.d(path, table, "Weapon", "requiresAttunement");
            indicesMap.put("requiresAttunement", this.requiresAttunementIndex);
            this.extraDamageDiceIndex = this.d(path, table, "Weapon", "extraDamageDice");
            indicesMap.put("extraDamageDice", this.extraDamageDiceIndex);

            // f is called once, after all 38 names have been put into indicesMap.
            this.f(indicesMap);
        }

        /**
         * Copies all 38 indices from another WeaponColumnInfo, then passes otherInfo.c() to f, as
         * the constructor passes indicesMap. The cast throws ClassCastException if other is a
         * different ColumnInfo subclass, so callers must pass column info built for Weapon.
         */
        @Override
        public final void b(ColumnInfo other) {
            final WeaponColumnInfo otherInfo = (WeaponColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.nameIndex = otherInfo.nameIndex;
            this.isSimpleIndex = otherInfo.isSimpleIndex;
            this.isRangedIndex = otherInfo.isRangedIndex;
            this.normalRangeIndex = otherInfo.normalRangeIndex;
            this.maxRangeIndex = otherInfo.maxRangeIndex;
            this.throwRangeIndex = otherInfo.throwRangeIndex;
            this.throwMaxRangeIndex = otherInfo.throwMaxRangeIndex;
            this.damageIndex = otherInfo.damageIndex;
            this.damageTypeIndex = otherInfo.damageTypeIndex;
            this.propertiesIndex = otherInfo.propertiesIndex;
            this.typeNameIndex = otherInfo.typeNameIndex;
            this.isCustomIndex = otherInfo.isCustomIndex;
            this.descriptionIndex = otherInfo.descriptionIndex;
            this.bonusIndex = otherInfo.bonusIndex;
            this.ammunitionTypeIndex = otherInfo.ammunitionTypeIndex;
            this.attackAbilityNameIndex = otherInfo.attackAbilityNameIndex;
            this.isTwoHandedIndex = otherInfo.isTwoHandedIndex;
            this.extraAttackBonusIndex = otherInfo.extraAttackBonusIndex;
            this.damageDiceAmountIndex = otherInfo.damageDiceAmountIndex;
            this.damageDiceNameIndex = otherInfo.damageDiceNameIndex;
            this.extraDamageBonusIndex = otherInfo.extraDamageBonusIndex;
            this.isVersatileIndex = otherInfo.isVersatileIndex;
            this.versatileDamageDieNameIndex = otherInfo.versatileDamageDieNameIndex;
            this.versatileDamageDiceAmountIndex = otherInfo.versatileDamageDiceAmountIndex;
            this.isSilverIndex = otherInfo.isSilverIndex;
            this.isFinesseIndex = otherInfo.isFinesseIndex;
            this.isThrownIndex = otherInfo.isThrownIndex;
            this.isHeavyIndex = otherInfo.isHeavyIndex;
            this.isLightIndex = otherInfo.isLightIndex;
            this.isLoadingIndex = otherInfo.isLoadingIndex;
            this.hasReachIndex = otherInfo.hasReachIndex;
            this.reachAmountIndex = otherInfo.reachAmountIndex;
            this.isSpecialIndex = otherInfo.isSpecialIndex;
            this.isImprovisedIndex = otherInfo.isImprovisedIndex;
            this.rarityIndex = otherInfo.rarityIndex;
            this.requiresAttunementIndex = otherInfo.requiresAttunementIndex;
            this.extraDamageDiceIndex = otherInfo.extraDamageDiceIndex;

            // Runs after the 38 field copies, so this object's named indices and whatever f
            // receives come from the same source object.
            this.f(otherInfo.c());
        }

        /**
         * Overrides clone only to narrow the return type to WeaponColumnInfo; the copying itself
         * is left to ColumnInfo.clone.
         */
        @Override
        public final WeaponColumnInfo clone() {
            return (WeaponColumnInfo) super.clone();
        }

    }
    /**
     * Set by Q6 from the context's c() and never reassigned afterwards; every accessor indexes the
     * Row with it, so it must describe the table that row belongs to.
     */
    private WeaponColumnInfo columnInfo;
    /**
     * Holds the Row returned by f() and the value returned by e(), which the accessors, equals and
     * hashCode consult; it stays null until Q6 runs, and Q6 refuses to replace it once set.
     */
    private ProxyState<Weapon> proxyState;
    /**
     * Cache for getExtraDamageDice: it is null until the first call builds a RealmList, and that
     * same list is returned afterwards; no other code here assigns it.
     */
    private RealmList<WeaponDamageEntity> extraDamageDiceList;

    /**
     * The 38 field names in column order. The list is wrapped by Collections.unmodifiableList, so
     * add, remove or set on FIELD_NAMES throws UnsupportedOperationException, and the backing
     * ArrayList is reachable only inside the static block.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("isSimple");
        fieldNames.add("isRanged");
        fieldNames.add("normalRange");
        fieldNames.add("maxRange");
        fieldNames.add("throwRange");
        fieldNames.add("throwMaxRange");
        fieldNames.add("damage");
        fieldNames.add("damageType");
        fieldNames.add("properties");
        fieldNames.add("typeName");
        fieldNames.add("isCustom");
        fieldNames.add("description");
        fieldNames.add("bonus");
        fieldNames.add("ammunitionType");
        fieldNames.add("attackAbilityName");
        fieldNames.add("isTwoHanded");
        fieldNames.add("extraAttackBonus");
        fieldNames.add("damageDiceAmount");
        fieldNames.add("damageDiceName");
        fieldNames.add("extraDamageBonus");
        fieldNames.add("isVersatile");
        fieldNames.add("versatileDamageDieName");
        fieldNames.add("versatileDamageDiceAmount");
        fieldNames.add("isSilver");
        fieldNames.add("isFinesse");
        fieldNames.add("isThrown");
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
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body calls o() on proxyState, so proxyState must already be non-null when this body
     * runs. copyOrUpdate calls this constructor right after filling the context with g() and
     * before calling a().
     */
    WeaponRealmProxy() {
        proxyState.o();
    }

    // io.realm.internal.RealmObjectProxy implementation
    @Override
    public void Q6() {
        // Returns at once when proxyState is already set, so only the first call takes values from
        // the context, and a later call with another context leaves the object as it was.
        if (this.proxyState != null) {
            return;
        }
        // The context must carry Weapon column info; the cast on the next line throws
        // ClassCastException if c() returns column info of another class.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (WeaponColumnInfo) context.c();
        // The new ProxyState is given this proxy and then the context's e(), f(), b() and d()
        // through q, r, n and p. Once the field is assigned, the early return above applies to any
        // further call.
        this.proxyState = new ProxyState<Weapon>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Like every getter here, it calls proxyState.e().e() first and then reads one cell of the Row
     * from proxyState.f() at the cached index. The string comes back as stored and may be null.
     */
    @Override
    public String getId() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.idIndex);
    }

    /**
     * Never stores the value. When proxyState.h() is true the call returns silently; otherwise it
     * calls proxyState.e().e() and then throws RealmException. This is why copy passes the id to
     * k0 instead of calling this setter, and why update and the copy loops skip id.
     */
    @Override
    public void setId(String value) {
        if (this.proxyState.h()) {
            return;
        } else {
            this.proxyState.e().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the stored string; setName writes a null through V or setNull instead of rejecting
     * it, so callers must allow null.
     */
    @Override
    public String getName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.nameIndex);
    }

    /**
     * Every setter has two write paths. When proxyState.h() is true, it returns without writing if
     * c() is false, and otherwise writes through the row's Table with column index, row index,
     * value and a true flag. When h() is false it calls proxyState.e().e() and writes through the
     * Row itself. For strings, null picks V or setNull, and any other value picks X or setString.
     */
    @Override
    public void setName(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.nameIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Returns getBoolean directly as a primitive. Unlike getNormalRange there is no isNull branch,
     * so the result is whatever getBoolean yields for the cell.
     */
    @Override
    public boolean isSimple() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isSimpleIndex);
    }

    /**
     * A boolean needs no null branch: the h() path writes with Table.Q and the other path with
     * Row.setBoolean, both at isSimpleIndex.
     */
    @Override
    public void setIsSimple(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isSimpleIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isSimpleIndex, value);
        }
    }

    /**
     * Reads a column separate from isSimple, so a weapon can have both flags set, one of them, or
     * neither.
     */
    @Override
    public boolean isRanged() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isRangedIndex);
    }

    /**
     * Changes only isRangedIndex. normalRange and maxRange are left as they were, including null,
     * whatever the new flag is.
     */
    @Override
    public void setIsRanged(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isRangedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isRangedIndex, value);
        }
    }

    /**
     * The isNull check comes first so that an empty cell maps to a null Integer instead of a
     * number. Otherwise the long is narrowed to int: a stored 80 reads back as (int) 80L = 80, and
     * the cast keeps only the low 32 bits of any larger value.
     */
    @Override
    public Integer getNormalRange() {
        this.proxyState.e().e();
        if (this.proxyState.f().isNull(this.columnInfo.normalRangeIndex)) {
            return null;
        }
        return (int) this.proxyState.f().getLong(this.columnInfo.normalRangeIndex);
    }

    /**
     * value is an Integer, so the null test has to come before U or setLong, which take it unboxed
     * and widened to long. Passing null straight to them would throw NullPointerException during
     * unboxing. For example, 80 is written as 80L, and null clears the cell through V or setNull.
     */
    @Override
    public void setNormalRange(Integer value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.normalRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(this.columnInfo.normalRangeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.normalRangeIndex);
            } else {
                this.proxyState.f().setLong(this.columnInfo.normalRangeIndex, value);
            }
        }
    }

    /**
     * Same nullable read as getNormalRange, on its own column. The two ranges are stored
     * independently, for example normalRange 80 and maxRange 320; no code here checks that one is
     * at least the other.
     */
    @Override
    public Integer getMaxRange() {
        this.proxyState.e().e();
        if (this.proxyState.f().isNull(this.columnInfo.maxRangeIndex)) {
            return null;
        }
        return (int) this.proxyState.f().getLong(this.columnInfo.maxRangeIndex);
    }

    /**
     * Uses the same null-first branching as setNormalRange; a null maxRange is written as a null
     * cell, not as zero.
     */
    @Override
    public void setMaxRange(Integer value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.maxRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(this.columnInfo.maxRangeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.maxRangeIndex);
            } else {
                this.proxyState.f().setLong(this.columnInfo.maxRangeIndex, value);
            }
        }
    }

    /**
     * A separate nullable range used together with isThrown; an empty cell gives null, and a
     * stored 20 gives 20.
     */
    @Override
    public Integer getThrowRange() {
        this.proxyState.e().e();
        if (this.proxyState.f().isNull(this.columnInfo.throwRangeIndex)) {
            return null;
        }
        return (int) this.proxyState.f().getLong(this.columnInfo.throwRangeIndex);
    }

    /**
     * Writes only throwRange. isThrown is a different column and is not touched, so the two can
     * disagree if a caller sets just one.
     */
    @Override
    public void setThrowRange(Integer value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.throwRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(this.columnInfo.throwRangeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.throwRangeIndex);
            } else {
                this.proxyState.f().setLong(this.columnInfo.throwRangeIndex, value);
            }
        }
    }

    /**
     * Nullable, like throwRange; a stored 60 reads back as 60, and an empty cell as null.
     */
    @Override
    public Integer getThrowMaxRange() {
        this.proxyState.e().e();
        if (this.proxyState.f().isNull(this.columnInfo.throwMaxRangeIndex)) {
            return null;
        }
        return (int) this.proxyState.f().getLong(this.columnInfo.throwMaxRangeIndex);
    }

    /**
     * The unboxing in U and setLong is why null is tested first; 60 is stored as 60L.
     */
    @Override
    public void setThrowMaxRange(Integer value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.throwMaxRangeIndex, row.getIndex(), true);
            } else {
                row.getTable().U(this.columnInfo.throwMaxRangeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.throwMaxRangeIndex);
            } else {
                this.proxyState.f().setLong(this.columnInfo.throwMaxRangeIndex, value);
            }
        }
    }

    /**
     * Returns the damage string as stored, possibly null. Nothing in this class parses it or
     * compares it with damageDiceAmount or damageDiceName.
     */
    @Override
    public String getDamage() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.damageIndex);
    }

    /**
     * A null argument writes an empty cell through V or setNull, and a string is written unchanged
     * through X or setString.
     */
    @Override
    public void setDamage(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.damageIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.damageIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.damageIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.damageIndex, value);
            }
        }
    }

    /**
     * Plain nullable string read at damageTypeIndex; toString prints "null" for an empty cell.
     */
    @Override
    public String getDamageType() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.damageTypeIndex);
    }

    /**
     * Same two-path string write as setName, at damageTypeIndex.
     */
    @Override
    public void setDamageType(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.damageTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.damageTypeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.damageTypeIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.damageTypeIndex, value);
            }
        }
    }

    /**
     * A single string column for properties. Separate boolean columns such as isFinesse, isHeavy
     * and isThrown also exist, and nothing here keeps them in step.
     */
    @Override
    public String getProperties() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.propertiesIndex);
    }

    /**
     * Its column is one of the seven that validateTable also checks with table.E(table.t(...)),
     * along with id, name, isSimple, isRanged, typeName and isCustom; the write itself follows the
     * usual two paths.
     */
    @Override
    public void setProperties(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.propertiesIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.propertiesIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.propertiesIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.propertiesIndex, value);
            }
        }
    }

    /**
     * Nullable string at typeNameIndex; like properties, this column is among those that
     * validateTable checks with E(t(...)).
     */
    @Override
    public String getTypeName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.typeNameIndex);
    }

    /**
     * Same two-path string write; null becomes an empty cell.
     */
    @Override
    public void setTypeName(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.typeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.typeNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.typeNameIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.typeNameIndex, value);
            }
        }
    }

    /**
     * Primitive boolean read at isCustomIndex, with no null branch.
     */
    @Override
    public boolean isCustom() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isCustomIndex);
    }

    /**
     * Writes with Table.Q on the h() path and with Row.setBoolean otherwise.
     */
    @Override
    public void setIsCustom(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isCustomIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isCustomIndex, value);
        }
    }

    /**
     * Free-text string, returned as stored and possibly null.
     */
    @Override
    public String getDescription() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.descriptionIndex);
    }

    /**
     * A null description writes an empty cell and does not throw.
     */
    @Override
    public void setDescription(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.descriptionIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.descriptionIndex, value);
            }
        }
    }

    /**
     * The stored long is narrowed to int; a bonus stored as 2 reads back as 2. There is no isNull
     * branch, so this column has no null case to report.
     */
    @Override
    public int getBonus() {
        this.proxyState.e().e();
        return (int) this.proxyState.f().getLong(this.columnInfo.bonusIndex);
    }

    /**
     * The int is widened to long for U and setLong. A negative bonus such as -1 is stored as -1L
     * and reads back as -1 through the narrowing in getBonus.
     */
    @Override
    public void setBonus(int value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().U(this.columnInfo.bonusIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setLong(this.columnInfo.bonusIndex, value);
        }
    }

    /**
     * Nullable string; nothing here links it to isLoading or the range columns.
     */
    @Override
    public String getAmmunitionType() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.ammunitionTypeIndex);
    }

    /**
     * Usual two-path string write at ammunitionTypeIndex.
     */
    @Override
    public void setAmmunitionType(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.ammunitionTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.ammunitionTypeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.ammunitionTypeIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.ammunitionTypeIndex, value);
            }
        }
    }

    /**
     * Returns the stored ability name as plain text; the name is not checked against any list
     * here.
     */
    @Override
    public String getAttackAbilityName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.attackAbilityNameIndex);
    }

    /**
     * Null writes an empty cell; any other string is written as given.
     */
    @Override
    public void setAttackAbilityName(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.attackAbilityNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.attackAbilityNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.attackAbilityNameIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.attackAbilityNameIndex, value);
            }
        }
    }

    /**
     * Primitive boolean at isTwoHandedIndex; it is stored apart from isVersatile and isHeavy.
     */
    @Override
    public boolean isTwoHanded() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isTwoHandedIndex);
    }

    /**
     * Writes only isTwoHandedIndex; no related flag changes with it.
     */
    @Override
    public void setIsTwoHanded(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isTwoHandedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isTwoHandedIndex, value);
        }
    }

    /**
     * Narrowed from the stored long; a stored 1 reads back as 1.
     */
    @Override
    public int getExtraAttackBonus() {
        this.proxyState.e().e();
        return (int) this.proxyState.f().getLong(this.columnInfo.extraAttackBonusIndex);
    }

    /**
     * Primitive int, so there is no null case; the value is widened to long before the write.
     */
    @Override
    public void setExtraAttackBonus(int value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().U(this.columnInfo.extraAttackBonusIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setLong(this.columnInfo.extraAttackBonusIndex, value);
        }
    }

    /**
     * Primitive int count, unlike the nullable versatileDamageDiceAmount; a stored 2 reads back as
     * 2.
     */
    @Override
    public int getDamageDiceAmount() {
        this.proxyState.e().e();
        return (int) this.proxyState.f().getLong(this.columnInfo.damageDiceAmountIndex);
    }

    /**
     * The int is widened to long; 0 is stored like any other number, since this column has no null
     * state here.
     */
    @Override
    public void setDamageDiceAmount(int value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().U(this.columnInfo.damageDiceAmountIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setLong(this.columnInfo.damageDiceAmountIndex, value);
        }
    }

    /**
     * Nullable string that goes with damageDiceAmount; the two are read and written separately.
     */
    @Override
    public String getDamageDiceName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.damageDiceNameIndex);
    }

    /**
     * Usual two-path string write at damageDiceNameIndex.
     */
    @Override
    public void setDamageDiceName(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.damageDiceNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.damageDiceNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.damageDiceNameIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.damageDiceNameIndex, value);
            }
        }
    }

    /**
     * Narrowed from long like getBonus; a stored 3 reads back as 3.
     */
    @Override
    public int getExtraDamageBonus() {
        this.proxyState.e().e();
        return (int) this.proxyState.f().getLong(this.columnInfo.extraDamageBonusIndex);
    }

    /**
     * The int is widened to long for U or setLong.
     */
    @Override
    public void setExtraDamageBonus(int value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().U(this.columnInfo.extraDamageBonusIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setLong(this.columnInfo.extraDamageBonusIndex, value);
        }
    }

    /**
     * Primitive boolean; the versatile die name and count are separate columns.
     */
    @Override
    public boolean isVersatile() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isVersatileIndex);
    }

    /**
     * Writes only isVersatileIndex. versatileDamageDieName and versatileDamageDiceAmount keep
     * their values when the flag is cleared.
     */
    @Override
    public void setIsVersatile(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isVersatileIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isVersatileIndex, value);
        }
    }

    /**
     * Nullable string read at versatileDamageDieNameIndex.
     */
    @Override
    public String getVersatileDamageDieName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.versatileDamageDieNameIndex);
    }

    /**
     * Null gives an empty cell through V or setNull.
     */
    @Override
    public void setVersatileDamageDieName(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.versatileDamageDieNameIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.versatileDamageDieNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.versatileDamageDieNameIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.versatileDamageDieNameIndex, value);
            }
        }
    }

    /**
     * Nullable count, unlike the primitive damageDiceAmount. An empty cell gives null, and a
     * stored 1 gives 1 after narrowing.
     */
    @Override
    public Integer getVersatileDamageDiceAmount() {
        this.proxyState.e().e();
        if (this.proxyState.f().isNull(this.columnInfo.versatileDamageDiceAmountIndex)) {
            return null;
        }
        return (int) this.proxyState.f().getLong(this.columnInfo.versatileDamageDiceAmountIndex);
    }

    /**
     * The null branch comes first because U and setLong receive the unboxed value; null clears the
     * cell.
     */
    @Override
    public void setVersatileDamageDiceAmount(Integer value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.versatileDamageDiceAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().U(this.columnInfo.versatileDamageDiceAmountIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.versatileDamageDiceAmountIndex);
            } else {
                this.proxyState.f().setLong(this.columnInfo.versatileDamageDiceAmountIndex, value);
            }
        }
    }

    /**
     * Primitive boolean read at isSilverIndex.
     */
    @Override
    public boolean isSilver() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isSilverIndex);
    }

    /**
     * Two-path boolean write at isSilverIndex.
     */
    @Override
    public void setIsSilver(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isSilverIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isSilverIndex, value);
        }
    }

    /**
     * Primitive boolean read at isFinesseIndex; the properties string is not consulted.
     */
    @Override
    public boolean isFinesse() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isFinesseIndex);
    }

    /**
     * Writes only isFinesseIndex.
     */
    @Override
    public void setIsFinesse(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isFinesseIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isFinesseIndex, value);
        }
    }

    /**
     * Primitive boolean; the throw ranges live in their own nullable columns.
     */
    @Override
    public boolean isThrown() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isThrownIndex);
    }

    /**
     * Setting this to false leaves throwRange and throwMaxRange as they were.
     */
    @Override
    public void setIsThrown(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isThrownIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isThrownIndex, value);
        }
    }

    /**
     * Primitive boolean; nothing here stops isHeavy and isLight from both being true.
     */
    @Override
    public boolean isHeavy() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isHeavyIndex);
    }

    /**
     * Two-path boolean write at isHeavyIndex.
     */
    @Override
    public void setIsHeavy(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isHeavyIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isHeavyIndex, value);
        }
    }

    /**
     * Primitive boolean read at isLightIndex.
     */
    @Override
    public boolean isLight() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isLightIndex);
    }

    /**
     * Writes only isLightIndex.
     */
    @Override
    public void setIsLight(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isLightIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isLightIndex, value);
        }
    }

    /**
     * Primitive boolean read at isLoadingIndex.
     */
    @Override
    public boolean isLoading() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isLoadingIndex);
    }

    /**
     * Two-path boolean write at isLoadingIndex.
     */
    @Override
    public void setIsLoading(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isLoadingIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isLoadingIndex, value);
        }
    }

    /**
     * Named getHasReach rather than isHasReach; it reads a primitive boolean kept apart from the
     * nullable reachAmount.
     */
    @Override
    public boolean getHasReach() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.hasReachIndex);
    }

    /**
     * Setting hasReach leaves reachAmount as it was, including null.
     */
    @Override
    public void setHasReach(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.hasReachIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.hasReachIndex, value);
        }
    }

    /**
     * Nullable, unlike hasReach. An empty cell returns null, and a stored 10 returns 10.
     */
    @Override
    public Integer getReachAmount() {
        this.proxyState.e().e();
        if (this.proxyState.f().isNull(this.columnInfo.reachAmountIndex)) {
            return null;
        }
        return (int) this.proxyState.f().getLong(this.columnInfo.reachAmountIndex);
    }

    /**
     * Null is tested before U or setLong, since both take the unboxed value.
     */
    @Override
    public void setReachAmount(Integer value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.reachAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().U(this.columnInfo.reachAmountIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.reachAmountIndex);
            } else {
                this.proxyState.f().setLong(this.columnInfo.reachAmountIndex, value);
            }
        }
    }

    /**
     * Primitive boolean read at isSpecialIndex.
     */
    @Override
    public boolean isSpecial() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isSpecialIndex);
    }

    /**
     * Two-path boolean write at isSpecialIndex.
     */
    @Override
    public void setIsSpecial(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isSpecialIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isSpecialIndex, value);
        }
    }

    /**
     * Primitive boolean read at isImprovisedIndex.
     */
    @Override
    public boolean isImprovised() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.isImprovisedIndex);
    }

    /**
     * Writes only isImprovisedIndex.
     */
    @Override
    public void setIsImprovised(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.isImprovisedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.isImprovisedIndex, value);
        }
    }

    /**
     * Free-text nullable string; the value is not checked against any set of rarities here.
     */
    @Override
    public String getRarity() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.rarityIndex);
    }

    /**
     * Usual two-path string write at rarityIndex.
     */
    @Override
    public void setRarity(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.getTable().V(this.columnInfo.rarityIndex, row.getIndex(), true);
            } else {
                row.getTable().X(this.columnInfo.rarityIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.e().e();
            if (value == null) {
                this.proxyState.f().setNull(this.columnInfo.rarityIndex);
            } else {
                this.proxyState.f().setString(this.columnInfo.rarityIndex, value);
            }
        }
    }

    /**
     * Primitive boolean with a get prefix, read at requiresAttunementIndex.
     */
    @Override
    public boolean getRequiresAttunement() {
        this.proxyState.e().e();
        return this.proxyState.f().getBoolean(this.columnInfo.requiresAttunementIndex);
    }

    /**
     * Two-path boolean write at requiresAttunementIndex.
     */
    @Override
    public void setRequiresAttunement(boolean value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }

            final Row row = this.proxyState.f();
            row.getTable().Q(this.columnInfo.requiresAttunementIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.e().e();
            this.proxyState.f().setBoolean(this.columnInfo.requiresAttunementIndex, value);
        }
    }

    /**
     * proxyState.e().e() runs on every call, including those that return the cached list. The
     * first call wraps the row's link list for this column in a RealmList of WeaponDamageEntity
     * and keeps it in extraDamageDiceList. Later calls return that same instance, so callers share
     * one list object.
     */
    @Override
    public RealmList<WeaponDamageEntity> getExtraDamageDice() {
        this.proxyState.e().e();
        // use the cached value if available
        if (extraDamageDiceList != null) {
            return extraDamageDiceList;
        } else {
            // The RealmList is given the element class, the LinkView for extraDamageDiceIndex and
            // proxyState.e().
            LinkView linkView = this.proxyState.f().getLinkList(this.columnInfo.extraDamageDiceIndex);
            extraDamageDiceList = new RealmList<WeaponDamageEntity>(WeaponDamageEntity.class, linkView, this.proxyState.e());
            return extraDamageDiceList;
        }
    }

    /**
     * The h() path can return early or swap value for a rebuilt list. Both paths then meet at the
     * common write below, which fetches the link list, calls links.c(), and hands over one row
     * index per element. The cached extraDamageDiceList field is not touched here.
     */
    @Override
    public void setExtraDamageDice(RealmList<WeaponDamageEntity> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            // When the collection from proxyState.d() contains the name "extraDamageDice", the
            // call returns without writing.
            if (this.proxyState.d().contains("extraDamageDice")) {
                return;
            }
            // Only when value is non-null and value.t() is false is a new list built. Null and
            // managed items are kept as they are, and other items are passed through realm.f0 and
            // the result is added, in the same order. Only the local variable is re-pointed; the
            // caller's list is not changed.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<WeaponDamageEntity> original = value;
                value = new RealmList<WeaponDamageEntity>();
                for (WeaponDamageEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.f0(item));
                    }
                }
            }
        }

        // Both paths meet here, so the h() path that did not return above also reaches the
        // link-list write.
        this.proxyState.e().e();
        LinkView links = this.proxyState.f().getLinkList(this.columnInfo.extraDamageDiceIndex);
        // links.c() runs before the null check below, so it also runs for a null value.
        links.c();
        if (value == null) {
            // Delete all links
            return;
        }
        // Each element must pass RealmObject.isManaged and isValid, and its proxy's t9().e() must
        // be the same instance as this proxy's (== rather than equals), or
        // IllegalArgumentException is thrown. Elements before a rejected one have already gone to
        // links.a: in a list of three where the third is unmanaged, a() is called twice and then
        // the exception is thrown.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The linked element is identified by its row index, obtained through the element's
            // own ProxyState.
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Gives other code access to this proxy's state; setExtraDamageDice and copyOrUpdate call it
     * on other objects, after casting them to RealmObjectProxy, to compare realms and read row
     * indices.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Returns the same literal that validateTable passes to K and J; if the two differ,
     * validateTable checks a different table from the one this name refers to.
     */
    public static String getTableName() {
        return "class_Weapon";
    }

    /**
     * Makes a new object through realm.k0 with the source's id, registers it in the cache, and
     * then copies every other field through the proxy setters. A source already in the cache
     * returns the earlier result, so one source object is copied once per cache.
     */
    public static Weapon copy(Realm realm, Weapon newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Weapon) cachedRealmObject;
        } else {
            // The id goes in through k0 because setId on a proxy either ignores the value or
            // throws.
            Weapon realmObject = realm.k0(Weapon.class, newObject.getId(), false, Collections.<String>emptyList());
            // The new object is in the cache before the list items are copied, so a nested copy
            // that reaches this same source through the shared cache gets this object rather than
            // a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // These calls go through the two-path setter logic above, so nullable fields pass
            // their nulls through and primitive fields their raw values.
            realmObject.setName(newObject.getName());
            realmObject.setIsSimple(newObject.isSimple());
            realmObject.setIsRanged(newObject.isRanged());
            realmObject.setNormalRange(newObject.getNormalRange());
            realmObject.setMaxRange(newObject.getMaxRange());
            realmObject.setThrowRange(newObject.getThrowRange());
            realmObject.setThrowMaxRange(newObject.getThrowMaxRange());
            realmObject.setDamage(newObject.getDamage());
            realmObject.setDamageType(newObject.getDamageType());
            realmObject.setProperties(newObject.getProperties());
            realmObject.setTypeName(newObject.getTypeName());
            realmObject.setIsCustom(newObject.isCustom());
            realmObject.setDescription(newObject.getDescription());
            realmObject.setBonus(newObject.getBonus());
            realmObject.setAmmunitionType(newObject.getAmmunitionType());
            realmObject.setAttackAbilityName(newObject.getAttackAbilityName());
            realmObject.setIsTwoHanded(newObject.isTwoHanded());
            realmObject.setExtraAttackBonus(newObject.getExtraAttackBonus());
            realmObject.setDamageDiceAmount(newObject.getDamageDiceAmount());
            realmObject.setDamageDiceName(newObject.getDamageDiceName());
            realmObject.setExtraDamageBonus(newObject.getExtraDamageBonus());
            realmObject.setIsVersatile(newObject.isVersatile());
            realmObject.setVersatileDamageDieName(newObject.getVersatileDamageDieName());
            realmObject.setVersatileDamageDiceAmount(newObject.getVersatileDamageDiceAmount());
            realmObject.setIsSilver(newObject.isSilver());
            realmObject.setIsFinesse(newObject.isFinesse());
            realmObject.setIsThrown(newObject.isThrown());
            realmObject.setIsHeavy(newObject.isHeavy());
            realmObject.setIsLight(newObject.isLight());
            realmObject.setIsLoading(newObject.isLoading());
            realmObject.setHasReach(newObject.getHasReach());
            realmObject.setReachAmount(newObject.getReachAmount());
            realmObject.setIsSpecial(newObject.isSpecial());
            realmObject.setIsImprovised(newObject.isImprovised());
            realmObject.setRarity(newObject.getRarity());
            realmObject.setRequiresAttunement(newObject.getRequiresAttunement());
            // When the source list is null, the new object's list is left as k0 made it. Otherwise
            // items are added in source order: a cached result is reused, and any other item goes
            // to WeaponDamageDiceRealmProxy.copyOrUpdate with the same update flag and cache.
            RealmList<WeaponDamageEntity> extraDamageDiceList = newObject.getExtraDamageDice();
            if (extraDamageDiceList != null) {
                RealmList<WeaponDamageEntity> extraDamageDiceRealmList = realmObject.getExtraDamageDice();
                for (int i = 0; i < extraDamageDiceList.size(); i++) {
                    WeaponDamageEntity extraDamageDiceItem = extraDamageDiceList.get(i);
                    WeaponDamageEntity cacheweaponDamageEntity = (WeaponDamageEntity) cache.get(extraDamageDiceItem);
                    if (cacheweaponDamageEntity != null) {
                        extraDamageDiceRealmList.add(cacheweaponDamageEntity);
                    } else {
                        extraDamageDiceRealmList.add(WeaponDamageDiceRealmProxy.copyOrUpdate(realm, extraDamageDiceList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Returns either the given object, a cached result, an updated existing row or a fresh copy,
     * in that order of checks. A foreign-thread proxy throws, and a proxy already in a realm with
     * this realm's path is returned unchanged.
     */
    public static Weapon copyOrUpdate(Realm realm, Weapon object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares the field e of the object's realm with realm.e by reference; on a mismatch it
        // throws, with a message about Realm instances in other threads.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.t9().e() != null) {
                if (realmObjectProxy.t9().e().e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // An object whose realm has the same getPath as the target is returned as it is: no copy
        // is made and the cache is not touched.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.t9().e() != null) {
                if (realmObjectProxy.t9().e().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is read here but used only in the update branch, where g() and a() bracket
        // the proxy construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // An object already handled earlier in the same call tree returns its cached result, which
        // keeps shared items from being copied twice.
        if (cachedRealmObject != null) {
            return (Weapon) cachedRealmObject;
        }
        Weapon realmObject = null;
        boolean canUpdate = update;
        // The row is looked up by id: table.p(pkColumnIndex) for a null id, table.q(pkColumnIndex,
        // value) otherwise.
        if (canUpdate) {
            Table table = realm.q0(Weapon.class);
            long pkColumnIndex = table.y();
            long rowIndex;
            String value = object.getId();
            if (value == null) {
                rowIndex = table.p(pkColumnIndex);
            } else {
                rowIndex = table.q(pkColumnIndex, value);
            }
            // -1 means no row with this primary key
            if (rowIndex == -1L) {
                // No matching row turns the call into a copy, but the original update flag is
                // still passed on. For example, update true with id "x" absent calls copy(realm,
                // object, true, cache), so nested list items are still handled with update true.
                canUpdate = false;
            } else {
                try {
                    // g() fills the context with the realm, the row from table.A(rowIndex), the
                    // Weapon column info from realm.h, false and an empty list just before the
                    // constructor runs. The new proxy goes into the cache before update runs, and
                    // the finally block calls a() even if construction throws.
                    objectContext.g(realm, table.A(rowIndex), realm.h.f(Weapon.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.WeaponRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // canUpdate is true only when update was requested and a row was found; in that case
        // update writes onto the existing proxy.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Builds a plain Weapon from a managed one, following extraDamageDice down to maxDepth. The
     * cache maps each source to the copy and the depth it was made at, so shared or cyclic items
     * end at the cache instead of recursing again.
     */
    public static Weapon createDetachedCopy(Weapon realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input, or a depth past the limit, gives null; with maxDepth 1, a call at depth 2
        // returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Weapon unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // For example, an object first copied at depth 2 and met again at depth 1 is refilled,
        // with its recorded depth lowered to 1, so its list is copied one level further. Met at
        // depth 3, the cached object is returned as it is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Weapon) cachedObject.b;
            } else {
                unmanagedObject = (Weapon) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // The new copy is cached before its fields are filled, so a cycle that leads back to
            // this source stops at the cache.
            unmanagedObject = new Weapon();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // This setId belongs to the plain Weapon, not to the proxy, so it stores the id rather
        // than throwing.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setIsSimple(realmObject.isSimple());
        unmanagedObject.setIsRanged(realmObject.isRanged());
        unmanagedObject.setNormalRange(realmObject.getNormalRange());
        unmanagedObject.setMaxRange(realmObject.getMaxRange());
        unmanagedObject.setThrowRange(realmObject.getThrowRange());
        unmanagedObject.setThrowMaxRange(realmObject.getThrowMaxRange());
        unmanagedObject.setDamage(realmObject.getDamage());
        unmanagedObject.setDamageType(realmObject.getDamageType());
        unmanagedObject.setProperties(realmObject.getProperties());
        unmanagedObject.setTypeName(realmObject.getTypeName());
        unmanagedObject.setIsCustom(realmObject.isCustom());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setBonus(realmObject.getBonus());
        unmanagedObject.setAmmunitionType(realmObject.getAmmunitionType());
        unmanagedObject.setAttackAbilityName(realmObject.getAttackAbilityName());
        unmanagedObject.setIsTwoHanded(realmObject.isTwoHanded());
        unmanagedObject.setExtraAttackBonus(realmObject.getExtraAttackBonus());
        unmanagedObject.setDamageDiceAmount(realmObject.getDamageDiceAmount());
        unmanagedObject.setDamageDiceName(realmObject.getDamageDiceName());
        unmanagedObject.setExtraDamageBonus(realmObject.getExtraDamageBonus());
        unmanagedObject.setIsVersatile(realmObject.isVersatile());
        unmanagedObject.setVersatileDamageDieName(realmObject.getVersatileDamageDieName());
        unmanagedObject.setVersatileDamageDiceAmount(realmObject.getVersatileDamageDiceAmount());
        unmanagedObject.setIsSilver(realmObject.isSilver());
        unmanagedObject.setIsFinesse(realmObject.isFinesse());
        unmanagedObject.setIsThrown(realmObject.isThrown());
        unmanagedObject.setIsHeavy(realmObject.isHeavy());
        unmanagedObject.setIsLight(realmObject.isLight());
        unmanagedObject.setIsLoading(realmObject.isLoading());
        unmanagedObject.setHasReach(realmObject.getHasReach());
        unmanagedObject.setReachAmount(realmObject.getReachAmount());
        unmanagedObject.setIsSpecial(realmObject.isSpecial());
        unmanagedObject.setIsImprovised(realmObject.isImprovised());
        unmanagedObject.setRarity(realmObject.getRarity());
        unmanagedObject.setRequiresAttunement(realmObject.getRequiresAttunement());

        // Deep copy of extraDamageDice
        if (currentDepth == maxDepth) {
            unmanagedObject.setExtraDamageDice(null);
        } else {
            RealmList<WeaponDamageEntity> managedextraDamageDiceList = realmObject.getExtraDamageDice();
            // The new list is attached to the copy before it is filled; it is filled in source
            // order, and size is read once before the loop.
            RealmList<WeaponDamageEntity> unmanagedextraDamageDiceList = new RealmList<WeaponDamageEntity>();
            unmanagedObject.setExtraDamageDice(unmanagedextraDamageDiceList);
            int nextDepth = currentDepth + 1;
            int size = managedextraDamageDiceList.size();
            for (int i = 0; i < size; i++) {
                WeaponDamageEntity item = WeaponDamageDiceRealmProxy.createDetachedCopy(managedextraDamageDiceList.get(i), nextDepth, maxDepth, cache);
                unmanagedextraDamageDiceList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on an existing proxy with values from newObject, then
     * rebuilds extraDamageDice. copyOrUpdate calls it only after finding a row with the same id
     * and building the proxy for it.
     */
    static Weapon update(Realm realm, Weapon realmObject, Weapon newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setName(newObject.getName());
        realmObject.setIsSimple(newObject.isSimple());
        realmObject.setIsRanged(newObject.isRanged());
        realmObject.setNormalRange(newObject.getNormalRange());
        realmObject.setMaxRange(newObject.getMaxRange());
        realmObject.setThrowRange(newObject.getThrowRange());
        realmObject.setThrowMaxRange(newObject.getThrowMaxRange());
        realmObject.setDamage(newObject.getDamage());
        realmObject.setDamageType(newObject.getDamageType());
        realmObject.setProperties(newObject.getProperties());
        realmObject.setTypeName(newObject.getTypeName());
        realmObject.setIsCustom(newObject.isCustom());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setBonus(newObject.getBonus());
        realmObject.setAmmunitionType(newObject.getAmmunitionType());
        realmObject.setAttackAbilityName(newObject.getAttackAbilityName());
        realmObject.setIsTwoHanded(newObject.isTwoHanded());
        realmObject.setExtraAttackBonus(newObject.getExtraAttackBonus());
        realmObject.setDamageDiceAmount(newObject.getDamageDiceAmount());
        realmObject.setDamageDiceName(newObject.getDamageDiceName());
        realmObject.setExtraDamageBonus(newObject.getExtraDamageBonus());
        realmObject.setIsVersatile(newObject.isVersatile());
        realmObject.setVersatileDamageDieName(newObject.getVersatileDamageDieName());
        realmObject.setVersatileDamageDiceAmount(newObject.getVersatileDamageDiceAmount());
        realmObject.setIsSilver(newObject.isSilver());
        realmObject.setIsFinesse(newObject.isFinesse());
        realmObject.setIsThrown(newObject.isThrown());
        realmObject.setIsHeavy(newObject.isHeavy());
        realmObject.setIsLight(newObject.isLight());
        realmObject.setIsLoading(newObject.isLoading());
        realmObject.setHasReach(newObject.getHasReach());
        realmObject.setReachAmount(newObject.getReachAmount());
        realmObject.setIsSpecial(newObject.isSpecial());
        realmObject.setIsImprovised(newObject.isImprovised());
        realmObject.setRarity(newObject.getRarity());
        realmObject.setRequiresAttunement(newObject.getRequiresAttunement());
        // The source list is read before the target list is cleared. The target is cleared even
        // when the source list is null, so a null source leaves an empty list.
        RealmList<WeaponDamageEntity> extraDamageDiceList = newObject.getExtraDamageDice();
        RealmList<WeaponDamageEntity> extraDamageDiceRealmList = realmObject.getExtraDamageDice();
        extraDamageDiceRealmList.clear();
        if (extraDamageDiceList != null) {
            for (int i = 0; i < extraDamageDiceList.size(); i++) {
                WeaponDamageEntity extraDamageDiceItem = extraDamageDiceList.get(i);
                WeaponDamageEntity cacheweaponDamageEntity = (WeaponDamageEntity) cache.get(extraDamageDiceItem);
                if (cacheweaponDamageEntity != null) {
                    extraDamageDiceRealmList.add(cacheweaponDamageEntity);
                } else {
                    // Nested items always go through copyOrUpdate with update set to true here,
                    // while copy forwards whatever flag it was given.
                    extraDamageDiceRealmList.add(WeaponDamageDiceRealmProxy.copyOrUpdate(realm, extraDamageDiceList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Adds a "Weapon" schema only when realmSchema.c("Weapon") is false, and otherwise returns the
     * existing one from e("Weapon") without changing it. The three flags of b() follow
     * validateTable's checks. The first is true only for id, the field validateTable matches with
     * table.y(). The second is true for the seven fields validateTable checks with E(t(...)). The
     * third is true just for the primitive boolean and int fields, those whose G check must be
     * false.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Weapon")) {
            RealmObjectSchema builder = realmSchema.d("Weapon");
            builder.b("id", RealmFieldType.STRING,
                                true, true,
                                false);
            builder.b("name", RealmFieldType.STRING,
                                false, true,
                                false);
            builder.b("isSimple", RealmFieldType.BOOLEAN,
                                false, true,
                                true);
            builder.b("isRanged", RealmFieldType.BOOLEAN,
                                false, true,
                                true);
            // normalRange and the other Integer fields get a false third flag, like the strings,
            // because their accessors handle null.
            builder.b("normalRange", RealmFieldType.INTEGER,
                                false, false,
                                false);
            builder.b("maxRange", RealmFieldType.INTEGER,
                                false, false,
                                false);
            builder.b("throwRange", RealmFieldType.INTEGER,
                                false, false,
                                false);
            builder.b("throwMaxRange", RealmFieldType.INTEGER,
                                false, false,
                                false);
            builder.b("damage", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("damageType", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("properties", RealmFieldType.STRING,
                                false, true,
                                false);
            builder.b("typeName", RealmFieldType.STRING,
                                false, true,
                                false);
            builder.b("isCustom", RealmFieldType.BOOLEAN,
                                false, true,
                                true);
            builder.b("description", RealmFieldType.STRING,
                                false, false,
                                false);
            // bonus is the first int field; its third flag is true, matching a getter with no
            // isNull branch.
            builder.b("bonus", RealmFieldType.INTEGER,
                                false, false,
                                true);
            builder.b("ammunitionType", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("attackAbilityName", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("isTwoHanded", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("extraAttackBonus", RealmFieldType.INTEGER,
                                false, false,
                                true);
            builder.b("damageDiceAmount", RealmFieldType.INTEGER,
                                false, false,
                                true);
            builder.b("damageDiceName", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("extraDamageBonus", RealmFieldType.INTEGER,
                                false, false,
                                true);
            builder.b("isVersatile", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("versatileDamageDieName", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("versatileDamageDiceAmount", RealmFieldType.INTEGER,
                                false, false,
                                false);
            builder.b("isSilver", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("isFinesse", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("isThrown", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("isHeavy", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("isLight", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("isLoading", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("hasReach", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("reachAmount", RealmFieldType.INTEGER,
                                false, false,
                                false);
            builder.b("isSpecial", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("isImprovised", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            builder.b("rarity", RealmFieldType.STRING,
                                false, false,
                                false);
            builder.b("requiresAttunement", RealmFieldType.BOOLEAN,
                                false, false,
                                true);
            // The nested schema must exist before the list field is added, because a() receives
            // realmSchema.e("WeaponDamageDice") as the element schema.
            if (!realmSchema.c("WeaponDamageDice")) {
                WeaponDamageDiceRealmProxy.createRealmObjectSchema(realmSchema);
            }
            builder.a("extraDamageDice", RealmFieldType.LIST,
                                      realmSchema.e("WeaponDamageDice"));
            return builder;
        }
        return realmSchema.e("Weapon");
    }

    /**
     * Checks that the stored table matches the 38 fields, throwing RealmMigrationNeededException
     * with the realm path at the first mismatch, so one call reports a single problem. It returns
     * the WeaponColumnInfo that accessors use only when every check passes. The order is: table
     * present, column count, primary key, then per field its presence, type, nullability and, for
     * seven fields, an index.
     */
    public static WeaponColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Uses the same "class_Weapon" literal as getTableName.
        if (!sharedRealm.K("class_Weapon")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Weapon' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Weapon");
        final long columnCount = table.s();
        // 38 is the number of index fields and FIELD_NAMES entries. Fewer columns throws. More
        // columns is logged and accepted only with allowExtraColumns: 40 columns gives "expected
        // 38 but was 40" in the log, and the checks go on.
        if (columnCount != 38) {
            if (columnCount < 38) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 38 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 38 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 38 but was " + columnCount);
            }
        }
        // Built over every column, extra ones included; the checks below look up only the 38
        // expected names, so extra columns are not examined.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the per-field checks, since the primary-key and nullability checks need its
        // indices.
        final WeaponColumnInfo columnInfo = new WeaponColumnInfo(sharedRealm.getPath(), table);

        // Two primary-key checks: table.C() must be true, and table.y() must equal the index found
        // for id.
        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.y() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
        }
        // The id column must exist, be a STRING, pass table.G and pass table.E(table.t("id")).
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.E(table.t("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The same pattern repeats for each field: presence in columnTypes, the exact
        // RealmFieldType, then table.G at its index; string and Integer fields need G true, and
        // boolean and int fields need G false.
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
        // Boolean field with the G check reversed compared with name; it is also one of the seven
        // that need E(t(...)).
        if (!columnTypes.containsKey("isSimple")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSimple' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSimple") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSimple' in existing Realm file.");
        }
        if (table.G(columnInfo.isSimpleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSimple' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSimple' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("isSimple"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isSimple' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("isRanged")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRanged' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRanged") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRanged' in existing Realm file.");
        }
        if (table.G(columnInfo.isRangedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRanged' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRanged' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("isRanged"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isRanged' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Integer fields such as normalRange need G true, the reverse of the primitive int fields
        // such as bonus; no index check follows for them.
        if (!columnTypes.containsKey("normalRange")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'normalRange' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("normalRange") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'normalRange' in existing Realm file.");
        }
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
        // damage is a string with no index check, unlike properties and typeName below.
        if (!columnTypes.containsKey("damage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'damage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("damage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'damage' in existing Realm file.");
        }
        if (!table.G(columnInfo.damageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'damage' is required. Either set @Required to field 'damage' or migrate using RealmObjectSchema.setNullable().");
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
        // properties is one of the seven fields, with id, name, isSimple, isRanged, typeName and
        // isCustom, whose index check matches the true second flag in createRealmObjectSchema.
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
        // int field, so table.G must be false here, while the boxed Integer fields need it true.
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
        if (!columnTypes.containsKey("attackAbilityName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'attackAbilityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("attackAbilityName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'attackAbilityName' in existing Realm file.");
        }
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
        // versatileDamageDiceAmount is an Integer, so it takes the nullable branch, unlike
        // damageDiceAmount checked above.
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
        // The list field needs type LIST, a "class_WeaponDamageDice" table, and
        // w(extraDamageDiceIndex).D(...) to be true for that table. The error names both tables
        // through x().
        if (!columnTypes.containsKey("extraDamageDice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'extraDamageDice'");
        }
        if (columnTypes.get("extraDamageDice") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'WeaponDamageDice' for field 'extraDamageDice'");
        }
        if (!sharedRealm.K("class_WeaponDamageDice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_WeaponDamageDice' for field 'extraDamageDice'");
        }
        Table weaponDamageDiceTable = sharedRealm.J("class_WeaponDamageDice");
        if (!table.w(columnInfo.extraDamageDiceIndex).D(weaponDamageDiceTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'extraDamageDice': '" + table.w(columnInfo.extraDamageDiceIndex).x() + "' expected - was '" + weaponDamageDiceTable.x() + "'");
        }
        return columnInfo;
    }

    /**
     * Prints "Invalid object" when RealmObject.isValid fails. Otherwise each field appears as
     * {name:value}, joined by commas inside "Weapon = [...]". Null strings and Integers print as
     * "null", and the list shows only its size: two dice give
     * {extraDamageDice:RealmList<WeaponDamageDice>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Weapon = [");
        stringBuilder.append("{id:");
        // Each nullable getter runs twice, once for the null test and once for the value, so the
        // row is read twice for that field.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSimple:");
        stringBuilder.append(isSimple());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRanged:");
        stringBuilder.append(isRanged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{normalRange:");
        stringBuilder.append(getNormalRange() != null ? getNormalRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxRange:");
        stringBuilder.append(getMaxRange() != null ? getMaxRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{throwRange:");
        stringBuilder.append(getThrowRange() != null ? getThrowRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{throwMaxRange:");
        stringBuilder.append(getThrowMaxRange() != null ? getThrowMaxRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damage:");
        stringBuilder.append(getDamage() != null ? getDamage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageType:");
        stringBuilder.append(getDamageType() != null ? getDamageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{properties:");
        stringBuilder.append(getProperties() != null ? getProperties() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getTypeName() != null ? getTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustom:");
        stringBuilder.append(isCustom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bonus:");
        stringBuilder.append(getBonus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ammunitionType:");
        stringBuilder.append(getAmmunitionType() != null ? getAmmunitionType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attackAbilityName:");
        stringBuilder.append(getAttackAbilityName() != null ? getAttackAbilityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTwoHanded:");
        stringBuilder.append(isTwoHanded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraAttackBonus:");
        stringBuilder.append(getExtraAttackBonus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageDiceAmount:");
        stringBuilder.append(getDamageDiceAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageDiceName:");
        stringBuilder.append(getDamageDiceName() != null ? getDamageDiceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraDamageBonus:");
        stringBuilder.append(getExtraDamageBonus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVersatile:");
        stringBuilder.append(isVersatile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versatileDamageDieName:");
        stringBuilder.append(getVersatileDamageDieName() != null ? getVersatileDamageDieName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versatileDamageDiceAmount:");
        stringBuilder.append(getVersatileDamageDiceAmount() != null ? getVersatileDamageDiceAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSilver:");
        stringBuilder.append(isSilver());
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
        stringBuilder.append(getHasReach());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reachAmount:");
        stringBuilder.append(getReachAmount() != null ? getReachAmount() : "null");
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
        stringBuilder.append(getRarity() != null ? getRarity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiresAttunement:");
        stringBuilder.append(getRequiresAttunement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraDamageDice:");
        // getExtraDamageDice also fills the cached list field if it was still null.
        stringBuilder.append("RealmList<WeaponDamageDice>[").append(getExtraDamageDice().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the table name from x() and the row index, the same three values
     * equals compares, so equal proxies hash alike. For a null path and table name and row 5: 17,
     * then 31 × 17 = 527, then 31 × 527 = 16337, then 16337 + 5 = 16342.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: row 4294967297 gives (4294967297 ^ 1) = 4294967296,
        // which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same runtime class, the same realm path
     * (null-safe), the same table name and the same row index; a plain Weapon is never equal to a
     * proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeaponRealmProxy aWeapon = (WeaponRealmProxy)o;

        String path = this.proxyState.e().getPath();
        String otherPath = aWeapon.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aWeapon.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name, since index numbers alone repeat
        // across tables and realms.
        if (proxyState.f().getIndex() != aWeapon.proxyState.f().getIndex()) return false;

        return true;
    }
}
