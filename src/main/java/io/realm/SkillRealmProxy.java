/*
 * Maps a CharacterSkill onto a three-column table named class_Skill: getName, getTitle and
 * getCount read the typeName, proficiencyName and bonusModifier columns, and their setters write
 * them. Q6 must bind the proxy from BaseRealm.k.get() before any accessor runs, since proxyState
 * and columnInfo start null. initTable declares the schema, and validateTable checks an existing
 * table, also rejecting a typeName column without an index, and returns the SkillColumnInfo the
 * accessors use. copy and copyOrUpdate bring outside objects into a realm, and createDetachedCopy
 * copies managed ones into new CharacterSkill instances up to a depth limit. equals and hashCode
 * key on realm path, table name and row index.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill;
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

public class SkillRealmProxy extends CharacterSkill
    implements RealmObjectProxy {

  /**
   * The three persisted field names in declaration order; unmodifiable, so the shared static list
   * cannot be altered.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<>();
    fieldNames.add("typeName");
    fieldNames.add("proficiencyName");
    fieldNames.add("bonusModifier");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Null until Q6 fills it; every accessor looks up its column index here.
   */
  private SkillColumnInfo columnInfo;
  /**
   * The realm and row binding; accessors dereference it, so Q6 must set it first.
   */
  private ProxyState<CharacterSkill> proxyState;

  @SuppressWarnings("all")
  SkillRealmProxy() {
    proxyState.o();
  }

  // Binds this proxy to the realm, row and column info of the current object context.
  @Override
  public void Q6() {
    // A proxy that is already bound keeps its first binding.
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    columnInfo = (SkillColumnInfo) objectContext.c();
    proxyState = new ProxyState<CharacterSkill>(this);
    proxyState.q(objectContext.e());
    proxyState.r(objectContext.f());
    proxyState.n(objectContext.b());
    proxyState.p(objectContext.d());
  }

  /**
   * getName reads the typeName column; e().e() runs before every read.
   */
  @Override
  public String getName() {
    proxyState.e().e();
    return proxyState.f().getString(columnInfo.typeNameIndex);
  }

  /**
   * When h() is true, the write is dropped unless c() is also true, and it then goes through the
   * row's table with the row index. Otherwise e().e() runs and the row is written directly. Null
   * becomes an explicit column null on both paths.
   */
  @Override
  public void setName(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.typeNameIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.typeNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.e().e();
      if (value == null) {
        proxyState.f().setNull(columnInfo.typeNameIndex);
      } else {
        proxyState.f().setString(columnInfo.typeNameIndex, value);
      }
    }
  }

  @Override
  public String getTitle() {
    proxyState.e().e();
    return proxyState.f().getString(columnInfo.proficiencyNameIndex);
  }

  /**
   * Same branches as setName, aimed at the proficiencyName column.
   */
  @Override
  public void setTitle(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.proficiencyNameIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.proficiencyNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.e().e();
      if (value == null) {
        proxyState.f().setNull(columnInfo.proficiencyNameIndex);
      } else {
        proxyState.f().setString(columnInfo.proficiencyNameIndex, value);
      }
    }
  }

  /**
   * bonusModifier is stored as a long and cast to int here, so only its low 32 bits are returned.
   */
  @Override
  public int getCount() {
    proxyState.e().e();
    return (int) proxyState.f().getLong(columnInfo.bonusModifierIndex);
  }

  /**
   * Integer counterpart of setName's two paths; an int needs no null branch.
   */
  @Override
  public void setCount(int value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().U(columnInfo.bonusModifierIndex, row.getIndex(), value, true);
    } else {
      proxyState.e().e();
      proxyState.f().setLong(columnInfo.bonusModifierIndex, value);
    }
  }

  /**
   * Checks the cache first, so a repeated source yields one realm object. A new one comes from
   * realm.l0 and is cached before its fields are copied.
   */
  @SuppressWarnings("cast")
  public static CharacterSkill copy(Realm realm, CharacterSkill object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CharacterSkill) cachedRealmObject;
    }

    CharacterSkill realmObject = realm.l0(CharacterSkill.class, false, Collections.emptyList());
    cache.put(object, (RealmObjectProxy) realmObject);

    realmObject.setName(object.getName());
    realmObject.setTitle(object.getTitle());
    realmObject.setCount(object.getCount());
    return realmObject;
  }

  /**
   * A proxy from a realm whose e differs throws IllegalArgumentException, and a proxy from a realm
   * with the same path is returned as is. A plain CharacterSkill is looked up in the cache and
   * copied if absent.
   */
  public static CharacterSkill copyOrUpdate(Realm realm, CharacterSkill object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
      return (CharacterSkill) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Depth-limited copy out of the realm. With maxDepth 0, the top object at depth 0 is copied and
   * any call at depth 1 returns null. A cached copy met at the same or greater depth than recorded
   * is returned directly.
   */
  public static CharacterSkill createDetachedCopy(CharacterSkill realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CharacterSkill unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (CharacterSkill) cachedObject.b;
      } else {
        // Met at a shallower depth, the existing instance is kept, its recorded depth is lowered,
        // and its fields are copied again below.
        unmanagedObject = (CharacterSkill) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      unmanagedObject = new CharacterSkill();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    unmanagedObject.setName(realmObject.getName());
    unmanagedObject.setTitle(realmObject.getTitle());
    unmanagedObject.setCount(realmObject.getCount());
    return unmanagedObject;
  }

  /**
   * Creates the Skill class when the schema lacks it, and typeName is the only field whose fourth
   * argument is true. If the class exists, it is returned from e("Skill").
   */
  public static RealmObjectSchema initTable(RealmSchema realmSchema) {
    if (!realmSchema.c("Skill")) {
      RealmObjectSchema realmObjectSchema = realmSchema.d("Skill");
      realmObjectSchema.b("typeName", RealmFieldType.STRING, false, true, false);
      realmObjectSchema.b("proficiencyName", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("bonusModifier", RealmFieldType.INTEGER, false, false, true);
      return realmObjectSchema;
    }
    return realmSchema.e("Skill");
  }

  /**
   * Throws RealmMigrationNeededException at the first mismatch with the three expected fields and
   * otherwise returns column info built from the table.
   */
  public static SkillColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.K("class_Skill")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Skill' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_Skill");
    final long columnCount = table.s();
    // Example: 3 columns passes and 2 throws; 5 goes to RealmLog.a when allowExtraColumns is true
    // and throws otherwise.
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
    // Collects each column's name and type, so the checks below work by name rather than position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    // Built before the checks because the G calls below use its indices.
    final SkillColumnInfo columnInfo = new SkillColumnInfo(sharedRealm.getPath(), table);

    // Skill has no primary key field, so a table reporting C() true fails, naming the column found
    // through y().
    if (table.C()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
    }
    if (!columnTypes.containsKey("typeName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("typeName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeName' in existing Realm file.");
    }
    // Both string columns must report G as true, and bonusModifier must report it false.
    if (!table.G(columnInfo.typeNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeName' is required. Either set @Required to field 'typeName' or migrate using RealmObjectSchema.setNullable().");
    }
    // typeName must also pass E on its column, looked up by name through t; otherwise the
    // missing-index message is thrown.
    if (!table.E(table.t("typeName"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'typeName' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("proficiencyName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'proficiencyName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("proficiencyName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'proficiencyName' in existing Realm file.");
    }
    if (!table.G(columnInfo.proficiencyNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'proficiencyName' is required. Either set @Required to field 'proficiencyName' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("bonusModifier")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bonusModifier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("bonusModifier") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'bonusModifier' in existing Realm file.");
    }
    if (table.G(columnInfo.bonusModifierIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bonusModifier' does support null values in the existing Realm file. Use corresponding boxed type for field 'bonusModifier' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  public static String getTableName() {
    return "class_Skill";
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object yields the text Invalid object without any column being read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example: Skill = [{typeName:Stealth},{proficiencyName:null},{bonusModifier:3}].
    StringBuilder stringBuilder = new StringBuilder("Skill = [");
    stringBuilder.append("{typeName:");
    stringBuilder.append(getName() != null ? getName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{proficiencyName:");
    stringBuilder.append(getTitle() != null ? getTitle() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bonusModifier:");
    stringBuilder.append(getCount());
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

    SkillRealmProxy aSkill = (SkillRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aSkill.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().x();
    String otherTableName = aSkill.proxyState.f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aSkill.proxyState.f().getIndex()) return false;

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
   * Column indices of the three Skill fields, resolved by name from the table.
   */
  static final class SkillColumnInfo extends ColumnInfo {
    public long typeNameIndex;
    public long proficiencyNameIndex;
    public long bonusModifierIndex;

    /**
     * Resolves each index through d with path, table, class and field name, then passes the
     * name-to-index map to f.
     */
    SkillColumnInfo(String path, Table table) {
      Map<String, Long> indicesMap = new HashMap<String, Long>(3);
      this.typeNameIndex = d(path, table, "Skill", "typeName");
      indicesMap.put("typeName", this.typeNameIndex);
      this.proficiencyNameIndex = d(path, table, "Skill", "proficiencyName");
      indicesMap.put("proficiencyName", this.proficiencyNameIndex);
      this.bonusModifierIndex = d(path, table, "Skill", "bonusModifier");
      indicesMap.put("bonusModifier", this.bonusModifierIndex);

      f(indicesMap);
    }

    @Override
    public final void b(ColumnInfo src) {
      final SkillColumnInfo srcInfo = (SkillColumnInfo) src;
      final SkillColumnInfo dstInfo = (SkillColumnInfo) this;

      dstInfo.typeNameIndex = srcInfo.typeNameIndex;
      dstInfo.proficiencyNameIndex = srcInfo.proficiencyNameIndex;
      dstInfo.bonusModifierIndex = srcInfo.bonusModifierIndex;

      f(srcInfo.c());
    }

    @Override
    public final SkillColumnInfo clone() {
      return (SkillColumnInfo) super.clone();
    }

  }
}
