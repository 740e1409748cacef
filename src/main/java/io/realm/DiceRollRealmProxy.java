/*
 * Maps a DiceRoll onto a three-column table named class_DiceRoll: getWeight, getDescription and
 * getNumber read the diceAmount, diceTypeName and constant columns, and their setters write them.
 * Q6 must bind a proxy from BaseRealm.k.get() before any accessor runs, because proxyState and
 * columnInfo start null and every accessor goes through both. initTable declares the schema, and
 * validateTable checks an existing table and builds the DiceRollColumnInfo the accessors use. copy
 * and copyOrUpdate bring outside objects into a realm, and createDetachedCopy copies managed ones
 * into new DiceRoll instances up to a depth limit. equals and hashCode identify a proxy by realm
 * path, table name and row index.
 */
package io.realm;

import app.charactersheet.item.DiceRoll;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

public class DiceRollRealmProxy extends DiceRoll
    implements RealmObjectProxy
 {

  /**
   * Names of the three persisted fields, in the order initTable declares them; the list is
   * unmodifiable, so the shared static list cannot be altered.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<>();
    fieldNames.add("diceAmount");
    fieldNames.add("diceTypeName");
    fieldNames.add("constant");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indices for this proxy's table; null until Q6 takes them from the object context.
   */
  private DiceRollColumnInfo columnInfo;
  /**
   * Binding to the realm and row; it stays null until Q6, so an accessor called earlier throws
   * NullPointerException.
   */
  private ProxyState<DiceRoll> proxyState;

  @SuppressWarnings("all")
  DiceRollRealmProxy() {
    proxyState.o();
  }

  // Binds this proxy to the realm, row and column info of the current object context.
  @Override
  public void Q6() {
    // The early return makes a second call keep the first binding and column info.
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    columnInfo = (DiceRollColumnInfo) objectContext.c();
    proxyState = new ProxyState<DiceRoll>(this);
    proxyState.q(objectContext.e());
    proxyState.r(objectContext.f());
    proxyState.n(objectContext.b());
    proxyState.p(objectContext.d());
  }

  /**
   * The diceAmount column is read as a long and narrowed to int, so only its low 32 bits come
   * back; e().e() runs before every read.
   */
  @Override
  public int getWeight() {
    proxyState.e().e();
    return (int) proxyState.f().getLong(columnInfo.diceAmountIndex);
  }

  /**
   * There are two write paths. When h() is true, the write is dropped unless c() is also true, and
   * it then goes through the row's table via U with the row index and a trailing true. Otherwise
   * e().e() runs and setLong writes the row directly.
   */
  @Override
  public void setWeight(int value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().U(columnInfo.diceAmountIndex, row.getIndex(), value, true);
    } else {
      proxyState.e().e();
      proxyState.f().setLong(columnInfo.diceAmountIndex, value);
    }
  }

  @Override
  public String getDescription() {
    proxyState.e().e();
    return proxyState.f().getString(columnInfo.diceTypeNameIndex);
  }

  /**
   * Null becomes an explicit null in the diceTypeName column (V on the table path, setNull on the
   * direct path); any other string goes through X or setString.
   */
  @Override
  public void setDescription(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.diceTypeNameIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.diceTypeNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.e().e();
      if (value == null) {
        proxyState.f().setNull(columnInfo.diceTypeNameIndex);
      } else {
        proxyState.f().setString(columnInfo.diceTypeNameIndex, value);
      }
    }
  }

  @Override
  public int getNumber() {
    proxyState.e().e();
    return (int) proxyState.f().getLong(columnInfo.constantIndex);
  }

  /**
   * Same two branches as setWeight, aimed at the constant column; an int needs no null branch.
   */
  @Override
  public void setNumber(int value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().U(columnInfo.constantIndex, row.getIndex(), value, true);
    } else {
      proxyState.e().e();
      proxyState.f().setLong(columnInfo.constantIndex, value);
    }
  }

  /**
   * A cached source returns its earlier result. Otherwise a new DiceRoll comes from realm.l0 and
   * all three fields are copied from the source.
   */
  @SuppressWarnings("cast")
  public static DiceRoll copy(Realm realm, DiceRoll object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DiceRoll) cachedRealmObject;
    }

    DiceRoll realmObject = realm.l0(DiceRoll.class, false, Collections.emptyList());
    // The new object is cached before its fields are copied, so a repeat lookup for the same
    // source finds it instead of creating a second one.
    cache.put(object, (RealmObjectProxy) realmObject);

    realmObject.setWeight(object.getWeight());
    realmObject.setDescription(object.getDescription());
    realmObject.setNumber(object.getNumber());
    return realmObject;
  }

  /**
   * Rejects a proxy from a realm with a different e, returns a proxy from a realm with the same
   * path unchanged, and otherwise falls back to the cache or to copy.
   */
  public static DiceRoll copyOrUpdate(Realm realm, DiceRoll object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.t9().e() != null && proxy.t9().e().e != realm.e) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
      }
    }
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.t9().e() != null && proxy.t9().e().getPath().equals(realm.getPath())) {
        return object;
      }
    }
    io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DiceRoll) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Returns null past maxDepth or for null input. With maxDepth 1, a call at depth 2 returns null.
   * An object cached at depth 1 and met again at depth 0 keeps the same instance, records depth 0
   * and recopies its fields; met again at depth 1 or deeper, it returns the cached instance as is.
   */
  public static DiceRoll createDetachedCopy(DiceRoll realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DiceRoll unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (DiceRoll) cachedObject.b;
      } else {
        unmanagedObject = (DiceRoll) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      unmanagedObject = new DiceRoll();
      // Each new copy is cached with its depth, so later visits can compare against it.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    unmanagedObject.setWeight(realmObject.getWeight());
    unmanagedObject.setDescription(realmObject.getDescription());
    unmanagedObject.setNumber(realmObject.getNumber());
    return unmanagedObject;
  }

  /**
   * When the schema has no DiceRoll class, creates it with three fields, passing a last flag of
   * true for the two INTEGER fields and false for the STRING field. Otherwise it returns the
   * existing class from e("DiceRoll").
   */
  public static RealmObjectSchema initTable(RealmSchema realmSchema) {
    if (!realmSchema.c("DiceRoll")) {
      RealmObjectSchema realmObjectSchema = realmSchema.d("DiceRoll");
      realmObjectSchema.b("diceAmount", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("diceTypeName", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("constant", RealmFieldType.INTEGER, false, false, true);
      return realmObjectSchema;
    }
    return realmSchema.e("DiceRoll");
  }

  /**
   * Throws RealmMigrationNeededException at the first mismatch with the three expected fields and
   * otherwise returns column info built from the table.
   */
  public static DiceRollColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.K("class_DiceRoll")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DiceRoll' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_DiceRoll");
    final long columnCount = table.s();
    // Example: 2 columns always throws; 4 columns only goes to RealmLog.a when allowExtraColumns
    // is true, and throws when it is false.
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
    // Maps each stored column name to its type, so the checks below work by name rather than
    // position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    // Built before the field checks because the G calls below use its indices.
    final DiceRollColumnInfo columnInfo = new DiceRollColumnInfo(sharedRealm.getPath(), table);

    // DiceRoll declares no primary key, so a table for which C() is true fails, and the message
    // names the column from y().
    if (table.C()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
    }
    if (!columnTypes.containsKey("diceAmount")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'diceAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("diceAmount") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'diceAmount' in existing Realm file.");
    }
    // Neither integer column may report G as true; diceTypeName, below, must report it true.
    if (table.G(columnInfo.diceAmountIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'diceAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'diceAmount' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("diceTypeName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'diceTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("diceTypeName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'diceTypeName' in existing Realm file.");
    }
    if (!table.G(columnInfo.diceTypeNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'diceTypeName' is required. Either set @Required to field 'diceTypeName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("constant")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'constant' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("constant") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'constant' in existing Realm file.");
    }
    if (table.G(columnInfo.constantIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'constant' does support null values in the existing Realm file. Use corresponding boxed type for field 'constant' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  public static String getTableName() {
    return "class_DiceRoll";
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Example output for a valid object: DiceRoll =
    // [{diceAmount:2},{diceTypeName:null},{constant:0}], where a null type name prints as the text
    // null.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("DiceRoll = [");
    stringBuilder.append("{diceAmount:");
    stringBuilder.append(getWeight());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{diceTypeName:");
    stringBuilder.append(getDescription() != null ? getDescription() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{constant:");
    stringBuilder.append(getNumber());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> t9() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DiceRollRealmProxy aDiceRoll = (DiceRollRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aDiceRoll.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().x();
    String otherTableName = aDiceRoll.proxyState.f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aDiceRoll.proxyState.f().getIndex()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String path = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().x();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Holds each DiceRoll field's column index, resolved by field name from the table.
   */
  static final class DiceRollColumnInfo extends ColumnInfo {
    public long diceAmountIndex;
    public long diceTypeNameIndex;
    public long constantIndex;

    /**
     * Each index comes from d with the realm path, table, class name and field name, and the
     * name-to-index map is handed to f.
     */
    DiceRollColumnInfo(String path, Table table) {
      Map<String, Long> indicesMap = new HashMap<String, Long>(3);
      this.diceAmountIndex = d(path, table, "DiceRoll", "diceAmount");
      indicesMap.put("diceAmount", this.diceAmountIndex);
      this.diceTypeNameIndex = d(path, table, "DiceRoll", "diceTypeName");
      indicesMap.put("diceTypeName", this.diceTypeNameIndex);
      this.constantIndex = d(path, table, "DiceRoll", "constant");
      indicesMap.put("constant", this.constantIndex);

      f(indicesMap);
    }

    @Override
    public final void b(ColumnInfo src) {
      final DiceRollColumnInfo srcInfo = (DiceRollColumnInfo) src;
      final DiceRollColumnInfo dstInfo = (DiceRollColumnInfo) this;

      dstInfo.diceAmountIndex = srcInfo.diceAmountIndex;
      dstInfo.diceTypeNameIndex = srcInfo.diceTypeNameIndex;
      dstInfo.constantIndex = srcInfo.constantIndex;

      f(srcInfo.c());
    }

    @Override
    public final DiceRollColumnInfo clone() {
      return (DiceRollColumnInfo) super.clone();
    }

  }
}
