/*
 * Maps the BackgroundEquipment model onto a Realm table with four columns: name, number,
 * description and ammunitionTypeName. Static helpers declare the schema, check an existing table
 * against it and return its column indices, copy objects into a Realm, and build detached copies.
 * Instances read and write fields through the row held by their proxy state, using indices from
 * the column-info object, so Q6 must fill both fields before any accessor runs. Accessor names
 * differ from column names: rank maps to number, summary to description, and caption to
 * ammunitionTypeName.
 */
package io.realm;

import app.sheet.model.BackgroundEquipment;
import io.realm.exceptions.RealmMigrationNeededException;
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

public class BackgroundEquipmentRealmProxy extends BackgroundEquipment
          implements RealmObjectProxy {
  /**
   * Holds the table column index for each of the four fields, so accessors address columns by
   * index rather than by name.
   */
  static final class BackgroundEquipmentColumnInfo extends io.realm.internal.ColumnInfo {
    public long nameIndex;
    public long numberIndex;
    public long descriptionIndex;
    public long ammunitionTypeNameIndex;
    /**
     * Looks up each column's index with d and records it under its column name in a map, which is
     * then handed to f.
     */
    BackgroundEquipmentColumnInfo(String path, Table table) {
      Map<String, Long> columnIndex = new HashMap<String, Long>(4);
      this.nameIndex = this.d(path, table, "BackgroundEquipment", "name");
      columnIndex.put("name", this.nameIndex);
      this.numberIndex = this.d(path, table, "BackgroundEquipment", "number");
      columnIndex.put("number", this.numberIndex);
      this.descriptionIndex = this.d(path, table, "BackgroundEquipment", "description");
      columnIndex.put("description", this.descriptionIndex);
      this.ammunitionTypeNameIndex = this.d(path, table, "BackgroundEquipment", "ammunitionTypeName");
      columnIndex.put("ammunitionTypeName", this.ammunitionTypeNameIndex);
      f(columnIndex);
    }

    /**
     * Copies all four indices and the other instance's map into this one, so an existing holder
     * can be refreshed in place.
     */
    @Override
    public final void b(io.realm.internal.ColumnInfo otherInfo) {
      BackgroundEquipmentColumnInfo src = (BackgroundEquipmentColumnInfo) otherInfo;
      this.nameIndex = src.nameIndex;
      this.numberIndex = src.numberIndex;
      this.descriptionIndex = src.descriptionIndex;
      this.ammunitionTypeNameIndex = src.ammunitionTypeNameIndex;
      f(src.c());
    }

    /**
     * Delegates to the superclass clone and only narrows the return type.
     */
    @Override
    public final BackgroundEquipmentColumnInfo clone() {
      return (BackgroundEquipmentColumnInfo) super.clone();
    }

  }

  /**
   * Set by Q6; each getter and setter reads its column index from here.
   */
  private BackgroundEquipmentColumnInfo columnInfo;
  private ProxyState<BackgroundEquipment> proxyState;
  /**
   * Column names in schema order, kept unmodifiable so callers cannot change the shared list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("name");
    fieldNames.add("number");
    fieldNames.add("description");
    fieldNames.add("ammunitionTypeName");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  BackgroundEquipmentRealmProxy() {
    ((ProxyState) this.proxyState).o();
  }

  @SuppressWarnings("unused")
  public static BackgroundEquipment copy(Realm realm, BackgroundEquipment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // A source already copied in this pass is returned as its earlier copy instead of creating a
    // second row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (BackgroundEquipment) cachedRealmObject;
    }

    BackgroundEquipment realmObject = realm.l0(BackgroundEquipment.class, false, Collections.<String>emptyList());
    // The new object is cached before its fields are copied, so any later lookup of the same
    // source during this pass finds it.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    ((BackgroundEquipment) realmObject).setName(((BackgroundEquipment) newObject).getName());
    ((BackgroundEquipment) realmObject).setRank(((BackgroundEquipment) newObject).getRank());
    ((BackgroundEquipment) realmObject).setSummary(((BackgroundEquipment) newObject).getSummary());
    ((BackgroundEquipment) realmObject).setCaptionText(((BackgroundEquipment) newObject).getCaption());
    return realmObject;
  }

  @SuppressWarnings("unused")
  public static BackgroundEquipment copyOrUpdate(Realm realm, BackgroundEquipment realmObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Only proxies carry a proxy state, so plain objects skip both checks below and always go on
    // to be copied.
    boolean canBeUpdated = realmObject instanceof RealmObjectProxy;
    if (canBeUpdated) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmObject;
      // Throws when the source proxy's realm has a different e value from the target realm, which
      // the message ties to other threads.
      if ((realmObjectProxy.t9().e() != null) && (realmObjectProxy.t9().e().e != realm.e)) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
      }
    }

    if (canBeUpdated) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmObject;
      // A proxy whose realm has the same path as the target is returned unchanged rather than
      // copied.
      if ((realmObjectProxy.t9().e() != null) && (realmObjectProxy.t9().e().getPath().equals(realm.getPath()))) {
        return realmObject;
      }
    }

    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedObject = cache.get(realmObject);
    if (cachedObject != null) {
      return (BackgroundEquipment) cachedObject;
    }
    // Falls through to copy, which also checks the cache, only when no cached copy exists.
    return copy(realm, realmObject, update, cache);
  }

  /**
   * Returns null when the input is null or currentDepth exceeds maxDepth; for example with
   * maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null.
   */
  @SuppressWarnings("cast")
  public static BackgroundEquipment createDetachedCopy(BackgroundEquipment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if ((currentDepth <= maxDepth) && (realmObject != null)) {
      RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
      BackgroundEquipment unmanagedObject;
      if (cachedObject != null) {
        // A copy cached at the same or a shallower depth is reused as is; for example cached at
        // depth 1 and reached again at depth 2, it is returned unchanged.
        if (currentDepth >= cachedObject.a) {
          return (BackgroundEquipment) cachedObject.b;
        }
        // Reached at a shallower depth than before, for example cached at 2 and now at 1, the same
        // copy is reused, its recorded depth lowered to 1 and its fields rewritten below.
        unmanagedObject = (BackgroundEquipment) cachedObject.b;
        cachedObject.a = currentDepth;
      } else {
        unmanagedObject = new BackgroundEquipment();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
      }
      ((BackgroundEquipment) unmanagedObject).setName(((BackgroundEquipment) realmObject).getName());
      ((BackgroundEquipment) unmanagedObject).setRank(((BackgroundEquipment) realmObject).getRank());
      ((BackgroundEquipment) unmanagedObject).setSummary(((BackgroundEquipment) realmObject).getSummary());
      ((BackgroundEquipment) unmanagedObject).setCaptionText(((BackgroundEquipment) realmObject).getCaption());
      return (BackgroundEquipment) unmanagedObject;
    }
    return null;
  }

  @SuppressWarnings("cast")
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    // An existing BackgroundEquipment schema is returned as is, so repeat calls never add the
    // fields twice.
    if (realmSchema.c("BackgroundEquipment")) {
      return realmSchema.e("BackgroundEquipment");
    }
    RealmObjectSchema realmObjectSchema = realmSchema.d("BackgroundEquipment");
    // Only the number field passes true as the last flag; the three string fields pass false.
    realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
    realmObjectSchema.b("number", RealmFieldType.INTEGER, false, false, true);
    realmObjectSchema.b("description", RealmFieldType.STRING, false, false, false);
    realmObjectSchema.b("ammunitionTypeName", RealmFieldType.STRING, false, false, false);
    return realmObjectSchema;
  }

  /**
   * Throws a migration exception at the first mismatch between the stored table and the four
   * expected fields, and otherwise returns their column indices.
   */
  @SuppressWarnings("cast")
  public static BackgroundEquipmentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.K("class_BackgroundEquipment")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BackgroundEquipment' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_BackgroundEquipment");
    final long columnCount = table.s();
    // Fewer than four columns always fails; more than four only logs when allowExtraColumns is
    // true and fails otherwise.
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
    // Maps each stored column name to its type, so the checks below can test presence and type by
    // name.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    final BackgroundEquipmentColumnInfo columnInfo = new BackgroundEquipmentColumnInfo(sharedRealm.getPath(), table);

    // When table.C() is true the check fails, and the message names the column at index table.y().
    if (table.C()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
    }

    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("name") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
    }
    // For the string columns the check fails when G is false for the column, while for number it
    // fails when G is true.
    if (!table.G(columnInfo.nameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("number")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("number") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'number' in existing Realm file.");
    }
    if (table.G(columnInfo.numberIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'number' does support null values in the existing Realm file. Use corresponding boxed type for field 'number' or migrate using RealmObjectSchema.setNullable().");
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
    if (!columnTypes.containsKey("ammunitionTypeName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ammunitionTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("ammunitionTypeName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ammunitionTypeName' in existing Realm file.");
    }
    if (!table.G(columnInfo.ammunitionTypeNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ammunitionTypeName' is required. Either set @Required to field 'ammunitionTypeName' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  @Override
  public void setRank(int value) {
    // When h() is true, the write returns without effect if c() is false, and otherwise goes
    // through the table at this row's index with a trailing true flag.
    if ((this.proxyState).h()) {
      if (!(this.proxyState).c()) {
        return;
      }
      (((ProxyState)this.proxyState).f()).getTable().U(this.columnInfo.numberIndex, (((ProxyState)this.proxyState).f()).getIndex(), value, true);
    } else {
      ((ProxyState) this.proxyState).e().e();
      ((ProxyState)this.proxyState).f().setLong(this.columnInfo.numberIndex, (long)value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getCaption() {
    ((ProxyState) this.proxyState).e().e();
    // Reads the ammunitionTypeName column, which setCaptionText writes.
    return ((ProxyState)this.proxyState).f().getString(this.columnInfo.ammunitionTypeNameIndex);
  }

  @Override
  public void Q6() {
    // Only the first call does any work; a proxy whose state is already set keeps it.
    if ((this.proxyState) != null) {
      return;
    }
    // Column info and the four state values all come from the object context returned by
    // BaseRealm.k.get().
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    this.columnInfo = (BackgroundEquipmentColumnInfo) objectContext.c();
    this.proxyState = new ProxyState<BackgroundEquipment>(this);
    (((ProxyState)this.proxyState)).q(objectContext.e());
    (((ProxyState)this.proxyState)).r(objectContext.f());
    (((ProxyState)this.proxyState)).n(objectContext.b());
    (((ProxyState)this.proxyState)).p(objectContext.d());
  }

  @Override
  public int getRank() {
    ((ProxyState) this.proxyState).e().e();
    // The stored long is narrowed to int, so any value outside the int range would come back
    // truncated.
    return (int) ((ProxyState)this.proxyState).f().getLong(this.columnInfo.numberIndex);
  }

  @Override
  public void setName(String value) {
    if (((ProxyState) this.proxyState).h()) {
      if (!(this.proxyState).c()) {
        return;
      }
      final Row row = ((ProxyState)this.proxyState).f();
      // A null name clears the column through V, while other values are written through X.
      if (value == null) {
        (row.getTable()).V(this.columnInfo.nameIndex, row.getIndex(), true);
      } else {
        (row.getTable()).X(this.columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    ((ProxyState) this.proxyState).e().e();
    // The same null split applies on this path, using setNull or setString on the row.
    if (value == null) {
      ((ProxyState)this.proxyState).f().setNull(this.columnInfo.nameIndex);
    } else {
      ((ProxyState)this.proxyState).f().setString(this.columnInfo.nameIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getName() {
    ((ProxyState) this.proxyState).e().e();
    return ((ProxyState)this.proxyState).f().getString(this.columnInfo.nameIndex);
  }

  /**
   * Writes the description column and follows the same two-path, null-split pattern as setName.
   */
  @Override
  public void setSummary(String value) {
    if (((ProxyState) this.proxyState).h()) {
      if (!(this.proxyState).c()) {
        return;
      }
      final Row row = ((ProxyState)this.proxyState).f();
      if (value == null) {
        (row.getTable()).V(this.columnInfo.descriptionIndex, row.getIndex(), true);
      } else {
        (row.getTable()).X(this.columnInfo.descriptionIndex, row.getIndex(), value, true);
      }
      return;
    }
    ((ProxyState) this.proxyState).e().e();
    if (value == null) {
      ((ProxyState)this.proxyState).f().setNull(this.columnInfo.descriptionIndex);
    } else {
      ((ProxyState)this.proxyState).f().setString(this.columnInfo.descriptionIndex, value);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only two proxies of exactly this class can be equal, and only when they share realm path,
    // table name and row index.
    if (o == null || getClass() != o.getClass()) return false;

    BackgroundEquipmentRealmProxy aBackgroundEquipment = (BackgroundEquipmentRealmProxy) o;

    String path = (proxyState).e().getPath();
    String otherPath = (aBackgroundEquipment.proxyState).e().getPath();
    // Paths are compared null-safely, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = ((proxyState).f().getTable()).x();
    String otherTableName = (aBackgroundEquipment.proxyState).f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same realm and table but a different row index means a different stored object.
    if ((proxyState).f().getIndex() != (aBackgroundEquipment.proxyState).f().getIndex()) return false;

    return true;
  }

  @Override
  @SuppressWarnings("cast")
  public String getSummary() {
    ((ProxyState) this.proxyState).e().e();
    return ((ProxyState)this.proxyState).f().getString(this.columnInfo.descriptionIndex);
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, so equal proxies always give equal
    // hashes.
    String realmName = (proxyState).e().getPath();
    String tableName = ((proxyState).f().getTable()).x();
    long rowIndex = (proxyState).f().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long row index into an int by XORing its high and low halves; a row index of 5
    // contributes just 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Writes the ammunitionTypeName column, read back by getCaption.
   */
  @Override
  public void setCaptionText(String value) {
    if (((ProxyState) this.proxyState).h()) {
      if (!(this.proxyState).c()) {
        return;
      }
      final Row row = ((ProxyState)this.proxyState).f();
      if (value == null) {
        (row.getTable()).V(this.columnInfo.ammunitionTypeNameIndex, row.getIndex(), true);
      } else {
        (row.getTable()).X(this.columnInfo.ammunitionTypeNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    ((ProxyState) this.proxyState).e().e();
    if (value == null) {
      ((ProxyState)this.proxyState).f().setNull(this.columnInfo.ammunitionTypeNameIndex);
    } else {
      ((ProxyState)this.proxyState).f().setString(this.columnInfo.ammunitionTypeNameIndex, value);
    }
  }

  /**
   * Exposes the proxy state, which copyOrUpdate reads to find the source object's realm.
   */
  @Override
  @SuppressWarnings("cast")
  public ProxyState<?> t9() {
    return (ProxyState<?>) this.proxyState;
  }

  @Override
  public String toString() {
    // An object that is no longer valid is never read, so no column access happens for it.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    } else {
      // Produces, for example, BackgroundEquipment =
      // [{name:Rope},{number:2},{description:null},{ammunitionTypeName:null}], labelled by column
      // name rather than by accessor name.
      StringBuilder stringBuilder = new StringBuilder("BackgroundEquipment = [");
      stringBuilder.append("{name:");
      stringBuilder.append(getName() != null ? getName() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{number:");
      stringBuilder.append(getRank());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{description:");
      stringBuilder.append(getSummary() != null ? getSummary() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{ammunitionTypeName:");
      stringBuilder.append(getCaption() != null ? getCaption() : "null");
      stringBuilder.append("}");
      stringBuilder.append("]");
      return stringBuilder.toString();
    }
  }

  /**
   * Returns the same class_-prefixed name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_BackgroundEquipment";
  }

}
