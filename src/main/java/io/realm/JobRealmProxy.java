/*
 * Maps the Job model onto one row of the "class_Job" table by overriding every realmGet$/realmSet$
 * accessor of CharacterJob to read and write that row through proxyState, using column indices
 * held in the nested JobColumnInfo. Before any of that, Q6 must have run: it is the only place
 * columnInfo and proxyState are assigned, and every accessor dereferences both. validateTable
 * checks an existing table against the expected seven columns and returns the column info, while
 * createRealmObjectSchema builds the schema when "Job" is absent. copy and copyOrUpdate turn a
 * given CharacterJob into a Realm-side copy, sharing one cache map with
 * LevelledProficiencyRealmProxy so repeated or cyclic references are copied once.
 * createDetachedCopy goes the other way, building a plain CharacterJob down to a depth limit.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob;
import app.levelled.model.LevelledProficiency;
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
 * Every accessor below bypasses the superclass fields and goes to the table row held by
 * proxyState, so values set on the CharacterJob fields directly are not seen through this proxy.
 */
public class JobRealmProxy extends CharacterJob
        implements RealmObjectProxy {

    /**
     * Holds one column index per Job field, each looked up by field name when the table is
     * validated, so accessors can address columns by number instead of by name.
     */
    static final class JobColumnInfo extends ColumnInfo {
        public long jobIdIndex;
        public long archetypeIdIndex;
        public long subtypeIdIndex;
        public long levelIndex;
        public long diceIndex;
        public long toolProficienciesIndex;
        public long languageProficienciesIndex;

        JobColumnInfo(String path, Table table) {
            // Sized for the seven fields; each index is kept both in its own field and in this
            // name-to-index map.
            final Map<String, Long> indicesMap = new HashMap<>(7);
            // Every lookup passes the same path, table and class name "Job", varying only the
            // field name.
            this.jobIdIndex = d(path, table, "Job", "jobId");
            indicesMap.put("jobId", this.jobIdIndex);
            this.archetypeIdIndex = d(path, table, "Job", "archetypeId");
            indicesMap.put("archetypeId", this.archetypeIdIndex);
            this.subtypeIdIndex = d(path, table, "Job", "subtypeId");
            indicesMap.put("subtypeId", this.subtypeIdIndex);
            this.levelIndex = d(path, table, "Job", "level");
            indicesMap.put("level", this.levelIndex);
            this.diceIndex = d(path, table, "Job", "dice");
            indicesMap.put("dice", this.diceIndex);
            this.toolProficienciesIndex = d(path, table, "Job", "toolProficiencies");
            indicesMap.put("toolProficiencies", this.toolProficienciesIndex);
            this.languageProficienciesIndex = d(path, table, "Job", "languageProficiencies");
            indicesMap.put("languageProficiencies", this.languageProficienciesIndex);

            // The map is handed to f only after all seven entries are filled.
            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            final JobColumnInfo src_ = (JobColumnInfo) src;
            this.jobIdIndex = src_.jobIdIndex;
            this.archetypeIdIndex = src_.archetypeIdIndex;
            this.subtypeIdIndex = src_.subtypeIdIndex;
            this.levelIndex = src_.levelIndex;
            this.diceIndex = src_.diceIndex;
            this.toolProficienciesIndex = src_.toolProficienciesIndex;
            this.languageProficienciesIndex = src_.languageProficienciesIndex;

            // Passes the result of src_.c() to f, mirroring what the constructor does with its own
            // map.
            f(src_.c());
        }

        @Override
        public final JobColumnInfo clone() {
            return (JobColumnInfo) super.clone();
        }

    }
    /**
     * Assigned only in Q6; until then every accessor would fail on a null dereference.
     */
    private JobColumnInfo columnInfo;
    private ProxyState<CharacterJob> proxyState;
    /**
     * Filled lazily on the first realmGet$ call for each list field and reused afterwards, so
     * repeated gets return the same RealmList instance.
     */
    private RealmList<LevelledProficiency> toolProficienciesList;
    private RealmList<LevelledProficiency> languageProficienciesList;

    /**
     * The seven field names in the same order the column info constructor looks them up; wrapped
     * unmodifiable so no caller can alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("jobId");
        fieldNames.add("archetypeId");
        fieldNames.add("subtypeId");
        fieldNames.add("level");
        fieldNames.add("dice");
        fieldNames.add("toolProficiencies");
        fieldNames.add("languageProficiencies");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    JobRealmProxy() {
        proxyState.o();
    }

    @SuppressWarnings("cast")
    public static CharacterJob copy(Realm realm, CharacterJob newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A hit means this exact source object was already copied during the current operation, so
        // that copy is returned instead of a second one.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CharacterJob) cachedRealmObject;
        }

        CharacterJob realmObject = realm.l0(CharacterJob.class, false, Collections.emptyList());
        // Registered before the lists are copied, so a proficiency graph that leads back to
        // newObject finds this copy in the cache rather than recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        CharacterJob realmObjectSource = newObject;
        CharacterJob realmObjectCopy = realmObject;
        realmObjectCopy.realmSet$jobId(realmObjectSource.realmGet$jobId());

        realmObjectCopy.realmSet$archetypeId(realmObjectSource.realmGet$archetypeId());

        realmObjectCopy.realmSet$subtypeId(realmObjectSource.realmGet$subtypeId());

        realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());

        realmObjectCopy.realmSet$dice(realmObjectSource.realmGet$dice());

        // A null source list is skipped, leaving the copy's list as it came from l0. Each element
        // is looked up in the cache first: if one LevelledProficiency object sits in both
        // toolProficiencies and languageProficiencies, the second loop finds the copy made by the
        // first and adds that same copy.
        RealmList<LevelledProficiency> toolProficienciesList = realmObjectSource.realmGet$toolProficiencies();
        if (toolProficienciesList != null) {
            RealmList<LevelledProficiency> toolProficienciesRealmList = realmObjectCopy.realmGet$toolProficiencies();
            for (int i = 0; i < toolProficienciesList.size(); i++) {
                LevelledProficiency cacheitem = (LevelledProficiency) cache.get(toolProficienciesList.get(i));
                if (cacheitem != null) {
                    toolProficienciesRealmList.add(cacheitem);
                } else {
                    // Uncached elements are copied through
                    // LevelledProficiencyRealmProxy.copyOrUpdate with the same update flag and
                    // cache, which adds them to the cache for later lookups.
                    toolProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, toolProficienciesList.get(i), update, cache));
                }
            }
        }

        // Same element-by-element cache-first copying as for toolProficiencies.
        RealmList<LevelledProficiency> languageProficienciesList = realmObjectSource.realmGet$languageProficiencies();
        if (languageProficienciesList != null) {
            RealmList<LevelledProficiency> languageProficienciesRealmList = realmObjectCopy.realmGet$languageProficiencies();
            for (int i = 0; i < languageProficienciesList.size(); i++) {
                LevelledProficiency cacheitem = (LevelledProficiency) cache.get(languageProficienciesList.get(i));
                if (cacheitem != null) {
                    languageProficienciesRealmList.add(cacheitem);
                } else {
                    languageProficienciesRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, languageProficienciesList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Produces a plain CharacterJob. Returns null for a null input or once currentDepth exceeds
     * maxDepth. The cache maps each source object to the depth its copy was made at (a) and the
     * copy itself (b).
     */
    public static CharacterJob createDetachedCopy(CharacterJob realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CharacterJob unmanagedObject;
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth already has at least as many levels
            // filled, so it is reused untouched. For example, cached at depth 1 and reached again
            // at depth 2, it is returned as is; cached at depth 2 and reached at depth 0, it is
            // refilled and its depth lowered to 0 so its lists are expanded further.
            if (currentDepth >= cachedObject.a) {
                return (CharacterJob) cachedObject.b;
            }
            unmanagedObject = (CharacterJob) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new CharacterJob();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        CharacterJob realmObjectSource = (CharacterJob) realmObject;
        CharacterJob realmObjectCopy = (CharacterJob) unmanagedObject;
        // The five scalar fields are copied at every depth; only the lists depend on the limit.
        realmObjectCopy.realmSet$jobId(realmObjectSource.realmGet$jobId());

        realmObjectCopy.realmSet$archetypeId(realmObjectSource.realmGet$archetypeId());

        realmObjectCopy.realmSet$subtypeId(realmObjectSource.realmGet$subtypeId());

        realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());

        realmObjectCopy.realmSet$dice(realmObjectSource.realmGet$dice());

        // At the depth limit the list is set to null, not to an empty list, so a cut-off list
        // differs from an empty one. With maxDepth 0 the result holds only the scalar fields and
        // two null lists.
        if (currentDepth == maxDepth) {
            realmObjectCopy.realmSet$toolProficiencies(null);
        } else {
            RealmList<LevelledProficiency> toolProficienciesList = realmObjectSource.realmGet$toolProficiencies();
            // The new list is attached before it is filled. Because this branch runs only when
            // currentDepth < maxDepth, nextDepth never exceeds maxDepth, so each child call does
            // not hit the depth cut-off.
            RealmList<LevelledProficiency> toolProficienciesListCopy = new RealmList<>();
            realmObjectCopy.realmSet$toolProficiencies(toolProficienciesListCopy);
            int nextDepth = currentDepth + 1;
            int size = toolProficienciesList.size();
            for (int i = 0; i < size; i++) {
                // Passing the shared cache makes a proficiency present in both lists come back as
                // the same plain object.
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(toolProficienciesList.get(i), nextDepth, maxDepth, cache);
                toolProficienciesListCopy.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            realmObjectCopy.realmSet$languageProficiencies(null);
        } else {
            // Same depth handling as toolProficiencies, using its own list copy.
            RealmList<LevelledProficiency> languageProficienciesList = realmObjectSource.realmGet$languageProficiencies();
            RealmList<LevelledProficiency> languageProficienciesListCopy = new RealmList<>();
            realmObjectCopy.realmSet$languageProficiencies(languageProficienciesListCopy);
            int nextDepth = currentDepth + 1;
            int size = languageProficienciesList.size();
            for (int i = 0; i < size; i++) {
                LevelledProficiency item = LevelledProficiencyRealmProxy.createDetachedCopy(languageProficienciesList.get(i), nextDepth, maxDepth, cache);
                languageProficienciesListCopy.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Decides whether a copy is needed at all. The thread check comes first, so an object tied to
     * a Realm instance on another thread is rejected before the same-path test could return it
     * unchanged.
     */
    public static CharacterJob copyOrUpdate(Realm realm, CharacterJob object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose Realm has the same path as the target is returned as is, with no copy and
        // no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Falls back to copy only when the cache has no entry for this object, so one copy
        // operation never copies the same object twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CharacterJob) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Builds the "Job" schema via d when realmSchema.c("Job") is false and returns the existing
     * e("Job") otherwise. The three String fields share one flag pattern and the two int fields
     * another.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Job")) {
            RealmObjectSchema objectBuilder = realmSchema.d("Job");
            objectBuilder.b("jobId", RealmFieldType.STRING, false, true, false);
            objectBuilder.b("archetypeId", RealmFieldType.STRING, false, true, false);
            objectBuilder.b("subtypeId", RealmFieldType.STRING, false, true, false);
            objectBuilder.b("level", RealmFieldType.INTEGER, false, false, true);
            objectBuilder.b("dice", RealmFieldType.INTEGER, false, false, true);
            // The LevelledProficiency schema must exist before each list field is added, because
            // the list is given realmSchema.e("LevelledProficiency") as its element schema.
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectBuilder.a("toolProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectBuilder.a("languageProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            return objectBuilder;
        }
        return realmSchema.e("Job");
    }

    /**
     * Checks the stored table against this model in a fixed order and throws
     * RealmMigrationNeededException at the first mismatch, otherwise returning the column info the
     * accessors will use.
     */
    public static JobColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_Job")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Job' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Job");
        final long columnCount = table.s();
        // Fewer than seven columns always fails. More than seven is only logged when
        // allowExtraColumns is true: for example, eight columns with allowExtraColumns true
        // continues, while eight with it false throws.
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extras included, so the field checks below look
        // columns up by name and do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Created before the per-field checks because the nullability and list checks read their
        // indices from it.
        final JobColumnInfo columnInfo = new JobColumnInfo(sharedRealm.getPath(), table);

        // Job declares no primary key here, so a table for which C() is true is rejected, the
        // message naming the column at y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }
        // Each String field must be present, be of type STRING, pass G on its column index and
        // pass E on the column found by name; the same four checks repeat for archetypeId and
        // subtypeId.
        if (!columnTypes.containsKey("jobId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'jobId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jobId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'jobId' in existing Realm file.");
        }
        if (!table.G(columnInfo.jobIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'jobId' is required. Either set @Required to field 'jobId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("jobId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'jobId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("archetypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archetypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("archetypeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'archetypeId' in existing Realm file.");
        }
        if (!table.G(columnInfo.archetypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'archetypeId' is required. Either set @Required to field 'archetypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("archetypeId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'archetypeId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("subtypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subtypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subtypeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'subtypeId' in existing Realm file.");
        }
        if (!table.G(columnInfo.subtypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subtypeId' is required. Either set @Required to field 'subtypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.E(table.t("subtypeId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'subtypeId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The int fields must be present and INTEGER but must fail G, which the message ties to
        // the stored column supporting null values.
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        if (table.G(columnInfo.levelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dice") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'dice' in existing Realm file.");
        }
        if (table.G(columnInfo.diceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dice' does support null values in the existing Realm file. Use corresponding boxed type for field 'dice' or migrate using RealmObjectSchema.setNullable().");
        }
        // Each list field must be of type LIST, the LevelledProficiency table must exist, and the
        // column's link target table must pass D against that table.
        if (!columnTypes.containsKey("toolProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'toolProficiencies'");
        }
        if (columnTypes.get("toolProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'toolProficiencies'");
        }
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'toolProficiencies'");
        }
        Table toolProficienciesTable = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.toolProficienciesIndex).D(toolProficienciesTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'toolProficiencies': '" + table.w(columnInfo.toolProficienciesIndex).x() + "' expected - was '" + toolProficienciesTable.x() + "'");
        }
        if (!columnTypes.containsKey("languageProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'languageProficiencies'");
        }
        if (columnTypes.get("languageProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'languageProficiencies'");
        }
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'languageProficiencies'");
        }
        Table languageProficienciesTable = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.languageProficienciesIndex).D(languageProficienciesTable)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'languageProficiencies': '" + table.w(columnInfo.languageProficienciesIndex).x() + "' expected - was '" + languageProficienciesTable.x() + "'");
        }
        // Reached only when every check passed.
        return columnInfo;
    }

    /**
     * Same table name that validateTable looks up, built from the "class_" prefix and the schema
     * name "Job".
     */
    public static String getTableName() {
        return "class_Job";
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$jobId() {
        // Every getter and the non-h branch of every setter call proxyState.e().e() before
        // touching the row; the column is addressed by the index stored in columnInfo.
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.jobIdIndex);
    }

    @Override
    public void realmSet$jobId(String value) {
        // Two write paths. When proxyState.h() is true, the write is silently dropped unless
        // proxyState.c() is true, and otherwise goes through the row's table with the row index
        // and a trailing true flag. When h() is false, the write goes straight to the row.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null value takes the V path instead of X; the String setters pass null through
                // rather than rejecting it.
                row.getTable().V(columnInfo.jobIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.jobIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.jobIdIndex);
            return;
        }
        proxyState.f().setString(columnInfo.jobIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$archetypeId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.archetypeIdIndex);
    }

    @Override
    public void realmSet$archetypeId(String value) {
        // Same two write paths and null handling as realmSet$jobId.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.archetypeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.archetypeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.archetypeIdIndex);
            return;
        }
        proxyState.f().setString(columnInfo.archetypeIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$subtypeId() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.subtypeIdIndex);
    }

    @Override
    public void realmSet$subtypeId(String value) {
        // Same two write paths and null handling as realmSet$jobId.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.subtypeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.subtypeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.subtypeIdIndex);
            return;
        }
        proxyState.f().setString(columnInfo.subtypeIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$level() {
        proxyState.e().e();
        // The column holds a long; the cast keeps the low 32 bits. Values written through
        // realmSet$level come from an int, so they read back unchanged, for example 5 stays 5.
        return (int) proxyState.f().getLong(columnInfo.levelIndex);
    }

    @Override
    public void realmSet$level(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Ints go through U on the h path and setLong on the direct path; there is no null
            // case for a primitive.
            row.getTable().U(columnInfo.levelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.levelIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$dice() {
        proxyState.e().e();
        // Same long-to-int narrowing as realmGet$level.
        return (int) proxyState.f().getLong(columnInfo.diceIndex);
    }

    @Override
    public void realmSet$dice(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Same two write paths as realmSet$level.
            row.getTable().U(columnInfo.diceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().e();
        proxyState.f().setLong(columnInfo.diceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<LevelledProficiency> realmGet$toolProficiencies() {
        proxyState.e().e();
        // use the cached value if available
        if (toolProficienciesList != null) {
            return toolProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
            // The wrapper is bound to the row's link list for this column and to proxyState.e(),
            // so later reads and writes through it go to the stored list.
            toolProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return toolProficienciesList;
        }
    }

    @Override
    public void realmSet$toolProficiencies(RealmList<LevelledProficiency> value) {
        // On the h path the setter returns early when proxyState.d() contains "toolProficiencies",
        // leaving the stored list untouched.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.d().contains("toolProficiencies")) {
                return;
            }
            // When value.t() is false, a new list is built: null and managed items are kept as
            // they are, and every unmanaged item is replaced by the result of realm.f0(item). The
            // caller's list object itself is not modified.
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
        // links.c() runs before the null check, so it still runs when value is null and nothing is
        // added afterwards.
        links.c();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and belong to the same instance as proxyState.e(),
        // compared by reference. Otherwise IllegalArgumentException is thrown, after the row
        // indices of earlier elements have already been passed to links.a.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Elements are recorded by their row index, taken from each element's own proxy state.
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<LevelledProficiency> realmGet$languageProficiencies() {
        proxyState.e().e();
        // use the cached value if available
        if (languageProficienciesList != null) {
            return languageProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.languageProficienciesIndex);
            languageProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return languageProficienciesList;
        }
    }

    @Override
    public void realmSet$languageProficiencies(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.d().contains("languageProficiencies")) {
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
        LinkView links = proxyState.f().getLinkList(columnInfo.languageProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    @Override
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        this.columnInfo = (JobColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<CharacterJob>(this);
        proxyState.q(objectContext.e());
        proxyState.r(objectContext.f());
        proxyState.n(objectContext.b());
        proxyState.p(objectContext.d());
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        JobRealmProxy aCharacterJob = (JobRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aCharacterJob.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aCharacterJob.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aCharacterJob.proxyState.f().getIndex()) return false;

        return true;
    }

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

    @Override
    public String toString() {
        // An invalid object is reported without reading any column, since every getter goes to the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints fields in schema order, with null Strings as "null" and each list only as its
        // size. A job with two tool proficiencies and none for languages prints
        // "RealmList<LevelledProficiency>[2]" and "RealmList<LevelledProficiency>[0]".
        StringBuilder stringBuilder = new StringBuilder("Job = [");
        stringBuilder.append("{jobId:");
        stringBuilder.append(realmGet$jobId() != null ? realmGet$jobId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archetypeId:");
        stringBuilder.append(realmGet$archetypeId() != null ? realmGet$archetypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtypeId:");
        stringBuilder.append(realmGet$subtypeId() != null ? realmGet$subtypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dice:");
        stringBuilder.append(realmGet$dice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toolProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(realmGet$toolProficiencies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languageProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(realmGet$languageProficiencies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
