/*
 * Proxy that stores a LevelledSpell in a Realm table named "class_LevelledSpell", with an int
 * "level" column and a string "spellId" column. The label property is read and written through the
 * "spellId" column. Q6 fills in columnInfo and proxyState from the context given by
 * BaseRealm.k.get(), and every accessor, equals, hashCode and toString dereference both fields, so
 * Q6 must run before any of them. The static methods create or check the table schema, copy
 * unmanaged objects into a realm, and make detached copies, with identity maps so that each source
 * object is copied once.
 */
package io.realm;

import app.levelled.model.LevelledSpell;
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

public class LevelledSpellRealmProxy extends LevelledSpell
    implements RealmObjectProxy {

  /**
   * Lists the two persisted column names, "level" and "spellId"; the label property has no entry
   * of its own because it is stored as "spellId".
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("level");
    fieldNames.add("spellId");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  private LevelledSpellColumnInfo columnInfo;
  private ProxyState<LevelledSpell> proxyState;

  LevelledSpellRealmProxy() {
    proxyState.o();
  }

  public static LevelledSpell copy(Realm realm, LevelledSpell object, boolean update,
                                 Map<RealmModel, RealmObjectProxy> cache) {
    // Checking the cache first means that a source object reached twice during one copy maps to a
    // single realm object.
    RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
    if (cachedObject != null) {
      return (LevelledSpell) cachedObject;
    }

    LevelledSpell realmObject = realm.l0(LevelledSpell.class, false, Collections.<String>emptyList());
    // The new object is cached before its fields are set, so a later lookup of the same source
    // finds it even while it is still being filled.
    cache.put(object, (RealmObjectProxy) realmObject);
    realmObject.setLevel(object.getLevel());

    // The label value lands in the "spellId" column, because setLabel writes there.
    realmObject.setLabel(object.getLabel());

    return realmObject;
  }

  public static LevelledSpell copyOrUpdate(Realm realm, LevelledSpell object, boolean update,
                                      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // Rejects a proxy whose realm's e field differs from the target realm's e field, before any
      // copying happens.
      if (objectProxy.t9().e() != null && objectProxy.t9().e().e != realm.e) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
            " threads cannot be copied into this Realm instance.");
      }
    }

    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.t9().e() != null) {
        // An object already attached to a realm with the same path is returned as is, with no copy
        // made.
        if (objectProxy.t9().e().getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
    if (cachedObject != null) {
      return (LevelledSpell) cachedObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  public static LevelledSpell createDetachedCopy(LevelledSpell realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null when the recursion is deeper than the limit (for example currentDepth 3 with
    // maxDepth 2) or when there is no object, which cuts off the copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    LevelledSpell unmanagedObject;
    // Example: a copy cached at depth 2 and now reached at depth 3 is returned as is; reached at
    // depth 1, it is filled in again and its recorded depth becomes 1.
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (LevelledSpell) cachedObject.b;
      } else {
        unmanagedObject = (LevelledSpell) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      unmanagedObject = new LevelledSpell();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    // Deep copy of level
    unmanagedObject.setLevel(realmObject.getLevel());

    // Deep copy of label
    unmanagedObject.setLabel(realmObject.getLabel());

    return unmanagedObject;
  }

  public static RealmObjectSchema createTable(RealmSchema realmSchema) {
    // Adds the "LevelledSpell" class with its two fields only when the schema lacks it; otherwise
    // the existing class schema is returned unchanged.
    if (!realmSchema.c("LevelledSpell")) {
      RealmObjectSchema realmObjectSchema = realmSchema.d("LevelledSpell");
      realmObjectSchema.b("level", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("spellId", RealmFieldType.STRING, false, false, false);
      return realmObjectSchema;
    }
    return realmSchema.e("LevelledSpell");
  }

  public static LevelledSpellColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.K("class_LevelledSpell")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'LevelledSpell' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_LevelledSpell");
    final long columnCount = table.s();
    // The table needs exactly 2 columns. With fewer it throws. With more, for example 3, it only
    // logs when allowExtraColumns is true and throws otherwise.
    if (columnCount != 2) {
      if (columnCount < 2) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 2 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 2 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Builds a map from column name to column type, so that each expected field can be looked up
    // by name below.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    final LevelledSpellColumnInfo columnInfo = new LevelledSpellColumnInfo(sharedRealm.getPath(), table);

    // Any primary key on this table fails validation, because the class defines none.
    if (table.C()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
    }
    if (!columnTypes.containsKey("level")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("level") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
    }
    // For 'level', passing this check is an error, and the message says the field accepts nulls;
    // for 'spellId' below, failing the same check is an error.
    if (table.G(columnInfo.levelColIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("spellId")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spellId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("spellId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'spellId' in existing Realm file.");
    }
    if (!table.G(columnInfo.spellIdColIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spellId' is required. Either set @Required to field 'spellId' or migrate using RealmObjectSchema.setNullable().");
    }

    return columnInfo;
  }

  @Override
  public void Q6() {
    // A second call returns at once, so the state set up by the first call stays in place.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.columnInfo = (LevelledSpellColumnInfo) context.c();
    this.proxyState = new ProxyState<LevelledSpell>(this);
    proxyState.q(context.e());
    proxyState.r(context.f());
    proxyState.n(context.b());
    proxyState.p(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String getLabel() {
    proxyState.e().e();
    // Reads the label from the "spellId" column after the realm check on the line above.
    return (java.lang.String) proxyState.f().getString(columnInfo.spellIdColIndex);
  }

  @Override
  public void setLabel(String value) {
    // In this branch a null value clears the column, and nothing is written when the second check
    // fails. The other branch runs the realm check first and then writes to the row.
    if (proxyState.h()) {
      if(!proxyState.c()) return;
      final Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.spellIdColIndex, row.getIndex(), true);
        return;
      }
      row.getTable().X(columnInfo.spellIdColIndex, row.getIndex(), value, true);
    } else {
      proxyState.e().e();
      if (value == null) {
        proxyState.f().setNull(columnInfo.spellIdColIndex);
        return;
      }
      proxyState.f().setString(columnInfo.spellIdColIndex, value);
    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public boolean equals(Object o) {
    if (this == o) return true;
    // Two proxies are equal only when they share the class, the realm path, the table name and the
    // row index. Two null paths or two null table names count as matching.
    if (o == null || getClass() != o.getClass()) return false;

    LevelledSpellRealmProxy aLevelledSpell = (LevelledSpellRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aLevelledSpell.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().x();
    String otherTableName = aLevelledSpell.proxyState.f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aLevelledSpell.proxyState.f().getIndex()) return false;

    return true;
  }

  @Override
  @SuppressWarnings("cast")
  public int getLevel() {
    proxyState.e().e();
    // The column value is read as a long and narrowed to int.
    return (int) proxyState.f().getLong(columnInfo.levelColIndex);
  }

  @Override
  public void setLevel(int value) {
    if (proxyState.h()) {
      if(!proxyState.c()) return;
      final Row row = proxyState.f();
      row.getTable().U(columnInfo.levelColIndex, row.getIndex(), value, true);
    } else {
      proxyState.e().e();
      proxyState.f().setLong(columnInfo.levelColIndex, value);
    }
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().x();
    long rowIndex = proxyState.f().getIndex();

    // Example: with a null path, a null table name and row index 5, the result is 17*31 = 527,
    // then 527*31 = 16337, then 16337*31 + 5 = 506452.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR-ing its high half onto its low half.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public ProxyState<?> t9() {
    return proxyState;
  }

  @Override
  public String toString() {
    // Example output: "LevelledSpell = [{level:3},{spellId:null}]" when the label is null; an
    // object that is not valid prints "Invalid object" instead.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("LevelledSpell = [");
    stringBuilder.append("{level:");
    stringBuilder.append(getLevel());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spellId:");
    stringBuilder.append(getLabel() != null ? getLabel() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  public static String getTableName() {
    return "class_LevelledSpell";
  }

  /**
   * Holds the column indices of "level" and "spellId" for one table, so that the accessors can
   * reach a row's cells by index.
   */
  static final class LevelledSpellColumnInfo extends ColumnInfo {
    public long levelColIndex;
    public long spellIdColIndex;

    LevelledSpellColumnInfo(String path, Table table) {
      // Each index is looked up by class and field name, and also stored in a name-to-index map
      // that is passed to f.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
      this.levelColIndex = d(path, table, "LevelledSpell", "level");
      indicesMap.put("level", this.levelColIndex);
      this.spellIdColIndex = d(path, table, "LevelledSpell", "spellId");
      indicesMap.put("spellId", this.spellIdColIndex);

      f(indicesMap);
    }

    @Override
    public final void b(ColumnInfo src) {
      // Copies both indices and the name-to-index map from another instance of the same type; the
      // cast fails for any other ColumnInfo subtype.
      final LevelledSpellColumnInfo src1 = (LevelledSpellColumnInfo) src;
      this.levelColIndex = src1.levelColIndex;
      this.spellIdColIndex = src1.spellIdColIndex;

      f(src1.c());
    }

    @Override
    public final LevelledSpellColumnInfo clone() {
      return (LevelledSpellColumnInfo) super.clone();
    }

  }
}
