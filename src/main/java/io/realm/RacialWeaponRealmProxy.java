/*
 * Maps the RacialWeapon model onto a Realm table named class_RacialWeapon with five columns: four
 * nullable strings and one non-nullable integer. initTable declares that schema, and validateTable
 * checks a stored table against it and returns a RacialWeaponColumnInfo whose indices all row
 * accessors use. realm$injectObjectContext must run before any accessor, because it is the only
 * place proxyState and columnInfo are set. Accessor names do not match column names:
 * getKind/setKind use name, getBirthplace and setName use abilityName,
 * getDescription/setDescription use diceTypeName, getAge/setAge use diceAmount, and getName and
 * setBirthplace use damageType. copy, copyOrUpdate and createDetachedCopy move data between
 * managed and unmanaged objects, using caller-supplied maps to avoid duplicating an object.
 */
package io.realm;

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

import app.character.homebrew.RacialWeapon;

public class RacialWeaponRealmProxy extends RacialWeapon
    implements RealmObjectProxy
{
    /**
     * Unmodifiable list of the five column names, filled by the static block in schema order.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Holds the realm, row and construction flags for this object; stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<RacialWeapon> proxyState;
    /**
     * Column indices for the table this object's row lives in, taken from the object context at
     * injection time.
     */
    private RacialWeaponColumnInfo columnInfo;

    /**
     * Caches the index of each model column in the stored table so accessors can avoid looking up
     * columns by name.
     */
    static final class RacialWeaponColumnInfo extends ColumnInfo
    {

        public long nameIndex;
        public long abilityNameIndex;
        public long diceTypeNameIndex;
        public long diceAmountIndex;
        public long damageTypeIndex;

        /**
         * Overwrites this instance with another's indices and name map, so a shared instance can
         * be refreshed in place; the argument must be a RacialWeaponColumnInfo or the cast throws
         * ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo columninfo)
        {
            RacialWeaponColumnInfo other = (RacialWeaponColumnInfo)columninfo;
            nameIndex = other.nameIndex;
            abilityNameIndex = other.abilityNameIndex;
            diceTypeNameIndex = other.diceTypeNameIndex;
            diceAmountIndex = other.diceAmountIndex;
            damageTypeIndex = other.damageTypeIndex;
            // The name-to-index map is copied too, so lookups by name stay consistent with the
            // five fields.
            setIndicesMap(other.getIndicesMap());
        }

        @Override
        public final RacialWeaponColumnInfo clone()
        {
            return (RacialWeaponColumnInfo)super.clone();
        }

        /**
         * Resolves each of the five columns by name in the given table (s is the realm path passed
         * through for error reporting) and records each index both in a field and in the name map.
         */
        RacialWeaponColumnInfo(String s, Table table)
        {
            // Capacity 5 matches the five columns stored below.
            HashMap hashmap = new HashMap(5);
            long l = getValidColumnIndex(s, table, "RacialWeapon", "name");
            nameIndex = l;
            hashmap.put("name", Long.valueOf(l));
            l = getValidColumnIndex(s, table, "RacialWeapon", "abilityName");
            abilityNameIndex = l;
            hashmap.put("abilityName", Long.valueOf(l));
            l = getValidColumnIndex(s, table, "RacialWeapon", "diceTypeName");
            diceTypeNameIndex = l;
            hashmap.put("diceTypeName", Long.valueOf(l));
            l = getValidColumnIndex(s, table, "RacialWeapon", "diceAmount");
            diceAmountIndex = l;
            hashmap.put("diceAmount", Long.valueOf(l));
            l = getValidColumnIndex(s, table, "RacialWeapon", "damageType");
            damageTypeIndex = l;
            hashmap.put("damageType", Long.valueOf(l));
            // The map is only installed after all five lookups succeed.
            setIndicesMap(hashmap);
        }
    }


    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run or this line dereferences null.
     */
    RacialWeaponRealmProxy()
    {
        // Ends the construction phase, after which setters write directly to the row instead of
        // treating writes as default values.
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new managed row and copies each column from newObject into it; the update flag is
     * not read here.
     */
    public static RacialWeapon copy(Realm realm, RacialWeapon newObject, boolean update, Map<RealmModel, RealmObjectProxy> map)
    {
        // A source already copied during this operation returns the same managed object, so shared
        // references are not duplicated.
        RacialWeapon obj = (RacialWeapon)map.get(newObject);
        if(obj != null)
            return obj;
        obj = realm.createObjectInternal(RacialWeapon.class, false, Collections.emptyList());
        // Registers the copy before setting fields, so any later lookup of the same source during
        // this operation finds it.
        map.put(newObject, (RealmObjectProxy)obj);
        obj.setKind(newObject.getKind());
        // getBirthplace on a proxy reads abilityName and setName writes abilityName, so the
        // crossed pairing keeps that value in its own column; the same holds for getName and
        // setBirthplace with damageType.
        obj.setName(newObject.getBirthplace());
        obj.setDescription(newObject.getDescription());
        obj.setAge(newObject.getAge());
        obj.setBirthplace(newObject.getName());
        return obj;
    }

    /**
     * Returns obj itself when it is already managed by a realm at the same path; otherwise returns
     * a cached copy from map or makes a new one through copy.
     */
    public static RacialWeapon copyOrUpdate(Realm realm, RacialWeapon obj, boolean update, Map<RealmModel, RealmObjectProxy> map)
    {
        // A managed object from a realm on another thread is rejected before any path comparison
        // is made.
        if(obj instanceof RealmObjectProxy)
        {
            RealmObjectProxy proxy = (RealmObjectProxy)obj;
            if(proxy.realmGet$proxyState().getRealm$realm() != null)
            {
                BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                if(baseRealm.threadId != realm.threadId)
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if(obj instanceof RealmObjectProxy)
        {
            RealmObjectProxy proxy = (RealmObjectProxy)obj;
            if(proxy.realmGet$proxyState().getRealm$realm() != null)
            {
                BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Same path means the object already lives in this realm, so no copy is needed.
                if(baseRealm.getPath().equals(realm.getPath()))
                    return obj;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The map is keyed by source object, so repeated references within one copy operation
        // resolve to a single managed object.
        RealmObjectProxy cachedObject = map.get(obj);
        if(cachedObject != null)
            return (RacialWeapon)cachedObject;
        else
            return copy(realm, obj, update, map);
    }

    /**
     * Builds an unmanaged RacialWeapon from racialweapon; i is the current depth and j the maximum
     * depth, and the map is keyed by source object and holds each copy with the shallowest depth
     * at which it was filled.
     */
    public static RacialWeapon createDetachedCopy(RacialWeapon racialweapon, int i, int j, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map)
    {
        // Beyond the maximum depth, or for a null source, no copy is made: for example i=3, j=2
        // returns null.
        if(i > j || racialweapon == null)
            return null;
        RealmObjectProxy.CacheData<RealmModel> cachedata = map.get(racialweapon);
        RacialWeapon unmanagedObject;
        if(cachedata != null)
        {
            // A copy filled at an equal or shallower depth is reused as is: minDepth 1 with i=2
            // returns the cached object.
            if(i >= cachedata.minDepth)
            {
                return (RacialWeapon)cachedata.object;
            } else
            {
                RacialWeapon cached = (RacialWeapon)cachedata.object;
                // Reached at a shallower depth than before (for example minDepth 2, i=1), so the
                // record is lowered and the same object is filled again.
                cachedata.minDepth = i;
                unmanagedObject = cached;
            }
        } else
        {
            unmanagedObject = new RacialWeapon();
            // The new copy is cached before its fields are set, with i as its depth.
            map.put(racialweapon, new RealmObjectProxy.CacheData<RealmModel>(i, unmanagedObject));
        }
        // Fields are copied with the same crossed getter/setter pairing as copy, so each column's
        // value lands in the matching setter.
        unmanagedObject.setKind(racialweapon.getKind());
        unmanagedObject.setName(racialweapon.getBirthplace());
        unmanagedObject.setDescription(racialweapon.getDescription());
        unmanagedObject.setAge(racialweapon.getAge());
        unmanagedObject.setBirthplace(racialweapon.getName());
        return unmanagedObject;
    }

    /**
     * Declares the RacialWeapon class in the schema if it is missing and returns its schema either
     * way, so repeated calls do not add it twice.
     */
    public static RealmObjectSchema initTable(RealmSchema realmschema)
    {
        if(!realmschema.contains("RacialWeapon"))
        {
            RealmObjectSchema realmobjectschema = realmschema.create("RacialWeapon");
            realmobjectschema.add("name", RealmFieldType.STRING, false, false, false);
            realmobjectschema.add("abilityName", RealmFieldType.STRING, false, false, false);
            realmobjectschema.add("diceTypeName", RealmFieldType.STRING, false, false, false);
            // diceAmount is the only column given a true final flag; validateTable likewise
            // requires diceAmount to be non-nullable and the string columns to be nullable.
            realmobjectschema.add("diceAmount", RealmFieldType.INTEGER, false, false, true);
            realmobjectschema.add("damageType", RealmFieldType.STRING, false, false, false);
            return realmobjectschema;
        } else
        {
            return realmschema.get("RacialWeapon");
        }
    }

    // Checks that the stored table matches this model and returns its column indices.
    public static RacialWeaponColumnInfo validateTable(SharedRealm sharedrealm, boolean allowExtraColumns)
    {
        // The table name carries the class_ prefix, matching getTableName.
        if(!sharedrealm.hasTable("class_RacialWeapon"))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "The 'RacialWeapon' class is missing from the schema for this Realm.");
        Table table = sharedrealm.getTable("class_RacialWeapon");
        // Exactly five columns passes silently; fewer always fails; more fails unless
        // allowExtraColumns, in which case the excess is only logged.
        long columnCount = table.getColumnCount();
        if(columnCount != 5L)
        {
            if(columnCount < 5L)
                throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder()).append("Field count is less than expected - expected 5 but was ").append(columnCount).toString());
            if(!allowExtraColumns)
                throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder()).append("Field count is more than expected - expected 5 but was ").append(columnCount).toString());
            RealmLog.debug("Field count is more than expected - expected 5 but was %1$d", columnCount);
        }
        // Maps each stored column name to its type so presence and type can be checked per field
        // below.
        HashMap hashmap = new HashMap();
        for(long l = 0L; l < columnCount; l++)
            hashmap.put(table.getColumnName(l), table.getColumnType(l));

        // Column indices are resolved before the field checks, and the nullability checks below
        // use them.
        RacialWeaponColumnInfo columninfo = new RacialWeaponColumnInfo(sharedrealm.getPath(), table);
        // The model declares no primary key, so a stored table that has one fails validation.
        if(table.hasPrimaryKey())
            throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder()).append("Primary Key defined for field ").append(table.getColumnName(table.getPrimaryKey())).append(" was removed.").toString());
        // Each field is checked in three steps: present, of the expected type, then of the
        // expected nullability; the first failure throws.
        if(!hashmap.containsKey("name"))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(hashmap.get("name") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        if(!table.isColumnNullable(columninfo.nameIndex))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        if(!hashmap.containsKey("abilityName"))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'abilityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(hashmap.get("abilityName") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'abilityName' in existing Realm file.");
        if(!table.isColumnNullable(columninfo.abilityNameIndex))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'abilityName' is required. Either set @Required to field 'abilityName' or migrate using RealmObjectSchema.setNullable().");
        if(!hashmap.containsKey("diceTypeName"))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'diceTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(hashmap.get("diceTypeName") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'diceTypeName' in existing Realm file.");
        if(!table.isColumnNullable(columninfo.diceTypeNameIndex))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'diceTypeName' is required. Either set @Required to field 'diceTypeName' or migrate using RealmObjectSchema.setNullable().");
        if(!hashmap.containsKey("diceAmount"))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'diceAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(hashmap.get("diceAmount") != RealmFieldType.INTEGER)
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'int' for field 'diceAmount' in existing Realm file.");
        // Unlike the string columns, diceAmount must not be nullable because it maps to a
        // primitive int.
        if(table.isColumnNullable(columninfo.diceAmountIndex))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'diceAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'diceAmount' or migrate using RealmObjectSchema.setNullable().");
        if(!hashmap.containsKey("damageType"))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'damageType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        if(hashmap.get("damageType") != RealmFieldType.STRING)
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'damageType' in existing Realm file.");
        if(!table.isColumnNullable(columninfo.damageTypeIndex))
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'damageType' is required. Either set @Required to field 'damageType' or migrate using RealmObjectSchema.setNullable().");
        // Reached only when all five columns pass.
        return columninfo;
    }

    /**
     * Writes the diceTypeName column.
     */
    @Override
    public void setDescription(String value)
    {
        // While under construction, a write is a default value: it is dropped unless default
        // values are accepted, and is otherwise written through the table with the trailing
        // default flag set.
        if(proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
                return;
            Row row = proxyState.getRow$realm();
            if(value == null)
            {
                // Null is stored as a null cell rather than rejected, since the column is
                // nullable.
                row.getTable().setNull(columnInfo.diceTypeNameIndex, row.getIndex(), true);
                return;
            } else
            {
                row.getTable().setString(columnInfo.diceTypeNameIndex, row.getIndex(), value, true);
                return;
            }
        }
        // After construction, the realm must still be valid before the row is changed.
        proxyState.getRealm$realm().checkIfValid();
        if(value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.diceTypeNameIndex);
            return;
        } else
        {
            proxyState.getRow$realm().setString(columnInfo.diceTypeNameIndex, value);
            return;
        }
    }

    /**
     * Reads the diceTypeName column.
     */
    @Override
    public String getDescription()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.diceTypeNameIndex);
    }

    /**
     * Reads the diceAmount column.
     */
    @Override
    public int getAge()
    {
        proxyState.getRealm$realm().checkIfValid();
        // The stored value is a long; the cast keeps only its low 32 bits, so values outside int
        // range wrap.
        return (int)proxyState.getRow$realm().getLong(columnInfo.diceAmountIndex);
    }

    /**
     * Fills proxyState and columnInfo from the thread's current object context; must precede any
     * accessor call.
     */
    @Override
    public void realm$injectObjectContext()
    {
        // Returns early once injected, so a second call cannot replace the state of an existing
        // proxy.
        if(proxyState != null)
            return;
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RacialWeaponColumnInfo)context.getColumnInfo();
        proxyState = new ProxyState<RacialWeapon>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded fields and the default-value flag are kept for the construction phase
        // checked by the setters.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Writes the diceAmount column; it has no null branch because the column is non-nullable.
     */
    @Override
    public void setAge(int value)
    {
        if(proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
                return;
            Row row = proxyState.getRow$realm();
            // As in the other setters, a construction-time write is marked as a default value.
            row.getTable().setLong(columnInfo.diceAmountIndex, row.getIndex(), value, true);
            return;
        } else
        {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.diceAmountIndex, value);
            return;
        }
    }

    /**
     * Writes the name column, with the same construction-phase and null handling as the other
     * string setters.
     */
    @Override
    public void setKind(String name)
    {
        if(proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
                return;
            Row row = proxyState.getRow$realm();
            if(name == null)
            {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            } else
            {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), name, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if(name == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        } else
        {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, name);
            return;
        }
    }

    /**
     * Reads the name column.
     */
    @Override
    public String getKind()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index; object identity
     * short-circuits first.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // getClass rather than instanceof, so only proxies of exactly this class can be equal.
        if(obj == null || getClass() != obj.getClass())
            return false;
        RacialWeaponRealmProxy racialweaponrealmproxy = (RacialWeaponRealmProxy)obj;
        // Paths are compared null-safely: two null paths count as equal.
        String s = proxyState.getRealm$realm().getPath();
        String s1 = racialweaponrealmproxy.proxyState.getRealm$realm().getPath();
        if(s != null ? !s.equals(s1) : s1 != null)
            return false;
        s = proxyState.getRow$realm().getTable().getName();
        s1 = racialweaponrealmproxy.proxyState.getRow$realm().getTable().getName();
        if(s != null ? !s.equals(s1) : s1 != null)
            return false;
        return proxyState.getRow$realm().getIndex() == racialweaponrealmproxy.proxyState.getRow$realm().getIndex();
    }

    /**
     * Combines the same three parts as equals, so equal proxies give equal hashes.
     */
    @Override
    public int hashCode()
    {
        String s = proxyState.getRealm$realm().getPath();
        String s1 = proxyState.getRow$realm().getTable().getName();
        long l = proxyState.getRow$realm().getIndex();
        int i = 0;
        if(s != null)
            i = s.hashCode();
        // With a null path, i is 0 and j is 527*31 = 16337; with a null table name and row index
        // 3, the result is 16337*31 + 3 = 506450.
        int j = (i + 527) * 31;
        int k;
        if(s1 != null)
            k = s1.hashCode();
        else
            k = 0;
        // XOR with the upper 32 bits folds a long row index into an int hash.
        return (j + k) * 31 + (int)(l ^ l >>> 32);
    }

    /**
     * Writes the abilityName column, which getBirthplace reads.
     */
    @Override
    public void setName(String value)
    {
        if(proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
                return;
            Row row = proxyState.getRow$realm();
            if(value == null)
            {
                row.getTable().setNull(columnInfo.abilityNameIndex, row.getIndex(), true);
                return;
            } else
            {
                row.getTable().setString(columnInfo.abilityNameIndex, row.getIndex(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if(value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.abilityNameIndex);
            return;
        } else
        {
            proxyState.getRow$realm().setString(columnInfo.abilityNameIndex, value);
            return;
        }
    }

    /**
     * Writes the damageType column, which getName reads.
     */
    @Override
    public void setBirthplace(String value)
    {
        if(proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
                return;
            Row row = proxyState.getRow$realm();
            if(value == null)
            {
                row.getTable().setNull(columnInfo.damageTypeIndex, row.getIndex(), true);
                return;
            } else
            {
                row.getTable().setString(columnInfo.damageTypeIndex, row.getIndex(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if(value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.damageTypeIndex);
            return;
        } else
        {
            proxyState.getRow$realm().setString(columnInfo.damageTypeIndex, value);
            return;
        }
    }

    /**
     * Reads the abilityName column, which setName writes.
     */
    @Override
    public String getBirthplace()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.abilityNameIndex);
    }

    /**
     * Returns null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return proxyState;
    }

    /**
     * Labels each value by its column name, giving for example RacialWeapon =
     * [{name:null},{abilityName:...},...]; a deleted or closed object yields Invalid object
     * instead.
     */
    @Override
    public String toString()
    {
        // Checked first, because the getters below call checkIfValid on the realm.
        if(!RealmObject.isValid(this))
            return "Invalid object";
        StringBuilder stringbuilder = new StringBuilder("RacialWeapon = [");
        stringbuilder.append("{name:");
        String s;
        if(getKind() != null)
            s = getKind();
        else
            s = "null";
        stringbuilder.append(s);
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{abilityName:");
        if(getBirthplace() != null)
            s = getBirthplace();
        else
            s = "null";
        stringbuilder.append(s);
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{diceTypeName:");
        if(getDescription() != null)
            s = getDescription();
        else
            s = "null";
        stringbuilder.append(s);
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{diceAmount:");
        // diceAmount is a primitive, so it needs no null fallback.
        stringbuilder.append(getAge());
        stringbuilder.append("}");
        stringbuilder.append(",");
        stringbuilder.append("{damageType:");
        if(getName() != null)
            s = getName();
        else
            s = "null";
        stringbuilder.append(s);
        stringbuilder.append("}");
        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    /**
     * Reads the damageType column, which setBirthplace writes.
     */
    @Override
    public String getName()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.damageTypeIndex);
    }

    /**
     * The class_ prefix plus the class name is the table name validateTable looks up.
     */
    public static String getTableName()
    {
        return "class_RacialWeapon";
    }

    /**
     * Builds FIELD_NAMES once, in the same column order that initTable declares.
     */
    static 
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add("name");
        arraylist.add("abilityName");
        arraylist.add("diceTypeName");
        arraylist.add("diceAmount");
        arraylist.add("damageType");
        FIELD_NAMES = Collections.unmodifiableList(arraylist);
    }
}
