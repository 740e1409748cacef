/*
 * Maps the Item model onto one row of a Realm table. Each getter and setter reads or writes one
 * column of the row held in proxyState, using column indexes that ItemColumnInfo resolved once by
 * field name. A proxy only works after realm$injectObjectContext has taken the realm, row, column
 * info and flags from the shared object context, which copyOrUpdate fills and clears around
 * construction. The static helpers move data between unmanaged and managed Items: copyOrUpdate
 * chooses update for an existing row found by the id primary key, or copy for a new row, and
 * createDetachedCopy builds unmanaged copies down to a depth limit; all of them reach into the
 * effects list through MagicEffectRealmProxy and share an identity cache. createRealmObjectSchema
 * and validateTable describe the expected 24-column table and reject a file whose table differs,
 * while equals and hashCode follow the row's realm path, table name and row index rather than
 * field values.
 */
package io.realm;

import model.Item;
import app.charactersheet.item.MagicEffect;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclass of Item whose accessors are overridden to reach the stored row instead of plain fields.
 * An instance is usable only once proxyState is set. It compares equal to any other proxy of this
 * class bound to the same row.
 */
public class ItemRealmProxy extends Item
    implements RealmObjectProxy {

    /**
     * Holds one column index for each persisted Item field, resolved by name against a concrete
     * table so the accessors can address columns by number. Each proxy receives an instance
     * through the object context as its columnInfo.
     */
    static final class ItemColumnInfo extends io.realm.internal.ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long descriptionIndex;
        public long valueIndex;
        public long valueCoinNameIndex;
        public long weightIndex;
        public long weightUnitNameIndex;
        public long rarityNameIndex;
        public long typeNameIndex;
        public long isAmmunitionIndex;
        public long ammunitionTypeNameIndex;
        public long isMagicIndex;
        public long isCursedIndex;
        public long isIntelligentIndex;
        public long isSpellcastingFocusIndex;
        public long requiresAttunementIndex;
        public long changesNameOnAttunementIndex;
        public long attunedNameIndex;
        public long isTemplateIndex;
        public long isValueMultiplierIndex;
        public long isWeightMultiplierIndex;
        public long effectsIndex;
        public long isCustomIndex;
        public long isEquipmentIndex;

        /**
         * Looks up each of the 24 columns by its field name in table and keeps every index twice:
         * in its own field and in a name-to-index map. The path and the class name "Item" are
         * passed along with every lookup.
         */
        ItemColumnInfo(String path, Table table) {
            // An initial capacity of 24 rounds up to 32 buckets with a resize threshold of 24 at
            // the default load factor, so all 24 entries fit without rehashing.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(24);
            // The same field-name string serves as the column name looked up and as the map key,
            // so lookups by name and by field agree.
            this.idIndex = getValidColumnIndex(path, table, "Item", "id");
            indicesMap.put("id", this.idIndex);

            this.nameIndex = getValidColumnIndex(path, table, "Item", "name");
            indicesMap.put("name", this.nameIndex);

            this.descriptionIndex = getValidColumnIndex(path, table, "Item", "description");
            indicesMap.put("description", this.descriptionIndex);

            this.valueIndex = getValidColumnIndex(path, table, "Item", "value");
            indicesMap.put("value", this.valueIndex);

            this.valueCoinNameIndex = getValidColumnIndex(path, table, "Item", "valueCoinName");
            indicesMap.put("valueCoinName", this.valueCoinNameIndex);

            this.weightIndex = getValidColumnIndex(path, table, "Item", "weight");
            indicesMap.put("weight", this.weightIndex);

            this.weightUnitNameIndex = getValidColumnIndex(path, table, "Item", "weightUnitName");
            indicesMap.put("weightUnitName", this.weightUnitNameIndex);

            this.rarityNameIndex = getValidColumnIndex(path, table, "Item", "rarityName");
            indicesMap.put("rarityName", this.rarityNameIndex);

            this.typeNameIndex = getValidColumnIndex(path, table, "Item", "typeName");
            indicesMap.put("typeName", this.typeNameIndex);

            this.isAmmunitionIndex = getValidColumnIndex(path, table, "Item", "isAmmunition");
            indicesMap.put("isAmmunition", this.isAmmunitionIndex);

            this.ammunitionTypeNameIndex = getValidColumnIndex(path, table, "Item", "ammunitionTypeName");
            indicesMap.put("ammunitionTypeName", this.ammunitionTypeNameIndex);

            this.isMagicIndex = getValidColumnIndex(path, table, "Item", "isMagic");
            indicesMap.put("isMagic", this.isMagicIndex);

            this.isCursedIndex = getValidColumnIndex(path, table, "Item", "isCursed");
            indicesMap.put("isCursed", this.isCursedIndex);

            this.isIntelligentIndex = getValidColumnIndex(path, table, "Item", "isIntelligent");
            indicesMap.put("isIntelligent", this.isIntelligentIndex);

            this.isSpellcastingFocusIndex = getValidColumnIndex(path, table, "Item", "isSpellcastingFocus");
            indicesMap.put("isSpellcastingFocus", this.isSpellcastingFocusIndex);

            this.requiresAttunementIndex = getValidColumnIndex(path, table, "Item", "requiresAttunement");
            indicesMap.put("requiresAttunement", this.requiresAttunementIndex);

            this.changesNameOnAttunementIndex = getValidColumnIndex(path, table, "Item", "changesNameOnAttunement");
            indicesMap.put("changesNameOnAttunement", this.changesNameOnAttunementIndex);

            this.attunedNameIndex = getValidColumnIndex(path, table, "Item", "attunedName");
            indicesMap.put("attunedName", this.attunedNameIndex);

            this.isTemplateIndex = getValidColumnIndex(path, table, "Item", "isTemplate");
            indicesMap.put("isTemplate", this.isTemplateIndex);

            this.isValueMultiplierIndex = getValidColumnIndex(path, table, "Item", "isValueMultiplier");
            indicesMap.put("isValueMultiplier", this.isValueMultiplierIndex);

            this.isWeightMultiplierIndex = getValidColumnIndex(path, table, "Item", "isWeightMultiplier");
            indicesMap.put("isWeightMultiplier", this.isWeightMultiplierIndex);

            this.effectsIndex = getValidColumnIndex(path, table, "Item", "effects");
            indicesMap.put("effects", this.effectsIndex);

            this.isCustomIndex = getValidColumnIndex(path, table, "Item", "isCustom");
            indicesMap.put("isCustom", this.isCustomIndex);

            this.isEquipmentIndex = getValidColumnIndex(path, table, "Item", "isEquipment");
            indicesMap.put("isEquipment", this.isEquipmentIndex);

            // Installed only after every lookup has returned, so a lookup that throws leaves no
            // half-filled map in the base class.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 24 indexes with those of another instance. The cast requires other to be
         * an ItemColumnInfo; any other ColumnInfo subtype throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(io.realm.internal.ColumnInfo other) {
            final ItemColumnInfo src = (ItemColumnInfo) other;
            this.idIndex = src.idIndex;
            this.nameIndex = src.nameIndex;
            this.descriptionIndex = src.descriptionIndex;
            this.valueIndex = src.valueIndex;
            this.valueCoinNameIndex = src.valueCoinNameIndex;
            this.weightIndex = src.weightIndex;
            this.weightUnitNameIndex = src.weightUnitNameIndex;
            this.rarityNameIndex = src.rarityNameIndex;
            this.typeNameIndex = src.typeNameIndex;
            this.isAmmunitionIndex = src.isAmmunitionIndex;
            this.ammunitionTypeNameIndex = src.ammunitionTypeNameIndex;
            this.isMagicIndex = src.isMagicIndex;
            this.isCursedIndex = src.isCursedIndex;
            this.isIntelligentIndex = src.isIntelligentIndex;
            this.isSpellcastingFocusIndex = src.isSpellcastingFocusIndex;
            this.requiresAttunementIndex = src.requiresAttunementIndex;
            this.changesNameOnAttunementIndex = src.changesNameOnAttunementIndex;
            this.attunedNameIndex = src.attunedNameIndex;
            this.isTemplateIndex = src.isTemplateIndex;
            this.isValueMultiplierIndex = src.isValueMultiplierIndex;
            this.isWeightMultiplierIndex = src.isWeightMultiplierIndex;
            this.effectsIndex = src.effectsIndex;
            this.isCustomIndex = src.isCustomIndex;
            this.isEquipmentIndex = src.isEquipmentIndex;

            // The name map is copied as well, so lookups by name keep matching the index fields
            // just overwritten.
            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final ItemColumnInfo clone() {
            return (ItemColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor; assigned only in realm$injectObjectContext.
     */
    private ItemColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the construction flag, the default-value flag and the excluded
     * field names. It is null until realm$injectObjectContext runs, and every accessor
     * dereferences it.
     */
    private ProxyState<Item> proxyState;
    /**
     * Effects list wrapper built on the first getEffects call and returned by later ones. It is
     * assigned nowhere else in this class, so it stays tied to the link list of the row it was
     * built for.
     */
    private RealmList<MagicEffect> effectsCache;
    /**
     * Names of the 24 persisted fields, in the same order as the columns declared in
     * createRealmObjectSchema and resolved in ItemColumnInfo.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Filled once when the class loads. The unmodifiable wrapper makes any add or remove on
        // FIELD_NAMES throw UnsupportedOperationException.
        List<String> fields = new ArrayList<String>();
        fields.add("id");
        fields.add("name");
        fields.add("description");
        fields.add("value");
        fields.add("valueCoinName");
        fields.add("weight");
        fields.add("weightUnitName");
        fields.add("rarityName");
        fields.add("typeName");
        fields.add("isAmmunition");
        fields.add("ammunitionTypeName");
        fields.add("isMagic");
        fields.add("isCursed");
        fields.add("isIntelligent");
        fields.add("isSpellcastingFocus");
        fields.add("requiresAttunement");
        fields.add("changesNameOnAttunement");
        fields.add("attunedName");
        fields.add("isTemplate");
        fields.add("isValueMultiplier");
        fields.add("isWeightMultiplier");
        fields.add("effects");
        fields.add("isCustom");
        fields.add("isEquipment");
        FIELD_NAMES = Collections.unmodifiableList(fields);
    }

    /**
     * Package-private, and it dereferences proxyState directly. realm$injectObjectContext must
     * therefore already have set that field when this body runs, or this line throws
     * NullPointerException. From here on, the setters' isUnderConstruction test decides which of
     * their two branches runs.
     */
    ItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early when proxyState is already set, so a second call cannot rebind this proxy
        // to another realm or row.
        if (this.proxyState != null) {
            return;
        }

        // Reads whatever the object context currently holds. copyOrUpdate shows the required
        // order: it calls set just before new ItemRealmProxy() and clear in a finally block
        // afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with Item column info, as copyOrUpdate does with
        // realm.schema.getColumnInfo(Item.class).
        this.columnInfo = (ItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Item>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values, copied from the context, decide later whether setters called during
        // construction write anything. copyOrUpdate supplies false and an empty list.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String getId() {
        // Each getter calls checkIfValid before touching the row, so an unusable Realm is reported
        // there rather than surfacing as a read from a stale row.
        proxyState.getRealm$realm().checkIfValid();
        // id is the primary key. validateTable requires it to be a nullable, indexed string
        // column, so null is a possible result.
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        // During construction nothing is written, because the key value was already given to
        // createObjectInternal when the row was made (see copy, which never calls setId on its
        // result). After construction every call throws, even one passing the current value, after
        // the validity check.
        if (proxyState.isUnderConstruction()) {
            // the primary key is only set when the object is created
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // Every nullable setter here has the same two-branch shape. While under construction, the
        // write is skipped entirely unless the context accepted default values; when it is
        // accepted, it goes through the table, addressed by row.getIndex(), with a trailing true
        // argument. After construction, the write goes through the row once checkIfValid has
        // passed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null becomes an explicit column null. validateTable requires the name column to be
            // nullable, so this write is allowed by the schema.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
        } else {
            // Outside construction the validity check comes first, so nothing is written when the
            // Realm cannot be used.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String getDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public Float getValue() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test must come before getFloat. A stored null returns null here instead of
        // being read as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.valueIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.valueIndex);
    }

    @Override
    public void setValue(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valueIndex, row.getIndex(), true);
                return;
            }
            // value cannot be null here, because the null case returned just above, so
            // auto-unboxing to float does not throw.
            row.getTable().setFloat(columnInfo.valueIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.valueIndex);
                return;
            }
            // Unboxes the Float after the null case has returned, for the same reason as in the
            // construction branch.
            proxyState.getRow$realm().setFloat(columnInfo.valueIndex, (float) value);
        }
    }

    @Override
    public String getValueCoinName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valueCoinNameIndex);
    }

    @Override
    public void setValueCoinName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valueCoinNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.valueCoinNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.valueCoinNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.valueCoinNameIndex, value);
        }
    }

    @Override
    public Float getWeight() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.weightIndex);
    }

    @Override
    public void setWeight(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.weightIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.weightIndex);
                return;
            }
            proxyState.getRow$realm().setFloat(columnInfo.weightIndex, (float) value);
        }
    }

    @Override
    public String getWeightUnitName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.weightUnitNameIndex);
    }

    @Override
    public void setWeightUnitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightUnitNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.weightUnitNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.weightUnitNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.weightUnitNameIndex, value);
        }
    }

    @Override
    public String getRarityName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.rarityNameIndex);
    }

    @Override
    public void setRarityName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rarityNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rarityNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.rarityNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.rarityNameIndex, value);
        }
    }

    @Override
    public String getTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeNameIndex);
    }

    @Override
    public void setTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.typeNameIndex, value);
        }
    }

    @Override
    public boolean isAmmunition() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isAmmunitionIndex);
    }

    @Override
    public void setAmmunition(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAmmunitionIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isAmmunitionIndex, value);
        }
    }

    @Override
    public String getAmmunitionTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ammunitionTypeNameIndex);
    }

    @Override
    public void setAmmunitionType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ammunitionTypeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ammunitionTypeNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ammunitionTypeNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.ammunitionTypeNameIndex, value);
        }
    }

    @Override
    public boolean isMagic() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isMagicIndex);
    }

    @Override
    public void setMagic(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMagicIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isMagicIndex, value);
        }
    }

    @Override
    public boolean isCursed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCursedIndex);
    }

    @Override
    public void setCursed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCursedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isCursedIndex, value);
        }
    }

    @Override
    public boolean isIntelligent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isIntelligentIndex);
    }

    @Override
    public void setIntelligent(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isIntelligentIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isIntelligentIndex, value);
        }
    }

    @Override
    public boolean isSpellcastingFocus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isSpellcastingFocusIndex);
    }

    @Override
    public void setSpellcastingFocus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSpellcastingFocusIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isSpellcastingFocusIndex, value);
        }
    }

    @Override
    public boolean isRequiresAttunement() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.requiresAttunementIndex);
    }

    @Override
    public void setRequiresAttunement(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.requiresAttunementIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.requiresAttunementIndex, value);
        }
    }

    @Override
    public boolean isChangesNameOnAttunement() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.changesNameOnAttunementIndex);
    }

    @Override
    public void setChangesNameOnAttunement(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.changesNameOnAttunementIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.changesNameOnAttunementIndex, value);
        }
    }

    @Override
    public String getAttunedName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.attunedNameIndex);
    }

    @Override
    public void setAttunedName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.attunedNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.attunedNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.attunedNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.attunedNameIndex, value);
        }
    }

    @Override
    public boolean isTemplate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isTemplateIndex);
    }

    @Override
    public void setTemplate(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTemplateIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isTemplateIndex, value);
        }
    }

    @Override
    public boolean isValueMultiplier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isValueMultiplierIndex);
    }

    @Override
    public void setValueMultiplier(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isValueMultiplierIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isValueMultiplierIndex, value);
        }
    }

    @Override
    public boolean isWeightMultiplier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isWeightMultiplierIndex);
    }

    @Override
    public void setWeightMultiplier(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isWeightMultiplierIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isWeightMultiplierIndex, value);
        }
    }

    @Override
    public RealmList<MagicEffect> getEffects() {
        // Checks validity on every call, even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (effectsCache != null) {
            return effectsCache;
        } else {
            // The RealmList wraps the row's link list for effects. Reads and writes through it act
            // on the stored links rather than on a snapshot, and caching it saves building a new
            // wrapper on each call.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.effectsIndex);
            effectsCache = new RealmList<MagicEffect>(MagicEffect.class, linkView, proxyState.getRealm$realm());
            return effectsCache;
        }
    }

    @Override
    public void setEffects(RealmList<MagicEffect> value) {
        // Unlike the other setters, the construction branch has no else. After any rebuilding,
        // control falls through to the shared link-writing code below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the context's excluded list is left untouched while under
            // construction, even when default values are accepted.
            if (proxyState.getExcludeFields$realm().contains("effects")) {
                return;
            }
            // An unmanaged list is rebuilt before linking. Null and already-managed elements are
            // kept as they are; each other element is copied into this Realm with copyToRealm, so
            // the loop below receives managed objects in their place.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<MagicEffect> original = new RealmList<MagicEffect>();
                for (final Iterator<MagicEffect> it = value.iterator(); it.hasNext();) {
                    final MagicEffect linkedObject = it.next();
                    if (linkedObject == null || RealmObject.isManaged(linkedObject)) {
                        original.add(linkedObject);
                    } else {
                        original.add(realm.copyToRealm(linkedObject));
                    }
                }
                value = original;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.effectsIndex);
        // Existing links are removed before any new one is added, so the call replaces the list
        // rather than appending to it. A null value leaves the stored list empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // An unmanaged or invalid element throws, and links added for earlier elements remain
            // because clear already ran. For example, outside construction, a list [a, b] with b
            // unmanaged leaves only a stored before IllegalArgumentException is thrown.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))){
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realms are compared by reference, so an element must come from this very Realm
            // instance; another instance on the same file is rejected.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link is stored as the row index of the target MagicEffect row.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public boolean isCustom() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCustomIndex);
    }

    @Override
    public void setCustom(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCustomIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isCustomIndex, value);
        }
    }

    @Override
    public boolean isEquipment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEquipmentIndex);
    }

    @Override
    public void setEquipment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isEquipmentIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isEquipmentIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static Item createDetachedCopy(Item realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth past maxDepth yields null. For example, with maxDepth 0 the top
        // Item at depth 0 is still copied, since 0 is not greater than 0, but its effects become
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its unmanaged copy together with the shallowest
        // depth at which that copy was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Item unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minimumDepth) {
                return (Item)cachedObject.object;
            } else {
                unmanagedObject = (Item)cachedObject.object;
                cachedObject.minimumDepth = currentDepth;
            }
        } else {
            unmanagedObject = new Item();
            // The copy is registered before its fields and effects are filled, so any later lookup
            // of the same source during the effects recursion finds this object rather than
            // creating another.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setValue(realmObject.getValue());
        unmanagedObject.setValueCoinName(realmObject.getValueCoinName());
        unmanagedObject.setWeight(realmObject.getWeight());
        unmanagedObject.setWeightUnitName(realmObject.getWeightUnitName());
        unmanagedObject.setRarityName(realmObject.getRarityName());
        unmanagedObject.setTypeName(realmObject.getTypeName());
        unmanagedObject.setAmmunition(realmObject.isAmmunition());
        unmanagedObject.setAmmunitionType(realmObject.getAmmunitionTypeName());
        unmanagedObject.setMagic(realmObject.isMagic());
        unmanagedObject.setCursed(realmObject.isCursed());
        unmanagedObject.setIntelligent(realmObject.isIntelligent());
        unmanagedObject.setSpellcastingFocus(realmObject.isSpellcastingFocus());
        unmanagedObject.setRequiresAttunement(realmObject.isRequiresAttunement());
        unmanagedObject.setChangesNameOnAttunement(realmObject.isChangesNameOnAttunement());
        unmanagedObject.setAttunedName(realmObject.getAttunedName());
        unmanagedObject.setTemplate(realmObject.isTemplate());
        unmanagedObject.setValueMultiplier(realmObject.isValueMultiplier());
        unmanagedObject.setWeightMultiplier(realmObject.isWeightMultiplier());

        // Deep copy of effects
        if (currentDepth == maxDepth) {
            unmanagedObject.setEffects(null);
        } else {
            RealmList<MagicEffect> managedeffectsList = realmObject.getEffects();
            // An empty unmanaged list is attached first; the detached effect copies are then added
            // to it one by one.
            RealmList<MagicEffect> unmanagedeffectsList = new RealmList<MagicEffect>();
            unmanagedObject.setEffects(unmanagedeffectsList);
            int nextDepth = currentDepth + 1;
            int size = managedeffectsList.size();
            for (int i=0; i < size; i++) {
                // Each effect is copied one level deeper by MagicEffectRealmProxy, passing the
                // same cache so copies made earlier in this run are available to that lookup.
                MagicEffect item = MagicEffectRealmProxy.createDetachedCopy(managedeffectsList.get(i), nextDepth, maxDepth, cache);
                unmanagedeffectsList.add(item);
            }
        }

        // The two remaining booleans are copied after effects, in the order the fields are
        // declared.
        unmanagedObject.setCustom(realmObject.isCustom());
        unmanagedObject.setEquipment(realmObject.isEquipment());
        return unmanagedObject;
    }

    public static Item copy(Realm realm, Item newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already copied during this run returns the managed object created for it the
        // first time.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        } else {
            // The row is created with the source's id as its primary key value, which is why no
            // setId call follows on the result.
            Item realmObject = realm.createObjectInternal(Item.class, ((Item) newObject).getId(), false, Collections.<String>emptyList());
            // Registered before the fields are copied, so if the same source is looked up again
            // during the effects copy, this row is found instead of a second one being created.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setName(((Item) newObject).getName());
            realmObject.setDescription(((Item) newObject).getDescription());
            realmObject.setValue(((Item) newObject).getValue());
            realmObject.setValueCoinName(((Item) newObject).getValueCoinName());
            realmObject.setWeight(((Item) newObject).getWeight());
            realmObject.setWeightUnitName(((Item) newObject).getWeightUnitName());
            realmObject.setRarityName(((Item) newObject).getRarityName());
            realmObject.setTypeName(((Item) newObject).getTypeName());
            realmObject.setAmmunition(((Item) newObject).isAmmunition());
            realmObject.setAmmunitionType(((Item) newObject).getAmmunitionTypeName());
            realmObject.setMagic(((Item) newObject).isMagic());
            realmObject.setCursed(((Item) newObject).isCursed());
            realmObject.setIntelligent(((Item) newObject).isIntelligent());
            realmObject.setSpellcastingFocus(((Item) newObject).isSpellcastingFocus());
            realmObject.setRequiresAttunement(((Item) newObject).isRequiresAttunement());
            realmObject.setChangesNameOnAttunement(((Item) newObject).isChangesNameOnAttunement());
            realmObject.setAttunedName(((Item) newObject).getAttunedName());
            realmObject.setTemplate(((Item) newObject).isTemplate());
            realmObject.setValueMultiplier(((Item) newObject).isValueMultiplier());
            realmObject.setWeightMultiplier(((Item) newObject).isWeightMultiplier());

            RealmList<MagicEffect> effectsList = ((Item) newObject).getEffects();
            // A null source list is skipped, leaving the new row's list as created.
            if (effectsList != null) {
                RealmList<MagicEffect> effectsRealmList = realmObject.getEffects();
                for (int i = 0; i < effectsList.size(); i++) {
                    MagicEffect effectsItem = effectsList.get(i);
                    // Each element is taken from the cache when it was already copied. Otherwise
                    // it goes through MagicEffectRealmProxy.copyOrUpdate with the same update flag
                    // this call received.
                    MagicEffect cacheeffects = (MagicEffect) cache.get(effectsItem);
                    if (cacheeffects != null) {
                        effectsRealmList.add((MagicEffect) cacheeffects);
                    } else {
                        effectsRealmList.add(MagicEffectRealmProxy.copyOrUpdate(realm, (MagicEffect) effectsList.get(i), update, cache));
                    }
                }
            }

            // isCustom and isEquipment are written after effects, matching the field order used
            // throughout.
            realmObject.setCustom(((Item) newObject).isCustom());
            realmObject.setEquipment(((Item) newObject).isEquipment());
            return realmObject;
        }
    }

    public static Item copyOrUpdate(Realm realm, Item object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy bound to a Realm on another thread is rejected before anything is written.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // An object already managed by a Realm with the same path is returned unchanged, without
        // copying. Path equality means another Realm instance on the same file also counts here.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The object context is fetched up front because the update branch must bind it to a found
        // row before constructing a proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        } else {
            Item realmObject = null;
            // canUpdate starts as the caller's flag and drops to false when no row holds the id,
            // which turns the update request into a plain copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Item.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = object.getId();
                long rowIndex = Table.NO_MATCH;
                // A null id is a valid key here. It is searched with findFirstNull because
                // validateTable requires the key column to be nullable. For example, with update
                // true and id "sword" stored at row 7, the proxy binds to row 7; with no match,
                // copy creates a new row.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Binds the context to the found row with acceptDefaultValue false and no
                        // excluded fields. Any setter called while the proxy is under construction
                        // returns without writing, so the stored values stay until update
                        // overwrites them.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Item.class), false, Collections.<String> emptyList());
                        realmObject = new ItemRealmProxy();
                        // Cached before update runs, so the effects recursion resolves this source
                        // to the existing row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared in finally so the context cannot stay bound to this row, even if
                        // constructing the proxy throws, and leak into the next proxy built from
                        // it.
                        objectContext.clear();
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

    static Item update(Realm realm, Item realmObject, Item newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Every field except id is overwritten, since the row was found by that very key.
        realmObject.setName(((Item)newObject).getName());
        realmObject.setDescription(((Item)newObject).getDescription());
        realmObject.setValue(((Item)newObject).getValue());
        realmObject.setValueCoinName(((Item)newObject).getValueCoinName());
        realmObject.setWeight(((Item)newObject).getWeight());
        realmObject.setWeightUnitName(((Item)newObject).getWeightUnitName());
        realmObject.setRarityName(((Item)newObject).getRarityName());
        realmObject.setTypeName(((Item)newObject).getTypeName());
        realmObject.setAmmunition(((Item)newObject).isAmmunition());
        realmObject.setAmmunitionType(((Item)newObject).getAmmunitionTypeName());
        realmObject.setMagic(((Item)newObject).isMagic());
        realmObject.setCursed(((Item)newObject).isCursed());
        realmObject.setIntelligent(((Item)newObject).isIntelligent());
        realmObject.setSpellcastingFocus(((Item)newObject).isSpellcastingFocus());
        realmObject.setRequiresAttunement(((Item)newObject).isRequiresAttunement());
        realmObject.setChangesNameOnAttunement(((Item)newObject).isChangesNameOnAttunement());
        realmObject.setAttunedName(((Item)newObject).getAttunedName());
        realmObject.setTemplate(((Item)newObject).isTemplate());
        realmObject.setValueMultiplier(((Item)newObject).isValueMultiplier());
        realmObject.setWeightMultiplier(((Item)newObject).isWeightMultiplier());
        RealmList<MagicEffect> effectsList = ((Item)newObject).getEffects();
        RealmList<MagicEffect> effectsRealmList = realmObject.getEffects();
        // The stored list is cleared before refilling, so afterwards it holds exactly the source's
        // effects in order. A null source list leaves it empty.
        effectsRealmList.clear();
        if (effectsList != null) {
            for (int i = 0; i < effectsList.size(); i++) {
                MagicEffect effectsItem = effectsList.get(i);
                MagicEffect cacheeffects = (MagicEffect) cache.get(effectsItem);
                if (cacheeffects != null) {
                    effectsRealmList.add((MagicEffect) cacheeffects);
                } else {
                    // Effects not found in the cache are passed to copyOrUpdate with update forced
                    // to true, because this method only runs for updates.
                    effectsRealmList.add(MagicEffectRealmProxy.copyOrUpdate(realm, (MagicEffect) effectsList.get(i), true, cache));
                }
            }
        }
        realmObject.setCustom(((Item)newObject).isCustom());
        realmObject.setEquipment(((Item)newObject).isEquipment());
        return realmObject;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Builds the Item schema only when the schema has none yet; otherwise the existing one is
        // returned unchanged.
        if (!realmSchema.contains("Item")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Item");
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("description", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("value", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("valueCoinName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("weight", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("weightUnitName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("rarityName", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("typeName", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("isAmmunition", RealmFieldType.BOOLEAN, false, true, true);
            realmObjectSchema.b("ammunitionTypeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("isMagic", RealmFieldType.BOOLEAN, false, true, true);
            realmObjectSchema.b("isCursed", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isIntelligent", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isSpellcastingFocus", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("requiresAttunement", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("changesNameOnAttunement", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("attunedName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("isTemplate", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isValueMultiplier", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isWeightMultiplier", RealmFieldType.BOOLEAN, false, false, true);
            // The MagicEffect schema is created first when missing, so
            // realmSchema.get("MagicEffect") below finds it for the effects field.
            if (!realmSchema.contains("MagicEffect")) {
                MagicEffectRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("effects", RealmFieldType.LIST, realmSchema.get("MagicEffect"));
            realmObjectSchema.b("isCustom", RealmFieldType.BOOLEAN, false, true, true);
            realmObjectSchema.b("isEquipment", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("Item");
    }

    public static String getTableName() {
        // The table name is the class name with a "class_" prefix, the same string validateTable
        // checks with hasTable and getTable.
        return "class_Item";
    }

    public static ItemColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A file without the table at all needs a migration before any proxy can be built.
        if (!sharedRealm.hasTable("class_Item")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Item' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Item");
        final long columnCount = table.getColumnCount();
        // Exactly 24 columns are expected. For example, 23 columns throw; 26 columns with
        // allowExtraColumns true are logged at debug level and validation continues; 26 with false
        // throw.
        if (columnCount != 24) {
            if (columnCount < 24) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 24 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 24 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 24 but was " + columnCount);
            }
        }
        // Columns are keyed by name so the checks below find each field regardless of its position
        // in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The index lookups happen here. The returned object is what the proxies later receive as
        // their columnInfo.
        final ItemColumnInfo columnInfo = new ItemColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and it must sit on the id column resolved above.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.getPrimaryKey() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // The key column must allow null, matching the findFirstNull lookup in copyOrUpdate.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // id must carry a search index, as must name, rarityName, typeName, isAmmunition, isMagic
        // and isCustom below; other columns are not checked for one.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // String and Float columns must be nullable, since their accessors pass null through to
        // the column.
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("name"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("value") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'value' in existing Realm file.");
        }
        // value is a Float field, so a non-nullable stored column fails the same way a string
        // column does.
        if (!table.isColumnNullable(columnInfo.valueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'value' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'value' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("valueCoinName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'valueCoinName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("valueCoinName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'valueCoinName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.valueCoinNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'valueCoinName' is required. Either set @Required to field 'valueCoinName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("weight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weight") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Float' for field 'weight' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.weightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'weight' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'weight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("weightUnitName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weightUnitName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weightUnitName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'weightUnitName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.weightUnitNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'weightUnitName' is required. Either set @Required to field 'weightUnitName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rarityName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rarityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rarityName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rarityName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rarityNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rarityName' is required. Either set @Required to field 'rarityName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("rarityName"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'rarityName' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("typeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("typeName"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'typeName' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("isAmmunition")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isAmmunition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isAmmunition") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isAmmunition' in existing Realm file.");
        }
        // Boolean columns are checked the other way round: a nullable column fails, because the
        // getters return a primitive boolean and could not represent a stored null.
        if (table.isColumnNullable(columnInfo.isAmmunitionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isAmmunition' does support null values in the existing Realm file. Use corresponding boxed type for field 'isAmmunition' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("isAmmunition"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isAmmunition' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("ammunitionTypeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ammunitionTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ammunitionTypeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ammunitionTypeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ammunitionTypeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ammunitionTypeName' is required. Either set @Required to field 'ammunitionTypeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isMagic")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isMagic' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isMagic") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isMagic' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isMagicIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isMagic' does support null values in the existing Realm file. Use corresponding boxed type for field 'isMagic' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("isMagic"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isMagic' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("isCursed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCursed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCursed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isCursed' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isCursedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCursed' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCursed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isIntelligent")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isIntelligent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isIntelligent") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isIntelligent' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isIntelligentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isIntelligent' does support null values in the existing Realm file. Use corresponding boxed type for field 'isIntelligent' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isSpellcastingFocus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isSpellcastingFocus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSpellcastingFocus") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isSpellcastingFocus' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isSpellcastingFocusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isSpellcastingFocus' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSpellcastingFocus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("requiresAttunement")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'requiresAttunement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requiresAttunement") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'requiresAttunement' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.requiresAttunementIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'requiresAttunement' does support null values in the existing Realm file. Use corresponding boxed type for field 'requiresAttunement' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("changesNameOnAttunement")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'changesNameOnAttunement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("changesNameOnAttunement") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'changesNameOnAttunement' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.changesNameOnAttunementIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'changesNameOnAttunement' does support null values in the existing Realm file. Use corresponding boxed type for field 'changesNameOnAttunement' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("attunedName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'attunedName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("attunedName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'attunedName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.attunedNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'attunedName' is required. Either set @Required to field 'attunedName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isTemplate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isTemplate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isTemplate") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isTemplate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isTemplateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isTemplate' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTemplate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isValueMultiplier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isValueMultiplier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isValueMultiplier") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isValueMultiplier' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isValueMultiplierIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isValueMultiplier' does support null values in the existing Realm file. Use corresponding boxed type for field 'isValueMultiplier' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isWeightMultiplier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isWeightMultiplier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isWeightMultiplier") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isWeightMultiplier' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isWeightMultiplierIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isWeightMultiplier' does support null values in the existing Realm file. Use corresponding boxed type for field 'isWeightMultiplier' or migrate using RealmObjectSchema.setNullable().");
        }
        // effects is checked as a link list: it must have type LIST, the class_MagicEffect table
        // must exist, and the link target must have the same schema as that table.
        if (!columnTypes.containsKey("effects")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'effects'");
        }
        if (columnTypes.get("effects") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MagicEffect' for field 'effects'");
        }
        if (!sharedRealm.hasTable("class_MagicEffect")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MagicEffect' for field 'effects'");
        }
        Table effectsTable = sharedRealm.getTable("class_MagicEffect");
        // Compares the table the column actually links to against class_MagicEffect. A mismatch
        // reports both table names.
        if (!table.getLinkTarget(columnInfo.effectsIndex).hasSameSchema(effectsTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'effects': '" + table.getLinkTarget(columnInfo.effectsIndex).getName() + "' expected - was '" + effectsTable.getName() + "'");
        }
        if (!columnTypes.containsKey("isCustom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCustom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCustom") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isCustom' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isCustomIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCustom' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCustom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("isCustom"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isCustom' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("isEquipment")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isEquipment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isEquipment") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isEquipment' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isEquipmentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isEquipment' does support null values in the existing Realm file. Use corresponding boxed type for field 'isEquipment' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every field passed. The caller receives the resolved column indexes.
        return columnInfo;
    }

    @Override
    public String toString() {
        // A proxy whose row or Realm is no longer valid prints a fixed marker instead of reading
        // columns, which would fail in checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds a string such as "Item =
        // [{id:sword},{name:null},...,{effects:RealmList<MagicEffect>[2]},...]", writing "null"
        // for null strings and Floats.
        StringBuilder stringBuilder = new StringBuilder("Item = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(getValue() != null ? getValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueCoinName:");
        stringBuilder.append(getValueCoinName() != null ? getValueCoinName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(getWeight() != null ? getWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weightUnitName:");
        stringBuilder.append(getWeightUnitName() != null ? getWeightUnitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rarityName:");
        stringBuilder.append(getRarityName() != null ? getRarityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getTypeName() != null ? getTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAmmunition:");
        stringBuilder.append(isAmmunition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ammunitionTypeName:");
        stringBuilder.append(getAmmunitionTypeName() != null ? getAmmunitionTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMagic:");
        stringBuilder.append(isMagic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCursed:");
        stringBuilder.append(isCursed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isIntelligent:");
        stringBuilder.append(isIntelligent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSpellcastingFocus:");
        stringBuilder.append(isSpellcastingFocus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiresAttunement:");
        stringBuilder.append(isRequiresAttunement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{changesNameOnAttunement:");
        stringBuilder.append(isChangesNameOnAttunement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attunedName:");
        stringBuilder.append(getAttunedName() != null ? getAttunedName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTemplate:");
        stringBuilder.append(isTemplate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isValueMultiplier:");
        stringBuilder.append(isValueMultiplier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWeightMultiplier:");
        stringBuilder.append(isWeightMultiplier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{effects:");
        // Only the list size is shown, so linked MagicEffect rows are counted but not printed.
        stringBuilder.append("RealmList<MagicEffect>[").append(getEffects().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustom:");
        stringBuilder.append(isCustom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEquipment:");
        stringBuilder.append(isEquipment());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash follows where the row lives, not what it contains, so changing a field does not
        // change it, and two proxies for the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. For example, row index 5 gives 5, and 4294967297
        // gives (int)(4294967297 ^ 1), which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same runtime class, so a plain Item or any other subclass is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ItemRealmProxy aItem = (ItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aItem.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths match, while a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Proxies are equal only when realm path, table name and row index all match. This agrees
        // with hashCode, which combines the same three values.
        if (proxyState.getRow$realm().getIndex() != aItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
