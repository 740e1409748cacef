/*
 * Backs the AppliedEffect model with rows of the Realm table "class_EffectApplication", which has
 * two nullable columns: effectID (String) and originalValue (Integer). Static methods build the
 * schema entry (Pa) and check an existing table against it (Ra, which yields the column indices).
 * Others copy an object into a Realm (Na, then Ma) or make detached copies down to a given depth
 * (Oa). Instance accessors read and write the current row through the ProxyState h, using the
 * column indices in g. Q6 must run before any accessor, because it fills both h and g from the
 * thread-local object context.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.AppliedEffect;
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

public class s0_2 extends AppliedEffect implements RealmObjectProxy {
    private static final List<String> i;
    /**
     * Column indices taken from the object context in Q6; every accessor reads f or g from here.
     */
    private a_2 g;
    /**
     * Per-object state that gives the Realm (h.e()) and the row (h.f()); it is null until Q6 runs.
     */
    private ProxyState<AppliedEffect> h;

    // Column indices of the "EffectApplication" table
    static final class a_2 extends ColumnInfo {
        /**
         * Column index of effectID, resolved by name in the constructor.
         */
        public long f;
        /**
         * Column index of originalValue, resolved by name in the constructor.
         */
        public long g;

        /**
         * Looks up each column index by table and field name, then hands the name-to-index map to
         * the base class through f.
         */
        a_2(String str, Table table) {
            HashMap hashMap = new HashMap(2);
            this.f = super.d(str, table, "EffectApplication", "effectID");
            hashMap.put("effectID", Long.valueOf(this.f));
            this.g = super.d(str, table, "EffectApplication", "originalValue");
            hashMap.put("originalValue", Long.valueOf(this.g));
            super.f(hashMap);
        }

        @Override
        public final void b(ColumnInfo columnInfo) {
            a_2 columnInfo2 = (a_2) columnInfo;
            this.f = columnInfo2.f;
            this.g = columnInfo2.g;
            f(columnInfo2.c());
        }

        @Override
        public final a_2 clone() {
            return (a_2) super.clone();
        }
    }

    static {
        // Field names in the same order as the columns that Pa creates.
        List arrayList = new ArrayList();
        arrayList.add("effectID");
        arrayList.add("originalValue");
        i = Collections.unmodifiableList(arrayList);
    }

    s0_2() {
        this.h.o();
    }

    /**
     * Copies the source's two fields into a new row of the Realm. If map already holds a copy of
     * this source, that copy is returned, so one source yields one row. Otherwise the new object
     * is recorded in map before its fields are set, then given the source's effectID and
     * originalValue through the setters.
     */
    public static AppliedEffect Ma(Realm realm, AppliedEffect appliedEffect, boolean z, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy realmObjectProxy = map.get(appliedEffect);
        if (realmObjectProxy != null) {
            return (AppliedEffect) realmObjectProxy;
        }
        AppliedEffect appliedEffect2 = realm.l0(AppliedEffect.class, false, Collections.emptyList());
        map.put(appliedEffect, (RealmObjectProxy) appliedEffect2);
        appliedEffect2.Y7(appliedEffect.S4());
        appliedEffect2.L0(appliedEffect.j2());
        return appliedEffect2;
    }

    public static AppliedEffect Na(Realm realm, AppliedEffect appliedEffect, boolean z, Map<RealmModel, RealmObjectProxy> map) {
        // A source already bound to a Realm is accepted only when that Realm's e field equals the
        // target's; otherwise the copy is refused with an exception.
        if ((appliedEffect instanceof RealmObjectProxy)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) appliedEffect;
            if (realmObjectProxy.t9().e() != null) {
                BaseRealm realm2 = realmObjectProxy.t9().e();
                if (realm2.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // An object already managed by this Realm is returned as it is
        if ((appliedEffect instanceof RealmObjectProxy)) {
            RealmObjectProxy realmObjectProxy2 = (RealmObjectProxy) appliedEffect;
            if (realmObjectProxy2.t9().e() != null) {
                if (realmObjectProxy2.t9().e().getPath().equals(realm.getPath())) {
                    return appliedEffect;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Reuses a copy already made in this pass before creating one through Ma.
        RealmObjectProxy cachedProxy = map.get(appliedEffect);
        return cachedProxy != null ? (AppliedEffect) cachedProxy : Ma(realm, appliedEffect, z, map);
    }

    /**
     * Builds an unmanaged copy, where i is the current depth and i2 the deepest level allowed;
     * past i2, or for a null source, it returns null. map records each source's copy together with
     * the depth at which it was made. A copy made at depth i or less is returned as is, while a
     * copy made deeper is reused, given the smaller depth and refilled. For example, a source
     * first copied at depth 3 and met again at depth 1 has its cache depth set to 1 and its fields
     * copied again.
     */
    public static AppliedEffect Oa(AppliedEffect appliedEffect, int i, int i2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        if (i > i2 || appliedEffect == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = map.get(appliedEffect);
        AppliedEffect appliedEffect2;
        if (cacheData == null) {
            appliedEffect2 = new AppliedEffect();
            map.put(appliedEffect, new RealmObjectProxy.CacheData<>(i, appliedEffect2));
        } else if (i >= cacheData.a) {
            return (AppliedEffect) cacheData.b;
        } else {
            appliedEffect2 = (AppliedEffect) cacheData.b;
            cacheData.a = i;
        }
        appliedEffect2.Y7(appliedEffect.S4());
        appliedEffect2.L0(appliedEffect.j2());
        return appliedEffect2;
    }

    /**
     * Adds the EffectApplication class, with a String effectID and an Integer originalValue, when
     * the schema lacks it; otherwise returns the existing class without checking its fields.
     */
    public static RealmObjectSchema Pa(RealmSchema realmSchema) {
        if (!realmSchema.c("EffectApplication")) {
            RealmObjectSchema objectSchema = realmSchema.d("EffectApplication");
            objectSchema.b("effectID", RealmFieldType.STRING, false, false, false);
            objectSchema.b("originalValue", RealmFieldType.INTEGER, false, false, false);
            return objectSchema;
        }
        return realmSchema.e("EffectApplication");
    }

    // Checks that the stored table matches the fields of this model
    public static a_2 Ra(SharedRealm sharedRealm, boolean allowExtraColumns) {
        String path;
        StringBuilder sb;
        // Exactly two columns are expected. Fewer always throws; more is only logged when
        // allowExtraColumns is true and throws otherwise. A missing table throws at the end.
        if (sharedRealm.K("class_EffectApplication")) {
            Table table = sharedRealm.J("class_EffectApplication");
            long s = table.s();
            a_2 columnInfo;
            if (s != 2) {
                if (s < 2) {
                    path = sharedRealm.getPath();
                    sb = new StringBuilder("Field count is less than expected - expected 2 but was ");
                    sb.append(s);
                    throw new RealmMigrationNeededException(path, sb.toString());
                } else if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 2 but was %1$d", Long.valueOf(s));
                } else {
                    path = sharedRealm.getPath();
                    sb = new StringBuilder("Field count is more than expected - expected 2 but was ");
                    sb.append(s);
                    throw new RealmMigrationNeededException(path, sb.toString());
                }
            }
            Map hashMap = new HashMap();
            int i = 0;
            // Maps each column name to its type, so fields are checked by name rather than by
            // position.
            while (((long) i) < s) {
                hashMap.put(table.u((long) i), table.v((long) i));
                i++;
            }
            // Column indices are resolved before the checks so that the nullability tests below
            // can use them.
            columnInfo = new a_2(sharedRealm.getPath(), table);
            // The model has no primary key, so any primary key on the table fails validation.
            if (table.C()) {
                path = sharedRealm.getPath();
                sb = new StringBuilder("Primary Key defined for field ");
                sb.append(table.u(table.y()));
                sb.append(" was removed.");
                throw new RealmMigrationNeededException(path, sb.toString());
            } else if (!hashMap.containsKey("effectID")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'effectID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("effectID") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'effectID' in existing Realm file.");
            } else if (table.G(columnInfo.f)) {
                if (!hashMap.containsKey("originalValue")) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'originalValue' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                } else if (hashMap.get("originalValue") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'originalValue' in existing Realm file.");
                } else if (!table.G(columnInfo.g)) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'originalValue' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'originalValue' or migrate using RealmObjectSchema.setNullable().");
                }
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'effectID' is required. Either set @Required to field 'effectID' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        }
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'EffectApplication' class is missing from the schema for this Realm.");
    }

    @Override
    public void L0(Integer num) {
        if (this.h.h()) {
            if (this.h.c()) {
                Row row = this.h.f();
                if (num == null) {
                    row.getTable().V(this.g.g, row.getIndex(), true);
                } else {
                    row.getTable().U(this.g.g, row.getIndex(), (long) num.intValue(), true);
                }
            }
        } else {
            this.h.e().e();
            if (num == null) {
                this.h.f().setNull(this.g.g);
            } else {
                this.h.f().setLong(this.g.g, (long) num.intValue());
            }
        }
    }

    @Override
    public void Q6() {
        if (this.h == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
            this.g = (a_2) objectContext.c();
            this.h = new ProxyState(this);
            this.h.q(objectContext.e());
            this.h.r(objectContext.f());
            this.h.n(objectContext.b());
            this.h.p(objectContext.d());
        }
    }

    @Override
    public String S4() {
        this.h.e().e();
        return this.h.f().getString(this.g.f);
    }

    @Override
    public void Y7(String str) {
        if (this.h.h()) {
            if (this.h.c()) {
                Row row = this.h.f();
                if (str == null) {
                    row.getTable().V(this.g.f, row.getIndex(), true);
                } else {
                    row.getTable().X(this.g.f, row.getIndex(), str, true);
                }
            }
        } else {
            this.h.e().e();
            if (str == null) {
                this.h.f().setNull(this.g.f);
            } else {
                this.h.f().setString(this.g.f, str);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                s0_2 other = (s0_2) obj;
                String path = this.h.e().getPath();
                String path2 = other.h.e().getPath();
                if (path != null) {
                    if (!path.equals(path2)) {
                        return false;
                    }
                } else if (path2 != null) {
                    return false;
                }
                path = this.h.f().getTable().x();
                path2 = other.h.f().getTable().x();
                if (path != null) {
                    if (!path.equals(path2)) {
                        return false;
                    }
                } else if (path2 != null) {
                    return false;
                }
                return this.h.f().getIndex() == other.h.f().getIndex();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String path = this.h.e().getPath();
        String tableName = this.h.f().getTable().x();
        long index = this.h.f().getIndex();
        return ((((((path != null ? path.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((index >>> 32) ^ index)));
    }

    @Override
    public Integer j2() {
        this.h.e().e();
        return this.h.f().isNull(this.g.g) ? null : Integer.valueOf((int) this.h.f().getLong(this.g.g));
    }

    @Override
    public ProxyState<?> t9() {
        return this.h;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EffectApplication = [");
        stringBuilder.append("{effectID:");
        stringBuilder.append(S4() != null ? S4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalValue:");
        stringBuilder.append(j2() != null ? j2() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The table name that Ra looks up: the class name with the prefix class_.
     */
    public static String Qa() {
        return "class_EffectApplication";
    }
}
