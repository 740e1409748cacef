/*
 * Backs the LevelledAbilityCalculator model with a database row: each overridden getter and setter
 * reads or writes a column whose index comes from the nested column-info class.
 * realm$injectObjectContext must run before any accessor, because it supplies the proxy state,
 * row, Realm and column info that they all dereference. Static helpers register the class in a
 * schema, check an existing table against the four expected fields, copy an object into a Realm,
 * or build a detached copy down to a depth limit. Both copy paths share an identity map, so an
 * object reached twice yields one copy.
 */
package io.realm;

import abilities.AbilityCalculator;
import abilities.LevelledAbilityCalculator;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

/**
 * Realm proxy of the LevelledAbilityCalculator model. Ua checks which fields are
 * required and which are allowed to be null.
 */
public class n1_2 extends LevelledAbilityCalculator
    implements RealmObjectProxy {

  /**
   * Read-only list of the four persisted field names, in the same order in which Sa declares them
   * and Ua checks them.
   */
  private static final List<String> l;

  static {
    List<String> names = new ArrayList<String>();
    names.add("level");
    names.add("calculators");
    names.add("topLevelConnectorStr");
    names.add("associatedValue");
    l = Collections.unmodifiableList(names);
  }

  /**
   * Column indices for this object's table; null until realm$injectObjectContext assigns it.
   */
  private a_2 i;
  /**
   * Proxy state carrying the Realm, row and construction flags; a non-null value marks the context
   * as already injected.
   */
  private ProxyState<LevelledAbilityCalculator> j;
  /**
   * Lazily built wrapper around the calculators link list, reused by every later call to y7.
   */
  private RealmList<AbilityCalculator> k;

  n1_2() {
    j.setConstructionFinished();
  }

  // Creates a managed copy of the object, reusing objects already copied.
  public static LevelledAbilityCalculator Pa(Realm realm, LevelledAbilityCalculator newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // A source object already copied during this operation returns its earlier copy, so shared
    // references stay shared.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (LevelledAbilityCalculator) cachedRealmObject;
    }

    LevelledAbilityCalculator realmObject = realm.createObjectInternal(LevelledAbilityCalculator.class, false, Collections.<String>emptyList());
    // The entry is stored before any field is copied, so any later lookup of newObject in this
    // cache finds this object rather than creating another.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    realmObject.h(newObject.g());

    RealmList<AbilityCalculator> listCalculators = newObject.y7();
    // A null source list leaves the new object's list as created; otherwise elements are appended
    // in source order, each either reused from the cache or handed to io.realm.a_2.Na with the
    // same update flag and cache.
    if (listCalculators != null) {
      RealmList<AbilityCalculator> calculatorsRealmList = realmObject.y7();
      for (int i = 0; i < listCalculators.size(); i++) {
        AbilityCalculator cachelists = (AbilityCalculator) cache.get(listCalculators.get(i));
        if (cachelists != null) {
          calculatorsRealmList.add(cachelists);
        } else {
          calculatorsRealmList.add(io.realm.a_2.Na(realm, listCalculators.get(i), update, cache));
        }
      }
    }

    realmObject.S9(newObject.H8());

    realmObject.p0(newObject.P0());
    return realmObject;
  }

  // Returns the object itself if it already belongs to this Realm, otherwise a managed copy.
  public static LevelledAbilityCalculator Qa(Realm realm, LevelledAbilityCalculator object,
      boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // The thread check runs before the path check, so an object from a Realm on another thread
    // throws even when that Realm uses the same file.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object)
        .realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // An object already managed by a Realm at the same path is returned as is, with no copy.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object)
        .realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Unmanaged objects, or objects from another file, go through the cache first and then through
    // Pa.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (LevelledAbilityCalculator) cachedRealmObject;
    } else {
      return Pa(realm, object, update, cache);
    }
  }

  // Creates an unmanaged copy down to the given depth.
  public static LevelledAbilityCalculator Ra(LevelledAbilityCalculator realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null for a null source or once currentDepth passes maxDepth; for example, with
    // maxDepth 1 a call at depth 2 yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    LevelledAbilityCalculator standaloneObject;
    if (cachedObject != null) {
      // A cached copy made at the same or a shallower depth is already filled at least as deep, so
      // it is returned. If it was made deeper, for example first met at depth 2 and now at depth
      // 1, the same object is refilled with the extra depth and minDepth drops to 1.
      if (currentDepth >= cachedObject.minDepth) {
        return (LevelledAbilityCalculator) cachedObject.object;
      }
      standaloneObject = (LevelledAbilityCalculator) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      standaloneObject = new LevelledAbilityCalculator();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    }
    standaloneObject.h(realmObject.g());

    // Deep copy of calculators
    if (currentDepth == maxDepth) {
      // At the depth limit the list is set to null rather than to an empty list.
      standaloneObject.A5(null);
    } else {
      // Below the limit each element is passed to io.realm.a_2.Oa at currentDepth + 1 with the
      // shared cache, keeping source order.
      RealmList<AbilityCalculator> managedlistsList = realmObject.y7();
      RealmList<AbilityCalculator> standalonelistsList = new RealmList<AbilityCalculator>();
      standaloneObject.A5(standalonelistsList);
      int nextDepth = currentDepth + 1;
      int size = managedlistsList.size();
      for (int i = 0; i < size; i++) {
        AbilityCalculator item = io.realm.a_2.Oa(managedlistsList.get(i), nextDepth, maxDepth, cache);
        standalonelistsList.add(item);
      }
    }

    standaloneObject.S9(realmObject.H8());

    standaloneObject.p0(realmObject.P0());

    return standaloneObject;
  }

  // Adds the LevelledAbilityCalculator class to the schema if it is not there yet.
  public static RealmObjectSchema Sa(RealmSchema schema) {
    // Repeat calls do nothing new: an existing LevelledAbilityCalculator entry is returned
    // unchanged and no fields are added.
    if (!schema.contains("LevelledAbilityCalculator")) {
      RealmObjectSchema objectSchema = schema.create("LevelledAbilityCalculator");
      objectSchema.b("level", RealmFieldType.INTEGER, false, false, true);
      // The calculators list field is built from schema.get("AbilityCalculator"), so
      // io.realm.a_2.Pa is called first when that class is absent.
      if (!schema.contains("AbilityCalculator")) {
        io.realm.a_2.Pa(schema);
      }
      objectSchema.a("calculators", RealmFieldType.LIST, schema.get("AbilityCalculator"));
      objectSchema.b("topLevelConnectorStr", RealmFieldType.STRING, false, false, false);
      objectSchema.b("associatedValue", RealmFieldType.STRING, false, false, false);
      return objectSchema;
    }
    return schema.get("LevelledAbilityCalculator");
  }

  // Checks the stored table against the expected fields and returns their column indices.
  public static a_2 Ua(SharedRealm sharedRealm, boolean allowExtraColumns) {
    // Validation stops at the first mismatch with a RealmMigrationNeededException that carries the
    // file path.
    if (!sharedRealm.K("class_LevelledAbilityCalculator")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'LevelledAbilityCalculator' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_LevelledAbilityCalculator");
    final long columnCount = table.s();
    // With 4 columns the count check passes. With 3 it throws. With 5 it throws unless
    // allowExtraColumns is set, in which case the count goes to RealmLog.a and the checks
    // continue.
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
    // Maps every column name to its type, extra columns included, so each expected field is looked
    // up by name rather than by position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    // Resolves the four column indices by name before the per-field checks, which read each column
    // through them.
    final a_2 columnInfo = new a_2(sharedRealm.getPath(), table);

    if (table.C()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
    }
    // Each field is checked for presence, then type, then nullability, in declaration order, so a
    // file with several problems reports only the first one found.
    if (!columnTypes.containsKey("level")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("level") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
    }
    if (table.G(columnInfo.f)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
    }


    if (!columnTypes.containsKey("calculators")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'calculators'");
    }
    if (columnTypes.get("calculators") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'AbilityCalculator' for field 'calculators'");
    }
    // The list column must also point at the AbilityCalculator table: the target of column
    // columnInfo.g is compared with that table, and a mismatch names both tables.
    if (!sharedRealm.K("class_AbilityCalculator")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_AbilityCalculator' for field 'calculators'");
    }
    Table calculatorsTable = sharedRealm.J("class_AbilityCalculator");
    if (!table.w(columnInfo.g).D(calculatorsTable)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'calculators': '" + table.w(columnInfo.g).x() + "' expected - was '" + calculatorsTable.x() + "'");
    }
    if (!columnTypes.containsKey("topLevelConnectorStr")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'topLevelConnectorStr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("topLevelConnectorStr") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'topLevelConnectorStr' in existing Realm file.");
    }
    if (!table.G(columnInfo.h)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'topLevelConnectorStr' is required. Either set @Required to field 'topLevelConnectorStr' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("associatedValue")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'associatedValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("associatedValue") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'associatedValue' in existing Realm file.");
    }
    if (!table.G(columnInfo.i)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'associatedValue' is required. Either set @Required to field 'associatedValue' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  @Override
  public int g() {
    // Every accessor calls checkIfValid before touching the row. The stored long is narrowed to
    // int, so a value such as 4294967299 (2^32 + 3) reads back as 3.
    j.getRealm$realm().checkIfValid();
    return (int) j.getRow$realm().getLong(i.f);
  }

  @Override
  public void h(int value) {
    // While the proxy is under construction, a disallowed default leaves the row untouched. An
    // allowed one is written through the table at this row's index instead of through the Row
    // setter, skipping checkIfValid.
    if (j.isUnderConstruction()) {
      // default value of the field is used
      if (!j.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = j.getRow$realm();
      row.getTable().U(this.i.f, row.getIndex(), value, true);
      return;
    }
    j.getRealm$realm().checkIfValid();
    j.getRow$realm().setLong(this.i.f, value);
  }

  @Override
  public RealmList<AbilityCalculator> y7() {
    j.getRealm$realm().checkIfValid();
    // The first call wraps the row's link list at column g; later calls return that same RealmList
    // instance.
    if (k != null) {
      return k;
    }
    k = new RealmList<AbilityCalculator>(AbilityCalculator.class, j.getRow$realm().getLinkList(i.g), j.getRealm$realm());
    return k;
  }

  @Override
  public void A5(RealmList<AbilityCalculator> value) {
    // During construction, excluded or disallowed values are dropped. An unmanaged list is rebuilt
    // with its null and managed items kept and every other item replaced by the result of
    // realm.copyToRealm, so the loop below sees managed objects.
    if (j.isUnderConstruction()) {
      // default value of the field is used
      if (!j.getAcceptDefaultValue$realm()) {
        return;
      }
      if (j.getExcludeFields$realm().contains("calculators")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) j.getRealm$realm();
        RealmList<AbilityCalculator> original = value;
        value = new RealmList<AbilityCalculator>();
        for (AbilityCalculator item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    j.getRealm$realm().checkIfValid();
    final LinkView primlists = j.getRow$realm().getLinkList(i.g);
    // The existing links are cleared before the new elements are validated, so if an element fails
    // the checks below, the list keeps only the elements appended before it.
    primlists.clear();

    // A null value leaves the link list empty.
    if (value == null) {
      return;
    }

    // Finally add all the managed objects to the link view.
    for (RealmModel linkedObject : value) {
      // Outside construction an unmanaged list is not copied, so any unmanaged or invalid element
      // throws here. Elements from a different Realm instance throw too, even at the same path,
      // because the check compares instances.
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }

      RealmObjectProxy linkedObjectProxy = (RealmObjectProxy) linkedObject;
      if (linkedObjectProxy.realmGet$proxyState().getRealm$realm() != j.getRealm$realm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }

      primlists.a(linkedObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  @Override
  public String H8() {
    j.getRealm$realm().checkIfValid();
    return j.getRow$realm().getString(i.h);
  }

  @Override
  public void S9(String value) {
    // Follows the same construction rules as h. A null value is written as an explicit null rather
    // than skipped, both during and after construction.
    if (j.isUnderConstruction()) {
      // default value of the field is used
      if (!j.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = j.getRow$realm();
      if (value == null) {
        row.getTable().V(i.h, row.getIndex(), true);
        return;
      }
      row.getTable().X(i.h, row.getIndex(), value, true);
      return;
    }
    j.getRealm$realm().checkIfValid();
    if (value == null) {
      j.getRow$realm().setNull(i.h);
      return;
    }
    j.getRow$realm().setString(i.h, value);
  }

  @Override
  public String P0() {
    j.getRealm$realm().checkIfValid();
    return j.getRow$realm().getString(i.i);
  }

  @Override
  public void p0(String value) {
    // Mirrors S9 for the column at index i.i.
    if (j.isUnderConstruction()) {
      // default value of the field is used
      if (!j.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = j.getRow$realm();
      if (value == null) {
        row.getTable().V(i.i, row.getIndex(), true);
        return;
      }
      row.getTable().X(i.i, row.getIndex(), value, true);
      return;
    }
    j.getRealm$realm().checkIfValid();
    if (value == null) {
      j.getRow$realm().setNull(i.i);
      return;
    }
    j.getRow$realm().setString(i.i, value);
  }

  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    // Runs at most once per proxy: a second call returns immediately and keeps the first context.
    if (this.j != null) {
      return;
    }
    // Copies the Realm, row, column info, default-value flag and excluded field names from the
    // current object context. The column info is cast to a_2, so it must have been built for this
    // class.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    this.i = (a_2) objectContext.getColumnInfo();
    this.j = new ProxyState<LevelledAbilityCalculator>(this);
    j.setRealm$realm(objectContext.getRealm());
    j.setRow$realm(objectContext.getRow());
    j.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
    j.setExcludeFields$realm(objectContext.getExcludeFields());
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return j;
  }

  /**
   * Holds the column indices of level (f), calculators (g), topLevelConnectorStr (h) and
   * associatedValue (i), which every accessor of the proxy reads.
   */
  static final class a_2 extends ColumnInfo {

    public long f;
    public long g;
    public long h;
    public long i;

    a_2(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
      // Each assignment both sets a field and records the same index under its field name in the
      // map passed to f.
      indicesMap.put("level", this.f = d(path, table, "LevelledAbilityCalculator", "level"));
      indicesMap.put("calculators", this.g = d(path, table, "LevelledAbilityCalculator", "calculators"));
      indicesMap.put("topLevelConnectorStr", this.h = d(path, table, "LevelledAbilityCalculator", "topLevelConnectorStr"));
      indicesMap.put("associatedValue", this.i = d(path, table, "LevelledAbilityCalculator", "associatedValue"));

      f(indicesMap);
    }

    @Override
    public final void copyColumnInfoFrom(ColumnInfo other) {
      // Throws ClassCastException unless other is also this column-info type; the four indices are
      // replaced, then otherInfo.c() is passed to f.
      final a_2 otherInfo = (a_2) other;
      this.f = otherInfo.f;
      this.g = otherInfo.g;
      this.h = otherInfo.h;
      this.i = otherInfo.i;

      f(otherInfo.c());
    }

    @Override
    public final a_2 clone() {
      return (a_2) super.clone();
    }

  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An object for which RealmObject.isValid is false prints "Invalid object". Otherwise the list
    // is shown by size only, for example "LevelledAbilityCalculator =
    // [{level:3},{calculators:RealmList<AbilityCalculator>[2]},{topLevelConnectorStr:null},{associatedValue:x}]".
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("LevelledAbilityCalculator = [");
    stringBuilder.append("{level:");
    stringBuilder.append(g());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{calculators:");
    stringBuilder.append("RealmList<AbilityCalculator>[").append(y7().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{topLevelConnectorStr:");
    stringBuilder.append(H8() != null ? H8() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{associatedValue:");
    stringBuilder.append(P0() != null ? P0() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Built from the same three values that equals compares (Realm path, table name and row
    // index), so equal proxies get equal hashes.
    String realmName = j.getRealm$realm().getPath();
    String tableName = j.getRow$realm().getTable().x();
    long rowIndex = j.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int: index 5 adds 5, while 4294967297 (2^32 + 1) XORs
    // with 1 to give 4294967296, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another instance of this exact proxy class can be equal; then path, table name and row
    // index must all match, with nulls matching nulls.
    if (o == null || getClass() != o.getClass()) return false;

    n1_2 aLevelledAbilityCalculator = (n1_2)o;

    String path = j.getRealm$realm().getPath();
    String otherPath = aLevelledAbilityCalculator.j.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = j.getRow$realm().getTable().x();
    String otherTableName = aLevelledAbilityCalculator.j.getRow$realm().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (j.getRow$realm().getIndex() != aLevelledAbilityCalculator.j.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Name of the table that Ua checks.
   */
  public static String Ta() {
    return "class_LevelledAbilityCalculator";
  }
}
