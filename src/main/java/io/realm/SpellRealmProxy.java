/*
 * Stores SpellEntity values in the Realm table "class_Spell" and reads them back. Each
 * realmGet$/realmSet$ accessor goes through a ProxyState row and the column positions held in
 * SpellColumnInfo. Static helpers copy a plain spell into a Realm, update the row that already has
 * the same string id, turn a managed spell back into a plain SpellEntity, build the "Spell"
 * schema, and check an existing table against that schema. Q6 fills columnInfo and proxyState from
 * BaseRealm.k's context, and every accessor dereferences both fields, so Q6 must run before any
 * accessor is used. equals and hashCode compare storage location, not field values.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity;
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

/**
 * Subclasses SpellEntity so a managed spell can be used wherever a SpellEntity is expected. Every
 * field accessor is overridden so that reads and writes go to the table row instead of Java
 * fields.
 */
public class SpellRealmProxy extends SpellEntity
    implements RealmObjectProxy {

  /**
   * The 14 persisted field names, in the same order used by createRealmObjectSchema and
   * SpellColumnInfo. The list is wrapped unmodifiable, so a caller that gets it cannot add or
   * remove names.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("level");
    fieldNames.add("classes");
    fieldNames.add("castingTime");
    fieldNames.add("components");
    fieldNames.add("description");
    fieldNames.add("duration");
    fieldNames.add("range");
    fieldNames.add("isRitual");
    fieldNames.add("school");
    fieldNames.add("type");
    fieldNames.add("higherLevels");
    fieldNames.add("isCustom");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Assigned once in Q6 from the object context. Every accessor reads its column index from here.
   */
  private SpellColumnInfo columnInfo;
  /**
   * Stays null until Q6 runs. Q6 uses that null as its guard, so a second call does not replace an
   * already built state.
   */
  private ProxyState<SpellEntity> proxyState;

  SpellRealmProxy() {
    proxyState.o();
  }

  /**
   * validateTable looks up this same literal, so the two must change together.
   */
  public static String getTableName() {
    return "class_Spell";
  }

  /**
   * Creates a new managed row through realm.k0, passing newObject's id. The result goes into the
   * cache before any field is copied, so a later lookup of the same source in this call tree
   * returns this row. The id is not copied afterwards: it was given at creation, and realmSet$id
   * throws on this path once proxyState.h() is false.
   */
  @SuppressWarnings("cast")
  public static SpellEntity copy(Realm realm, SpellEntity newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // If the same source object was already copied earlier with this cache, that copy is returned
    // and no second row is created.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SpellEntity) cachedRealmObject;
    }

    SpellEntity realmObject = realm.k0(SpellEntity.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);

    SpellEntity realmObjectSource = newObject;
    SpellEntity realmObjectCopy = realmObject;

      // Copies the 13 non-key fields through the managed setters, in schema order after id.
      realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
      realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());
      realmObjectCopy.realmSet$classes(realmObjectSource.realmGet$classes());
      realmObjectCopy.realmSet$castingTime(realmObjectSource.realmGet$castingTime());
      realmObjectCopy.realmSet$components(realmObjectSource.realmGet$components());
      realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
      realmObjectCopy.realmSet$duration(realmObjectSource.realmGet$duration());
      realmObjectCopy.realmSet$range(realmObjectSource.realmGet$range());
      realmObjectCopy.realmSet$isRitual(realmObjectSource.realmGet$isRitual());
      realmObjectCopy.realmSet$school(realmObjectSource.realmGet$school());
      realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
      realmObjectCopy.realmSet$higherLevels(realmObjectSource.realmGet$higherLevels());
      realmObjectCopy.realmSet$isCustom(realmObjectSource.realmGet$isCustom());
    return realmObject;
  }

  /**
   * Decides between reusing, updating and creating. An object already managed at this realm's path
   * is returned unchanged. When update is true and a row with the same id exists, that row is
   * overwritten by update(). In every other case copy() inserts a new row.
   */
  public static SpellEntity copyOrUpdate(Realm realm, SpellEntity object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // A managed object whose owning Realm has a different e value from this realm is rejected with
    // IllegalArgumentException before anything is looked up or written.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null) {
      if (((RealmObjectProxy)object).t9().e().e != realm.e) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
            " threads cannot be copied into this Realm instance.");
      }
    }
    // The path comparison alone decides "already here". Such an object is handed back without
    // touching the cache or the table.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t9().e() != null && ((RealmObjectProxy)object).t9().e().getPath().equals(realm.getPath())) {
      return object;
    }
    // Fetched before the cache check but used only in the update branch below.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SpellEntity) cachedRealmObject;
    }

    // realmObject stays null unless a row is found. canUpdate starts as the caller's flag and is
    // cleared on a miss, so the return statement falls back to copy.
    SpellEntity realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.q0(SpellEntity.class);
      long pkColumnIndex = table.y();
      String value = object.realmGet$id();
      long rowIndex;
      // A null id and a non-null id use different lookups, table.p and table.q(pkColumnIndex,
      // value). The next check treats -1 from either as "no row".
      if (value == null) {
        rowIndex = table.p(pkColumnIndex);
      } else {
        rowIndex = table.q(pkColumnIndex, value);
      }
      // -1 means no row with this primary key exists
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // objectContext.g receives the realm, the row from table.A(rowIndex) and SpellEntity's
        // column info before the proxy is constructed. objectContext.a() sits in finally, so it
        // runs even if construction throws.
        try {
          objectContext.g(realm, table.A(rowIndex), realm.h.f(SpellEntity.class), false, Collections.<String> emptyList());
          realmObject = new SpellRealmProxy();
          // The found row is cached under the source object, so repeated references to it inside
          // the same operation resolve to this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // With update=true and id "fireball" already stored, update() rewrites that row's 13 other
    // fields. With update=false, or no stored "fireball", copy() creates a new row keyed
    // "fireball".
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Returns null when the depth limit is passed or the input is null. Otherwise it returns a plain
   * SpellEntity with all 14 values copied. The cache maps each managed object to a CacheData whose
   * a field holds the depth it was copied at and whose b field holds the copy.
   */
  public static SpellEntity createDetachedCopy(SpellEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SpellEntity unmanagedObject;
    // Example: first copied at depth 2 and now reached at depth 1. 1 >= 2 is false, so the same
    // instance is refilled and its stored depth becomes 1. Reaching it again at depth 3 returns it
    // as is.
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (SpellEntity) cachedObject.b;
      } else {
        unmanagedObject = (SpellEntity) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    } else {
      unmanagedObject = new SpellEntity();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
      // id is copied here as well, unlike in copy() and update(), because the target is a plain
      // SpellEntity and not a proxy whose id setter throws.
      unmanagedObject.realmSet$id(realmObject.realmGet$id());
      unmanagedObject.realmSet$name(realmObject.realmGet$name());
      unmanagedObject.realmSet$level(realmObject.realmGet$level());
      unmanagedObject.realmSet$classes(realmObject.realmGet$classes());
      unmanagedObject.realmSet$castingTime(realmObject.realmGet$castingTime());
      unmanagedObject.realmSet$components(realmObject.realmGet$components());
      unmanagedObject.realmSet$description(realmObject.realmGet$description());
      unmanagedObject.realmSet$duration(realmObject.realmGet$duration());
      unmanagedObject.realmSet$range(realmObject.realmGet$range());
      unmanagedObject.realmSet$isRitual(realmObject.realmGet$isRitual());
      unmanagedObject.realmSet$school(realmObject.realmGet$school());
      unmanagedObject.realmSet$type(realmObject.realmGet$type());
      unmanagedObject.realmSet$higherLevels(realmObject.realmGet$higherLevels());
      unmanagedObject.realmSet$isCustom(realmObject.realmGet$isCustom());
    return unmanagedObject;
  }

  /**
   * Overwrites every field except id on a row that copyOrUpdate found by that id. Leaving id out
   * matters: realmSet$id would throw here. Each string setter turns a null from newObject into a
   * null cell.
   */
  static SpellEntity update(Realm realm, SpellEntity realmObject, SpellEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
      realmObject.realmSet$name(newObject.realmGet$name());
      realmObject.realmSet$level(newObject.realmGet$level());
      realmObject.realmSet$classes(newObject.realmGet$classes());
      realmObject.realmSet$castingTime(newObject.realmGet$castingTime());
      realmObject.realmSet$components(newObject.realmGet$components());
      realmObject.realmSet$description(newObject.realmGet$description());
      realmObject.realmSet$duration(newObject.realmGet$duration());
      realmObject.realmSet$range(newObject.realmGet$range());
      realmObject.realmSet$isRitual(newObject.realmGet$isRitual());
      realmObject.realmSet$school(newObject.realmGet$school());
      realmObject.realmSet$type(newObject.realmGet$type());
      realmObject.realmSet$higherLevels(newObject.realmGet$higherLevels());
      realmObject.realmSet$isCustom(newObject.realmGet$isCustom());
    return realmObject;
  }

  /**
   * Binds this proxy to the values currently held in BaseRealm.k's context. The column info is
   * cast to SpellColumnInfo, so a context holding another model's column info fails with
   * ClassCastException. The early return keeps an existing binding when this is called again.
   */
  @Override
  public void Q6() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    this.columnInfo = (SpellColumnInfo) objectContext.c();
    this.proxyState = new ProxyState<SpellEntity>(this);
    // The four values taken from objectContext.e, f, b and d are passed to the new ProxyState's q,
    // r, n and p, in that order.
    proxyState.q(objectContext.e());
    proxyState.r(objectContext.f());
    proxyState.n(objectContext.b());
    proxyState.p(objectContext.d());
  }

  /**
   * Like every accessor here, it calls proxyState.e().e() before touching the row. It reads the
   * primary key string from idIndex.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
  }

  /**
   * Outside the proxyState.h() path, the id can never be changed on an existing row. After
   * proxyState.e().e() this always throws RealmException, whatever the value, even the current
   * one.
   */
  @Override
  public void realmSet$id(String value) {
    if (proxyState.h()) {
      // default value of the primary key is always ignored.
      return;
    }
    proxyState.e().e();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
  }

  /**
   * Has two write paths. When proxyState.h() is true, the write goes to the row's table, using V
   * for null and X for a value, with the row index and a final true. That write happens only if
   * proxyState.c() is also true; otherwise the value is dropped without error. When h() is false,
   * the row's setNull or setString is used directly.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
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
      proxyState.f().setString(columnInfo.nameIndex, value);
    }
  }

  /**
   * The column is read as a long and narrowed to int by the cast. A stored 2147483648 would come
   * back as -2147483648.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$level() {
    proxyState.e().e();
    return (int) proxyState.f().getLong(columnInfo.levelIndex);
  }

  /**
   * level is a primitive, so there is no null branch. The h() path writes through the table's U
   * with the int widened to long, and the normal path goes through setLong.
   */
  @Override
  public void realmSet$level(int value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().U(columnInfo.levelIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e().e();
    proxyState.f().setLong(columnInfo.levelIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$classes() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.classesIndex);
  }

  /**
   * Follows the same two-path null/value pattern as realmSet$name, writing to classesIndex.
   */
  @Override
  public void realmSet$classes(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.classesIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.classesIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.classesIndex);
    } else {
      proxyState.f().setString(columnInfo.classesIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$castingTime() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.castingTimeIndex);
  }

  /**
   * Same pattern as realmSet$name, applied to castingTimeIndex. Passing null clears the cell
   * rather than skipping the write.
   */
  @Override
  public void realmSet$castingTime(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.castingTimeIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.castingTimeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.castingTimeIndex);
    } else {
      proxyState.f().setString(columnInfo.castingTimeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$components() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.componentsIndex);
  }

  /**
   * Same two-path pattern, writing to componentsIndex. Under h() without c(), the value is
   * silently dropped.
   */
  @Override
  public void realmSet$components(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.componentsIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.componentsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.componentsIndex);
    } else {
      proxyState.f().setString(columnInfo.componentsIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.descriptionIndex);
  }

  /**
   * Same pattern for descriptionIndex. Long text takes the same setString or X path as short
   * values.
   */
  @Override
  public void realmSet$description(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.descriptionIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.descriptionIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.descriptionIndex);
    } else {
      proxyState.f().setString(columnInfo.descriptionIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$duration() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.durationIndex);
  }

  /**
   * Same pattern for durationIndex.
   */
  @Override
  public void realmSet$duration(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.durationIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.durationIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.durationIndex);
    } else {
      proxyState.f().setString(columnInfo.durationIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$range() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.rangeIndex);
  }

  /**
   * Same pattern for rangeIndex.
   */
  @Override
  public void realmSet$range(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.rangeIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.rangeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.rangeIndex);
    } else {
      proxyState.f().setString(columnInfo.rangeIndex, value);
    }
  }

  /**
   * Boolean column read through getBoolean. Being primitive, it has no null case.
   */
  @Override
  public boolean realmGet$isRitual() {
    proxyState.e().e();
    return (boolean) proxyState.f().getBoolean(columnInfo.isRitualIndex);
  }

  /**
   * Booleans use the table's Q on the h() path and setBoolean otherwise. Like the other setters,
   * it writes nothing under h() unless c() is true.
   */
  @Override
  public void realmSet$isRitual(boolean value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().Q(columnInfo.isRitualIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e().e();
    proxyState.f().setBoolean(columnInfo.isRitualIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$school() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.schoolIndex);
  }

  /**
   * Same pattern for schoolIndex, a field that validateTable also checks with table.E.
   */
  @Override
  public void realmSet$school(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.schoolIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.schoolIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.schoolIndex);
    } else {
      proxyState.f().setString(columnInfo.schoolIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$type() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.typeIndex);
  }

  /**
   * Same pattern for typeIndex.
   */
  @Override
  public void realmSet$type(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.typeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.typeIndex);
    } else {
      proxyState.f().setString(columnInfo.typeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$higherLevels() {
    proxyState.e().e();
    return (java.lang.String) proxyState.f().getString(columnInfo.higherLevelsIndex);
  }

  /**
   * Same pattern for higherLevelsIndex.
   */
  @Override
  public void realmSet$higherLevels(String value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().V(columnInfo.higherLevelsIndex, row.getIndex(), true);
      } else {
        row.getTable().X(columnInfo.higherLevelsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().e();
    if (value == null) {
      proxyState.f().setNull(columnInfo.higherLevelsIndex);
    } else {
      proxyState.f().setString(columnInfo.higherLevelsIndex, value);
    }
  }

  @Override
  public boolean realmGet$isCustom() {
    proxyState.e().e();
    return (boolean) proxyState.f().getBoolean(columnInfo.isCustomIndex);
  }

  /**
   * Same boolean pattern as realmSet$isRitual, writing to isCustomIndex.
   */
  @Override
  public void realmSet$isCustom(boolean value) {
    if (proxyState.h()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      row.getTable().Q(columnInfo.isCustomIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e().e();
    proxyState.f().setBoolean(columnInfo.isCustomIndex, value);
  }

  /**
   * Exposes the state that copyOrUpdate reads from other objects to find their Realm. It returns
   * null before Q6 has run.
   */
  @Override
  public ProxyState<?> t9() {
    return proxyState;
  }

  /**
   * Adds the "Spell" class with 14 fields only when realmSchema.c reports it absent; otherwise it
   * returns realmSchema.e("Spell") without comparing fields. The three flags line up with
   * validateTable. The first is true only for id, the primary key. The second is true for exactly
   * the five fields checked with table.E. The third is true for level, isRitual and isCustom, the
   * three fields for which table.G must be false.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.c("Spell")) {
      RealmObjectSchema realmObjectSchema = realmSchema.d("Spell");
      realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
      realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("level", RealmFieldType.INTEGER, false, true, true);
      realmObjectSchema.b("classes", RealmFieldType.STRING, false, true, false);
      realmObjectSchema.b("castingTime", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("components", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("description", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("duration", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("range", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("isRitual", RealmFieldType.BOOLEAN, false, true, true);
      realmObjectSchema.b("school", RealmFieldType.STRING, false, true, false);
      realmObjectSchema.b("type", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("higherLevels", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("isCustom", RealmFieldType.BOOLEAN, false, false, true);
      return realmObjectSchema;
    }
    return realmSchema.e("Spell");
  }

  /**
   * Checks an existing class_Spell table against this model and returns its column positions.
   * Every mismatch throws RealmMigrationNeededException, and checks run in order: table present,
   * column count, primary key, then each field's presence, type, table.G result and, for five
   * fields, table.E. The first failing check decides the message.
   */
  public static SpellColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.K("class_Spell")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "The 'Spell' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.J("class_Spell");
    final long columnCount = table.s();
    // Expected count is 14. A table with 13 columns always throws. With 15 columns it only logs
    // when allowExtraColumns is true and throws otherwise.
    if (columnCount != 14) {
      if (columnCount < 14) {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 14 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 14 but was %1$d", columnCount);
      } else {
        throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 14 but was " + columnCount);
      }
    }
    // Maps every column name to its type, so the field checks below look fields up by name and do
    // not depend on column order.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.u(i), table.v(i));
    }

    // Built before the key checks, because the primary-key position is compared with its idIndex.
    final SpellColumnInfo columnInfo = new SpellColumnInfo(sharedRealm.getPath(), table);

    // The table must have a primary key, and it must sit at the column resolved for id. A key on
    // any other column throws, naming that column.
    if (!table.C()) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
    }
    if (table.y() != columnInfo.idIndex) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
    }
    // From here, each field gets the same sequence: it must exist, it must have the expected type,
    // and table.G must give the expected result.
    if (!columnTypes.containsKey("id")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
    }
    // For id, the check passes only when table.G is true.
    if (!table.G(columnInfo.idIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    if (!table.E(table.t("id"))) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    // String fields such as name pass only when table.G is true for their column.
    if (!columnTypes.containsKey("name")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("name") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
    }
    if (!table.G(columnInfo.nameIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
    }
    // level is the first primitive field. Its type must be INTEGER and table.G must be false, the
    // reverse of the string fields.
    if (!columnTypes.containsKey("level")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("level") != RealmFieldType.INTEGER) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
    }
    if (table.G(columnInfo.levelIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
    }
    // level is one of the five fields that must also pass table.E. The other four are id, classes,
    // isRitual and school.
    if (!table.E(table.t("level"))) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'level' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    // classes must pass both the string table.G check and table.E.
    if (!columnTypes.containsKey("classes")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'classes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("classes") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'classes' in existing Realm file.");
    }
    if (!table.G(columnInfo.classesIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'classes' is required. Either set @Required to field 'classes' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!table.E(table.t("classes"))) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'classes' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("castingTime")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'castingTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("castingTime") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'castingTime' in existing Realm file.");
    }
    if (!table.G(columnInfo.castingTimeIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'castingTime' is required. Either set @Required to field 'castingTime' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("components")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'components' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("components") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'components' in existing Realm file.");
    }
    if (!table.G(columnInfo.componentsIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'components' is required. Either set @Required to field 'components' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("description")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("description") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
    }
    if (!table.G(columnInfo.descriptionIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("duration")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("duration") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'duration' in existing Realm file.");
    }
    if (!table.G(columnInfo.durationIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'duration' is required. Either set @Required to field 'duration' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("range")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'range' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("range") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'range' in existing Realm file.");
    }
    if (!table.G(columnInfo.rangeIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'range' is required. Either set @Required to field 'range' or migrate using RealmObjectSchema.setNullable().");
    }
    // isRitual must be BOOLEAN, must fail table.G like level, and must pass table.E.
    if (!columnTypes.containsKey("isRitual")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRitual' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("isRitual") != RealmFieldType.BOOLEAN) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRitual' in existing Realm file.");
    }
    if (table.G(columnInfo.isRitualIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRitual' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRitual' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!table.E(table.t("isRitual"))) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'isRitual' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    // school is the last field checked with table.E.
    if (!columnTypes.containsKey("school")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'school' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("school") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'school' in existing Realm file.");
    }
    if (!table.G(columnInfo.schoolIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'school' is required. Either set @Required to field 'school' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!table.E(table.t("school"))) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'school' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("type")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("type") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
    }
    if (!table.G(columnInfo.typeIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("higherLevels")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'higherLevels' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("higherLevels") != RealmFieldType.STRING) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'higherLevels' in existing Realm file.");
    }
    if (!table.G(columnInfo.higherLevelsIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'higherLevels' is required. Either set @Required to field 'higherLevels' or migrate using RealmObjectSchema.setNullable().");
    }
    // isCustom needs BOOLEAN and a false table.G, but unlike isRitual it is not checked with
    // table.E.
    if (!columnTypes.containsKey("isCustom")) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCustom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("isCustom") != RealmFieldType.BOOLEAN) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isCustom' in existing Realm file.");
    }
    if (table.G(columnInfo.isCustomIndex)) {
      throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCustom' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCustom' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when all 14 fields pass. This is the instance whose indices the accessors later
    // use.
    return columnInfo;
  }

  /**
   * Prints an invalid object as just "Invalid object". Otherwise each field is shown in schema
   * order, with null strings as "null", e.g. "Spell =
   * [{id:a1},{name:null},{level:3},...,{isCustom:false}]".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Spell = [");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{level:");
    stringBuilder.append(realmGet$level());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{classes:");
    stringBuilder.append(realmGet$classes() != null ? realmGet$classes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{castingTime:");
    stringBuilder.append(realmGet$castingTime() != null ? realmGet$castingTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{components:");
    stringBuilder.append(realmGet$components() != null ? realmGet$components() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{duration:");
    stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{range:");
    stringBuilder.append(realmGet$range() != null ? realmGet$range() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isRitual:");
    stringBuilder.append(realmGet$isRitual());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{school:");
    stringBuilder.append(realmGet$school() != null ? realmGet$school() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{higherLevels:");
    stringBuilder.append(realmGet$higherLevels() != null ? realmGet$higherLevels() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isCustom:");
    stringBuilder.append(realmGet$isCustom());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines the Realm path, the table name and the row index with the usual 17/31 scheme. Field
   * values play no part, so two proxies on the same row hash alike. The index is folded by xor-ing
   * its high and low halves: row 5 contributes 5, and row 4294967297 (high half 1, low half 1)
   * contributes 0.
   */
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

  /**
   * Two proxies are equal only if they are of the same class and share the Realm path, the table
   * name and the row index. Path and name are compared null-safely. Two distinct rows holding
   * identical values are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SpellRealmProxy aSpell = (SpellRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aSpell.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().x();
    String otherTableName = aSpell.proxyState.f().getTable().x();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aSpell.proxyState.f().getIndex()) return false;

    return true;
  }

  /**
   * Holds one column index per persisted field, resolved by name from the table. It is shared by
   * every proxy that Q6 binds through the object context.
   */
  static final class SpellColumnInfo extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long levelIndex;
    public long classesIndex;
    public long castingTimeIndex;
    public long componentsIndex;
    public long descriptionIndex;
    public long durationIndex;
    public long rangeIndex;
    public long isRitualIndex;
    public long schoolIndex;
    public long typeIndex;
    public long higherLevelsIndex;
    public long isCustomIndex;

    /**
     * Each index is computed once by d, then stored both in its field and in indicesMap under the
     * field name. The finished map goes to f.
     */
    SpellColumnInfo(String path, Table table) {
      Map<String, Long> indicesMap = new HashMap<String, Long>(14);
      indicesMap.put("id", this.idIndex = d(path, table, "Spell", "id"));
      indicesMap.put("name", this.nameIndex = d(path, table, "Spell", "name"));
      indicesMap.put("level", this.levelIndex = d(path, table, "Spell", "level"));
      indicesMap.put("classes", this.classesIndex = d(path, table, "Spell", "classes"));
      indicesMap.put("castingTime", this.castingTimeIndex = d(path, table, "Spell", "castingTime"));
      indicesMap.put("components", this.componentsIndex = d(path, table, "Spell", "components"));
      indicesMap.put("description", this.descriptionIndex = d(path, table, "Spell", "description"));
      indicesMap.put("duration", this.durationIndex = d(path, table, "Spell", "duration"));
      indicesMap.put("range", this.rangeIndex = d(path, table, "Spell", "range"));
      indicesMap.put("isRitual", this.isRitualIndex = d(path, table, "Spell", "isRitual"));
      indicesMap.put("school", this.schoolIndex = d(path, table, "Spell", "school"));
      indicesMap.put("type", this.typeIndex = d(path, table, "Spell", "type"));
      indicesMap.put("higherLevels", this.higherLevelsIndex = d(path, table, "Spell", "higherLevels"));
      indicesMap.put("isCustom", this.isCustomIndex = d(path, table, "Spell", "isCustom"));

      f(indicesMap);
    }

    /**
     * Copies all 14 indices from another instance, then passes src.c() to f. The argument must be
     * a SpellColumnInfo, or the cast throws ClassCastException.
     */
    @Override
    public final void b(ColumnInfo other) {
      final SpellColumnInfo src = (SpellColumnInfo) other;
      this.idIndex = src.idIndex;
      this.nameIndex = src.nameIndex;
      this.levelIndex = src.levelIndex;
      this.classesIndex = src.classesIndex;
      this.castingTimeIndex = src.castingTimeIndex;
      this.componentsIndex = src.componentsIndex;
      this.descriptionIndex = src.descriptionIndex;
      this.durationIndex = src.durationIndex;
      this.rangeIndex = src.rangeIndex;
      this.isRitualIndex = src.isRitualIndex;
      this.schoolIndex = src.schoolIndex;
      this.typeIndex = src.typeIndex;
      this.higherLevelsIndex = src.higherLevelsIndex;
      this.isCustomIndex = src.isCustomIndex;

      f(src.c());
    }

    /**
     * Narrows ColumnInfo's clone to this type, so callers get a SpellColumnInfo without casting
     * themselves.
     */
    @Override
    public final SpellColumnInfo clone() {
      return (SpellColumnInfo) super.clone();
    }

  }
}
