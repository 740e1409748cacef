/*
 * Maps the ClassSkill model onto a Realm table with three columns: a string primary key "id", a
 * "skills" link list of Proficiency rows and an integer "amountOfChoice". Despite their names,
 * getName, getFeatures and getLevel read id, skills and amountOfChoice. Instance accessors read
 * and write one bound row held in a ProxyState, using column indices cached in a
 * ClassSkillColumnInfo. Static methods create the schema, validate an existing table against it,
 * copy or update objects into a Realm by primary key, and build depth-limited unmanaged copies.
 * The copy methods share an identity cache, so each source object maps to one result even when
 * references repeat.
 */
package io.realm;

import abilities.ClassSkill;
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Proficiency;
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

public class ClassSkillRealmProxy extends ClassSkill
    implements RealmObjectProxy {

  /**
   * Holds the column index of each of the three ClassSkill fields, so accessors can address row
   * cells without looking columns up by name.
   */
  static final class ClassSkillColumnInfo extends ColumnInfo {
    public long idIndex;
    public long skillsIndex;
    public long amountOfChoiceIndex;

    /**
     * Resolves each index with d() against the given table, and also records it by field name in a
     * map that f() registers with the base class.
     */
    ClassSkillColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
      this.idIndex = d(path, table, "ClassSkill", "id");
      indicesMap.put("id", this.idIndex);
      this.skillsIndex = d(path, table, "ClassSkill", "skills");
      indicesMap.put("skills", this.skillsIndex);
      this.amountOfChoiceIndex = d(path, table, "ClassSkill", "amountOfChoice");
      indicesMap.put("amountOfChoice", this.amountOfChoiceIndex);

      f(indicesMap);
    }

    @Override
    public final void b(ColumnInfo other) {
      final ClassSkillColumnInfo otherInfo = (ClassSkillColumnInfo) other;
      this.idIndex = otherInfo.idIndex;
      this.skillsIndex = otherInfo.skillsIndex;
      this.amountOfChoiceIndex = otherInfo.amountOfChoiceIndex;

      f(otherInfo.c());
    }

    @Override
    public final ClassSkillColumnInfo clone() {
      return (ClassSkillColumnInfo) super.clone();
    }

  }
  /**
   * Assigned in Q6 from the thread's object context; accessors use it to find the row's columns.
   */
  private ClassSkillColumnInfo columnInfo;
  private ProxyState<ClassSkill> proxyState;
  /**
   * Cached wrapper over the skills link list; built on first getFeatures call and returned again
   * afterwards.
   */
  private RealmList<Proficiency> skills2;
  /**
   * Field names in column order, wrapped unmodifiable so the shared static list cannot be altered.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("skills");
    fieldNames.add("amountOfChoice");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  ClassSkillRealmProxy() {
    proxyState.o();
  }

  @Override
  public void Q6() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.columnInfo = (ClassSkillColumnInfo) context.c();
    this.proxyState = new ProxyState<ClassSkill>(this);
    proxyState.q(context.e());
    proxyState.r(context.f());
    proxyState.n(context.b());
    proxyState.p(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String getName() {
    // Reads the "id" column, not a name column; runs the owning realm's e() step before reading
    // the row.
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
  }

  @Override
  public void setName(String value) {
    if (proxyState.h()) {
      return;
    }
    proxyState.e().e();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Proficiency> getFeatures() {
    // A new RealmList is built over the row's link view only once; later calls return the same
    // instance.
    proxyState.e().e();
    // use the cached value if available
    if (skills2 != null) {
      return skills2;
    } else {
      LinkView linkView = proxyState.f().getLinkList(columnInfo.skillsIndex);
      skills2 = new RealmList<Proficiency>(Proficiency.class, linkView, proxyState.e());
      return skills2;
    }
  }

  @Override
  public void setFeatures(RealmList<Proficiency> value) {
    if (proxyState.h()) {
      // In the h() case nothing is written unless c() is true and "skills" is not listed in d().
      if (!proxyState.c() || proxyState.d().contains("skills")) {
        return;
      }
      // Only a non-null list whose t() is false is rebuilt; unmanaged elements are passed through
      // realm.f0 first, while null and managed elements are kept as they are.
      boolean changeable = value != null && !value.t();
      if (changeable) {
        final Realm realm = (Realm) proxyState.e();
        RealmList<Proficiency> original = value;
        value = new RealmList<Proficiency>();
        for (Proficiency item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.f0(item));
          }
        }
      }
    }

    proxyState.e().e();
    // The link view is taken after e() and c() is called on it before any element is processed, so
    // a null value leaves the list empty.
    LinkView links = proxyState.f().getLinkList(columnInfo.skillsIndex);
    links.c();
    if (value == null) {
      // Delete all links
      return;
    }
    for (RealmModel linkedObject : value) {
      // Each element must be managed and still valid, or IllegalArgumentException is thrown.
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
       throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      // Same-realm means the element's realm instance is the identical object as this proxy's
      // realm, not just one with an equal path.
      if (((RealmObjectProxy) linkedObject).t9().e() != proxyState.e()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Links by row index, so the target row must be in the Proficiency table of this realm.
      links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int getLevel() {
    proxyState.e().e();
    return (int) proxyState.f().getLong(columnInfo.amountOfChoiceIndex);
  }

  @Override
  public void setLevel(int value) {
    // In the h() case the value is written only when c() is true, through the table's U() with
    // this row's index, and without the e() step.
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().U(columnInfo.amountOfChoiceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e().e();
    proxyState.f().setLong(columnInfo.amountOfChoiceIndex, (long) value);
  }

  /**
   * Idempotent: an existing "ClassSkill" class is returned unchanged, otherwise it is created with
   * its three fields.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.c("ClassSkill")) {
      RealmObjectSchema realmObjectSchema = realmSchema.d("ClassSkill");
      realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
      // Proficiency must exist before the skills list field is added, since the list's target
      // class is looked up with e("Proficiency").
      if (!realmSchema.c("Proficiency")) {
        ProficiencyRealmProxy.initTable(realmSchema);
      }
      realmObjectSchema.a("skills", RealmFieldType.LIST, realmSchema.e("Proficiency"));
      realmObjectSchema.b("amountOfChoice", RealmFieldType.INTEGER, false, false, true);
      return realmObjectSchema;
    }
    return realmSchema.e("ClassSkill");
  }

  /**
   * Checks an existing table against the expected layout and returns the resolved column indices;
   * any mismatch throws RealmMigrationNeededException.
   */
  public static ClassSkillColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.K("class_ClassSkill")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ClassSkill' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_ClassSkill");
    final long columnCount = table.s();
    // Fewer than three columns always fails; more than three only logs when allowExtraColumns is
    // true. For example, four columns with the flag false throw.
    if (columnCount != 3) {
      if (columnCount < 3) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Name-to-type map of every column, extra ones included, used for the per-field checks below.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    final ClassSkillColumnInfo columnInfo = new ClassSkillColumnInfo(sharedRealm.getPath(), table);

    // The primary key must exist and sit at the id column's index, otherwise the message names the
    // column currently used as key.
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
    // id must allow null, and must carry a search index.
    if (!table.G(columnInfo.idIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    if (!table.E(table.t("id"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("skills")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skills'");
    }
    if (columnTypes.get("skills") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Proficiency' for field 'skills'");
    }
    if (!sharedRealm.K("class_Proficiency")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Proficiency' for field 'skills'");
    }
    Table table_1 = sharedRealm.J("class_Proficiency");
    // The skills column's linked table must match class_Proficiency; otherwise both table names
    // are reported.
    if (!table.w(columnInfo.skillsIndex).D(table_1)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skills': '" + table.w(columnInfo.skillsIndex).x() + "' expected - was '" + table_1.x() + "'");
    }
    if (!columnTypes.containsKey("amountOfChoice")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountOfChoice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("amountOfChoice") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'amountOfChoice' in existing Realm file.");
    }
    // amountOfChoice must not allow null, since it maps to a primitive int.
    if (table.G(columnInfo.amountOfChoiceIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'amountOfChoice' does support null values in the existing Realm file. Use corresponding boxed type for field 'amountOfChoice' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  public static String getTableName() {
    return "class_ClassSkill";
  }

  /**
   * Returns the Realm-backed equivalent of object, updating an existing row with the same primary
   * key when update is true, or copying it in otherwise.
   */
  public static ClassSkill copyOrUpdate(Realm realm, ClassSkill object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // A proxy whose realm's e field differs from this realm's e field is rejected before anything
    // is written.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().e != realm.e) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // A proxy already in a realm with the same path is returned as is, without copying.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // Returns the result already produced for this source in the current copy run, so repeated
    // references map to one object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ClassSkill) cachedRealmObject;
    }

    ClassSkill realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.q0(ClassSkill.class);
      long pkColumnIndex = table.y();
      String value = object.getName();
      long rowIndex;
      // Looks the primary key up with p() when null and q() otherwise; -1 means no row, which
      // turns the call into a plain copy.
      if (value == null) {
        rowIndex = table.p(pkColumnIndex);
      } else {
        rowIndex = table.q(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The thread's object context is loaded with the found row just before the proxy is
          // built, and a() is called in finally whether construction succeeds or not.
          objectContext.g(realm, table.A(rowIndex), realm.h.f(ClassSkill.class), false, Collections.<String> emptyList());
          realmObject = new io.realm.ClassSkillRealmProxy();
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

  /**
   * Creates a new row keyed by newObject's id via k0, then fills its other fields from newObject.
   */
  public static ClassSkill copy(Realm realm, ClassSkill newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ClassSkill) cachedRealmObject;
    }

    ClassSkill realmObject = realm.k0(ClassSkill.class, newObject.getName(), false, Collections.<String>emptyList());
    // The new object is cached before its list is copied, so a nested reference back to newObject
    // resolves to this object.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    RealmList<Proficiency> skillsList = newObject.getFeatures();
    if (skillsList != null) {
      RealmList<Proficiency> skillsRealmList = realmObject.getFeatures();
      for (int i = 0; i < skillsList.size(); i++) {
        Proficiency item = skillsList.get(i);
        // Each Proficiency is reused from the cache if already copied, otherwise copied or updated
        // with the same update flag.
        Proficiency cachedItem = (Proficiency) cache.get(item);
        if (cachedItem != null) {
          skillsRealmList.add(cachedItem);
        } else {
          skillsRealmList.add(ProficiencyRealmProxy.copyOrUpdate(realm, (Proficiency) skillsList.get(i), update, cache));
        }
      }
    }

    realmObject.setLevel(newObject.getLevel());
    return realmObject;
  }

  /**
   * Builds an unmanaged copy, following skills only down to maxDepth; returns null past maxDepth
   * or for a null input.
   */
  public static ClassSkill createDetachedCopy(ClassSkill realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ClassSkill unmanagedObject;
    if (cachedObject != null) {
      // CacheData holds the depth the copy was made at (a) and the copy (b). A copy made at a
      // shallower or equal depth is reused; one made deeper is refilled at the new depth. Example:
      // first reached at depth 3 with maxDepth 3, skills was null; reached again at depth 1 it
      // gets its list filled.
      if (currentDepth >= cachedObject.a) {
        return (ClassSkill) cachedObject.b;
      }
      unmanagedObject = (ClassSkill) cachedObject.b;
      // Reset the cached value as we are now using the more recent information.
      cachedObject.a = currentDepth;
    } else {
      unmanagedObject = new ClassSkill();
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    unmanagedObject.setName(realmObject.getName());

    // At the depth limit skills is set to null rather than to an empty list.
    if (currentDepth == maxDepth) {
      unmanagedObject.setFeatures(null);
    } else {
      RealmList<Proficiency> managedfeaturesList = realmObject.getFeatures();
      RealmList<Proficiency> unmanagedfeaturesList = new RealmList<Proficiency>();
      unmanagedObject.setFeatures(unmanagedfeaturesList);
      // Each Proficiency is copied one level deeper and the results are added in order, so null
      // entries from the depth cap can appear.
      int nextDepth = currentDepth + 1;
      int size = managedfeaturesList.size();
      for (int i = 0; i < size; i++) {
        Proficiency item = ProficiencyRealmProxy.createDetachedCopy(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
        unmanagedfeaturesList.add(item);
      }
    }

    unmanagedObject.setLevel(realmObject.getLevel());
    return unmanagedObject;
  }

  /**
   * Overwrites an existing row's fields from newObject; the id is left as is since the row was
   * found by it.
   */
  static ClassSkill update(Realm realm, ClassSkill realmObject, ClassSkill newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmList<Proficiency> skillsList = newObject.getFeatures();
    RealmList<Proficiency> skillsRealmList = realmObject.getFeatures();
    // The list is cleared first, so the result holds exactly newObject's elements, or none when
    // its list is null.
    skillsRealmList.clear();
    if (skillsList != null) {
      for (int i = 0; i < skillsList.size(); i++) {
        Proficiency item = skillsList.get(i);
        Proficiency cacheitem = (Proficiency) cache.get(item);
        if (cacheitem != null) {
          skillsRealmList.add(cacheitem);
        } else {
          // Uncached nested Proficiency objects are always copied with update set to true.
          skillsRealmList.add(ProficiencyRealmProxy.copyOrUpdate(realm, (Proficiency) skillsList.get(i), true, cache));
        }
      }
    }

    realmObject.setLevel(newObject.getLevel());
    return realmObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ClassSkill = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getName() != null ? getName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{skills:");
    stringBuilder.append("RealmList<Proficiency>[").append(getFeatures().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amountOfChoice:");
    stringBuilder.append(getLevel());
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
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().x();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR-ing its high and low halves.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ClassSkillRealmProxy aClassSkill = (ClassSkillRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aClassSkill.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().x();
    String otherTableName = aClassSkill.proxyState.f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aClassSkill.proxyState.f().getIndex()) return false;

    return true;
  }

}
