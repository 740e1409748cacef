/*
 * Maps the SpecialAbility model onto the stored table class_SpecialAbility, whose six columns are
 * the strings id, name, associatedValueName and typeStr plus the link lists amountsPerLevel and
 * abilityCalculators. SpecialAbilityColumnInfo resolves each column's index once, and Q6 gives
 * that index holder and a ProxyState to a proxy instance; every accessor then reads or writes the
 * proxy's row through proxyState using those indices. Accessor names do not line up with column
 * names, so the column each accessor touches is given on it. The static helpers build the schema
 * entry, check an existing table against it, copy plain objects in through copyOrUpdate, which
 * branches to update or copy, and copy managed objects out through createDetachedCopy.
 */
package io.realm;

import abilities.LevelledAbilityCalculator;
import abilities.SpecialAbility;
import app.levelled.model.LevelledAmount;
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

/**
 * Subclass of SpecialAbility whose accessors are overridden to read and write a stored row through
 * proxyState; implementing RealmObjectProxy lets the copy helpers and other proxies reach that
 * ProxyState through t9().
 */
public class SpecialAbilityRealmProxy extends SpecialAbility
    implements RealmObjectProxy {

  /**
   * Holds the column index of each of the six SpecialAbility fields; accessors address cells by
   * these numbers.
   */
  static final class SpecialAbilityColumnInfo extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long amountsPerLevelIndex;
    public long associatedValueNameIndex;
    public long typeStrIndex;
    public long abilityCalculatorsIndex;

    /**
     * Resolves each index through d(path, table, tableName, column) in schema order, keeps it in
     * the matching field and also records it under the column name in the six-entry map given to
     * f.
     */
    SpecialAbilityColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
      final String tableName = "SpecialAbility";
      indicesMap.put("id", this.idIndex = d(path, table, tableName, "id"));
      indicesMap.put("name", this.nameIndex = d(path, table, tableName, "name"));
      indicesMap.put("amountsPerLevel", this.amountsPerLevelIndex = d(path, table, tableName, "amountsPerLevel"));
      indicesMap.put("associatedValueName", this.associatedValueNameIndex = d(path, table, tableName, "associatedValueName"));
      indicesMap.put("typeStr", this.typeStrIndex = d(path, table, tableName, "typeStr"));
      indicesMap.put("abilityCalculators", this.abilityCalculatorsIndex = d(path, table, tableName, "abilityCalculators"));

      f(indicesMap);
    }

    /**
     * Copies all six indices from src, which must be a SpecialAbilityColumnInfo or the cast throws
     * ClassCastException, then passes src's map from c() to f, mirroring how the constructor hands
     * its own map to f.
     */
    @Override
    public final void b(ColumnInfo src) {
      final SpecialAbilityColumnInfo other = (SpecialAbilityColumnInfo) src;
      this.idIndex = other.idIndex;
      this.nameIndex = other.nameIndex;
      this.amountsPerLevelIndex = other.amountsPerLevelIndex;
      this.associatedValueNameIndex = other.associatedValueNameIndex;
      this.typeStrIndex = other.typeStrIndex;
      this.abilityCalculatorsIndex = other.abilityCalculatorsIndex;

      f(other.c());
    }

    /**
     * Narrows super.clone() to this type so callers get a SpecialAbilityColumnInfo without
     * casting.
     */
    @Override
    public final SpecialAbilityColumnInfo clone() {
      return (SpecialAbilityColumnInfo) super.clone();
    }

  }
  /**
   * Index holder for this proxy; set in Q6 from the context and read by every accessor to locate
   * its column.
   */
  private SpecialAbilityColumnInfo columnInfo;
  /**
   * Binds this proxy to its Realm and row; null until Q6 runs, and Q6 returns early once it is
   * set, so it is assigned at most once per instance.
   */
  private ProxyState<SpecialAbility> proxyState;
  /**
   * Built on the first getLevels call and returned on later calls, so one proxy hands out a single
   * RealmList instance for amountsPerLevel; the next field does the same for abilityCalculators
   * through getTags.
   */
  private RealmList<LevelledAmount> amountsPerLevelRealmList;
  private RealmList<LevelledAbilityCalculator> abilityCalculatorsRealmList;
  /**
   * The six column names in the same order as the schema and the column-info constructor, wrapped
   * unmodifiable so the shared static list cannot be changed.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("amountsPerLevel");
    fieldNames.add("associatedValueName");
    fieldNames.add("typeStr");
    fieldNames.add("abilityCalculators");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Q6 is the only code in this class that assigns proxyState, so this call needs Q6 to have run
   * before it.
   */
  SpecialAbilityRealmProxy() {
    proxyState.o();
  }

  @SuppressWarnings("cast")
  @Override
  public void Q6() {
    // Returning early when proxyState is already set keeps a second call from replacing the row
    // binding.
    if (this.proxyState != null) {
      return;
    }
    // Reads the context from BaseRealm.k, the same context object copyOrUpdate passes to g(...)
    // and a() around its proxy construction.
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    this.columnInfo = (SpecialAbilityColumnInfo) context.c();
    this.proxyState = new ProxyState<SpecialAbility>(this);
    proxyState.q(context.e());
    proxyState.r(context.f());
    proxyState.n(context.b());
    proxyState.p(context.d());
  }

  /**
   * Exposes the ProxyState so the copy helpers and other proxies can compare Realms and read this
   * object's row index, as setLevels, setTags and copyOrUpdate do.
   */
  @Override
  public ProxyState<?> t9() {
    return proxyState;
  }

  /**
   * Returns the amountsPerLevel link list wrapped in a RealmList over proxyState.e(), the same
   * object setLevels casts to Realm; the wrapper is cached, so later calls return the very same
   * list.
   */
  @Override
  public RealmList<LevelledAmount> getLevels() {
    proxyState.e().e();
    if (amountsPerLevelRealmList != null) {
      return amountsPerLevelRealmList;
    } else {
      LinkView linkView = proxyState.f().getLinkList(columnInfo.amountsPerLevelIndex);
      amountsPerLevelRealmList = new RealmList<LevelledAmount>(LevelledAmount.class, linkView, proxyState.e());
      return amountsPerLevelRealmList;
    }
  }

  /**
   * Replaces the amountsPerLevel links. When proxyState.h() is true, the call does nothing unless
   * proxyState.c() is true and d() does not list amountsPerLevel; then a list failing value.t() is
   * rebuilt so each unmanaged element is swapped for what realm.f0 returns, while null and managed
   * elements are kept as they are.
   */
  @Override
  public void setLevels(RealmList<LevelledAmount> value) {
    if (proxyState.h()) {
      if (!proxyState.c() || proxyState.d().contains("amountsPerLevel")) {
        return;
      }
      if (value != null && !value.t()) {
        Realm realm = (Realm) proxyState.e();
        RealmList<LevelledAmount> original = value;
        value = new RealmList<LevelledAmount>();
        for (LevelledAmount item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            RealmModel realmItem = realm.f0(item);
            value.add((LevelledAmount) realmItem);
          }
        }
      }
    }

    // Both branches reach here. c() is called on the link view before the null check, so a null
    // value still runs it and then returns without adding links.
    proxyState.e().e();
    LinkView linkList = proxyState.f().getLinkList(columnInfo.amountsPerLevelIndex);
    linkList.c();
    if (value == null) {
      return;
    }
    // Each element is checked just before its link is added, so if a later element is unmanaged,
    // invalid or from another Realm, the IllegalArgumentException comes after earlier elements
    // were already passed to a().
    for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      // Compares Realm objects by identity, so an element whose proxyState.e() is a different
      // object is rejected even when both share a path.
      if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Links by the element's own row index, read through its ProxyState.
      linkList.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
    }
  }

  /**
   * Reads the id column, the primary key per validateTable, not the name column.
   */
  @Override
  public String getName() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
  }

  /**
   * Writes the associatedValueName column. When proxyState.h() is true it returns without writing
   * unless proxyState.c() is also true, and then writes through the row's table with V for null or
   * X for a string, passing the row index and true.
   */
  @Override
  public void setName(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.associatedValueNameIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.associatedValueNameIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Otherwise proxyState.e().e() runs first, then a null value becomes setNull and any other
    // value setString.
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.associatedValueNameIndex);
    } else {
      proxyState.f().setString(columnInfo.associatedValueNameIndex, (String) value);
    }
  }

  /**
   * Reads the name column; setCode writes the same column.
   */
  @Override
  public String getCode() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
  }

  /**
   * Writes the name column, with the same h() and c() branching and null handling that setName
   * uses for its column.
   */
  @Override
  public void setCode(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.nameIndex);
    } else {
      proxyState.f().setString(columnInfo.nameIndex, (String) value);
    }
  }

  /**
   * Reads the associatedValueName column, which setName writes.
   */
  @Override
  public String getSubtitle() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.associatedValueNameIndex);
  }

  /**
   * Writes the typeStr column, with the same h() and c() branching and null handling as setName.
   */
  @Override
  public void setSubtitle(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.typeStrIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.typeStrIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.typeStrIndex);
    } else {
      proxyState.f().setString(columnInfo.typeStrIndex, (String) value);
    }
  }

  /**
   * Reads the typeStr column, which setSubtitle writes.
   */
  @Override
  public String getDescription() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.typeStrIndex);
  }

  /**
   * Never writes a column: when proxyState.h() is true it returns silently, otherwise it always
   * throws RealmException naming id as the primary key. copy and update do not call it; copy
   * passes the key to realm.k0 at creation instead.
   */
  @Override
  public void setDescription(String value) {
    if (proxyState.h()) {
      return;
    }

    proxyState.e().e();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * Returns the abilityCalculators link list, wrapped and cached the same way getLevels does for
   * amountsPerLevel.
   */
  @Override
  public RealmList<LevelledAbilityCalculator> getTags() {
    proxyState.e().e();
    if (abilityCalculatorsRealmList != null) {
      return abilityCalculatorsRealmList;
    } else {
      LinkView linkView = proxyState.f().getLinkList(columnInfo.abilityCalculatorsIndex);
      abilityCalculatorsRealmList = new RealmList<LevelledAbilityCalculator>(LevelledAbilityCalculator.class, linkView, proxyState.e());
      return abilityCalculatorsRealmList;
    }
  }

  /**
   * Replaces the abilityCalculators links under the same rules as setLevels: the h(), c() and d()
   * guard now checking for abilityCalculators, the f0 rebuild of unmanaged elements, c() on the
   * link view before the null return, and per-element checks that throw IllegalArgumentException.
   */
  @Override
  public void setTags(RealmList<LevelledAbilityCalculator> value) {
    if (proxyState.h()) {
      if (!proxyState.c() || proxyState.d().contains("abilityCalculators")) {
        return;
      }
      if (value != null && !value.t()) {
        Realm realm = (Realm) proxyState.e();
        RealmList<LevelledAbilityCalculator> original = value;
        value = new RealmList<LevelledAbilityCalculator>();
        for (LevelledAbilityCalculator item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            RealmModel realmItem = realm.f0(item);
            value.add((LevelledAbilityCalculator) realmItem);
          }
        }
      }
    }

    proxyState.e().e();
    LinkView linkList = proxyState.f().getLinkList(columnInfo.abilityCalculatorsIndex);
    linkList.c();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
      if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy)linkedObject).t9().e() != proxyState.e()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      linkList.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
    }
  }

  /**
   * Adds the SpecialAbility entry when realmSchema.c reports it absent, else returns the existing
   * entry from e. Fields go in the same order as FIELD_NAMES; id is the only one added through b
   * with its first two flags true.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.c("SpecialAbility")) {
      RealmObjectSchema realmObjectSchema = realmSchema.d("SpecialAbility");
      realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
      realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
      // Ensures the LevelledAmount entry exists before realmSchema.e looks it up for the link
      // list; LevelledAbilityCalculator is handled the same way further down.
      if (!realmSchema.c("LevelledAmount")) {
        LevelledAmountRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("amountsPerLevel", RealmFieldType.LIST, realmSchema.e("LevelledAmount"));
      realmObjectSchema.b("associatedValueName", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("typeStr", RealmFieldType.STRING, false, false, false);
      if (!realmSchema.c("LevelledAbilityCalculator")) {
        LevelledAbilityCalculatorRealmProxy.createRealmObjectSchema(realmSchema);
      }
      realmObjectSchema.a("abilityCalculators", RealmFieldType.LIST, realmSchema.e("LevelledAbilityCalculator"));
      return realmObjectSchema;
    }
    return realmSchema.e("SpecialAbility");
  }

  // Checks that the stored table matches this class's fields, types, keys and links.
  public static SpecialAbilityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    // The table name carries the class_ prefix that getTableName also returns.
    if (!sharedRealm.K("class_SpecialAbility")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SpecialAbility' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_SpecialAbility");
    // Fewer than six columns always fails; more than six fails unless allowExtraColumns is true,
    // in which case it is only logged. For example 7 columns with allowExtraColumns true passes
    // and is logged, while 5 throws either way.
    final long columnCount = table.s();
    if (columnCount != 6L) {
      if (columnCount < 6L) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
      }
      if (!allowExtraColumns) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
      }
      RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Maps each column name to its type so the checks below test presence and type by name,
    // whatever the column order.
    for (long i = 0L; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    // Indices are resolved by name here, before the key and field checks that then use them.
    final SpecialAbilityColumnInfo columnInfo = new SpecialAbilityColumnInfo(sharedRealm.getPath(), table);

    // The table must have a primary key, and its column from table.y() must be the one resolved
    // for id; otherwise the message names the column the key is on now.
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
    // For id and for the other three string columns, table.G on the column's index must be true or
    // the check throws; the messages differ per field, but the passing condition is the same.
    if (!table.G(columnInfo.idIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    // Only id is also checked with table.E, using an index looked up by name through table.t
    // rather than the resolved idIndex.
    if (!table.E(table.t("id"))) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }

    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("name") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
    }
    if (!table.G(columnInfo.nameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("amountsPerLevel")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountsPerLevel'");
    }
    if (columnTypes.get("amountsPerLevel") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledAmount' for field 'amountsPerLevel'");
    }
    if (!sharedRealm.K("class_LevelledAmount")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledAmount' for field 'amountsPerLevel'");
    }
    Table table_2 = sharedRealm.J("class_LevelledAmount");
    // The link column's target table, from table.w, must pass D against the LevelledAmount table;
    // the message shows both tables' names from x().
    if (!table.w(columnInfo.amountsPerLevelIndex).D(table_2)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'amountsPerLevel': '" + table.w(columnInfo.amountsPerLevelIndex).x() + "' expected - was '" + table_2.x() + "'");
    }

    if (!columnTypes.containsKey("associatedValueName")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'associatedValueName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("associatedValueName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'associatedValueName' in existing Realm file.");
    }
    if (!table.G(columnInfo.associatedValueNameIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'associatedValueName' is required. Either set @Required to field 'associatedValueName' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("typeStr")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'typeStr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("typeStr") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'typeStr' in existing Realm file.");
    }
    if (!table.G(columnInfo.typeStrIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'typeStr' is required. Either set @Required to field 'typeStr' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("abilityCalculators")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'abilityCalculators'");
    }
    if (columnTypes.get("abilityCalculators") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledAbilityCalculator' for field 'abilityCalculators'");
    }
    if (!sharedRealm.K("class_LevelledAbilityCalculator")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledAbilityCalculator' for field 'abilityCalculators'");
    }
    Table table_5 = sharedRealm.J("class_LevelledAbilityCalculator");
    if (!table.w(columnInfo.abilityCalculatorsIndex).D(table_5)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'abilityCalculators': '" + table.w(columnInfo.abilityCalculatorsIndex).x() + "' expected - was '" + table_5.x() + "'");
    }

    // Reached only when every check passed, so the returned indices match a table with all six
    // expected columns.
    return columnInfo;
  }

  /**
   * Same name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_SpecialAbility";
  }

  /**
   * Brings a SpecialAbility into realm. Objects from a Realm whose e field differs are refused;
   * objects already in a Realm with the same path come back unchanged; objects already in cache
   * return their earlier result. Otherwise, with update true, the key from getName() is looked up
   * and a found row is refreshed by update, while update false or no match goes to copy.
   */
  public static SpecialAbility copyOrUpdate(Realm realm, SpecialAbility object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().e != realm.e) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SpecialAbility) cachedRealmObject;
    } else {
      SpecialAbility realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.q0(SpecialAbility.class);
        long pkColumnIndex = table.y();
        String value = object.getName();
        long rowIndex;
        // A null key is searched with table.p, any other with table.q; a result of -1 turns
        // canUpdate off, so the object goes to copy instead of update.
        if (value == null) {
          rowIndex = table.p(pkColumnIndex);
        } else {
          rowIndex = table.q(pkColumnIndex, value);
        }
        if (rowIndex == -1L) {
          canUpdate = false;
        } else {
          try {
            // A proxy for the found row, table.A(rowIndex), is constructed between g(...) and a()
            // on the context Q6 reads, and cached under the source object before update runs;
            // finally makes a() run even if construction throws.
            objectContext.g(realm, table.A(rowIndex), realm.h.f(SpecialAbility.class), false, Collections.<String> emptyList());
            realmObject = new io.realm.SpecialAbilityRealmProxy();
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
  }

  /**
   * Creates a new row keyed by newObject.getName() and copies the other fields one by one; returns
   * the cached result if newObject was already copied in this pass.
   */
  public static SpecialAbility copy(Realm realm, SpecialAbility newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SpecialAbility) cachedRealmObject;
    } else {
      SpecialAbility realmObject = realm.k0(SpecialAbility.class, newObject.getName(), false, Collections.<String>emptyList());
      // Caching before the lists are copied lets an element that refers back to newObject resolve
      // to this new row instead of copying it again.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      SpecialAbility realmObjectSource = newObject;
      SpecialAbility realmObjectCopy = realmObject;
      // On the managed copy, setCode writes name, setName writes associatedValueName and
      // setSubtitle writes typeStr; setDescription is not called, as the id was already given to
      // k0.
      realmObjectCopy.setCode(realmObjectSource.getCode());

      RealmList<LevelledAmount> levelsList = realmObjectSource.getLevels();
      if (levelsList != null) {
        RealmList<LevelledAmount> levelsRealmList = realmObjectCopy.getLevels();
        for (int i = 0; i < levelsList.size(); i++) {
          // Each element reuses its cached copy if one exists, else goes through
          // LevelledAmountRealmProxy.copyOrUpdate with the same update flag and cache, so a shared
          // element maps to one row.
          LevelledAmount cacheamountsPerLevel = (LevelledAmount) cache.get(levelsList.get(i));
          if (cacheamountsPerLevel != null) {
            levelsRealmList.add(cacheamountsPerLevel);
          } else {
            levelsRealmList.add(LevelledAmountRealmProxy.copyOrUpdate(realm, levelsList.get(i), update, cache));
          }
        }
      }

      realmObjectCopy.setName(realmObjectSource.getSubtitle());
      realmObjectCopy.setSubtitle(realmObjectSource.getDescription());

      RealmList<LevelledAbilityCalculator> abilityCalculatorsList = realmObjectSource.getTags();
      if (abilityCalculatorsList != null) {
        RealmList<LevelledAbilityCalculator> abilityCalculatorsRealmList = realmObjectCopy.getTags();
        for (int i = 0; i < abilityCalculatorsList.size(); i++) {
          LevelledAbilityCalculator cacheabilityCalculators = (LevelledAbilityCalculator) cache.get(abilityCalculatorsList.get(i));
          if (cacheabilityCalculators != null) {
            abilityCalculatorsRealmList.add(cacheabilityCalculators);
          } else {
            abilityCalculatorsRealmList.add(LevelledAbilityCalculatorRealmProxy.copyOrUpdate(realm, abilityCalculatorsList.get(i), update, cache));
          }
        }
      }

      return realmObject;
    }
  }

  /**
   * Builds an unmanaged copy of realmObject down to maxDepth levels of links. Returns null past
   * maxDepth or for null input. At currentDepth equal to maxDepth both lists are set to null;
   * below it each element is copied at currentDepth + 1.
   */
  public static SpecialAbility createDetachedCopy(SpecialAbility realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SpecialAbility unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (SpecialAbility) cachedObject.b;
      } else {
        // The object was met before at a greater depth, so its lists may have been cut short; it
        // is refilled from this shallower depth and its recorded depth lowered. For example, first
        // reached at depth 3 with maxDepth 3 its lists are null; reached again at depth 1 they are
        // copied.
        unmanagedObject = (SpecialAbility) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      unmanagedObject = new SpecialAbility();
      // The cache entry is added before the lists are walked, so a cycle back to this object at a
      // deeper level finds it and returns it.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    SpecialAbility unmanagedCopy = unmanagedObject;
    SpecialAbility realmSource = realmObject;
    // Getter and setter pairs match copy: getName into setDescription, getCode into setCode,
    // getSubtitle into setName and getDescription into setSubtitle, here on a plain
    // SpecialAbility.
    unmanagedCopy.setDescription(realmSource.getName());
    unmanagedCopy.setCode(realmSource.getCode());

    // Deep copy of levels
    if (currentDepth == maxDepth) {
      unmanagedCopy.setLevels(null);
    } else {
      RealmList<LevelledAmount> managedlevelsList = realmSource.getLevels();
      RealmList<LevelledAmount> unmanagedlevelsList = new RealmList<LevelledAmount>();
      // The new list is attached before it is filled, so the copy holds the same list instance the
      // loop adds to.
      unmanagedCopy.setLevels(unmanagedlevelsList);
      int nextDepth = currentDepth + 1;
      int size = managedlevelsList.size();
      for (int i = 0; i < size; i++) {
        LevelledAmount item = LevelledAmountRealmProxy.createDetachedCopy(managedlevelsList.get(i), nextDepth, maxDepth, cache);
        unmanagedlevelsList.add(item);
      }
    }    unmanagedCopy.setName(realmSource.getSubtitle());
    unmanagedCopy.setSubtitle(realmSource.getDescription());

    // Deep copy of tags
    if (currentDepth == maxDepth) {
      // Same depth rule for abilityCalculators: null at maxDepth, else a fresh list filled with
      // children copied at currentDepth + 1.
      unmanagedCopy.setTags(null);
    } else {
      RealmList<LevelledAbilityCalculator> managedabilityCalculatorsList = realmSource.getTags();
      RealmList<LevelledAbilityCalculator> unmanagedabilityCalculatorsList = new RealmList<LevelledAbilityCalculator>();
      unmanagedCopy.setTags(unmanagedabilityCalculatorsList);
      int nextDepth = currentDepth + 1;
      int size = managedabilityCalculatorsList.size();
      for (int i = 0; i < size; i++) {
        LevelledAbilityCalculator item = LevelledAbilityCalculatorRealmProxy.createDetachedCopy(managedabilityCalculatorsList.get(i), nextDepth, maxDepth, cache);
        unmanagedabilityCalculatorsList.add(item);
      }
    }
    return unmanagedObject;
  }

  /**
   * Overwrites an existing managed row from newObject, passing nested elements to copyOrUpdate
   * always with update true. Each target list is cleared before refilling, so a null source list
   * leaves it empty rather than unchanged.
   */
  static SpecialAbility update(Realm realm, SpecialAbility realmObject, SpecialAbility newObject, Map<RealmModel, RealmObjectProxy> cache) {
    SpecialAbility realmObjectTarget = realmObject;
    SpecialAbility realmObjectSource = newObject;
    realmObjectTarget.setCode(realmObjectSource.getCode());
    RealmList<LevelledAmount> levelsList = realmObjectSource.getLevels();
    RealmList<LevelledAmount> levelsRealmList = realmObjectTarget.getLevels();
    levelsRealmList.clear();
    if (levelsList != null) {
      for (int i = 0; i < levelsList.size(); i++) {
        LevelledAmount cacheamountsPerLevel = (LevelledAmount) cache.get(levelsList.get(i));
        if (cacheamountsPerLevel != null) {
          levelsRealmList.add(cacheamountsPerLevel);
        } else {
          levelsRealmList.add(LevelledAmountRealmProxy.copyOrUpdate(realm, levelsList.get(i), true, cache));
        }
      }
    }
    // Same cross-column pairs as copy; the id is the lookup key and is not rewritten.
    realmObjectTarget.setName(realmObjectSource.getSubtitle());
    realmObjectTarget.setSubtitle(realmObjectSource.getDescription());
    RealmList<LevelledAbilityCalculator> abilityCalculatorsList = realmObjectSource.getTags();
    RealmList<LevelledAbilityCalculator> abilityCalculatorsRealmList = realmObjectTarget.getTags();
    abilityCalculatorsRealmList.clear();
    if (abilityCalculatorsList != null) {
      for (int i = 0; i < abilityCalculatorsList.size(); i++) {
        LevelledAbilityCalculator cacheabilityCalculators = (LevelledAbilityCalculator) cache.get(abilityCalculatorsList.get(i));
        if (cacheabilityCalculators != null) {
          abilityCalculatorsRealmList.add(cacheabilityCalculators);
        } else {
          abilityCalculatorsRealmList.add(LevelledAbilityCalculatorRealmProxy.copyOrUpdate(realm, abilityCalculatorsList.get(i), true, cache));
        }
      }
    }
    return realmObject;
  }

  /**
   * Labels are column names, and each value comes from the getter that reads that column: getName
   * for id, getCode for name, getSubtitle for associatedValueName, getDescription for typeStr.
   * Lists show only their size, for example RealmList<LevelledAmount>[3].
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object returns fixed text without reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SpecialAbility = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getName() != null ? getName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(getCode() != null ? getCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amountsPerLevel:");
    stringBuilder.append("RealmList<LevelledAmount>[").append(getLevels().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{associatedValueName:");
    stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{typeStr:");
    stringBuilder.append(getDescription() != null ? getDescription() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{abilityCalculators:");
    stringBuilder.append("RealmList<LevelledAbilityCalculator>[").append(getTags().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Hashes the Realm path, table name and row index, the same three values equals compares, so
   * equal proxies hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().x();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR of its high and low halves; for row 5 the high
    // half is 0 and the term is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row: same Realm path, same table name and
   * same row index; field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass() rather than instanceof, so a plain SpecialAbility never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    SpecialAbilityRealmProxy aSpecialAbility = (SpecialAbilityRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aSpecialAbility.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().x();
    String otherTableName = aSpecialAbility.proxyState.f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aSpecialAbility.proxyState.f().getIndex()) return false;

    return true;
  }

}
