/*
 * Backs the Effect model with a row of the "class_Effect" table, so each getter reads and each
 * setter writes one column of that row through the Row held by proxyState. Q6 must run first: it
 * fills columnInfo, whose indices map the eight fields to columns, and proxyState, both from a
 * thread-local context. Setters take one of two paths, writing through the row's Table when
 * proxyState.h() is true and through the Row otherwise. Static helpers declare the schema, check
 * an existing table against it, and copy objects into a Realm or out into detached Effect
 * instances, sharing a cache so each source object is copied once per call tree.
 */
package io.realm;

import app.charactersheet.item.DiceRoll;
import app.charactersheet.item.Effect;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectRealmProxy extends Effect implements RealmObjectProxy {

    /**
     * Holds the column index of each Effect field for one opened table, so accessors use a stored
     * index instead of looking a column up by name on each call.
     */
    static final class EffectColumnInfo extends ColumnInfo {
        public long typeNameIndex;
        public long statNameIndex;
        public long diceValueIndex;
        public long intValueIndex;
        public long someIDIndex;
        public long shouldPickMaxIndex;
        public long damageTypeIndex;
        public long slotLevelIndex;

        /**
         * Resolves all eight indices with d(path, table, "Effect", name) and also collects them by
         * field name in a map sized for eight entries, which goes to f only after every index is
         * set.
         */
        EffectColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.typeNameIndex = d(path, table, "Effect", "typeName");
            indicesMap.put("typeName", this.typeNameIndex);

            this.statNameIndex = d(path, table, "Effect", "statName");
            indicesMap.put("statName", this.statNameIndex);

            this.diceValueIndex = d(path, table, "Effect", "diceValue");
            indicesMap.put("diceValue", this.diceValueIndex);

            this.intValueIndex = d(path, table, "Effect", "intValue");
            indicesMap.put("intValue", this.intValueIndex);

            this.someIDIndex = d(path, table, "Effect", "someID");
            indicesMap.put("someID", this.someIDIndex);

            this.shouldPickMaxIndex = d(path, table, "Effect", "shouldPickMax");
            indicesMap.put("shouldPickMax", this.shouldPickMaxIndex);

            this.damageTypeIndex = d(path, table, "Effect", "damageType");
            indicesMap.put("damageType", this.damageTypeIndex);

            this.slotLevelIndex = d(path, table, "Effect", "slotLevel");
            indicesMap.put("slotLevel", this.slotLevelIndex);

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            EffectColumnInfo src2 = (EffectColumnInfo) src;
            this.typeNameIndex = src2.typeNameIndex;
            this.statNameIndex = src2.statNameIndex;
            this.diceValueIndex = src2.diceValueIndex;
            this.intValueIndex = src2.intValueIndex;
            this.someIDIndex = src2.someIDIndex;
            this.shouldPickMaxIndex = src2.shouldPickMaxIndex;
            this.damageTypeIndex = src2.damageTypeIndex;
            this.slotLevelIndex = src2.slotLevelIndex;

            f(src2.c());
        }

        @Override
        public final EffectColumnInfo clone() {
            return (EffectColumnInfo) super.clone();
        }

    }

    /**
     * Names of the eight persisted fields in the same order createSchema adds them, wrapped
     * unmodifiable so the shared list cannot be changed.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("typeName");
        fieldNames.add("statName");
        fieldNames.add("diceValue");
        fieldNames.add("intValue");
        fieldNames.add("someID");
        fieldNames.add("shouldPickMax");
        fieldNames.add("damageType");
        fieldNames.add("slotLevel");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * columnInfo and proxyState are set only by Q6 in this class, and every accessor dereferences
     * both, so Q6 must have run before any getter or setter.
     */
    private EffectColumnInfo columnInfo;
    private ProxyState<Effect> proxyState;

    EffectRealmProxy() {
        proxyState.o();
    }

    @Override
    public void Q6() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast expects the context's c() value to be an EffectColumnInfo; any other ColumnInfo
        // subclass throws ClassCastException here.
        this.columnInfo = (EffectColumnInfo) context.c();
        this.proxyState = new ProxyState<Effect>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getTypeName() {
        // Every getter calls e() on the owning realm before touching the row, then reads the
        // column at this field's stored index.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.typeNameIndex);
    }

    @Override
    public void setTypeName(String value) {
        // Setters split on proxyState.h(): the first branch writes through the row's Table and
        // returns without writing when proxyState.c() is false; the second calls the realm's e()
        // and writes straight through the Row. A null String goes to V or setNull, any other value
        // to X or setString.
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.typeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.typeNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.typeNameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.typeNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getStatName2() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.statNameIndex);
    }

    @Override
    public void setStatName(String value) {
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.statNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.statNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.statNameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.statNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public DiceRoll getDiceValue2() {
        proxyState.e().e();
        // An empty link yields null without asking the realm for anything; otherwise the linked
        // row's index from getLink is handed with DiceRoll.class to the realm's B, which returns
        // the DiceRoll.
        if (proxyState.f().isNullLink(columnInfo.diceValueIndex)) {
            return null;
        }
        return proxyState.e().B(DiceRoll.class,
                proxyState.f().getLink(columnInfo.diceValueIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setDiceValue(DiceRoll value) {
        // The two branches treat an unmanaged DiceRoll differently: the first passes it to the
        // Realm's f0 and links to the result, while the second throws IllegalArgumentException. In
        // both, null clears the link, and a managed value is linked by its own row index only
        // after checks that it is valid and from the same realm.
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            // skip when 'diceValue' is among the excluded fields
            if (proxyState.d().contains("diceValue")) {
                return;
            }
            // The cast to Realm means this branch needs the owning realm to be a Realm instance;
            // any other BaseRealm subclass throws ClassCastException.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e()).f0(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.diceValueIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Realms are compared by reference, so two distinct realm instances count as different
            // here even when they share a path.
            if (((RealmObjectProxy)value).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The link target is the DiceRoll's own row index, read from its proxy state through
            // t9().
            row.getTable().T(columnInfo.diceValueIndex, row.getIndex(), ((RealmObjectProxy)value).t9().f().getIndex(), true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.diceValueIndex);
                return;
            }
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.f().setLink(columnInfo.diceValueIndex, ((RealmObjectProxy)value).t9().f().getIndex());
        }
    }

    @Override
    public int getIntValue() {
        proxyState.e().e();
        // The column is read as a long and narrowed to int, keeping only the low 32 bits: a stored
        // 4294967301 (2^32 + 5) reads back as 5.
        return (int) proxyState.f().getLong(columnInfo.intValueIndex);
    }

    @Override
    public void setIntValue(int value) {
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // An int widens to long with no loss, so any int written here reads back unchanged
            // through getIntValue.
            row.getTable().U(columnInfo.intValueIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.intValueIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSomeID() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.someIDIndex);
    }

    @Override
    public void setSomeID(String value) {
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.someIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.someIDIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.someIDIndex);
                return;
            }
            proxyState.f().setString(columnInfo.someIDIndex, value);
        }
    }

    @Override
    public boolean getShouldPickMax() {
        proxyState.e().e();
        return (boolean) proxyState.f().getBoolean(columnInfo.shouldPickMaxIndex);
    }

    @Override
    public void setShouldPickMax(boolean value) {
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().Q(columnInfo.shouldPickMaxIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setBoolean(columnInfo.shouldPickMaxIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDamageType2() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.damageTypeIndex);
    }

    @Override
    public void setDamageType(String value) {
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.damageTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.damageTypeIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.damageTypeIndex);
                return;
            }
            proxyState.f().setString(columnInfo.damageTypeIndex, value);
        }
    }

    @Override
    public int getSlotLevel2() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.slotLevelIndex);
    }

    @Override
    public void setSlotLevel(int value) {
        if (proxyState.h()) {
            // the object is still being constructed
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.slotLevelIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().e();
            proxyState.f().setLong(columnInfo.slotLevelIndex, value);
        }
    }

    /**
     * The same table name validateTable checks for and opens.
     */
    public static String getTableName() {
        return "class_Effect";
    }

    /**
     * Adds the Effect class only when realmSchema.c("Effect") is false; otherwise it returns the
     * existing entry from e("Effect") unchanged, so a second call does not redeclare any field.
     */
    public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Effect")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("Effect");
            realmObjectSchema.b("typeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("statName", RealmFieldType.STRING, false, false, false);
            // DiceRoll is declared first when absent so that e("DiceRoll") on the next line has a
            // class for the diceValue link to target.
            if (!realmSchema.c("DiceRoll")) {
                DiceRollRealmProxy.createSchema(realmSchema);
            }
            realmObjectSchema.a("diceValue", RealmFieldType.OBJECT, realmSchema.e("DiceRoll"));
            // The last flag passed to b is true only for intValue, shouldPickMax and slotLevel,
            // the three primitive fields, which are the same three validateTable rejects when
            // table.G is true.
            realmObjectSchema.b("intValue", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("someID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("shouldPickMax", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("damageType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("slotLevel", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.e("Effect");
    }

    /**
     * Checks an opened Realm file against the expected Effect layout and returns its column
     * indices, throwing RealmMigrationNeededException at the first mismatch. Checks run in a fixed
     * order: table present, column count, table.C(), then for each field presence, type and the
     * table.G result, with diceValue also checked against the class_DiceRoll table.
     */
    public static EffectColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_Effect")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Effect' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Effect");
        final long columnCount = table.s();
        // Exactly eight columns pass. Fewer always throw; more throw unless allowExtraColumns is
        // true, in which case the count is only logged: ten columns with the flag set logs and
        // carries on to the field checks.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, extra columns included, so the field checks below
        // find fields by name and do not depend on column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the field checks because the table.G and table.w calls below need the
        // resolved indices.
        final EffectColumnInfo columnInfo = new EffectColumnInfo(sharedRealm.getPath(), table);

        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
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
        if (!columnTypes.containsKey("statName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'statName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'statName' in existing Realm file.");
        }
        if (!table.G(columnInfo.statNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'statName' is required. Either set @Required to field 'statName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("diceValue")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'diceValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("diceValue") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'DiceRoll' for field 'diceValue'");
        }
        if (!sharedRealm.K("class_DiceRoll")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_DiceRoll' for field 'diceValue'");
        }
        Table diceRollTable = sharedRealm.J("class_DiceRoll");
        // Passing the OBJECT type check is not enough: the link target table that table.w returns
        // for the column must also satisfy D against class_DiceRoll.
        if (!table.w(columnInfo.diceValueIndex).D(diceRollTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'diceValue': '" + table.w(columnInfo.diceValueIndex).x() + "' expected - was '" + diceRollTable.x() + "'");
        }
        if (!columnTypes.containsKey("intValue")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'intValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("intValue") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'intValue' in existing Realm file.");
        }
        if (table.G(columnInfo.intValueIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'intValue' does support null values in the existing Realm file. Use corresponding boxed type for field 'intValue' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("someID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'someID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("someID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'someID' in existing Realm file.");
        }
        if (!table.G(columnInfo.someIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'someID' is required. Either set @Required to field 'someID' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shouldPickMax")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shouldPickMax' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shouldPickMax") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'shouldPickMax' in existing Realm file.");
        }
        if (table.G(columnInfo.shouldPickMaxIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shouldPickMax' does support null values in the existing Realm file. Use corresponding boxed type for field 'shouldPickMax' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("slotLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'slotLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("slotLevel") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'slotLevel' in existing Realm file.");
        }
        if (table.G(columnInfo.slotLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'slotLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'slotLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Builds an unmanaged Effect with the same values as realmSource, recursing into diceValue one
     * level deeper. Past maxDepth or for a null source it returns null, so with maxDepth 0 the
     * copy gets every plain field but a null diceValue, since the DiceRoll call runs at depth 1.
     */
    @SuppressWarnings("cast")
    public static Effect createDetachedCopy(Effect realmSource, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmSource);
        Effect unmanagedObject;
        if (cachedObject != null) {
            //如果当前深度大于等于缓存中的深度，那么返回缓存中的对象。
            //否则，我们需要平铺realmSource的字段到这个缓存实例中。
            if (currentDepth >= cachedObject.a) {
                return (Effect) cachedObject.b;
            } else {
                unmanagedObject = (Effect) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new Effect();
            // The new instance is cached before any field is copied, so if the same source is
            // reached again through links during the recursion, that instance is reused instead of
            // a second copy being made.
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setTypeName(realmSource.getTypeName());
        unmanagedObject.setStatName(realmSource.getStatName2());

        //处理DiceRoll diceValue;
        unmanagedObject.setDiceValue(DiceRollRealmProxy.createDetachedCopy(realmSource.getDiceValue2(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setIntValue(realmSource.getIntValue());
        unmanagedObject.setSomeID(realmSource.getSomeID());
        unmanagedObject.setShouldPickMax(realmSource.getShouldPickMax());
        unmanagedObject.setDamageType(realmSource.getDamageType2());
        unmanagedObject.setSlotLevel(realmSource.getSlotLevel2());
        return unmanagedObject;
    }

    /**
     * Returns the Realm-managed form of object: one already managed by a realm with the same path
     * comes back as is, one found in cache comes from there, and anything else is copied by copy.
     * update is only passed along.
     */
    @SuppressWarnings("cast")
    public static Effect copyOrUpdate(Realm realm, Effect object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose realm has a different e field from this realm's is rejected before
        // anything is looked up, copied or cached.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Effect) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new Effect through realm.l0 and copies each field into it through its setters;
     * cache maps each source to its copy so a source reached twice is copied once.
     */
    public static Effect copy(Realm realm, Effect newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Effect) cachedRealmObject;
        }

        Effect realmObject = realm.l0(Effect.class, false, Collections.emptyList());
        // Registered before the fields are copied, so a lookup of newObject during the DiceRoll
        // copy finds this copy instead of starting another.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        Effect realmObjectSource = newObject;
        Effect realmObjectCopy = realmObject;

        realmObjectCopy.setTypeName(realmObjectSource.getTypeName());
        realmObjectCopy.setStatName(realmObjectSource.getStatName2());

        // A null diceValue clears the link, a DiceRoll already copied in this pass reuses its copy
        // from cache, and any other DiceRoll goes through DiceRollRealmProxy.copyOrUpdate.
        DiceRoll diceValueObj = realmObjectSource.getDiceValue2();
        if (diceValueObj != null) {
            DiceRoll cachediceValue = (DiceRoll) cache.get(diceValueObj);
            if (cachediceValue != null) {
                realmObjectCopy.setDiceValue(cachediceValue);
            } else {
                realmObjectCopy.setDiceValue(DiceRollRealmProxy.copyOrUpdate(realm, diceValueObj, update, cache));
            }
        } else {
            realmObjectCopy.setDiceValue(null);
        }
        realmObjectCopy.setIntValue(realmObjectSource.getIntValue());
        realmObjectCopy.setSomeID(realmObjectSource.getSomeID());
        realmObjectCopy.setShouldPickMax(realmObjectSource.getShouldPickMax());
        realmObjectCopy.setDamageType(realmObjectSource.getDamageType2());
        realmObjectCopy.setSlotLevel(realmObjectSource.getSlotLevel2());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints only "Invalid object" without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Effect = [");
        stringBuilder.append("{typeName:");
        // A null string prints as the text null, so a typeName of null gives "{typeName:null}".
        stringBuilder.append(getTypeName() != null ? getTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statName:");
        stringBuilder.append(getStatName2() != null ? getStatName2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diceValue:");
        // The linked DiceRoll shows only as the word DiceRoll or null, never by its own fields.
        stringBuilder.append(getDiceValue2() != null ? "DiceRoll" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intValue:");
        stringBuilder.append(getIntValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{someID:");
        stringBuilder.append(getSomeID() != null ? getSomeID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldPickMax:");
        stringBuilder.append(getShouldPickMax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageType:");
        stringBuilder.append(getDamageType2() != null ? getDamageType2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{slotLevel:");
        stringBuilder.append(getSlotLevel2());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Built from realm path, table name and row index, the same three values equals compares,
        // so equal proxies always hash alike.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR of its high and low halves: index 5 contributes
        // 5, while index 2^32 + 1 contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another EffectRealmProxy can be equal; a plain unmanaged Effect never is, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        EffectRealmProxy aEffect = (EffectRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aEffect.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aEffect.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances on the same row of the same table and path are equal.
        if (proxyState.f().getIndex() != aEffect.proxyState.f().getIndex()) return false;

        return true;
    }

}
