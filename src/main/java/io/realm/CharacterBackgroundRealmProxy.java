/*
 * Maps the CharacterBackground model onto a Realm table with one string column and three link-list
 * columns that point at Proficiency rows. The column positions are stored in a
 * CharacterBackgroundColumnInfo, and Q6 takes that object and a new ProxyState from the context
 * held in BaseRealm.k. After that, every getter and setter reads or writes the row through
 * proxyState. The static methods cover the schema and copy work: createRealmObjectSchema declares
 * the class, validateTable checks an existing file and returns the column info, copy and
 * copyOrUpdate bring an unmanaged graph into a Realm, and createDetachedCopy builds an unmanaged
 * graph back out to a set depth.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterBackground;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharacterBackgroundRealmProxy extends CharacterBackground
    implements RealmObjectProxy {

    /**
     * Holds the table column positions of the four persisted fields. Each position is also stored
     * in a map keyed by field name and passed to f, so lookup by name and lookup by field give the
     * same column.
     */
    static final class CharacterBackgroundColumnInfo extends ColumnInfo {

        /**
         * Column of the only string field. getName reads it and setName writes it.
         */
        public long backgroundIdIndex;
        /**
         * Columns of the three Proficiency link lists. getFeatures reads skillProficienciesIndex,
         * getItems reads toolProficienciesIndex, and getSpells reads languageProficienciesIndex.
         */
        public long skillProficienciesIndex;
        public long toolProficienciesIndex;
        public long languageProficienciesIndex;

        /**
         * Each index is the result of d, called with the Realm path, the table, the class name and
         * the field name. The map keys match FIELD_NAMES, so the map passed to f lists the same
         * four fields in the same order.
         */
        CharacterBackgroundColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<>(4);
            this.backgroundIdIndex = d(path, table, "CharacterBackground", "backgroundId");
            indicesMap.put("backgroundId", this.backgroundIdIndex);

            this.skillProficienciesIndex = d(path, table, "CharacterBackground", "skillProficiencies");
            indicesMap.put("skillProficiencies", this.skillProficienciesIndex);

            this.toolProficienciesIndex = d(path, table, "CharacterBackground", "toolProficiencies");
            indicesMap.put("toolProficiencies", this.toolProficienciesIndex);

            this.languageProficienciesIndex = d(path, table, "CharacterBackground", "languageProficiencies");
            indicesMap.put("languageProficiencies", this.languageProficienciesIndex);

            f(indicesMap);
        }

        /**
         * Copies all four indices from another instance, then hands that instance's src.c() map to
         * f so the name lookup matches the copied fields. The cast throws ClassCastException if
         * otherInfo is any other ColumnInfo subclass.
         */
        @Override
        public final void b(ColumnInfo otherInfo) {
            CharacterBackgroundColumnInfo src = (CharacterBackgroundColumnInfo) otherInfo;
            this.backgroundIdIndex = src.backgroundIdIndex;
            this.skillProficienciesIndex = src.skillProficienciesIndex;
            this.toolProficienciesIndex = src.toolProficienciesIndex;
            this.languageProficienciesIndex = src.languageProficienciesIndex;

            f(src.c());
        }

        /**
         * Only narrows the return type. The field values come from whatever super.clone copies.
         */
        @Override
        public final CharacterBackgroundColumnInfo clone() {
            return (CharacterBackgroundColumnInfo) super.clone();
        }
    }

    /**
     * Both columnInfo and proxyState stay null until Q6 fills them. Every accessor dereferences
     * them, so Q6 must run before any getter or setter.
     */
    private CharacterBackgroundColumnInfo columnInfo;
    private ProxyState<CharacterBackground> proxyState;
    /**
     * List wrappers are created on the first matching get call and returned unchanged after that.
     * None of the setters reset these fields, so a setter changes the stored links through a fresh
     * link view while the cached wrapper stays the same object.
     */
    private RealmList<Proficiency> skillProficienciesList;
    private RealmList<Proficiency> toolProficienciesList;
    private RealmList<Proficiency> languageProficienciesList;
    /**
     * Field names in the same order used by the column info and the schema builder. The list is
     * wrapped as unmodifiable, so callers cannot reorder or extend it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("backgroundId");
        fieldNames.add("skillProficiencies");
        fieldNames.add("toolProficiencies");
        fieldNames.add("languageProficiencies");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CharacterBackgroundRealmProxy() {
        proxyState.o();
    }

    /**
     * Runs its setup only once: after proxyState is set, later calls return at once and keep the
     * first context's values. columnInfo is cast from context.c(), so a context that carries
     * another ColumnInfo type fails here with ClassCastException.
     */
    @Override
    @SuppressWarnings("cast")
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (CharacterBackgroundColumnInfo) context.c();
        this.proxyState = new ProxyState<CharacterBackground>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Returns the backgroundId column, not a column named name. Like every accessor here, it calls
     * proxyState.e().e() before touching the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.e().e();
        return proxyState.f().getString(columnInfo.backgroundIdIndex);
    }

    /**
     * Serves the skillProficiencies column. The first call wraps the row's link list at
     * skillProficienciesIndex in a RealmList of Proficiency bound to proxyState.e(), and later
     * calls return that same wrapper.
     */
    @Override
    public RealmList<Proficiency> getFeatures() {
        proxyState.e().e();
        // use the cached value if available
        if (skillProficienciesList != null) {
            return skillProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.skillProficienciesIndex);
            skillProficienciesList = new RealmList<Proficiency>(Proficiency.class, linkView, proxyState.e());
            return skillProficienciesList;
        }
    }

    /**
     * Same lazy wrapping as getFeatures, applied to the toolProficiencies column and cached in
     * toolProficienciesList.
     */
    @Override
    public RealmList<Proficiency> getItems() {
        proxyState.e().e();
        // use the cached value if available
        if (toolProficienciesList != null) {
            return toolProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
            toolProficienciesList = new RealmList<Proficiency>(Proficiency.class, linkView, proxyState.e());
            return toolProficienciesList;
        }
    }

    /**
     * Same lazy wrapping as getFeatures, applied to the languageProficiencies column and cached in
     * languageProficienciesList.
     */
    @Override
    public RealmList<Proficiency> getSpells() {
        proxyState.e().e();
        // use the cached value if available
        if (languageProficienciesList != null) {
            return languageProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.languageProficienciesIndex);
            languageProficienciesList = new RealmList<Proficiency>(Proficiency.class, linkView, proxyState.e());
            return languageProficienciesList;
        }
    }

    /**
     * Replaces the skillProficiencies links. When proxyState.h() is true, the method returns early
     * unless proxyState.c() is true and proxyState.d() does not name this field. If value is
     * non-null and value.t() is false, the method rebuilds value: nulls and managed items are
     * kept, and every other item is replaced by realm.f0(item).
     */
    @Override
    public void setFeatures(RealmList<Proficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c() || proxyState.d().contains("skillProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Proficiency> unmanagedList = new RealmList<Proficiency>();
                for (Proficiency item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        unmanagedList.add(realm.f0(item));
                    }
                }
                value = unmanagedList;
            }
        }

        // The link list is fetched and links.c() is called before the null check. With a null
        // value, the method stops right after that call.
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.skillProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid, and tied to the very same Realm object as this
        // proxy (compared with !=), or IllegalArgumentException is thrown. Rows appended by
        // links.a before a failing element are not undone.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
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
     * Same steps as setFeatures, applied to the toolProficiencies column and its field name in the
     * proxyState.d() check.
     */
    @Override
    public void setItems(RealmList<Proficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c() || proxyState.d().contains("toolProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Proficiency> unmanagedList = new RealmList<Proficiency>();
                for (Proficiency item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        unmanagedList.add(realm.f0(item));
                    }
                }
                value = unmanagedList;
            }
        }

        // links.c() runs before the null check, so a null value stops after that call, as in
        // setFeatures.
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        // Rejects unmanaged, invalid or foreign-Realm elements with IllegalArgumentException.
        // Elements accepted before the failure stay appended.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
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
     * Same steps as setFeatures, applied to the languageProficiencies column and its field name in
     * the proxyState.d() check.
     */
    @Override
    public void setSpells(RealmList<Proficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c() || proxyState.d().contains("languageProficiencies")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Proficiency> unmanagedList = new RealmList<Proficiency>();
                for (Proficiency item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        unmanagedList.add(item);
                    } else {
                        unmanagedList.add(realm.f0(item));
                    }
                }
                value = unmanagedList;
            }
        }

        // links.c() runs before the null check, so a null value stops after that call, as in the
        // other list setters.
        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.languageProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        // Each element goes through the same managed, valid and same-Realm checks, in list order,
        // before links.a receives its row index.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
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
     * Writes the backgroundId column. When proxyState.h() is true, the method does nothing unless
     * proxyState.c() is true; null then goes through Table.V and any other value through Table.X,
     * both with the row index and true.
     */
    @Override
    public void setName(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.backgroundIdIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().X(columnInfo.backgroundIdIndex, row.getIndex(), value, true);
                return;
            }
        } else {
            // On the other branch, proxyState.e().e() runs first, then null is stored with setNull
            // and any other value with setString.
            proxyState.e().e();
            if (value == null) {
                proxyState.f().setNull(columnInfo.backgroundIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.backgroundIdIndex, value);
        }
    }

    /**
     * copyOrUpdate and the list setters call this on other proxies to reach their Realm and row.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Adds the class only when realmSchema.c reports it absent. It then declares backgroundId as
     * STRING with three false flags and three LIST fields that target the Proficiency schema.
     * Before each list field, the Proficiency schema is created through ProficiencyRealmProxy if
     * it is still missing. An existing class is returned as is, without checking its fields.
     */
    @SuppressWarnings("cast")
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("CharacterBackground")) {
            RealmObjectSchema objectSchemaInfo = realmSchema.d("CharacterBackground");
            objectSchemaInfo.b("backgroundId", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.c("Proficiency")) {
                ProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectSchemaInfo.a("skillProficiencies", RealmFieldType.LIST, realmSchema.e("Proficiency"));
            if (!realmSchema.c("Proficiency")) {
                ProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectSchemaInfo.a("toolProficiencies", RealmFieldType.LIST, realmSchema.e("Proficiency"));
            if (!realmSchema.c("Proficiency")) {
                ProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectSchemaInfo.a("languageProficiencies", RealmFieldType.LIST, realmSchema.e("Proficiency"));
            return objectSchemaInfo;
        }
        return realmSchema.e("CharacterBackground");
    }

    /**
     * Checks the stored table against this model and throws RealmMigrationNeededException,
     * carrying the file path, at the first mismatch. For example, 3 columns always throws. With 5
     * columns, the method only logs when allowExtraColumns is true and throws when it is false.
     */
    public static CharacterBackgroundColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_CharacterBackground")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CharacterBackground' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_CharacterBackground");
        final long columnCount = table.s();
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
        // Maps every column name to its type, so each later field check looks the field up by name
        // instead of by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Builds the column info before the per-field checks. The checks below use its indices,
        // and the same object is returned only if all of them pass.
        final CharacterBackgroundColumnInfo columnInfo = new CharacterBackgroundColumnInfo(sharedRealm.getPath(), table);

        // If table.C() is true, validation fails, and the message names the column at position
        // table.y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        if (!columnTypes.containsKey("backgroundId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'backgroundId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backgroundId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'backgroundId' in existing Realm file.");
        }
        // backgroundId must also pass table.G at its column index, or validation fails with the
        // @Required message.
        if (!table.G(columnInfo.backgroundIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'backgroundId' is required. Either set @Required to field 'backgroundId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Each list field goes through four checks: the name exists, its type is LIST, a
        // class_Proficiency table exists, and the column's target table from table.w passes D
        // against that table.
        if (!columnTypes.containsKey("skillProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skillProficiencies'");
        }
        if (columnTypes.get("skillProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Proficiency' for field 'skillProficiencies'");
        }
        if (!sharedRealm.K("class_Proficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Proficiency' for field 'skillProficiencies'");
        }
        Table table_2 = sharedRealm.J("class_Proficiency");
        if (!table.w(columnInfo.skillProficienciesIndex).D(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skillProficiencies': '" + table.w(columnInfo.skillProficienciesIndex).x() + "' expected - was '" + table_2.x() + "'");
        }
        // Same four checks for toolProficiencies, using a fresh lookup of class_Proficiency.
        if (!columnTypes.containsKey("toolProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'toolProficiencies'");
        }
        if (columnTypes.get("toolProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Proficiency' for field 'toolProficiencies'");
        }
        if (!sharedRealm.K("class_Proficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Proficiency' for field 'toolProficiencies'");
        }
        Table table_3 = sharedRealm.J("class_Proficiency");
        if (!table.w(columnInfo.toolProficienciesIndex).D(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'toolProficiencies': '" + table.w(columnInfo.toolProficienciesIndex).x() + "' expected - was '" + table_3.x() + "'");
        }
        // Same four checks for languageProficiencies.
        if (!columnTypes.containsKey("languageProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'languageProficiencies'");
        }
        if (columnTypes.get("languageProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Proficiency' for field 'languageProficiencies'");
        }
        if (!sharedRealm.K("class_Proficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Proficiency' for field 'languageProficiencies'");
        }
        Table table_4 = sharedRealm.J("class_Proficiency");
        if (!table.w(columnInfo.languageProficienciesIndex).D(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'languageProficiencies': '" + table.w(columnInfo.languageProficienciesIndex).x() + "' expected - was '" + table_4.x() + "'");
        }
        return columnInfo;
    }

    /**
     * The name is the class name with a class_ prefix, the same key validateTable passes to
     * sharedRealm.K and J.
     */
    public static String getTableName() {
        return "class_CharacterBackground";
    }

    /**
     * A proxy whose ProxyState has a non-null e() is checked first. If the field e differs between
     * the two realms, IllegalArgumentException is thrown; if the paths match, the same object is
     * returned without copying. In all other cases the cache is consulted and copy runs. The
     * update flag is only passed along.
     */
    @SuppressWarnings("cast")
    public static CharacterBackground copyOrUpdate(Realm realm, CharacterBackground object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.t9().e() != null) {
                BaseRealm otherRealm = cachedRealmObject.t9().e();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source object to its copy made during this call. A source already
        // seen gets the earlier copy back instead of a new row.
        Object cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (CharacterBackground) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the new row through realm.l0 with an empty list. It registers the row in the cache
     * before copying any field, so a later lookup of the same source during this copy finds this
     * object rather than creating a second row.
     */
    public static CharacterBackground copy(Realm realm, CharacterBackground newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CharacterBackground) cachedRealmObject;
        }

        CharacterBackground realmObject = realm.l0(CharacterBackground.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((CharacterBackground) realmObject).setName(((CharacterBackground)newObject).getName());

        // Copies skillProficiencies in source order. Items already in the cache are appended
        // directly, and the rest are copied through ProficiencyRealmProxy.Oa with the same update
        // flag and cache. A null source list leaves the new list as created.
        RealmList<Proficiency> featuresList = ((CharacterBackground) newObject).getFeatures();
        if (featuresList != null) {
            RealmList<Proficiency> featuresRealmList = ((CharacterBackground) realmObject).getFeatures();
            for (int i = 0; i < featuresList.size(); i++) {
                Proficiency featuresItem = featuresList.get(i);
                Proficiency cachefeatures = (Proficiency) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.add((Proficiency) cachefeatures);
                } else {
                    featuresRealmList.add(ProficiencyRealmProxy.Oa(realm, featuresList.get(i), update, cache));
                }
            }
        }

        // Copies toolProficiencies in the same way, with items taken from getItems on both sides.
        RealmList<Proficiency> itemsList = ((CharacterBackground) newObject).getItems();
        if (itemsList != null) {
            RealmList<Proficiency> itemsRealmList = ((CharacterBackground) realmObject).getItems();
            for (int i = 0; i < itemsList.size(); i++) {
                Proficiency itemsItem = itemsList.get(i);
                Proficiency cacheitems = (Proficiency) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add((Proficiency) cacheitems);
                } else {
                    itemsRealmList.add(ProficiencyRealmProxy.Oa(realm, itemsList.get(i), update, cache));
                }
            }
        }

        // Copies languageProficiencies in the same way, with items taken from getSpells on both
        // sides.
        RealmList<Proficiency> spellsList = ((CharacterBackground) newObject).getSpells();
        if (spellsList != null) {
            RealmList<Proficiency> spellsRealmList = ((CharacterBackground) realmObject).getSpells();
            for (int i = 0; i < spellsList.size(); i++) {
                Proficiency spellsItem = spellsList.get(i);
                Proficiency cachespells = (Proficiency) cache.get(spellsItem);
                if (cachespells != null) {
                    spellsRealmList.add((Proficiency) cachespells);
                } else {
                    spellsRealmList.add(ProficiencyRealmProxy.Oa(realm, spellsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns null when the object is null or currentDepth is past maxDepth. Each cache entry
     * keeps the depth where a copy was made (a) and the copy itself (b).
     */
    public static CharacterBackground createDetachedCopy(CharacterBackground realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CharacterBackground unmanagedObject;
        // For example, with maxDepth 2, an object first met at depth 2 and then at depth 1 reuses
        // the same unmanaged object. Its recorded depth drops to 1 and its fields are refilled, so
        // its lists now go one level deeper.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CharacterBackground) cachedObject.b;
            } else {
                unmanagedObject = (CharacterBackground) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // A new entry is cached before the fields are filled, so a later visit to the same
            // object through a list finds it instead of recursing.
            unmanagedObject = new CharacterBackground();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CharacterBackground) unmanagedObject).setName(((CharacterBackground) realmObject).getName());

        // Deep copy of features
        if (currentDepth == maxDepth) {
            ((CharacterBackground) unmanagedObject).setFeatures(null);
        } else {
            // When currentDepth equals maxDepth, the lists are set to null rather than empty,
            // because their items would sit past the limit. With maxDepth 0, the top object keeps
            // backgroundId and all three lists are null.
            RealmList<Proficiency> managedfeaturesList = ((CharacterBackground) realmObject).getFeatures();
            // The new list is attached before it is filled. Each item is copied at currentDepth +
            // 1 with the shared cache, in source order.
            RealmList<Proficiency> unmanagedfeaturesList = new RealmList<Proficiency>();
            ((CharacterBackground) unmanagedObject).setFeatures(unmanagedfeaturesList);
            int nextDepth = currentDepth + 1;
            int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                Proficiency item = ProficiencyRealmProxy.createDetachedCopy(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        // Deep copy of items
        if (currentDepth == maxDepth) {
            ((CharacterBackground) unmanagedObject).setItems(null);
        } else {
            // Same depth rule and fill order for toolProficiencies.
            RealmList<Proficiency> manageditemsList = ((CharacterBackground) realmObject).getItems();
            RealmList<Proficiency> unmanageditemsList = new RealmList<Proficiency>();
            ((CharacterBackground) unmanagedObject).setItems(unmanageditemsList);
            int nextDepth = currentDepth + 1;
            int size = manageditemsList.size();
            for (int i = 0; i < size; i++) {
                Proficiency item = ProficiencyRealmProxy.createDetachedCopy(manageditemsList.get(i), nextDepth, maxDepth, cache);
                unmanageditemsList.add(item);
            }
        }

        // Deep copy of spells
        if (currentDepth == maxDepth) {
            ((CharacterBackground) unmanagedObject).setSpells(null);
        } else {
            // Same depth rule and fill order for languageProficiencies.
            RealmList<Proficiency> managedspellsList = ((CharacterBackground) realmObject).getSpells();
            RealmList<Proficiency> unmanagedspellsList = new RealmList<Proficiency>();
            ((CharacterBackground) unmanagedObject).setSpells(unmanagedspellsList);
            int nextDepth = currentDepth + 1;
            int size = managedspellsList.size();
            for (int i = 0; i < size; i++) {
                Proficiency item = ProficiencyRealmProxy.createDetachedCopy(managedspellsList.get(i), nextDepth, maxDepth, cache);
                unmanagedspellsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Two proxies are equal when they have the same runtime class, Realm path, table name and row
     * index. Two null paths or two null table names count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CharacterBackgroundRealmProxy other = (CharacterBackgroundRealmProxy) o;

        // Same Realm file, same table and same row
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

        return proxyState.f().getIndex() == other.proxyState.f().getIndex();
    }

    /**
     * Combines the same three values as equals with the 17/31 scheme. The row index's high and low
     * 32 bits are folded by xor, so proxies that are equal also hash equally.
     */
    @Override
    public int hashCode() {
        String path = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns a fixed text for an invalid object. Otherwise it shows the backgroundId value (or
     * null) and only the size of each list, for example CharacterBackground =
     * [{backgroundId:x},{skillProficiencies:RealmList<Proficiency>[2]},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CharacterBackground = [");
        stringBuilder.append("{backgroundId:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skillProficiencies:");
        stringBuilder.append("RealmList<Proficiency>[").append(getFeatures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toolProficiencies:");
        stringBuilder.append("RealmList<Proficiency>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languageProficiencies:");
        stringBuilder.append("RealmList<Proficiency>[").append(getSpells().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
