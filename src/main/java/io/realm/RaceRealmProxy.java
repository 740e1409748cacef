/*
 * Backs the Race model with a row of the "class_Race" table: each overridden getter and realmSet$
 * setter reads or writes one of 15 columns through the row held by proxyState, using column
 * indices cached in a RaceColumnInfo. Q6 must run before any accessor, since it is the only shown
 * code that assigns columnInfo and proxyState. Link fields are resolved through other proxies, and
 * list fields are wrapped once in RealmList objects that are then reused. The static copy,
 * copyOrUpdate and update methods move an unmanaged Race graph into a Realm, and
 * createDetachedCopy pulls a depth-limited unmanaged copy back out. createRealmObjectSchema and
 * validateTable build or check the table layout that those column indices depend on.
 */
package io.realm;

import homebrew.AbilityScoreIncrease;
import app.character.homebrew.Race;
import app.character.homebrew.RacialWeapon;
import homebrew.Speed;
import homebrew.Subrace;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;
import app.levelled.model.LevelledFeat;
import app.levelled.model.LevelledProficiency;
import app.levelled.model.LevelledSpell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accessor names differ from the stored column names, so each override must stay matched to the
 * columnInfo index it uses: getKey reads id, getDescription name, getStatus speed, getCount ac,
 * getPrimaryRecord racialWeapon, getSecondItems traits, getThirdItems armorProficiencies,
 * getFirstItems weaponProficiencies, getMoreItems skillProficiencies, getExtraItems
 * toolProficiencies, getRelatedItems languages, getTitle spellcastingAbilityAbbreviated,
 * getLinkedItems spells, getSecondaryRecord abilityScores and getFourthItems subraces. Renaming a
 * column means changing both its index field and every string literal that names it.
 */
public class RaceRealmProxy extends Race
    implements RealmObjectProxy {

    /**
     * Holds the position of each Race column in the table, one long per column, so accessors reach
     * a cell without looking up a name on every call. The constructor builds an instance for a
     * given table, b overwrites an instance in place from another one, and clone duplicates one.
     */
    static final class RaceColumnInfo extends ColumnInfo {
        /**
         * Each index holds the value d returned for the column named by the matching string
         * literal in the constructor; accessors pass it straight to Row and Table calls, so it
         * must refer to that same column.
         */
        public long idIndex;
        public long nameIndex;
        public long speedIndex;
        public long acIndex;
        public long racialWeaponIndex;
        public long traitsIndex;
        public long armorProficienciesIndex;
        public long weaponProficienciesIndex;
        public long skillProficienciesIndex;
        public long toolProficienciesIndex;
        public long languagesIndex;
        public long spellcastingAbilityAbbreviatedIndex;
        public long spellsIndex;
        public long abilityScoresIndex;
        public long subracesIndex;

        /**
         * Resolves all 15 column names against the given table with d, keeping each result both in
         * its named field and in a name-to-index map, and then hands the map to f. The calls
         * follow the same order as FIELD_NAMES.
         */
        RaceColumnInfo(String path, Table table) {
            // Sized at 15 to match the number of entries put into it below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.idIndex = d(path, table, "Race", "id");
            indicesMap.put("id", this.idIndex);
            this.nameIndex = d(path, table, "Race", "name");
            indicesMap.put("name", this.nameIndex);
            this.speedIndex = d(path, table, "Race", "speed");
            indicesMap.put("speed", this.speedIndex);
            this.acIndex = d(path, table, "Race", "ac");
            indicesMap.put("ac", this.acIndex);
            this.racialWeaponIndex = d(path, table, "Race", "racialWeapon");
            indicesMap.put("racialWeapon", this.racialWeaponIndex);
            this.traitsIndex = d(path, table, "Race", "traits");
            indicesMap.put("traits", this.traitsIndex);
            this.armorProficienciesIndex = d(path, table, "Race", "armorProficiencies");
            indicesMap.put("armorProficiencies", this.armorProficienciesIndex);
            this.weaponProficienciesIndex = d(path, table, "Race", "weaponProficiencies");
            indicesMap.put("weaponProficiencies", this.weaponProficienciesIndex);
            this.skillProficienciesIndex = d(path, table, "Race", "skillProficiencies");
            indicesMap.put("skillProficiencies", this.skillProficienciesIndex);
            this.toolProficienciesIndex = d(path, table, "Race", "toolProficiencies");
            indicesMap.put("toolProficiencies", this.toolProficienciesIndex);
            this.languagesIndex = d(path, table, "Race", "languages");
            indicesMap.put("languages", this.languagesIndex);
            this.spellcastingAbilityAbbreviatedIndex = d(path, table, "Race", "spellcastingAbilityAbbreviated");
            indicesMap.put("spellcastingAbilityAbbreviated", this.spellcastingAbilityAbbreviatedIndex);
            this.spellsIndex = d(path, table, "Race", "spells");
            indicesMap.put("spells", this.spellsIndex);
            this.abilityScoresIndex = d(path, table, "Race", "abilityScores");
            indicesMap.put("abilityScores", this.abilityScoresIndex);
            this.subracesIndex = d(path, table, "Race", "subraces");
            indicesMap.put("subraces", this.subracesIndex);

            // Called only after every column has been entered, so f receives all 15 names at once.
            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            final RaceColumnInfo other = (RaceColumnInfo) src;
            idIndex = other.idIndex;
            nameIndex = other.nameIndex;
            speedIndex = other.speedIndex;
            acIndex = other.acIndex;
            racialWeaponIndex = other.racialWeaponIndex;
            traitsIndex = other.traitsIndex;
            armorProficienciesIndex = other.armorProficienciesIndex;
            weaponProficienciesIndex = other.weaponProficienciesIndex;
            skillProficienciesIndex = other.skillProficienciesIndex;
            toolProficienciesIndex = other.toolProficienciesIndex;
            languagesIndex = other.languagesIndex;
            spellcastingAbilityAbbreviatedIndex = other.spellcastingAbilityAbbreviatedIndex;
            spellsIndex = other.spellsIndex;
            abilityScoresIndex = other.abilityScoresIndex;
            subracesIndex = other.subracesIndex;

            // Comes last, after the named fields, just as f runs after all indices are set in the
            // constructor.
            f(other.c());
        }

        @Override
        public final RaceColumnInfo clone() {
            return (RaceColumnInfo) super.clone();
        }

    }
    /**
     * Column indices taken from the context that Q6 reads; every accessor dereferences this field,
     * so it must be assigned before the first getter or setter call.
     */
    private RaceColumnInfo columnInfo;
    /**
     * Reaches the owning realm through e() and this object's row through f(); it stays null until
     * Q6 runs, which is also how Q6 tells whether it has already run.
     */
    private ProxyState<Race> proxyState;
    /**
     * Lazily built list wrappers, one per list column; each getter fills its field on the first
     * call and returns that same RealmList afterwards.
     */
    private RealmList<LevelledProficiency> weaponProficienciesList;
    private RealmList<LevelledFeat> traitsList;
    private RealmList<LevelledProficiency> armorProficienciesList;
    private RealmList<LevelledProficiency> skillProficienciesList;
    private RealmList<LevelledProficiency> toolProficienciesList;
    private RealmList<LevelledProficiency> languagesList;
    private RealmList<LevelledSpell> spellsList;
    private RealmList<Subrace> subracesList;

    /**
     * Names of the 15 columns in the same order RaceColumnInfo resolves them; the list is wrapped
     * with Collections.unmodifiableList, so any add or remove on it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("speed");
        fieldNames.add("ac");
        fieldNames.add("racialWeapon");
        fieldNames.add("traits");
        fieldNames.add("armorProficiencies");
        fieldNames.add("weaponProficiencies");
        fieldNames.add("skillProficiencies");
        fieldNames.add("toolProficiencies");
        fieldNames.add("languages");
        fieldNames.add("spellcastingAbilityAbbreviated");
        fieldNames.add("spells");
        fieldNames.add("abilityScores");
        fieldNames.add("subraces");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    RaceRealmProxy() {
        proxyState.o();
    }

    @Override
    public void Q6() {
        // Returns early on any later call, so an existing proxyState and its row are never
        // replaced.
        if (proxyState != null) {
            return;
        }
        // The context must hold the data for this object when Q6 runs; the cast to RaceColumnInfo
        // throws ClassCastException if it holds column info for another class.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (RaceColumnInfo) context.c();
        proxyState = new ProxyState<Race>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$key(String value) {
        // the primary key may only be set while the object is being constructed
        if (!proxyState.h()) {
            proxyState.e().e();
            // When proxyState.h() is false the method always throws after calling
            // proxyState.e().e(), whatever value is; when h() is true it returns without writing
            // anything. copy sets the id a different way, by passing getKey() to realm.k0 when it
            // creates the row.
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // A null value takes a separate call instead of X, so the cell is set to null rather
            // than handed a null string.
            if (value == null) {
                row.getTable().V(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        // Same null split on the direct-row route: setNull for null, setString for anything else.
        if (value == null) {
            proxyState.f().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.f().setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Speed getStatus() {
        proxyState.e().e();
        // Checked before getLink, so an empty link yields null without calling B.
        if (proxyState.f().isNullLink(columnInfo.speedIndex)) {
            return null;
        }
        return (Speed) proxyState.e().B(Speed.class, proxyState.f().getLink(columnInfo.speedIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$status(Speed value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // Skips the write when "speed" is among the names in proxyState.d(), leaving the
            // current link as it is.
            if (proxyState.d().contains("speed")) {
                return;
            }
            // Only non-null unmanaged values go through f0; a managed value is linked as it is.
            // The cast throws ClassCastException if proxyState.e() is not a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e()).f0(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null value clears the link through the row itself rather than through a table
                // call.
                row.nullifyLink(columnInfo.speedIndex);
                return;
            }
            // Checked after f0, so even a value that f0 produced is rejected here if it is not
            // valid.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) value;
            // Realm instances are compared with !=, by reference, so only an object whose proxy
            // reports this very instance passes.
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Links by row index: this row's index and the target's row index go to T together.
            row.getTable().T(columnInfo.speedIndex, row.getIndex(), proxy.t9().f().getIndex(), true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.speedIndex);
            return;
        }
        // On the direct route an unmanaged value is never copied in; it fails the isManaged test
        // and throws.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        final RealmObjectProxy proxy = (RealmObjectProxy) value;
        if (proxy.t9().e() != proxyState.e()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // setLink stores the target's row index in the speed column of this row.
        proxyState.f().setLink(columnInfo.speedIndex, proxy.t9().f().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.e().e();
        return (int) proxyState.f().getLong(columnInfo.acIndex);
    }

    @Override
    public void realmSet$count(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().U(columnInfo.acIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        proxyState.f().setLong(columnInfo.acIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RacialWeapon getPrimaryRecord() {
        proxyState.e().e();
        if (proxyState.f().isNullLink(columnInfo.racialWeaponIndex)) {
            return null;
        }
        return (RacialWeapon) proxyState.e().B(RacialWeapon.class, proxyState.f().getLink(columnInfo.racialWeaponIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$primaryRecord(RacialWeapon value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("racialWeapon")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e()).f0(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.racialWeaponIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) value;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().T(columnInfo.racialWeaponIndex, row.getIndex(), proxy.t9().f().getIndex(), true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.racialWeaponIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        final RealmObjectProxy proxy = (RealmObjectProxy) value;
        if (proxy.t9().e() != proxyState.e()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.f().setLink(columnInfo.racialWeaponIndex, proxy.t9().f().getIndex());
    }

    @Override
    public RealmList<LevelledFeat> getSecondItems() {
        proxyState.e().e();
        // use the cached value if available
        if (traitsList != null) {
            return traitsList;
        } else {
            // Reached only while traitsList is still null; once it is assigned below, the cached
            // branch above is taken.
            LinkView linkView = proxyState.f().getLinkList(columnInfo.traitsIndex);
            traitsList = new RealmList<LevelledFeat>(LevelledFeat.class, linkView, proxyState.e());
            return traitsList;
        }
    }

    @Override
    public void realmSet$secondItems(RealmList<LevelledFeat> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("traits")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledFeat> original = value;
                // A new unmanaged RealmList collects the result, so the caller's list is left as
                // it was; elements keep their order.
                value = new RealmList<LevelledFeat>();
                for (LevelledFeat item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledFeat) realm.f0(item));
                        continue;
                    }
                    // Managed elements and nulls are added as they are, without going through f0.
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.traitsIndex);
        // Called before the null test, so a null value still reaches links.c() and then returns
        // without appending anything.
        links.c();
        if (value == null) {
            return;
        }
        // Elements are checked one at a time as they are appended: if the third element is
        // unmanaged, the first two have already been passed to links.a when
        // IllegalArgumentException is thrown.
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            // Every element must report the same proxyState.e() instance as this object, compared
            // by reference.
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Appends by row index; the same managed object given twice in value is passed to
            // links.a twice.
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    public RealmList<LevelledProficiency> getThirdItems() {
        proxyState.e().e();
        // use the cached value if available
        if (armorProficienciesList != null) {
            return armorProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.armorProficienciesIndex);
            armorProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return armorProficienciesList;
        }
    }

    @Override
    public void realmSet$thirdItems(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("armorProficiencies")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledProficiency) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.armorProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    public RealmList<LevelledProficiency> getFirstItems() {
        proxyState.e().e();
        // use the cached value if available
        if (weaponProficienciesList != null) {
            return weaponProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.weaponProficienciesIndex);
            weaponProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return weaponProficienciesList;
        }
    }

    @Override
    public void realmSet$trailingItems(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("weaponProficiencies")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledProficiency) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.weaponProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    public RealmList<LevelledProficiency> getMoreItems() {
        proxyState.e().e();
        // use the cached value if available
        if (skillProficienciesList != null) {
            return skillProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.skillProficienciesIndex);
            skillProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return skillProficienciesList;
        }
    }

    @Override
    public void realmSet$moreItems(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("skillProficiencies")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledProficiency) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.skillProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    public RealmList<LevelledProficiency> getExtraItems() {
        proxyState.e().e();
        // use the cached value if available
        if (toolProficienciesList != null) {
            return toolProficienciesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
            toolProficienciesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return toolProficienciesList;
        }
    }

    @Override
    public void realmSet$extraItems(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("toolProficiencies")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledProficiency) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.toolProficienciesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    public RealmList<LevelledProficiency> getRelatedItems() {
        proxyState.e().e();
        // use the cached value if available
        if (languagesList != null) {
            return languagesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.languagesIndex);
            languagesList = new RealmList<LevelledProficiency>(LevelledProficiency.class, linkView, proxyState.e());
            return languagesList;
        }
    }

    @Override
    public void realmSet$relatedItems(RealmList<LevelledProficiency> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("languages")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledProficiency> original = value;
                value = new RealmList<LevelledProficiency>();
                for (LevelledProficiency item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledProficiency) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.languagesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.e().e();
        return (java.lang.String) proxyState.f().getString(columnInfo.spellcastingAbilityAbbreviatedIndex);
    }

    @Override
    public void realmSet$label(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().V(columnInfo.spellcastingAbilityAbbreviatedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().X(columnInfo.spellcastingAbilityAbbreviatedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().setNull(columnInfo.spellcastingAbilityAbbreviatedIndex);
            return;
        }
        proxyState.f().setString(columnInfo.spellcastingAbilityAbbreviatedIndex, value);
    }

    @Override
    public RealmList<LevelledSpell> getLinkedItems() {
        proxyState.e().e();
        // use the cached value if available
        if (spellsList != null) {
            return spellsList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.spellsIndex);
            spellsList = new RealmList<LevelledSpell>(LevelledSpell.class, linkView, proxyState.e());
            return spellsList;
        }
    }

    @Override
    public void realmSet$linkedItems(RealmList<LevelledSpell> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("spells")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<LevelledSpell> original = value;
                value = new RealmList<LevelledSpell>();
                for (LevelledSpell item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((LevelledSpell) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.spellsIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public AbilityScoreIncrease getSecondaryRecord() {
        proxyState.e().e();
        if (proxyState.f().isNullLink(columnInfo.abilityScoresIndex)) {
            return null;
        }
        return (AbilityScoreIncrease) proxyState.e().B(AbilityScoreIncrease.class, proxyState.f().getLink(columnInfo.abilityScoresIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$secondaryRecord(AbilityScoreIncrease value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("abilityScores")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.e()).f0(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.abilityScoresIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) value;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.getTable().T(columnInfo.abilityScoresIndex, row.getIndex(), proxy.t9().f().getIndex(), true);
            return;
        }

        proxyState.e().e();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.abilityScoresIndex);
            return;
        }
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        final RealmObjectProxy proxy = (RealmObjectProxy) value;
        if (proxy.t9().e() != proxyState.e()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.f().setLink(columnInfo.abilityScoresIndex, proxy.t9().f().getIndex());
    }

    @Override
    public RealmList<Subrace> getFourthItems() {
        proxyState.e().e();
        // use the cached value if available
        if (subracesList != null) {
            return subracesList;
        } else {
            LinkView linkView = proxyState.f().getLinkList(columnInfo.subracesIndex);
            subracesList = new RealmList<Subrace>(Subrace.class, linkView, proxyState.e());
            return subracesList;
        }
    }

    @Override
    public void realmSet$fourthItems(RealmList<Subrace> value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("subraces")) {
                return;
            }
            // copy unmanaged elements into the Realm first
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<Subrace> original = value;
                value = new RealmList<Subrace>();
                for (Subrace item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((Subrace) realm.f0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.e().e();
        LinkView links = proxyState.f().getLinkList(columnInfo.subracesIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!RealmObject.isManaged(linkedObject) || !RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
            if (proxy.t9().e() != proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(proxy.t9().f().getIndex());
        }
    }

    /**
     * Returns a managed Race for object, trying in turn: rejecting an object whose realm has a
     * different e field from realm.e, returning object itself when its realm has the same path,
     * returning a proxy already recorded in cache, and, when update is true and a row with the
     * same id exists, updating that row. Every other case falls through to copy, which creates a
     * new row.
     */
    public static Race copyOrUpdate(Realm realm, Race object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Both this check and the next need object to be a proxy with a non-null proxyState.e(); a
        // plain unmanaged Race skips them.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().e != realm.e) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Equal paths end the call with object itself; nothing is copied and cache is not touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t9().e() != null && ((RealmObjectProxy) object).t9().e().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source object to the proxy made for it during this pass, so an
        // object reached a second time, including through a cycle, resolves to the same managed
        // object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Race) cachedRealmObject;
        }
        RaceRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Looks the primary key up: table.y() gives the key column, then p is used for a null key
        // and q for a non-null one, and -1 means no row matched.
        if (canUpdate) {
            Table table = realm.q0(Race.class);
            long pkColumnIndex = table.y();
            String value = object.getKey();
            long rowIndex;
            if (value == null) {
                rowIndex = table.p(pkColumnIndex);
            } else {
                rowIndex = table.q(pkColumnIndex, value);
            }
            // No matching row turns the update into a plain copy, since canUpdate becomes false.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // g fills the shared context with the found row before the proxy is
                    // constructed; the proxy is stored in cache under object before update runs,
                    // so links that lead back to object reach this row.
                    objectContext.g(realm, table.A(rowIndex), realm.h.f(Race.class), false, Collections.<String>emptyList());
                    realmObject = new RaceRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    // In a finally block so that a() runs even when g, the constructor or
                    // cache.put throws.
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // Reached only with realmObject set, because canUpdate stays true only when a row was
            // found.
            return update(realm, realmObject, object, cache);
        }
        // update is passed on unchanged, so nested copyOrUpdate calls still receive true even when
        // no Race row matched.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new Race row through realm.k0 with newObject's key, then copies every other field,
     * reusing or building managed objects for each link and list element. The cache is consulted
     * first, so a source object already copied in this pass comes back as its existing proxy.
     */
    public static Race copy(Realm realm, Race newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Race) cachedRealmObject;
        }
        // The key is supplied at creation, which is why the field copy below never calls
        // realmSet$key.
        Race realmObject = (Race) realm.k0(Race.class, newObject.getKey(), false, Collections.<String>emptyList());
        // Registered before any field is copied, so a linked object that points back to newObject
        // finds this row in cache instead of starting another copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$description(newObject.getDescription());

        final Speed statusObj = newObject.getStatus();
        if (statusObj != null) {
            // A linked object already copied in this pass is linked directly; otherwise
            // SpeedRealmProxy.copyOrUpdate copies it with the same update flag and cache.
            Speed cachestatus = (Speed) cache.get(statusObj);
            if (cachestatus != null) {
                realmObject.realmSet$status(cachestatus);
            } else {
                realmObject.realmSet$status(SpeedRealmProxy.copyOrUpdate(realm, statusObj, update, cache));
            }
        } else {
            // A null link in the source clears the link on the new row.
            realmObject.realmSet$status(null);
        }
        realmObject.realmSet$count(newObject.getCount());

        final RacialWeapon primaryRecordObj = newObject.getPrimaryRecord();
        if (primaryRecordObj != null) {
            RacialWeapon cacheprimaryRecord = (RacialWeapon) cache.get(primaryRecordObj);
            if (cacheprimaryRecord != null) {
                realmObject.realmSet$primaryRecord(cacheprimaryRecord);
            } else {
                realmObject.realmSet$primaryRecord(RacialWeaponRealmProxy.copyOrUpdate(realm, primaryRecordObj, update, cache));
            }
        } else {
            realmObject.realmSet$primaryRecord(null);
        }

        // A null source list is skipped; otherwise each element is appended, in order, to the new
        // row's list.
        RealmList<LevelledFeat> secondItemsList = newObject.getSecondItems();
        if (secondItemsList != null) {
            RealmList<LevelledFeat> secondItemsRealmList = realmObject.getSecondItems();
            // Index-based loop over the source list; an element already in cache is appended
            // without another copyOrUpdate call.
            for (int i = 0; i < secondItemsList.size(); i++) {
                LevelledFeat secondItemsItem = secondItemsList.get(i);
                LevelledFeat cachesecondItems = (LevelledFeat) cache.get(secondItemsItem);
                if (cachesecondItems != null) {
                    secondItemsRealmList.add(cachesecondItems);
                } else {
                    // New elements go through LevelledFeatRealmProxy.copyOrUpdate, which receives
                    // the same cache, so it can reuse proxies created anywhere in this pass.
                    secondItemsRealmList.add(LevelledFeatRealmProxy.copyOrUpdate(realm, secondItemsList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledProficiency> thirdItemsList = newObject.getThirdItems();
        if (thirdItemsList != null) {
            RealmList<LevelledProficiency> thirdItemsRealmList = realmObject.getThirdItems();
            for (int i = 0; i < thirdItemsList.size(); i++) {
                LevelledProficiency thirdItemsItem = thirdItemsList.get(i);
                LevelledProficiency cachethirdItems = (LevelledProficiency) cache.get(thirdItemsItem);
                if (cachethirdItems != null) {
                    thirdItemsRealmList.add(cachethirdItems);
                } else {
                    thirdItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, thirdItemsList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledProficiency> firstItemsList = newObject.getFirstItems();
        if (firstItemsList != null) {
            RealmList<LevelledProficiency> firstItemsRealmList = realmObject.getFirstItems();
            for (int i = 0; i < firstItemsList.size(); i++) {
                LevelledProficiency firstItemsItem = firstItemsList.get(i);
                LevelledProficiency cachefirstItems = (LevelledProficiency) cache.get(firstItemsItem);
                if (cachefirstItems != null) {
                    firstItemsRealmList.add(cachefirstItems);
                } else {
                    firstItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, firstItemsList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledProficiency> moreItemsList = newObject.getMoreItems();
        if (moreItemsList != null) {
            RealmList<LevelledProficiency> moreItemsRealmList = realmObject.getMoreItems();
            for (int i = 0; i < moreItemsList.size(); i++) {
                LevelledProficiency moreItemsItem = moreItemsList.get(i);
                LevelledProficiency cachemoreItems = (LevelledProficiency) cache.get(moreItemsItem);
                if (cachemoreItems != null) {
                    moreItemsRealmList.add(cachemoreItems);
                } else {
                    moreItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, moreItemsList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledProficiency> extraItemsList = newObject.getExtraItems();
        if (extraItemsList != null) {
            RealmList<LevelledProficiency> extraItemsRealmList = realmObject.getExtraItems();
            for (int i = 0; i < extraItemsList.size(); i++) {
                LevelledProficiency extraItemsItem = extraItemsList.get(i);
                LevelledProficiency cacheextraItems = (LevelledProficiency) cache.get(extraItemsItem);
                if (cacheextraItems != null) {
                    extraItemsRealmList.add(cacheextraItems);
                } else {
                    extraItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, extraItemsList.get(i), update, cache));
                }
            }
        }

        RealmList<LevelledProficiency> relatedItemsList = newObject.getRelatedItems();
        if (relatedItemsList != null) {
            RealmList<LevelledProficiency> relatedItemsRealmList = realmObject.getRelatedItems();
            for (int i = 0; i < relatedItemsList.size(); i++) {
                LevelledProficiency relatedItemsItem = relatedItemsList.get(i);
                LevelledProficiency cacherelatedItems = (LevelledProficiency) cache.get(relatedItemsItem);
                if (cacherelatedItems != null) {
                    relatedItemsRealmList.add(cacherelatedItems);
                } else {
                    relatedItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, relatedItemsList.get(i), update, cache));
                }
            }
        }

        // The spellcastingAbilityAbbreviated value is copied through getTitle and realmSet$label,
        // between the list fields, following the column order.
        realmObject.realmSet$label(newObject.getTitle());

        RealmList<LevelledSpell> linkedItemsList = newObject.getLinkedItems();
        if (linkedItemsList != null) {
            RealmList<LevelledSpell> linkedItemsRealmList = realmObject.getLinkedItems();
            for (int i = 0; i < linkedItemsList.size(); i++) {
                LevelledSpell linkedItemsItem = linkedItemsList.get(i);
                LevelledSpell cachelinkedItems = (LevelledSpell) cache.get(linkedItemsItem);
                if (cachelinkedItems != null) {
                    linkedItemsRealmList.add(cachelinkedItems);
                } else {
                    linkedItemsRealmList.add(LevelledSpellRealmProxy.copyOrUpdate(realm, linkedItemsList.get(i), update, cache));
                }
            }
        }

        final AbilityScoreIncrease secondaryRecordObj = newObject.getSecondaryRecord();
        if (secondaryRecordObj != null) {
            AbilityScoreIncrease cachesecondaryRecord = (AbilityScoreIncrease) cache.get(secondaryRecordObj);
            if (cachesecondaryRecord != null) {
                realmObject.realmSet$secondaryRecord(cachesecondaryRecord);
            } else {
                realmObject.realmSet$secondaryRecord(AbilityScoreIncreaseRealmProxy.copyOrUpdate(realm, secondaryRecordObj, update, cache));
            }
        } else {
            realmObject.realmSet$secondaryRecord(null);
        }

        RealmList<Subrace> fourthItemsList = newObject.getFourthItems();
        if (fourthItemsList != null) {
            RealmList<Subrace> fourthItemsRealmList = realmObject.getFourthItems();
            for (int i = 0; i < fourthItemsList.size(); i++) {
                Subrace fourthItemsItem = fourthItemsList.get(i);
                Subrace cachefourthItems = (Subrace) cache.get(fourthItemsItem);
                if (cachefourthItems != null) {
                    fourthItemsRealmList.add(cachefourthItems);
                } else {
                    // Subrace elements go through SubraceRealmProxy; this is the last list in
                    // column order, after which every field of the new row has been set.
                    fourthItemsRealmList.add(SubraceRealmProxy.copyOrUpdate(realm, fourthItemsList.get(i), update, cache));
                }
            }
        }
        // The returned object is the proxy from k0, the same value stored in cache for newObject.
        return realmObject;
    }

    /**
     * Builds an unmanaged Race holding the data of realmObject, following links down to maxDepth,
     * where currentDepth counts how far this call is from the starting object. With maxDepth 0,
     * the top Race keeps its scalar fields, its single links become null because the nested calls
     * run at depth 1, and every list is set to null by the currentDepth == maxDepth branches.
     */
    public static Race createDetachedCopy(Race realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Ends the recursion: each nested call passes currentDepth + 1, and a null link yields
        // null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Race standaloneObject;
        if (cachedObject != null) {
            // Reuse standalone Object
            if (currentDepth >= cachedObject.a) {
                // The cached copy was made at the same depth or closer to the root, so it already
                // holds at least as much of the graph and is returned as it is; for example,
                // cached at depth 1 and reached again at depth 2, 2 >= 1 and no work is done.
                @SuppressWarnings("unchecked")
                Race realResults = (Race)cachedObject.b;
                return realResults;
            } else {
                // Cached deeper, for example at depth 3, but reached now at depth 1: the same
                // object is reused, its recorded depth lowered to 1, and its fields copied again
                // below so that links cut off before can now be followed further.
                standaloneObject = (Race)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // First visit: the new object goes into cache before its links are followed, so a link
            // back to realmObject reuses it instead of recursing without end.
            standaloneObject = new Race();
            // The CacheData records the depth this copy was made at, which later visits compare
            // against.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, standaloneObject));
        }
        // Deep copy of key
        standaloneObject.realmSet$key(realmObject.getKey());
        // Deep copy of description
        standaloneObject.realmSet$description(realmObject.getDescription());
        // Deep copy of status
        standaloneObject.realmSet$status(SpeedRealmProxy.createDetachedCopy(realmObject.getStatus(), currentDepth + 1, maxDepth, cache));
        // Deep copy of count
        standaloneObject.realmSet$count(realmObject.getCount());
        // Deep copy of primaryRecord
        standaloneObject.realmSet$primaryRecord(RacialWeaponRealmProxy.createDetachedCopy(realmObject.getPrimaryRecord(), currentDepth + 1, maxDepth, cache));
        // Deep copy of secondItems
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so a list
            // that was not followed differs from one that had no elements.
            standaloneObject.realmSet$secondItems(null);
        } else {
            final RealmList<LevelledFeat> managedsecondItemsList = realmObject.getSecondItems();
            final RealmList<LevelledFeat> standalonesecondItemsList = new RealmList<LevelledFeat>();
            standaloneObject.realmSet$secondItems(standalonesecondItemsList);
            final int size = managedsecondItemsList.size();
            // size is read once before the loop; each element is copied at currentDepth + 1 with
            // the same cache.
            for (int i = 0; i < size; i++) {
                standalonesecondItemsList.add(LevelledFeatRealmProxy.createDetachedCopy(managedsecondItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of thirdItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$thirdItems(null);
        } else {
            final RealmList<LevelledProficiency> managedthirdItemsList = realmObject.getThirdItems();
            final RealmList<LevelledProficiency> standalonethirdItemsList = new RealmList<LevelledProficiency>();
            standaloneObject.realmSet$thirdItems(standalonethirdItemsList);
            final int size = managedthirdItemsList.size();
            for (int i = 0; i < size; i++) {
                standalonethirdItemsList.add(LevelledProficiencyRealmProxy.createDetachedCopy(managedthirdItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of firstItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$trailingItems(null);
        } else {
            final RealmList<LevelledProficiency> managedfirstItemsList = realmObject.getFirstItems();
            final RealmList<LevelledProficiency> standalonefirstItemsList = new RealmList<LevelledProficiency>();
            standaloneObject.realmSet$trailingItems(standalonefirstItemsList);
            final int size = managedfirstItemsList.size();
            for (int i = 0; i < size; i++) {
                standalonefirstItemsList.add(LevelledProficiencyRealmProxy.createDetachedCopy(managedfirstItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of moreItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$moreItems(null);
        } else {
            final RealmList<LevelledProficiency> managedmoreItemsList = realmObject.getMoreItems();
            final RealmList<LevelledProficiency> standalonemoreItemsList = new RealmList<LevelledProficiency>();
            standaloneObject.realmSet$moreItems(standalonemoreItemsList);
            final int size = managedmoreItemsList.size();
            for (int i = 0; i < size; i++) {
                standalonemoreItemsList.add(LevelledProficiencyRealmProxy.createDetachedCopy(managedmoreItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of extraItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$extraItems(null);
        } else {
            final RealmList<LevelledProficiency> managedextraItemsList = realmObject.getExtraItems();
            final RealmList<LevelledProficiency> standaloneextraItemsList = new RealmList<LevelledProficiency>();
            standaloneObject.realmSet$extraItems(standaloneextraItemsList);
            final int size = managedextraItemsList.size();
            for (int i = 0; i < size; i++) {
                standaloneextraItemsList.add(LevelledProficiencyRealmProxy.createDetachedCopy(managedextraItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of relatedItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$relatedItems(null);
        } else {
            final RealmList<LevelledProficiency> managedrelatedItemsList = realmObject.getRelatedItems();
            final RealmList<LevelledProficiency> standalonerelatedItemsList = new RealmList<LevelledProficiency>();
            standaloneObject.realmSet$relatedItems(standalonerelatedItemsList);
            final int size = managedrelatedItemsList.size();
            for (int i = 0; i < size; i++) {
                standalonerelatedItemsList.add(LevelledProficiencyRealmProxy.createDetachedCopy(managedrelatedItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of label
        standaloneObject.realmSet$label(realmObject.getTitle());
        // Deep copy of linkedItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$linkedItems(null);
        } else {
            final RealmList<LevelledSpell> managedlinkedItemsList = realmObject.getLinkedItems();
            final RealmList<LevelledSpell> standalonelinkedItemsList = new RealmList<LevelledSpell>();
            standaloneObject.realmSet$linkedItems(standalonelinkedItemsList);
            final int size = managedlinkedItemsList.size();
            for (int i = 0; i < size; i++) {
                standalonelinkedItemsList.add(LevelledSpellRealmProxy.createDetachedCopy(managedlinkedItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        // Deep copy of secondaryRecord
        standaloneObject.realmSet$secondaryRecord(AbilityScoreIncreaseRealmProxy.createDetachedCopy(realmObject.getSecondaryRecord(), currentDepth + 1, maxDepth, cache));
        // Deep copy of fourthItems
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$fourthItems(null);
        } else {
            final RealmList<Subrace> managedfourthItemsList = realmObject.getFourthItems();
            final RealmList<Subrace> standalonefourthItemsList = new RealmList<Subrace>();
            standaloneObject.realmSet$fourthItems(standalonefourthItemsList);
            final int size = managedfourthItemsList.size();
            for (int i = 0; i < size; i++) {
                standalonefourthItemsList.add(SubraceRealmProxy.createDetachedCopy(managedfourthItemsList.get(i), currentDepth + 1, maxDepth, cache));
            }
        }
        return standaloneObject;
    }

    /**
     * Overwrites every field of the existing row realmObject, except the id that located it, with
     * newObject's values. Nested objects always go to copyOrUpdate with true, and each list is
     * cleared before new elements are appended, so the managed lists end up holding the source's
     * elements in source order.
     */
    static Race update(Realm realm, Race realmObject, Race newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // The name column is written even when newObject's name is null, which clears it on the
        // row.
        realmObject.realmSet$description(newObject.getDescription());
        final Speed statusObj = newObject.getStatus();
        if (statusObj != null) {
            Speed cachestatus = (Speed) cache.get(statusObj);
            if (cachestatus != null) {
                realmObject.realmSet$status(cachestatus);
            } else {
                // The true here matches the update flag copyOrUpdate must have had to reach update
                // at all.
                realmObject.realmSet$status(SpeedRealmProxy.copyOrUpdate(realm, statusObj, true, cache));
            }
        } else {
            realmObject.realmSet$status(null);
        }
        realmObject.realmSet$count(newObject.getCount());
        final RacialWeapon primaryRecordObj = newObject.getPrimaryRecord();
        if (primaryRecordObj != null) {
            RacialWeapon cacheprimaryRecord = (RacialWeapon) cache.get(primaryRecordObj);
            if (cacheprimaryRecord != null) {
                realmObject.realmSet$primaryRecord(cacheprimaryRecord);
            } else {
                realmObject.realmSet$primaryRecord(RacialWeaponRealmProxy.copyOrUpdate(realm, primaryRecordObj, true, cache));
            }
        } else {
            realmObject.realmSet$primaryRecord(null);
        }
        RealmList<LevelledFeat> secondItemsList = newObject.getSecondItems();
        RealmList<LevelledFeat> secondItemsRealmList = realmObject.getSecondItems();
        // Cleared before the null test, so a source whose list is null leaves the managed list
        // empty rather than unchanged, unlike copy, which skips a null source list.
        secondItemsRealmList.clear();
        // Each source element is resolved through cache first and otherwise through
        // LevelledFeatRealmProxy.copyOrUpdate with true.
        if (secondItemsList != null) {
            for (int i = 0; i < secondItemsList.size(); i++) {
                LevelledFeat secondItemsItem = secondItemsList.get(i);
                LevelledFeat cachesecondItems = (LevelledFeat) cache.get(secondItemsItem);
                if (cachesecondItems != null) {
                    secondItemsRealmList.add(cachesecondItems);
                } else {
                    secondItemsRealmList.add(LevelledFeatRealmProxy.copyOrUpdate(realm, secondItemsList.get(i), true, cache));
                }
            }
        }
        RealmList<LevelledProficiency> thirdItemsList = newObject.getThirdItems();
        RealmList<LevelledProficiency> thirdItemsRealmList = realmObject.getThirdItems();
        thirdItemsRealmList.clear();
        if (thirdItemsList != null) {
            for (int i = 0; i < thirdItemsList.size(); i++) {
                LevelledProficiency thirdItemsItem = thirdItemsList.get(i);
                LevelledProficiency cachethirdItems = (LevelledProficiency) cache.get(thirdItemsItem);
                if (cachethirdItems != null) {
                    thirdItemsRealmList.add(cachethirdItems);
                } else {
                    thirdItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, thirdItemsList.get(i), true, cache));
                }
            }
        }
        RealmList<LevelledProficiency> firstItemsList = newObject.getFirstItems();
        RealmList<LevelledProficiency> firstItemsRealmList = realmObject.getFirstItems();
        firstItemsRealmList.clear();
        if (firstItemsList != null) {
            for (int i = 0; i < firstItemsList.size(); i++) {
                LevelledProficiency firstItemsItem = firstItemsList.get(i);
                LevelledProficiency cachefirstItems = (LevelledProficiency) cache.get(firstItemsItem);
                if (cachefirstItems != null) {
                    firstItemsRealmList.add(cachefirstItems);
                } else {
                    firstItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, firstItemsList.get(i), true, cache));
                }
            }
        }
        RealmList<LevelledProficiency> moreItemsList = newObject.getMoreItems();
        RealmList<LevelledProficiency> moreItemsRealmList = realmObject.getMoreItems();
        moreItemsRealmList.clear();
        if (moreItemsList != null) {
            for (int i = 0; i < moreItemsList.size(); i++) {
                LevelledProficiency moreItemsItem = moreItemsList.get(i);
                LevelledProficiency cachemoreItems = (LevelledProficiency) cache.get(moreItemsItem);
                if (cachemoreItems != null) {
                    moreItemsRealmList.add(cachemoreItems);
                } else {
                    moreItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, moreItemsList.get(i), true, cache));
                }
            }
        }
        RealmList<LevelledProficiency> extraItemsList = newObject.getExtraItems();
        RealmList<LevelledProficiency> extraItemsRealmList = realmObject.getExtraItems();
        extraItemsRealmList.clear();
        if (extraItemsList != null) {
            for (int i = 0; i < extraItemsList.size(); i++) {
                LevelledProficiency extraItemsItem = extraItemsList.get(i);
                LevelledProficiency cacheextraItems = (LevelledProficiency) cache.get(extraItemsItem);
                if (cacheextraItems != null) {
                    extraItemsRealmList.add(cacheextraItems);
                } else {
                    extraItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, extraItemsList.get(i), true, cache));
                }
            }
        }
        RealmList<LevelledProficiency> relatedItemsList = newObject.getRelatedItems();
        RealmList<LevelledProficiency> relatedItemsRealmList = realmObject.getRelatedItems();
        relatedItemsRealmList.clear();
        if (relatedItemsList != null) {
            for (int i = 0; i < relatedItemsList.size(); i++) {
                LevelledProficiency relatedItemsItem = relatedItemsList.get(i);
                LevelledProficiency cacherelatedItems = (LevelledProficiency) cache.get(relatedItemsItem);
                if (cacherelatedItems != null) {
                    relatedItemsRealmList.add(cacherelatedItems);
                } else {
                    relatedItemsRealmList.add(LevelledProficiencyRealmProxy.copyOrUpdate(realm, relatedItemsList.get(i), true, cache));
                }
            }
        }
        // The spellcastingAbilityAbbreviated value, read with getTitle and written with
        // realmSet$label.
        realmObject.realmSet$label(newObject.getTitle());
        RealmList<LevelledSpell> linkedItemsList = newObject.getLinkedItems();
        RealmList<LevelledSpell> linkedItemsRealmList = realmObject.getLinkedItems();
        linkedItemsRealmList.clear();
        if (linkedItemsList != null) {
            for (int i = 0; i < linkedItemsList.size(); i++) {
                LevelledSpell linkedItemsItem = linkedItemsList.get(i);
                LevelledSpell cachelinkedItems = (LevelledSpell) cache.get(linkedItemsItem);
                if (cachelinkedItems != null) {
                    linkedItemsRealmList.add(cachelinkedItems);
                } else {
                    linkedItemsRealmList.add(LevelledSpellRealmProxy.copyOrUpdate(realm, linkedItemsList.get(i), true, cache));
                }
            }
        }
        final AbilityScoreIncrease secondaryRecordObj = newObject.getSecondaryRecord();
        if (secondaryRecordObj != null) {
            AbilityScoreIncrease cachesecondaryRecord = (AbilityScoreIncrease) cache.get(secondaryRecordObj);
            if (cachesecondaryRecord != null) {
                realmObject.realmSet$secondaryRecord(cachesecondaryRecord);
            } else {
                realmObject.realmSet$secondaryRecord(AbilityScoreIncreaseRealmProxy.copyOrUpdate(realm, secondaryRecordObj, true, cache));
            }
        } else {
            realmObject.realmSet$secondaryRecord(null);
        }
        RealmList<Subrace> fourthItemsList = newObject.getFourthItems();
        RealmList<Subrace> fourthItemsRealmList = realmObject.getFourthItems();
        fourthItemsRealmList.clear();
        if (fourthItemsList != null) {
            for (int i = 0; i < fourthItemsList.size(); i++) {
                Subrace fourthItemsItem = fourthItemsList.get(i);
                Subrace cachefourthItems = (Subrace) cache.get(fourthItemsItem);
                if (cachefourthItems != null) {
                    fourthItemsRealmList.add(cachefourthItems);
                } else {
                    fourthItemsRealmList.add(SubraceRealmProxy.copyOrUpdate(realm, fourthItemsList.get(i), true, cache));
                }
            }
        }
        // Returns the same object it was given, now holding newObject's data.
        return realmObject;
    }

    /**
     * Table name for Race; validateTable looks the table up under this same string, written there
     * as a literal.
     */
    public static String getTableName() {
        return "class_Race";
    }

    /**
     * Defines the Race class in realmSchema when realmSchema.c("Race") is false, adding its 15
     * fields in FIELD_NAMES order; otherwise it returns the existing definition from
     * realmSchema.e("Race") and adds nothing.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Race")) {
            RealmObjectSchema realmObjectSchema = realmSchema.d("Race");
            realmObjectSchema.b("id", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, true, false);
            // Each link target is first given to its own proxy's createRealmObjectSchema when
            // realmSchema.c returns false for its name, so realmSchema.e is called for that class
            // only after that step.
            if (!realmSchema.c("Speed")) {
                SpeedRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("speed", RealmFieldType.OBJECT, realmSchema.e("Speed"));
            realmObjectSchema.b("ac", RealmFieldType.INTEGER, false, false, true);
            if (!realmSchema.c("RacialWeapon")) {
                RacialWeaponRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("racialWeapon", RealmFieldType.OBJECT, realmSchema.e("RacialWeapon"));
            if (!realmSchema.c("LevelledFeat")) {
                LevelledFeatRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("traits", RealmFieldType.LIST, realmSchema.e("LevelledFeat"));
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("armorProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            // The same guard is repeated before each of the five LevelledProficiency list fields.
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("weaponProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("skillProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("toolProficiencies", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            if (!realmSchema.c("LevelledProficiency")) {
                LevelledProficiencyRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("languages", RealmFieldType.LIST, realmSchema.e("LevelledProficiency"));
            // spellcastingAbilityAbbreviated is added as a plain string column between the list
            // fields, at its place in FIELD_NAMES.
            realmObjectSchema.b("spellcastingAbilityAbbreviated", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.c("LevelledSpell")) {
                LevelledSpellRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("spells", RealmFieldType.LIST, realmSchema.e("LevelledSpell"));
            if (!realmSchema.c("AbilityScoreIncrease")) {
                AbilityScoreIncreaseRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("abilityScores", RealmFieldType.OBJECT, realmSchema.e("AbilityScoreIncrease"));
            if (!realmSchema.c("Subrace")) {
                SubraceRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a("subraces", RealmFieldType.LIST, realmSchema.e("Subrace"));
            return realmObjectSchema;
        }
        // Already defined: the existing class object is returned and none of the fields above are
        // added.
        return realmSchema.e("Race");
    }

    @SuppressWarnings("cast")
    public static RaceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table fails before anything else is read.
        if (!sharedRealm.K("class_Race")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Race' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Race");
        final long columnCount = table.s();
        // Exactly 15 columns passes; 14 throws with "expected 15 but was 14"; 16 throws unless
        // allowExtraColumns is true, in which case the count is only passed to RealmLog.a and
        // checking goes on.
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
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column's u(i) to its v(i) for all columnCount columns, extra ones included, so
        // the per-field checks below find columns by name rather than position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // Built before the key checks because the comparison with table.y() below needs idIndex.
        final RaceColumnInfo columnInfo = new RaceColumnInfo(sharedRealm.getPath(), table);

        // The key checks come first among the column checks: C() must hold and y() must equal
        // idIndex, or the message names the field that y() points at.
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
        // For id and name the check throws when G returns false; for ac further down the test is
        // inverted and throws when G returns true.
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // id and name must also pass E on their column; spellcastingAbilityAbbreviated gets the G
        // test but no E test.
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
        if (!table.E(table.t("name"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("speed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("speed") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Speed' for field 'speed'");
        }
        // Each link field is checked in three steps: the column type, that the target table
        // exists, and that table.w on the column passes D against the target table.
        if (!sharedRealm.K("class_Speed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Speed' for field 'speed'");
        }
        Table table_5 = sharedRealm.J("class_Speed");
        // The message reports x() of the table from w and of the target table looked up here.
        if (!table.w(columnInfo.speedIndex).D(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'speed': '" + table.w(columnInfo.speedIndex).x() + "' expected - was '" + table_5.x() + "'");
        }
        if (!columnTypes.containsKey("ac")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ac' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ac") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ac' in existing Realm file.");
        }
        if (table.G(columnInfo.acIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ac' does support null values in the existing Realm file. Use corresponding boxed type for field 'ac' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("racialWeapon")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'racialWeapon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("racialWeapon") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RacialWeapon' for field 'racialWeapon'");
        }
        if (!sharedRealm.K("class_RacialWeapon")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RacialWeapon' for field 'racialWeapon'");
        }
        Table table_8 = sharedRealm.J("class_RacialWeapon");
        if (!table.w(columnInfo.racialWeaponIndex).D(table_8)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'racialWeapon': '" + table.w(columnInfo.racialWeaponIndex).x() + "' expected - was '" + table_8.x() + "'");
        }
        // List fields use the same three-step check with RealmFieldType.LIST in place of OBJECT.
        if (!columnTypes.containsKey("traits")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'traits'");
        }
        if (columnTypes.get("traits") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledFeat' for field 'traits'");
        }
        if (!sharedRealm.K("class_LevelledFeat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledFeat' for field 'traits'");
        }
        Table table_9 = sharedRealm.J("class_LevelledFeat");
        if (!table.w(columnInfo.traitsIndex).D(table_9)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'traits': '" + table.w(columnInfo.traitsIndex).x() + "' expected - was '" + table_9.x() + "'");
        }
        if (!columnTypes.containsKey("armorProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'armorProficiencies'");
        }
        if (columnTypes.get("armorProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'armorProficiencies'");
        }
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'armorProficiencies'");
        }
        Table table_10 = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.armorProficienciesIndex).D(table_10)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'armorProficiencies': '" + table.w(columnInfo.armorProficienciesIndex).x() + "' expected - was '" + table_10.x() + "'");
        }
        if (!columnTypes.containsKey("weaponProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weaponProficiencies'");
        }
        if (columnTypes.get("weaponProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'weaponProficiencies'");
        }
        // The LevelledProficiency table is checked and looked up again for each of its five list
        // fields, each time with a message naming that field.
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'weaponProficiencies'");
        }
        Table table_11 = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.weaponProficienciesIndex).D(table_11)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'weaponProficiencies': '" + table.w(columnInfo.weaponProficienciesIndex).x() + "' expected - was '" + table_11.x() + "'");
        }
        if (!columnTypes.containsKey("skillProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skillProficiencies'");
        }
        if (columnTypes.get("skillProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'skillProficiencies'");
        }
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'skillProficiencies'");
        }
        Table table_12 = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.skillProficienciesIndex).D(table_12)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skillProficiencies': '" + table.w(columnInfo.skillProficienciesIndex).x() + "' expected - was '" + table_12.x() + "'");
        }
        if (!columnTypes.containsKey("toolProficiencies")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'toolProficiencies'");
        }
        if (columnTypes.get("toolProficiencies") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'toolProficiencies'");
        }
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'toolProficiencies'");
        }
        Table table_13 = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.toolProficienciesIndex).D(table_13)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'toolProficiencies': '" + table.w(columnInfo.toolProficienciesIndex).x() + "' expected - was '" + table_13.x() + "'");
        }
        if (!columnTypes.containsKey("languages")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'languages'");
        }
        if (columnTypes.get("languages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledProficiency' for field 'languages'");
        }
        if (!sharedRealm.K("class_LevelledProficiency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledProficiency' for field 'languages'");
        }
        Table table_14 = sharedRealm.J("class_LevelledProficiency");
        if (!table.w(columnInfo.languagesIndex).D(table_14)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'languages': '" + table.w(columnInfo.languagesIndex).x() + "' expected - was '" + table_14.x() + "'");
        }
        if (!columnTypes.containsKey("spellcastingAbilityAbbreviated")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spellcastingAbilityAbbreviated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("spellcastingAbilityAbbreviated") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'spellcastingAbilityAbbreviated' in existing Realm file.");
        }
        if (!table.G(columnInfo.spellcastingAbilityAbbreviatedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spellcastingAbilityAbbreviated' is required. Either set @Required to field 'spellcastingAbilityAbbreviated' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("spells")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spells'");
        }
        if (columnTypes.get("spells") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledSpell' for field 'spells'");
        }
        if (!sharedRealm.K("class_LevelledSpell")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledSpell' for field 'spells'");
        }
        Table table_17 = sharedRealm.J("class_LevelledSpell");
        if (!table.w(columnInfo.spellsIndex).D(table_17)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'spells': '" + table.w(columnInfo.spellsIndex).x() + "' expected - was '" + table_17.x() + "'");
        }
        if (!columnTypes.containsKey("abilityScores")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'abilityScores' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("abilityScores") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'AbilityScoreIncrease' for field 'abilityScores'");
        }
        if (!sharedRealm.K("class_AbilityScoreIncrease")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_AbilityScoreIncrease' for field 'abilityScores'");
        }
        Table table_18 = sharedRealm.J("class_AbilityScoreIncrease");
        if (!table.w(columnInfo.abilityScoresIndex).D(table_18)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'abilityScores': '" + table.w(columnInfo.abilityScoresIndex).x() + "' expected - was '" + table_18.x() + "'");
        }
        if (!columnTypes.containsKey("subraces")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subraces'");
        }
        if (columnTypes.get("subraces") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Subrace' for field 'subraces'");
        }
        if (!sharedRealm.K("class_Subrace")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Subrace' for field 'subraces'");
        }
        Table table_19 = sharedRealm.J("class_Subrace");
        if (!table.w(columnInfo.subracesIndex).D(table_19)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'subraces': '" + table.w(columnInfo.subracesIndex).x() + "' expected - was '" + table_19.x() + "'");
        }
        // Returned only when every check above has passed; its indices come from the same table
        // that was just checked.
        return columnInfo;
    }

    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison rather than instanceof, so a plain Race or any other subclass never
        // equals a RaceRealmProxy.
        if (o == null || getClass() != o.getClass()) return false;

        RaceRealmProxy aRace = (RaceRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aRace.proxyState.e().getPath();
        // Null-tolerant comparison: two null paths count as equal, a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().x();
        String otherTableName = aRace.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aRace.proxyState.f().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().x();
        long rowIndex = proxyState.f().getIndex();

        // Starts at 17 and multiplies by 31 before each addition, so the order path, table name,
        // row index affects the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves: index 5 contributes 5,
        // while 4294967297 (2^32 + 1) gives 4294967296, whose int cast is 0, the same as index 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("Race = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getKey() != null ? getKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        // Linked objects appear only as their class name or null, so printing never walks into
        // other objects; a set speed link prints as {speed:Speed}.
        stringBuilder.append(getStatus() != null ? "Speed" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ac:");
        // ac is printed as a plain number, for example {ac:13}.
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{racialWeapon:");
        stringBuilder.append(getPrimaryRecord() != null ? "RacialWeapon" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{traits:");
        // Lists appear as their type and size, for example RealmList<LevelledFeat>[3] for three
        // traits; each getter call here may create and cache that list's wrapper.
        stringBuilder.append("RealmList<LevelledFeat>[").append(getSecondItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{armorProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getThirdItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weaponProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getFirstItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skillProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getMoreItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toolProficiencies:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getExtraItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languages:");
        stringBuilder.append("RealmList<LevelledProficiency>[").append(getRelatedItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spellcastingAbilityAbbreviated:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spells:");
        stringBuilder.append("RealmList<LevelledSpell>[").append(getLinkedItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abilityScores:");
        stringBuilder.append(getSecondaryRecord() != null ? "AbilityScoreIncrease" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subraces:");
        stringBuilder.append("RealmList<Subrace>[").append(getFourthItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
