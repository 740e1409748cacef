/*
 * Maps fifteen boolean condition flags of CharacterConditions onto columns of the Realm table
 * "class_Conditions", overriding every getter and setter so values are read from and written to a
 * stored row. The nested ConditionsColumnInfo records one column index per flag, and the accessors
 * look those indexes up in columnInfo and act on the row held by proxyState. Q6 must run before
 * any accessor, because it is the only place that fills columnInfo and proxyState from the context
 * returned by BaseRealm.k.get(). The static methods check that an existing table has the expected
 * shape, define the schema, copy objects into a Realm and build detached copies, and equals and
 * hashCode identify an instance by Realm path, table name and row index.
 */
package io.realm;

import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterConditions;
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

/**
 * Being a subclass of CharacterConditions lets instances stand in wherever the model type is
 * expected, while each of the fifteen is/set pairs is overridden to use the stored row.
 */
public class Object3D extends CharacterConditions
    implements RealmObjectProxy {

    /**
     * Built once per table from a path and a Table: each index is the result of d(...) called with
     * the path, the table, the class name "Conditions" and the field name, and b(...) can later
     * overwrite all of them from another instance.
     */
    static final class ConditionsColumnInfo extends ColumnInfo {

        /**
         * Each of the fifteen public long fields holds the column index for the field named in the
         * matching put below; the accessors and validateTable read them by name.
         */
        public long blindedColumn;
        public long charmedColumn;
        public long deafenedColumn;
        public long frightenedColumn;
        public long grappledColumn;
        public long incapacitatedColumn;
        public long invisibleColumn;
        public long paralyzedColumn;
        public long petrifiedColumn;
        public long poisonedColumn;
        public long proneColumn;
        public long restrainedColumn;
        public long stunnedColumn;
        public long unconsciousColumn;
        public long exhaustedColumn;

        ConditionsColumnInfo(String path, Table table) {
            // The map holds one entry per field and is sized 15 to match. Keys are schema names
            // with the "is" prefix while the Java fields drop it, for example "isBlinded" pairs
            // with blindedColumn.
            final Map<String, Long> maxColumnIndex = new HashMap<>(15);

            // The assignment sits inside the put argument, so the value stored in the field and
            // the value put in the map come from one d(...) call and cannot differ.
            maxColumnIndex.put("isBlinded", this.blindedColumn = d(
                path, table, "Conditions", "isBlinded"));
            maxColumnIndex.put("isCharmed", this.charmedColumn = d(
                path, table, "Conditions", "isCharmed"));
            maxColumnIndex.put("isDeafened", this.deafenedColumn = d(
                path, table, "Conditions", "isDeafened"));
            maxColumnIndex.put("isFrightened", this.frightenedColumn = d(
                path, table, "Conditions", "isFrightened"));
            maxColumnIndex.put("isGrappled", this.grappledColumn = d(
                path, table, "Conditions", "isGrappled"));
            maxColumnIndex.put("isIncapacitated", this.incapacitatedColumn = d(
                path, table, "Conditions", "isIncapacitated"));
            maxColumnIndex.put("isInvisible", this.invisibleColumn = d(
                path, table, "Conditions", "isInvisible"));
            maxColumnIndex.put("isParalyzed", this.paralyzedColumn = d(
                path, table, "Conditions", "isParalyzed"));
            maxColumnIndex.put("isPetrified", this.petrifiedColumn = d(
                path, table, "Conditions", "isPetrified"));
            maxColumnIndex.put("isPoisoned", this.poisonedColumn = d(
                path, table, "Conditions", "isPoisoned"));
            maxColumnIndex.put("isProne", this.proneColumn = d(
                path, table, "Conditions", "isProne"));
            maxColumnIndex.put("isRestrained", this.restrainedColumn = d(
                path, table, "Conditions", "isRestrained"));
            maxColumnIndex.put("isStunned", this.stunnedColumn = d(
                path, table, "Conditions", "isStunned"));
            maxColumnIndex.put("isUnconscious", this.unconsciousColumn = d(
                path, table, "Conditions", "isUnconscious"));
            maxColumnIndex.put("isExhausted", this.exhaustedColumn = d(
                path, table, "Conditions", "isExhausted"));

            // The map goes to f only after all fifteen entries are in it, so f never sees a
            // partial set of names.
            this.f(maxColumnIndex);
        }

        /**
         * The annotation silences the warning for an override that drops the checked
         * CloneNotSupportedException from its signature.
         */
        @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
        @Override
        public final ConditionsColumnInfo clone() {
            // Narrowing the return type lets callers use the clone as a ConditionsColumnInfo
            // without casting it themselves.
            return (ConditionsColumnInfo) super.clone();
        }

        /**
         * Copies all fifteen indexes from another instance into this one. The argument must be a
         * ConditionsColumnInfo, or the cast throws ClassCastException before any field is changed.
         */
        @Override
        public final void b(ColumnInfo other) {
            final ConditionsColumnInfo otherInfo = (ConditionsColumnInfo) other;
            this.blindedColumn = otherInfo.blindedColumn;
            this.charmedColumn = otherInfo.charmedColumn;
            this.deafenedColumn = otherInfo.deafenedColumn;
            this.frightenedColumn = otherInfo.frightenedColumn;
            this.grappledColumn = otherInfo.grappledColumn;
            this.incapacitatedColumn = otherInfo.incapacitatedColumn;
            this.invisibleColumn = otherInfo.invisibleColumn;
            this.paralyzedColumn = otherInfo.paralyzedColumn;
            this.petrifiedColumn = otherInfo.petrifiedColumn;
            this.poisonedColumn = otherInfo.poisonedColumn;
            this.proneColumn = otherInfo.proneColumn;
            this.restrainedColumn = otherInfo.restrainedColumn;
            this.stunnedColumn = otherInfo.stunnedColumn;
            this.unconsciousColumn = otherInfo.unconsciousColumn;
            this.exhaustedColumn = otherInfo.exhaustedColumn;

            // The fields are copied first, and then otherInfo.c() is passed to f, the same call
            // that ends the constructor.
            this.f(otherInfo.c());
        }
    }

    /**
     * Null until Q6 runs; every getter and setter reads its column index from here.
     */
    private ConditionsColumnInfo columnInfo;
    /**
     * Null until Q6 runs, and Q6 uses that null check so its setup happens only once per instance.
     */
    private ProxyState<CharacterConditions> proxyState;
    /**
     * The fifteen schema names, in the same order as the column info, the schema definition and
     * toString.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("isBlinded");
        fieldNames.add("isCharmed");
        fieldNames.add("isDeafened");
        fieldNames.add("isFrightened");
        fieldNames.add("isGrappled");
        fieldNames.add("isIncapacitated");
        fieldNames.add("isInvisible");
        fieldNames.add("isParalyzed");
        fieldNames.add("isPetrified");
        fieldNames.add("isPoisoned");
        fieldNames.add("isProne");
        fieldNames.add("isRestrained");
        fieldNames.add("isStunned");
        fieldNames.add("isUnconscious");
        fieldNames.add("isExhausted");
        // Wrapped with Collections.unmodifiableList, so any add or remove on FIELD_NAMES throws
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    Object3D() {
        proxyState.o();
    }

    /**
     * Fills in the instance state from the context returned by BaseRealm.k.get(). The early return
     * makes a second call a no-op, so the state set on the first call is kept.
     */
    @Override
    @SuppressWarnings("cast")
    public void Q6() {
        if (this.proxyState != null) {
            return;
        }
        // Everything this instance needs is taken from this one context object: column info,
        // realm, row, the accept-default flag and the excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast throws ClassCastException if the context holds column info built for a
        // different model class.
        this.columnInfo = (ConditionsColumnInfo) context.getColumnInfo();
        // proxyState is set before the four calls that configure it, and it is no longer null from
        // here on, so the guard above stops later calls.
        this.proxyState = new ProxyState<CharacterConditions>(this);
        proxyState.q(context.getRealm());
        proxyState.r(context.getRow());
        proxyState.n(context.getAcceptDefaultValue());
        proxyState.p(context.getExcludeFields());
    }

    /**
     * Runs checkIfValid on proxyState.e() before reading, then returns the boolean in
     * blindedColumn of row f(). The (boolean) cast changes nothing, which is why the "cast"
     * warning is suppressed. Calling this before Q6 fails, because proxyState is still null.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isBlinded() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.blindedColumn);
    }

    /**
     * Chooses its path by proxyState.h(). When h() is true and c() is false the value is dropped
     * silently. When both are true it is written through the row's table with Q, passing the row
     * index and a trailing true. Otherwise checkIfValid runs first and the row's setBoolean stores
     * it. The h() path does not call checkIfValid.
     */
    @Override
    public void setBlinded(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.blindedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.blindedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading charmedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isCharmed() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.charmedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at charmedColumn.
     */
    @Override
    public void setCharmed(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.charmedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.charmedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading deafenedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isDeafened() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.deafenedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at deafenedColumn.
     */
    @Override
    public void setDeafened(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.deafenedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.deafenedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading frightenedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isFrightened() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.frightenedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at frightenedColumn.
     */
    @Override
    public void setFrightened(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.frightenedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.frightenedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading grappledColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isGrappled() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.grappledColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at grappledColumn.
     */
    @Override
    public void setGrappled(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.grappledColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.grappledColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading incapacitatedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isIncapacitated() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.incapacitatedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at incapacitatedColumn.
     */
    @Override
    public void setIncapacitated(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.incapacitatedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.incapacitatedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading invisibleColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isInvisible() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.invisibleColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at invisibleColumn.
     */
    @Override
    public void setInvisible(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.invisibleColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.invisibleColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading paralyzedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isParalyzed() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.paralyzedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at paralyzedColumn.
     */
    @Override
    public void setParalyzed(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.paralyzedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.paralyzedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading petrifiedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isPetrified() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.petrifiedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at petrifiedColumn.
     */
    @Override
    public void setPetrified(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.petrifiedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.petrifiedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading poisonedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isPoisoned() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.poisonedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at poisonedColumn.
     */
    @Override
    public void setPoisoned(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.poisonedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.poisonedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading proneColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isProne() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.proneColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at proneColumn.
     */
    @Override
    public void setProne(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.proneColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.proneColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading restrainedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isRestrained() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.restrainedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at restrainedColumn.
     */
    @Override
    public void setRestrained(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.restrainedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.restrainedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading stunnedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isStunned() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.stunnedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at stunnedColumn.
     */
    @Override
    public void setStunned(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.stunnedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.stunnedColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading unconsciousColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isUnconscious() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.unconsciousColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at unconsciousColumn.
     */
    @Override
    public void setUnconscious(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.unconsciousColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.unconsciousColumn, value);
        }
    }

    /**
     * Follows the isBlinded pattern, reading exhaustedColumn.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isExhausted() {
        proxyState.e().checkIfValid();
        return (boolean) proxyState.f().getBoolean(columnInfo.exhaustedColumn);
    }

    /**
     * Same two write paths as setBlinded, aimed at exhaustedColumn.
     */
    @Override
    public void setExhausted(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().Q(columnInfo.exhaustedColumn, row.getIndex(), value, true);
        } else {
            proxyState.e().checkIfValid();
            proxyState.f().setBoolean(columnInfo.exhaustedColumn, value);
        }
    }

    /**
     * Returns the field as it stands, which is null if Q6 has not run yet. copyOrUpdate calls this
     * on other proxies to reach their realm.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Builds the text by calling every getter in schema order, producing for example "Conditions =
     * [{isBlinded:false},{isCharmed:true},...,{isExhausted:false}]", with commas only between
     * entries.
     */
    @Override
    public String toString() {
        // When RealmObject.isValid reports false, the method returns before any getter runs, so
        // their checkIfValid calls are never reached on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Conditions = [");
        stringBuilder.append("{isBlinded:");
        stringBuilder.append(isBlinded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCharmed:");
        stringBuilder.append(isCharmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeafened:");
        stringBuilder.append(isDeafened());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFrightened:");
        stringBuilder.append(isFrightened());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGrappled:");
        stringBuilder.append(isGrappled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isIncapacitated:");
        stringBuilder.append(isIncapacitated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInvisible:");
        stringBuilder.append(isInvisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isParalyzed:");
        stringBuilder.append(isParalyzed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPetrified:");
        stringBuilder.append(isPetrified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPoisoned:");
        stringBuilder.append(isPoisoned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isProne:");
        stringBuilder.append(isProne());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRestrained:");
        stringBuilder.append(isRestrained());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStunned:");
        stringBuilder.append(isStunned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isUnconscious:");
        stringBuilder.append(isUnconscious());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isExhausted:");
        stringBuilder.append(isExhausted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes Realm path, table name and row index in the usual 31-multiplier form, using the same
     * three values equals compares, so equal proxies hash alike. A null path or table name adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones before truncating. For example, row index 5
        // adds 5, while 4294967299 (high word 1, low word 3) gives 1 XOR 3 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same-named table in a
     * Realm with the same path, even if they are different Java objects; the stored flag values
     * are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so an instance of any other class, subclasses
        // included, is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        Object3D aConditions = (Object3D)o;

        String path = proxyState.e().getPath();
        String otherPath = aConditions.proxyState.e().getPath();
        // A null-safe comparison: two null paths match, but null against non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aConditions.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.f().getIndex() == aConditions.proxyState.f().getIndex();

    }

    /**
     * The stored table name is the class name "Conditions" with a "class_" prefix, the same
     * literal validateTable checks for.
     */
    public static String getTableName() {
        return "class_Conditions";
    }

    /**
     * Checks an existing table against the expected shape and returns column info built from it.
     * The checks run in a fixed order, and the first failure throws RealmMigrationNeededException
     * carrying the Realm path.
     */
    @SuppressWarnings("cast")
    public static Object3D.ConditionsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // When K("class_Conditions") is false, the method throws before J is called to fetch the
        // table.
        if (!sharedRealm.K("class_Conditions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Conditions' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Conditions");
        final long columnCount = table.s();
        // Only a count of exactly 15 skips this block. For example, 14 always throws; 16 is logged
        // through RealmLog.a and accepted when allowExtraColumns is true, and throws when it is
        // false.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 15 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Maps each column's name from u(i) to its type from v(i) for every column. If two columns
        // share a name, the later one overwrites the earlier entry.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // The column info is built before the per-field checks, because the null checks below need
        // its column indexes.
        final Object3D.ConditionsColumnInfo columnInfo = new Object3D.ConditionsColumnInfo(sharedRealm.getPath(), table);

        // When table.C() is true, the method throws, and the message names the column at index
        // y().
        if (table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.u(table.y()) + " was removed.");
        }

        // For each field, three checks run in this order: it is present, its type is BOOLEAN, and
        // G on its column is false. Presence goes first because a missing name maps to null, which
        // would fail the type test with a less specific message.
        if (!columnTypes.containsKey("isBlinded")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isBlinded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isBlinded") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isBlinded' in existing Realm file.");
        }
        if (table.G(columnInfo.blindedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isBlinded' does support null values in the existing Realm file. Use corresponding boxed type for field 'isBlinded' or migrate using RealmObjectSchema.setNullable().");
        }

        // The same three checks repeat for each remaining field in schema order, with only the
        // name and column index changing.
        if (!columnTypes.containsKey("isCharmed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCharmed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCharmed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isCharmed' in existing Realm file.");
        }
        if (table.G(columnInfo.charmedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCharmed' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCharmed' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isDeafened")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isDeafened' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isDeafened") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isDeafened' in existing Realm file.");
        }
        if (table.G(columnInfo.deafenedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isDeafened' does support null values in the existing Realm file. Use corresponding boxed type for field 'isDeafened' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isFrightened")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isFrightened' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isFrightened") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isFrightened' in existing Realm file.");
        }
        if (table.G(columnInfo.frightenedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isFrightened' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFrightened' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isGrappled")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isGrappled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isGrappled") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isGrappled' in existing Realm file.");
        }
        if (table.G(columnInfo.grappledColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isGrappled' does support null values in the existing Realm file. Use corresponding boxed type for field 'isGrappled' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isIncapacitated")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isIncapacitated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isIncapacitated") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isIncapacitated' in existing Realm file.");
        }
        if (table.G(columnInfo.incapacitatedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isIncapacitated' does support null values in the existing Realm file. Use corresponding boxed type for field 'isIncapacitated' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isInvisible")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isInvisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isInvisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isInvisible' in existing Realm file.");
        }
        if (table.G(columnInfo.invisibleColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isInvisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'isInvisible' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isParalyzed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isParalyzed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isParalyzed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isParalyzed' in existing Realm file.");
        }
        if (table.G(columnInfo.paralyzedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isParalyzed' does support null values in the existing Realm file. Use corresponding boxed type for field 'isParalyzed' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isPetrified")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isPetrified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPetrified") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isPetrified' in existing Realm file.");
        }
        if (table.G(columnInfo.petrifiedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isPetrified' does support null values in the existing Realm file. Use corresponding boxed type for field 'isPetrified' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isPoisoned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isPoisoned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPoisoned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isPoisoned' in existing Realm file.");
        }
        if (table.G(columnInfo.poisonedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isPoisoned' does support null values in the existing Realm file. Use corresponding boxed type for field 'isPoisoned' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isProne")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isProne' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isProne") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isProne' in existing Realm file.");
        }
        if (table.G(columnInfo.proneColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isProne' does support null values in the existing Realm file. Use corresponding boxed type for field 'isProne' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isRestrained")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRestrained' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRestrained") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRestrained' in existing Realm file.");
        }
        if (table.G(columnInfo.restrainedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRestrained' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRestrained' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isStunned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isStunned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isStunned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isStunned' in existing Realm file.");
        }
        if (table.G(columnInfo.stunnedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isStunned' does support null values in the existing Realm file. Use corresponding boxed type for field 'isStunned' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isUnconscious")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isUnconscious' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isUnconscious") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isUnconscious' in existing Realm file.");
        }
        if (table.G(columnInfo.unconsciousColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isUnconscious' does support null values in the existing Realm file. Use corresponding boxed type for field 'isUnconscious' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isExhausted")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isExhausted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isExhausted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isExhausted' in existing Realm file.");
        }
        if (table.G(columnInfo.exhaustedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isExhausted' does support null values in the existing Realm file. Use corresponding boxed type for field 'isExhausted' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all fifteen fields pass, so callers never receive column info for a
        // table that failed a check.
        return columnInfo;
    }

    /**
     * Returns the existing "Conditions" schema as it is, without checking its fields. Otherwise it
     * creates the schema and adds the fifteen fields as BOOLEAN, each with the same b(..., false,
     * false, true) flags, in the order used everywhere else.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Conditions")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Conditions");
            realmObjectSchema.b("isBlinded", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isCharmed", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isDeafened", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isFrightened", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isGrappled", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isIncapacitated", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isInvisible", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isParalyzed", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isPetrified", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isPoisoned", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isProne", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isRestrained", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isStunned", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isUnconscious", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("isExhausted", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("Conditions");
    }

    /**
     * Rejects a proxy whose realm is on another thread, returns a proxy from a Realm with the same
     * path unchanged, reuses a copy already in the cache, and only otherwise calls copy.
     */
    public static CharacterConditions copyOrUpdate(Realm realm, CharacterConditions object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // Compares threadId values and throws IllegalArgumentException when they differ, so no
            // object is copied across threads.
            if (proxy.t9().e() != null && proxy.t9().e().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // Matching on path alone means the object is returned as is, not copied, even when it
            // comes from a different instance on the same file.
            if (proxy.t9().e() != null && proxy.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache is keyed by the source object, so the same source met twice in one copy
        // operation yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CharacterConditions) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed CharacterConditions through createObjectInternal with an empty exclude
     * list, then copies all fifteen flags into it through its setters, which take the setters'
     * write path.
     */
    public static CharacterConditions copy(Realm realm, CharacterConditions newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CharacterConditions) cachedRealmObject;
        }

        final List<String> excludeFields = Collections.emptyList();

        CharacterConditions realmObject = realm.createObjectInternal(CharacterConditions.class, false, excludeFields);
        // The new object is registered in the cache before the fields are copied, so any later
        // lookup for the same source during this operation finds it.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        realmObject.setBlinded(newObject.isBlinded());
        realmObject.setCharmed(newObject.isCharmed());
        realmObject.setDeafened(newObject.isDeafened());
        realmObject.setFrightened(newObject.isFrightened());
        realmObject.setGrappled(newObject.isGrappled());
        realmObject.setIncapacitated(newObject.isIncapacitated());
        realmObject.setInvisible(newObject.isInvisible());
        realmObject.setParalyzed(newObject.isParalyzed());
        realmObject.setPetrified(newObject.isPetrified());
        realmObject.setPoisoned(newObject.isPoisoned());
        realmObject.setProne(newObject.isProne());
        realmObject.setRestrained(newObject.isRestrained());
        realmObject.setStunned(newObject.isStunned());
        realmObject.setUnconscious(newObject.isUnconscious());
        realmObject.setExhausted(newObject.isExhausted());
        return realmObject;
    }

    /**
     * Builds an unmanaged CharacterConditions holding the current values of all fifteen flags. It
     * returns null when the source is null or currentDepth exceeds maxDepth; for example, depth 3
     * with maxDepth 2 returns null.
     */
    public static CharacterConditions createDetachedCopy(CharacterConditions realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CharacterConditions unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached copy, or refill it when reached again at a shallower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CharacterConditions)cachedObject.object;
            }
            // Refills the existing copy rather than making a new one, and lowers minDepth so that
            // later visits at that depth or deeper return it directly. For example, a copy cached
            // at depth 2 and met again at depth 1 gets minDepth 1.
            unmanagedObject = (CharacterConditions)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new copy is cached at the current depth before its fields are filled, so a repeat
            // visit during the same pass finds this instance.
            unmanagedObject = new CharacterConditions();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setBlinded(realmObject.isBlinded());
        unmanagedObject.setCharmed(realmObject.isCharmed());
        unmanagedObject.setDeafened(realmObject.isDeafened());
        unmanagedObject.setFrightened(realmObject.isFrightened());
        unmanagedObject.setGrappled(realmObject.isGrappled());
        unmanagedObject.setIncapacitated(realmObject.isIncapacitated());
        unmanagedObject.setInvisible(realmObject.isInvisible());
        unmanagedObject.setParalyzed(realmObject.isParalyzed());
        unmanagedObject.setPetrified(realmObject.isPetrified());
        unmanagedObject.setPoisoned(realmObject.isPoisoned());
        unmanagedObject.setProne(realmObject.isProne());
        unmanagedObject.setRestrained(realmObject.isRestrained());
        unmanagedObject.setStunned(realmObject.isStunned());
        unmanagedObject.setUnconscious(realmObject.isUnconscious());
        unmanagedObject.setExhausted(realmObject.isExhausted());
        return unmanagedObject;
    }

}
