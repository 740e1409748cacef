/*
 * Backs the Background model with a stored row. Each getter and setter on this proxy reads or
 * writes one column of the row held in its ProxyState, using column indices from
 * BackgroundColumnInfo that Q6 takes from the current object context. The six to-many fields are
 * exposed as RealmList wrappers over the row's link lists and cached per proxy. The static methods
 * work on the class as a whole: createRealmObjectSchema builds the schema entry, and validateTable
 * checks an existing table against the nine expected fields and returns the resolved column info.
 * copyOrUpdate and copy write unmanaged objects into a Realm, update overwrites an existing row,
 * and createDetachedCopy builds unmanaged copies down to a chosen depth. Each static copy method
 * threads one identity cache through its whole call tree, so an object met twice maps to a single
 * result.
 */
package io.realm;

import abilities.ClassSkill;
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon;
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
import sheet.Background;
import app.sheet.model.BackgroundEquipments;
import app.sheet.model.BackgroundSkill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends Background and overrides its accessors so that a managed instance reads and writes the
 * row held in proxyState. t9 exposes that state, and the list setters and copyOrUpdate call t9 on
 * other objects to compare their state with this one's.
 */
@SuppressWarnings("all")
public class BackgroundRealmProxy extends Background
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the nine persisted fields, one long per field. Every
     * accessor in the proxy passes one of these indices to the row, so a wrong index here makes an
     * accessor read or write the wrong column.
     */
    static final class BackgroundColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long goldPiecesIndex;
        public long skillsIndex;
        public long featuresIndex;
        public long toolsIndex;
        public long languagesIndex;
        public long equipmentIndex;
        public long weaponsIndex;

        /**
         * Resolves each field by calling d with the path, the table, the class name "Background"
         * and the field name. It keeps each result in its own field and in a name-to-index map
         * created with room for the nine entries, then hands the filled map to f. Adding a
         * persisted field means adding a field, a d call and a map entry here, plus matching
         * changes in b, FIELD_NAMES, createRealmObjectSchema and validateTable.
         */
        BackgroundColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.idIndex = d(path, table, "Background", "id");
            indicesMap.put("id", this.idIndex);
            this.nameIndex = d(path, table, "Background", "name");
            indicesMap.put("name", this.nameIndex);
            this.goldPiecesIndex = d(path, table, "Background", "goldPieces");
            indicesMap.put("goldPieces", this.goldPiecesIndex);
            this.skillsIndex = d(path, table, "Background", "skills");
            indicesMap.put("skills", this.skillsIndex);
            this.featuresIndex = d(path, table, "Background", "features");
            indicesMap.put("features", this.featuresIndex);
            this.toolsIndex = d(path, table, "Background", "tools");
            indicesMap.put("tools", this.toolsIndex);
            this.languagesIndex = d(path, table, "Background", "languages");
            indicesMap.put("languages", this.languagesIndex);
            this.equipmentIndex = d(path, table, "Background", "equipment");
            indicesMap.put("equipment", this.equipmentIndex);
            this.weaponsIndex = d(path, table, "Background", "weapons");
            indicesMap.put("weapons", this.weaponsIndex);

            f(indicesMap);
        }

        @Override
        public final void b(ColumnInfo src) {
            final BackgroundColumnInfo srcInfo = (BackgroundColumnInfo) src;
            this.idIndex = srcInfo.idIndex;
            this.nameIndex = srcInfo.nameIndex;
            this.goldPiecesIndex = srcInfo.goldPiecesIndex;
            this.skillsIndex = srcInfo.skillsIndex;
            this.featuresIndex = srcInfo.featuresIndex;
            this.toolsIndex = srcInfo.toolsIndex;
            this.languagesIndex = srcInfo.languagesIndex;
            this.equipmentIndex = srcInfo.equipmentIndex;
            this.weaponsIndex = srcInfo.weaponsIndex;

            f(srcInfo.c());
        }

        @Override
        public final BackgroundColumnInfo clone() {
            return (BackgroundColumnInfo) super.clone();
        }

    }

    /**
     * Assigned once by Q6 from the object context. Every column read and write in the accessors
     * below takes its index from here.
     */
    private BackgroundColumnInfo columnInfo;
    /**
     * Stays null until Q6 runs. Q6 returns early once this is set, so the first context it sees is
     * the one this proxy keeps.
     */
    private ProxyState<Background> proxyState;
    /**
     * Created lazily by getSkills and returned on every later call. The five list fields below
     * follow the same pattern, each filled by its own getter.
     */
    private RealmList<ClassSkill> skillsList;
    private RealmList<LevelledFeat> featuresList;
    private RealmList<BackgroundSkill> toolsList;
    private RealmList<BackgroundSkill> languagesList;
    private RealmList<BackgroundEquipments> equipmentList;
    private RealmList<Weapon> weaponsList;
    /**
     * Holds the nine persisted field names in the same order the column info resolves them,
     * wrapped by Collections.unmodifiableList. The backing list is local to the static block, so
     * the contents cannot change after class initialization.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("goldPieces");
        fieldNames.add("skills");
        fieldNames.add("features");
        fieldNames.add("tools");
        fieldNames.add("languages");
        fieldNames.add("equipment");
        fieldNames.add("weapons");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be non-null when this body runs, or the o() call throws
     * NullPointerException. Of the code shown, only Q6 assigns it.
     */
    BackgroundRealmProxy() {
        proxyState.o();
    }

    /**
     * Binds this proxy to the values carried by the object context from BaseRealm.k.get(). The
     * early return makes repeated calls harmless: only the first call copies anything, so the
     * proxy stays tied to whatever context was current at that time.
     */
    @Override
    public void Q6() {
        if (this.proxyState != null) {
          return;
        }
    
        // Take the column info, row and settings from the current object context
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context to carry a BackgroundColumnInfo. A context prepared for
        // another class fails here with ClassCastException.
        this.columnInfo = (BackgroundColumnInfo) context.c();

        // The new ProxyState receives four values from the context, through q, r, n and p, before
        // any accessor can use it. copyOrUpdate calls objectContext.g before it constructs a proxy
        // and objectContext.a in a finally block afterwards.
        this.proxyState = new ProxyState<Background>(this);
        proxyState.q(context.e());
        proxyState.r(context.f());
        proxyState.n(context.b());
        proxyState.p(context.d());
    }

    /**
     * Each getter first runs the proxyState.e().e() chain and then reads its column by index. The
     * stored long is narrowed by an (int) cast, so only its low 32 bits come back: a stored
     * 4294967301 reads as 5.
     */
    @Override
    public int getGoldPieces() {
        this.proxyState.e().e();
        return (int) this.proxyState.f().getLong(this.columnInfo.goldPiecesIndex);
    }

    /**
     * Takes one of two paths. While proxyState.h() holds, the value is written through the row's
     * Table with U and a true flag, or skipped when proxyState.c() is false. Otherwise the e().e()
     * chain runs and the row's setLong stores the value. The int widens to long without loss on
     * either path.
     */
    @Override
    public void setGoldPieces(int value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            // Valid Object
            final Row row = this.proxyState.f();
            final Table table = row.getTable();
            
            final long column = this.columnInfo.goldPiecesIndex;
            final long rowIndex = row.getIndex();
            final long value1 = (long) value;
            table.U(column, rowIndex, value1, true);
            return;
        }
    
        this.proxyState.e().e();
        this.proxyState.f().setLong(this.columnInfo.goldPiecesIndex, (long) value);
    }

    /**
     * The id column is never written through this proxy. While h() holds, the call returns without
     * writing; otherwise it always throws RealmException after the e().e() chain. copy hands the
     * id to realm.k0 when the object is created, and update does not set it.
     */
    @Override
    public void setId(String value) {
        if (this.proxyState.h()) {
            return;
        }
    
        this.proxyState.e().e();
        // Raise an exception because user input is not valid.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Builds the RealmList over the row's weapons link list on the first call and caches it in
     * weaponsList. Later calls, and any code still holding the earlier result, share that one
     * instance. The e().e() chain runs on every call, before the cache is checked.
     */
    @Override
    public RealmList<Weapon> getWeapons() {
        this.proxyState.e().e();
        if (this.weaponsList != null) {
            return this.weaponsList;
        }

        final Class clazz = Weapon.class;
        final LinkView linkView = this.proxyState.f().getLinkList(columnInfo.weaponsIndex);
        this.weaponsList = new RealmList<Weapon>(clazz, linkView, this.proxyState.e());
        return weaponsList;
    }

    /**
     * Uses the same lazy pattern as getWeapons, over the features column, with LevelledFeat as the
     * element class passed to the RealmList.
     */
    @Override
    public RealmList<LevelledFeat> getFeatures() {
        this.proxyState.e().e();
        if (this.featuresList != null) {
            return this.featuresList;
        }

        final Class clazz = LevelledFeat.class;
        final LinkView linkView = this.proxyState.f().getLinkList(columnInfo.featuresIndex);
        this.featuresList = new RealmList<LevelledFeat>(clazz, linkView, this.proxyState.e());
        return featuresList;
    }

    /**
     * Returns whatever string the id column holds. setId never writes it, so the value is the one
     * given to realm.k0 when the row was made.
     */
    @Override
    public String getId() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.idIndex);
    }

    /**
     * Follows the two paths of setGoldPieces, but a null value is routed separately. In the h()
     * path, null goes to table.V and a string goes to table.X, each with the name column and the
     * row index. In the other path, null goes to setNull and a string goes to setString.
     */
    @Override
    public void setName(String value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            // Valid Object
            final Row row = this.proxyState.f();
            final Table table = row.getTable();
            if (value == null) {
                final long column = this.columnInfo.nameIndex;
                final long rowIndex = row.getIndex();
                table.V(column, rowIndex, true);
                return;
            }
            
            final long column = this.columnInfo.nameIndex;
            final long rowIndex = row.getIndex();
            table.X(column, rowIndex, value, true);
            return;
        }
    
        this.proxyState.e().e();
        if (value == null) {
            this.proxyState.f().setNull(this.columnInfo.nameIndex);
            return;
        }
        this.proxyState.f().setString(this.columnInfo.nameIndex, value);
    }

    /**
     * Can return null, since setName stores null as well as strings. toString prints such a value
     * as the text null.
     */
    @Override
    public String getName() {
        this.proxyState.e().e();
        return this.proxyState.f().getString(this.columnInfo.nameIndex);
    }

    /**
     * Replaces the contents of the languages link list with the given objects. While h() holds,
     * there are two early exits: when c() is false, or when the name "languages" is in d().
     * Otherwise, a list for which value.t() is false is rebuilt so that each non-null unmanaged
     * item is replaced by realm.f0(item). Control then falls through to the common path below
     * rather than returning.
     */
    @Override
    public void setLanguages(RealmList<BackgroundSkill> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("languages")) {
                return;
            }
            // Building a new RealmList leaves the caller's list as it was. Null items and items
            // already managed are carried over unchanged, and only the unmanaged ones go through
            // f0.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<BackgroundSkill> original = value;
                value = new RealmList<BackgroundSkill>();
                for (BackgroundSkill item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        ((RealmList<BackgroundSkill>) value).add(item);
                    } else {
                        ((RealmList<BackgroundSkill>) value).add(realm.f0(item));
                    }
                }
            }
        }
    
        this.proxyState.e().e();
        final LinkView links = this.proxyState.f().getLinkList(this.columnInfo.languagesIndex);
        // links.c() is called on the link list before value is inspected, and for a null value the
        // method returns right after it.
        links.c();
        if (value == null) {
            return;
        }
        // Elements are checked one at a time as they are appended. Each must pass
        // RealmObject.isManaged and isValid and share this proxy's proxyState.e() object, or
        // IllegalArgumentException is thrown. A failure on the third element therefore comes after
        // links.c() and two links.a calls have already run. Outside the h() state no rebuilding
        // happens, so an unmanaged element fails the first check.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // links.a is called once per element with that element's row index, so an object given
            // twice is passed twice.
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Takes the same steps as setLanguages for the features column. It exits early on h() with c()
     * false or with "features" in d(), rebuilds unmanaged LevelledFeat items through realm.f0, and
     * then calls links.c() and checks each element before its links.a call.
     */
    @Override
    public void setFeatures(RealmList<LevelledFeat> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("features")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<LevelledFeat> original = value;
                value = new RealmList<LevelledFeat>();
                for (LevelledFeat item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        ((RealmList<LevelledFeat>) value).add(item);
                    } else {
                        ((RealmList<LevelledFeat>) value).add(realm.f0(item));
                    }
                }
            }
        }
    
        this.proxyState.e().e();
        final LinkView links = this.proxyState.f().getLinkList(this.columnInfo.featuresIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Uses the same lazy pattern over the tools column. tools and languages both hold
     * BackgroundSkill, but they use separate columns and separate cached lists.
     */
    @Override
    public RealmList<BackgroundSkill> getTools() {
        this.proxyState.e().e();
        if (this.toolsList != null) {
            return this.toolsList;
        }

        final Class clazz = BackgroundSkill.class;
        final LinkView linkView = this.proxyState.f().getLinkList(columnInfo.toolsIndex);
        this.toolsList = new RealmList<BackgroundSkill>(clazz, linkView, this.proxyState.e());
        return toolsList;
    }

    /**
     * Mirrors setLanguages for the tools column. The guard name checked against d() is "tools",
     * and each element must be managed, valid and share this proxy's e() object before its row
     * index is passed to links.a.
     */
    @Override
    public void setTools(RealmList<BackgroundSkill> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("tools")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<BackgroundSkill> original = value;
                value = new RealmList<BackgroundSkill>();
                for (BackgroundSkill item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        ((RealmList<BackgroundSkill>) value).add(item);
                    } else {
                        ((RealmList<BackgroundSkill>) value).add(realm.f0(item));
                    }
                }
            }
        }
    
        this.proxyState.e().e();
        final LinkView links = this.proxyState.f().getLinkList(this.columnInfo.toolsIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Mirrors setLanguages for the equipment column with BackgroundEquipments elements. A null
     * value leaves the method right after links.c(), and a rejected element stops the loop
     * partway.
     */
    @Override
    public void setEquipment(RealmList<BackgroundEquipments> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("equipment")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<BackgroundEquipments> original = value;
                value = new RealmList<BackgroundEquipments>();
                for (BackgroundEquipments item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        ((RealmList<BackgroundEquipments>) value).add(item);
                    } else {
                        ((RealmList<BackgroundEquipments>) value).add(realm.f0(item));
                    }
                }
            }
        }
    
        this.proxyState.e().e();
        final LinkView links = this.proxyState.f().getLinkList(this.columnInfo.equipmentIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Uses the same lazy pattern over the equipment column, caching the wrapper in equipmentList.
     */
    @Override
    public RealmList<BackgroundEquipments> getEquipment() {
        this.proxyState.e().e();
        if (this.equipmentList != null) {
            return this.equipmentList;
        }

        final Class clazz = BackgroundEquipments.class;
        final LinkView linkView = this.proxyState.f().getLinkList(columnInfo.equipmentIndex);
        this.equipmentList = new RealmList<BackgroundEquipments>(clazz, linkView, this.proxyState.e());
        return equipmentList;
    }

    /**
     * Mirrors setLanguages for the skills column with ClassSkill elements. During h(), unmanaged
     * skills pass through realm.f0 before the common path appends row indices.
     */
    @Override
    public void setSkills(RealmList<ClassSkill> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("skills")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<ClassSkill> original = value;
                value = new RealmList<ClassSkill>();
                for (ClassSkill item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        ((RealmList<ClassSkill>) value).add(item);
                    } else {
                        ((RealmList<ClassSkill>) value).add(realm.f0(item));
                    }
                }
            }
        }
    
        this.proxyState.e().e();
        final LinkView links = this.proxyState.f().getLinkList(this.columnInfo.skillsIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Uses the same lazy pattern over the skills column, caching the wrapper in skillsList.
     */
    @Override
    public RealmList<ClassSkill> getSkills() {
        this.proxyState.e().e();
        if (this.skillsList != null) {
            return this.skillsList;
        }

        final Class clazz = ClassSkill.class;
        final LinkView linkView = this.proxyState.f().getLinkList(columnInfo.skillsIndex);
        this.skillsList = new RealmList<ClassSkill>(clazz, linkView, this.proxyState.e());
        return skillsList;
    }

    /**
     * Uses the same lazy pattern over the languages column. It builds its own BackgroundSkill
     * list, separate from the one getTools returns.
     */
    @Override
    public RealmList<BackgroundSkill> getLanguages() {
        this.proxyState.e().e();
        if (this.languagesList != null) {
            return this.languagesList;
        }

        final Class clazz = BackgroundSkill.class;
        final LinkView linkView = this.proxyState.f().getLinkList(columnInfo.languagesIndex);
        this.languagesList = new RealmList<BackgroundSkill>(clazz, linkView, this.proxyState.e());
        return languagesList;
    }

    /**
     * Mirrors setLanguages for the weapons column with Weapon elements. The "weapons" name in d()
     * skips the whole call while h() holds.
     */
    @Override
    public void setWeapons(RealmList<Weapon> value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("weapons")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<Weapon> original = value;
                value = new RealmList<Weapon>();
                for (Weapon item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        ((RealmList<Weapon>) value).add(item);
                    } else {
                        ((RealmList<Weapon>) value).add(realm.f0(item));
                    }
                }
            }
        }
    
        this.proxyState.e().e();
        final LinkView links = this.proxyState.f().getLinkList(this.columnInfo.weaponsIndex);
        links.c();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).t9().e() != this.proxyState.e()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.a(((RealmObjectProxy) linkedObject).t9().f().getIndex());
        }
    }

    /**
     * Returns proxyState itself. The list setters read other objects' state through this method to
     * compare their e() objects, and copyOrUpdate does the same for the object it is given.
     */
    @Override
    public ProxyState<?> t9() {
        return proxyState;
    }

    /**
     * Builds an unmanaged Background holding copies of realmObject's values, following list links
     * until maxDepth. The cache maps each source object to its copy and the depth at which it was
     * copied, so an object reached twice yields one copy and a cycle ends at the cache. Returns
     * null for a null object or once currentDepth exceeds maxDepth.
     */
    public static Background createDetachedCopy(Background realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Background unmanagedObject;
        // A cached copy made at the same or a smaller depth already reaches at least as far, so it
        // is returned as it is. If the copy was made deeper, for example at depth 3 and now met at
        // depth 1, the same instance is reused, its recorded depth is lowered to 1, and it is
        // filled again below so its lists reach two more levels.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Background) cachedObject.b;
            } else {
                unmanagedObject = (Background) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // The cache entry is added before any list is copied, so a link that leads back to
            // this source object finds the entry instead of recursing without end.
            unmanagedObject = new Background();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The three scalar fields are copied at every depth, including maxDepth; only the lists
        // depend on depth.
        unmanagedObject.setId((String) realmObject.getId());
        unmanagedObject.setName((String) realmObject.getName());
        unmanagedObject.setGoldPieces((int) realmObject.getGoldPieces());
    
        // Deep copy of skills

        if (currentDepth == maxDepth) {
            // At maxDepth each list setter is called with null rather than with an empty list.
            // With maxDepth 0, the result carries id, name and goldPieces, and each of the six
            // list setters receives null.
            unmanagedObject.setSkills(null);
        } else {
            // Below maxDepth, the new list is attached first and filled afterwards. Each element
            // goes through its own proxy's createDetachedCopy with currentDepth + 1, the same
            // maxDepth and the same cache. With maxDepth 1 and currentDepth 0, every skill is
            // copied at depth 1.
            final RealmList<ClassSkill> managedskillsList = realmObject.getSkills();
            final RealmList<ClassSkill> unmanagedskillsList = new RealmList<ClassSkill>();
            unmanagedObject.setSkills(unmanagedskillsList);
            final int nextDepth = currentDepth + 1;
            final int size = managedskillsList.size();
            for (int i = 0; i < size; i++) {
                final ClassSkill item = ClassSkillRealmProxy.createDetachedCopy(managedskillsList.get(i), nextDepth, maxDepth, cache);
                unmanagedskillsList.add(item);
            }
        }

        // Deep copy of features

        if (currentDepth == maxDepth) {
            unmanagedObject.setFeatures(null);
        } else {
            final RealmList<LevelledFeat> managedfeaturesList = realmObject.getFeatures();
            final RealmList<LevelledFeat> unmanagedfeaturesList = new RealmList<LevelledFeat>();
            unmanagedObject.setFeatures(unmanagedfeaturesList);
            final int nextDepth = currentDepth + 1;
            final int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                final LevelledFeat item = LevelledFeatRealmProxy.createDetachedCopy(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        // Deep copy of tools

        if (currentDepth == maxDepth) {
            unmanagedObject.setTools(null);
        } else {
            final RealmList<BackgroundSkill> managedtoolsList = realmObject.getTools();
            final RealmList<BackgroundSkill> unmanagedtoolsList = new RealmList<BackgroundSkill>();
            unmanagedObject.setTools(unmanagedtoolsList);
            final int nextDepth = currentDepth + 1;
            final int size = managedtoolsList.size();
            for (int i = 0; i < size; i++) {
                final BackgroundSkill item = BackgroundSkillRealmProxy.createDetachedCopy(managedtoolsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtoolsList.add(item);
            }
        }

        // Deep copy of languages

        if (currentDepth == maxDepth) {
            unmanagedObject.setLanguages(null);
        } else {
            // languages is copied separately from tools even though both hold BackgroundSkill, and
            // both copies share the cache passed in.
            final RealmList<BackgroundSkill> managedlanguagesList = realmObject.getLanguages();
            final RealmList<BackgroundSkill> unmanagedlanguagesList = new RealmList<BackgroundSkill>();
            unmanagedObject.setLanguages(unmanagedlanguagesList);
            final int nextDepth = currentDepth + 1;
            final int size = managedlanguagesList.size();
            for (int i = 0; i < size; i++) {
                final BackgroundSkill item = BackgroundSkillRealmProxy.createDetachedCopy(managedlanguagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedlanguagesList.add(item);
            }
        }

        // Deep copy of equipment

        if (currentDepth == maxDepth) {
            unmanagedObject.setEquipment(null);
        } else {
            final RealmList<BackgroundEquipments> managedequipmentList = realmObject.getEquipment();
            final RealmList<BackgroundEquipments> unmanagedequipmentList = new RealmList<BackgroundEquipments>();
            unmanagedObject.setEquipment(unmanagedequipmentList);
            final int nextDepth = currentDepth + 1;
            final int size = managedequipmentList.size();
            for (int i = 0; i < size; i++) {
                final BackgroundEquipments item = BackgroundEquipmentsRealmProxy.createDetachedCopy(managedequipmentList.get(i), nextDepth, maxDepth, cache);
                unmanagedequipmentList.add(item);
            }
        }

        // Deep copy of weapons

        if (currentDepth == maxDepth) {
            unmanagedObject.setWeapons(null);
        } else {
            final RealmList<Weapon> managedweaponsList = realmObject.getWeapons();
            final RealmList<Weapon> unmanagedweaponsList = new RealmList<Weapon>();
            unmanagedObject.setWeapons(unmanagedweaponsList);
            final int nextDepth = currentDepth + 1;
            final int size = managedweaponsList.size();
            for (int i = 0; i < size; i++) {
                final Weapon item = WeaponRealmProxy.createDetachedCopy(managedweaponsList.get(i), nextDepth, maxDepth, cache);
                unmanagedweaponsList.add(item);
            }
        }
    
        // This is the same instance that the cache entry for realmObject holds, so a later lookup
        // within this call tree returns it again.
        return unmanagedObject;
    }

    /**
     * Overwrites a managed Background with newObject's values and returns realmObject. id is not
     * copied, because the row was found by that id and setId would reject it. Each of the six
     * lists is cleared and then refilled in newObject's order, so a null list in newObject leaves
     * the managed list empty.
     */
    static Background update(Realm realm, Background realmObject, Background newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setName(newObject.getName());
        realmObject.setGoldPieces(newObject.getGoldPieces());
        final RealmList<ClassSkill> skillsList0 = newObject.getSkills();
        final RealmList<ClassSkill> skillsRealmList0 = realmObject.getSkills();
        skillsRealmList0.clear();
        if (skillsList0 != null) {
            for (int i = 0; i < skillsList0.size(); i++) {
                final ClassSkill skillsItem = skillsList0.get(i);
                // An element already converted during this call is taken from the cache. Any other
                // element goes through its own proxy's copyOrUpdate, always with true as the
                // update flag.
                final ClassSkill cacheskills = (ClassSkill) cache.get(skillsItem);
                if (cacheskills != null) {
                    skillsRealmList0.add(cacheskills);
                } else {
                    skillsRealmList0.add(ClassSkillRealmProxy.copyOrUpdate(realm, skillsItem, true, cache));
                }
            }
        }
    
        final RealmList<LevelledFeat> featuresList1 = newObject.getFeatures();
        final RealmList<LevelledFeat> featuresRealmList1 = realmObject.getFeatures();
        featuresRealmList1.clear();
        if (featuresList1 != null) {
            for (int i = 0; i < featuresList1.size(); i++) {
                final LevelledFeat featuresItem = featuresList1.get(i);
                final LevelledFeat cachefeatures = (LevelledFeat) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList1.add(cachefeatures);
                } else {
                    featuresRealmList1.add(LevelledFeatRealmProxy.copyOrUpdate(realm, featuresItem, true, cache));
                }
            }
        }
    
        final RealmList<BackgroundSkill> toolsList2 = newObject.getTools();
        final RealmList<BackgroundSkill> toolsRealmList2 = realmObject.getTools();
        toolsRealmList2.clear();
        if (toolsList2 != null) {
            for (int i = 0; i < toolsList2.size(); i++) {
                final BackgroundSkill toolsItem = toolsList2.get(i);
                final BackgroundSkill cachetools = (BackgroundSkill) cache.get(toolsItem);
                if (cachetools != null) {
                    toolsRealmList2.add(cachetools);
                } else {
                    toolsRealmList2.add(BackgroundSkillRealmProxy.copyOrUpdate(realm, toolsItem, true, cache));
                }
            }
        }
    
        // tools and languages target the same element class but are separate columns, and each is
        // cleared and refilled on its own.
        final RealmList<BackgroundSkill> languagesList3 = newObject.getLanguages();
        final RealmList<BackgroundSkill> languagesRealmList3 = realmObject.getLanguages();
        languagesRealmList3.clear();
        if (languagesList3 != null) {
            for (int i = 0; i < languagesList3.size(); i++) {
                final BackgroundSkill languagesItem = languagesList3.get(i);
                final BackgroundSkill cachelanguages = (BackgroundSkill) cache.get(languagesItem);
                if (cachelanguages != null) {
                    languagesRealmList3.add(cachelanguages);
                } else {
                    languagesRealmList3.add(BackgroundSkillRealmProxy.copyOrUpdate(realm, languagesItem, true, cache));
                }
            }
        }
    
        final RealmList<BackgroundEquipments> equipmentList4 = newObject.getEquipment();
        final RealmList<BackgroundEquipments> equipmentRealmList4 = realmObject.getEquipment();
        equipmentRealmList4.clear();
        if (equipmentList4 != null) {
            for (int i = 0; i < equipmentList4.size(); i++) {
                final BackgroundEquipments equipmentItem = equipmentList4.get(i);
                final BackgroundEquipments cacheequipment = (BackgroundEquipments) cache.get(equipmentItem);
                if (cacheequipment != null) {
                    equipmentRealmList4.add(cacheequipment);
                } else {
                    equipmentRealmList4.add(BackgroundEquipmentsRealmProxy.copyOrUpdate(realm, equipmentItem, true, cache));
                }
            }
        }
    
        final RealmList<Weapon> weaponsList5 = newObject.getWeapons();
        final RealmList<Weapon> weaponsRealmList5 = realmObject.getWeapons();
        weaponsRealmList5.clear();
        if (weaponsList5 != null) {
            for (int i = 0; i < weaponsList5.size(); i++) {
                final Weapon weaponsItem = weaponsList5.get(i);
                final Weapon cacheweapons = (Weapon) cache.get(weaponsItem);
                if (cacheweapons != null) {
                    weaponsRealmList5.add(cacheweapons);
                } else {
                    weaponsRealmList5.add(WeaponRealmProxy.copyOrUpdate(realm, weaponsItem, true, cache));
                }
            }
        }
    
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails, before touching any column.
     * Otherwise each field is printed in braces, null strings as the text null and lists by size
     * only. With id "a", no name, 10 gold and two skills, the output begins Background =
     * [{id:a},{name:null},{goldPieces:10},{skills:RealmList<ClassSkill>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Background = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goldPieces:");
        stringBuilder.append(getGoldPieces());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skills:");
        stringBuilder.append("RealmList<ClassSkill>[").append(getSkills().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{features:");
        stringBuilder.append("RealmList<LevelledFeat>[").append(getFeatures().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tools:");
        stringBuilder.append("RealmList<BackgroundSkill>[").append(getTools().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languages:");
        stringBuilder.append("RealmList<BackgroundSkill>[").append(getLanguages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipment:");
        stringBuilder.append("RealmList<BackgroundEquipments>[").append(getEquipment().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weapons:");
        stringBuilder.append("RealmList<Weapon>[").append(getWeapons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the path from proxyState.e().getPath(), the table name from x() and the row index,
     * the same three values that equals compares, so equal proxies hash alike. With path hash P,
     * table hash T and row 5, the result is 31 * (31 * (31 * 17 + P) + T) + 5, with overflow
     * wrapping as int arithmetic does.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().getTable().x();
        long rowIndex = this.proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR of its high and low halves, as Long.hashCode
        // does. Any index below 2^32 comes through unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same runtime class and share the path, the table
     * name and the row index, so two separate proxy instances for one row compare equal. A plain
     * Background never equals a proxy, since getClass must match exactly. A null path or table
     * name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
    
        BackgroundRealmProxy aBackground = (BackgroundRealmProxy)o;
    
        String path = this.proxyState.e().getPath();
        String otherPath = aBackground.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    
        String tableName = this.proxyState.f().getTable().x();
        String otherTableName = aBackground.proxyState.f().getTable().x();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    
        if (this.proxyState.f().getIndex() != aBackground.proxyState.f().getIndex()) return false;
    
        return true;
    }

    /**
     * Returns the same table name that validateTable looks up for this class. The linked classes
     * are checked there under names of the same form, such as class_Weapon.
     */
    public static java.lang.String getTableName() {
        return "class_Background";
    }

    /**
     * Returns the schema entry for "Background", building it only when realmSchema.c("Background")
     * is false; otherwise the existing entry is fetched with realmSchema.e. The three scalar
     * properties are added with b and their flags, and each list property is added with a and the
     * element class's entry. Before each list is added, the element class's own
     * createRealmObjectSchema runs if the c() guard for that class fails.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("Background")) {
            // [Background] - ObjectSchema
            RealmObjectSchema obj8 = realmSchema.d("Background");
    
            // [Background, id] - Property
            obj8.b("id", RealmFieldType.STRING, true, true, false);
    
            // [Background, name] - Property
            obj8.b("name", RealmFieldType.STRING, false, true, false);
    
            // [Background, goldPieces] - Property
            obj8.b("goldPieces", RealmFieldType.INTEGER, false, false, true);
    
            // [Background, skills]
            if (!realmSchema.c("ClassSkill")) {
                ClassSkillRealmProxy.createRealmObjectSchema(realmSchema);
            }
            obj8.a("skills", RealmFieldType.LIST, realmSchema.e("ClassSkill"));
    
            // [Background, features]
            if (!realmSchema.c("LevelledFeat")) {
                LevelledFeatRealmProxy.createRealmObjectSchema(realmSchema);
            }
            obj8.a("features", RealmFieldType.LIST, realmSchema.e("LevelledFeat"));
    
            // [Background, tools]
            if (!realmSchema.c("BackgroundSkill")) {
                BackgroundSkillRealmProxy.createRealmObjectSchema(realmSchema);
            }
            obj8.a("tools", RealmFieldType.LIST, realmSchema.e("BackgroundSkill"));
    
            // [Background, languages]
            if (!realmSchema.c("BackgroundSkill")) {
                // This call runs only if the BackgroundSkill guard still fails after the tools
                // step above has already run the same builder.
                BackgroundSkillRealmProxy.createRealmObjectSchema(realmSchema);
            }
            obj8.a("languages", RealmFieldType.LIST, realmSchema.e("BackgroundSkill"));
    
            // [Background, equipment]
            if (!realmSchema.c("BackgroundEquipments")) {
                BackgroundEquipmentsRealmProxy.createRealmObjectSchema(realmSchema);
            }
            obj8.a("equipment", RealmFieldType.LIST, realmSchema.e("BackgroundEquipments"));
    
            // [Background, weapons]
            if (!realmSchema.c("Weapon")) {
                WeaponRealmProxy.createRealmObjectSchema(realmSchema);
            }
            obj8.a("weapons", RealmFieldType.LIST, realmSchema.e("Weapon"));
    
            return obj8;
        }
        return realmSchema.e("Background");
    }

    /**
     * Checks that the stored class_Background table matches the nine fields this proxy expects,
     * and returns the column info resolved from it. At the first mismatch it throws
     * RealmMigrationNeededException carrying the Realm path. The checks run in a fixed order:
     * table presence, column count, primary key, and then each field's presence, type and extra
     * checks in declaration order.
     */
    public static BackgroundColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.K("class_Background")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Background' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.J("class_Background");
        final long columnCount = table.s();
        // Fewer than nine columns always fails. More than nine fails unless allowExtraColumns is
        // true, in which case the count is only logged. A table with 11 columns and
        // allowExtraColumns set passes this step, and its two extra columns are never checked by
        // name.
        if (columnCount != 9L) {
            if (columnCount < 9L) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 9 but was %1$d", columnCount);
        }
        // Maps every column name, extra ones included, to its type. The presence and type checks
        // below look each field up by name in this map.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0L; i < columnCount; i++) {
            columnTypes.put(table.u(i), table.v(i));
        }

        // The column info is resolved before any field is confirmed to exist, and its indices feed
        // the index-based checks that follow.
        final BackgroundColumnInfo columnInfo = new BackgroundColumnInfo(sharedRealm.getPath(), table);

        // table.C() must hold and table.y() must equal idIndex. The failure messages speak of a
        // missing primary key and of a key on another field, which is named through table.u.
        if (!table.C()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.y() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.u(table.y()) + " to field id");
        }

        // id must be present, be of type STRING, pass table.G on its index, and pass table.E on
        // the index found by name through table.t. name then goes through the same four checks.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.G(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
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

        if (!columnTypes.containsKey("goldPieces")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'goldPieces' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goldPieces") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'goldPieces' in existing Realm file.");
        }
        // goldPieces is the only field whose table.G check must fail rather than pass; when it
        // passes, the message asks for a boxed type or setNullable.
        if (table.G(columnInfo.goldPiecesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'goldPieces' does support null values in the existing Realm file. Use corresponding boxed type for field 'goldPieces' or migrate using RealmObjectSchema.setNullable().");
        }

        // Each list field must be present with type LIST, and its target table must exist under
        // the class_ name. table.w on the field's column must then answer D with that target
        // table, and a failure message quotes x() of both tables.
        if (!columnTypes.containsKey("skills")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skills'");
        }
        if (columnTypes.get("skills") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ClassSkill' for field 'skills'");
        }
        if (!sharedRealm.K("class_ClassSkill")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ClassSkill' for field 'skills'");
        }
        Table table_3 = sharedRealm.J("class_ClassSkill");
        if (!table.w(columnInfo.skillsIndex).D(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skills': '" + table.w(columnInfo.skillsIndex).x() + "' expected - was '" + table_3.x() + "'");
        }

        if (!columnTypes.containsKey("features")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'features'");
        }
        if (columnTypes.get("features") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LevelledFeat' for field 'features'");
        }
        if (!sharedRealm.K("class_LevelledFeat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LevelledFeat' for field 'features'");
        }
        Table table_4 = sharedRealm.J("class_LevelledFeat");
        if (!table.w(columnInfo.featuresIndex).D(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'features': '" + table.w(columnInfo.featuresIndex).x() + "' expected - was '" + table_4.x() + "'");
        }

        if (!columnTypes.containsKey("tools")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tools'");
        }
        if (columnTypes.get("tools") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BackgroundSkill' for field 'tools'");
        }
        if (!sharedRealm.K("class_BackgroundSkill")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BackgroundSkill' for field 'tools'");
        }
        Table table_5 = sharedRealm.J("class_BackgroundSkill");
        if (!table.w(columnInfo.toolsIndex).D(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'tools': '" + table.w(columnInfo.toolsIndex).x() + "' expected - was '" + table_5.x() + "'");
        }

        if (!columnTypes.containsKey("languages")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'languages'");
        }
        if (columnTypes.get("languages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BackgroundSkill' for field 'languages'");
        }
        // languages repeats the class_BackgroundSkill checks already done for tools and fetches
        // that table a second time.
        if (!sharedRealm.K("class_BackgroundSkill")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BackgroundSkill' for field 'languages'");
        }
        Table table_6 = sharedRealm.J("class_BackgroundSkill");
        if (!table.w(columnInfo.languagesIndex).D(table_6)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'languages': '" + table.w(columnInfo.languagesIndex).x() + "' expected - was '" + table_6.x() + "'");
        }

        if (!columnTypes.containsKey("equipment")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'equipment'");
        }
        if (columnTypes.get("equipment") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BackgroundEquipments' for field 'equipment'");
        }
        if (!sharedRealm.K("class_BackgroundEquipments")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BackgroundEquipments' for field 'equipment'");
        }
        Table table_7 = sharedRealm.J("class_BackgroundEquipments");
        if (!table.w(columnInfo.equipmentIndex).D(table_7)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'equipment': '" + table.w(columnInfo.equipmentIndex).x() + "' expected - was '" + table_7.x() + "'");
        }

        if (!columnTypes.containsKey("weapons")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weapons'");
        }
        if (columnTypes.get("weapons") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Weapon' for field 'weapons'");
        }
        if (!sharedRealm.K("class_Weapon")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Weapon' for field 'weapons'");
        }
        Table table_8 = sharedRealm.J("class_Weapon");
        if (!table.w(columnInfo.weaponsIndex).D(table_8)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'weapons': '" + table.w(columnInfo.weaponsIndex).x() + "' expected - was '" + table_8.x() + "'");
        }

        // Reached only after every check has passed, so a caller never receives column info for a
        // table that failed validation.
        return columnInfo;
    }

    /**
     * Turns object into a managed Background in realm and returns it. A proxy whose t9().e().e
     * differs from realm.e is rejected, a proxy whose Realm path equals realm's path is returned
     * unchanged, and an object already in the cache gets its cached result. Otherwise, when update
     * is true, the row keyed by object's id is looked up and, if found, overwritten by update; in
     * every other case copy creates a new object.
     */
    public static Background copyOrUpdate(Realm realm, Background object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // The message speaks of Realm instances on other threads. This check runs before the
            // path check, so an object that fails it is never returned unchanged.
            if (realmObjectProxy.t9().e() != null && realmObjectProxy.t9().e().e != realm.e) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmRoot = (RealmObjectProxy) object;
            // Matching paths return object itself without consulting or filling the cache. A proxy
            // whose e() is null skips both checks and carries on like an unmanaged object.
            if (realmRoot.t9().e() != null && realmRoot.t9().e().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
          return (Background) cachedRealmObject;
        } else {
            // Only an existing row with the same primary key is updated; otherwise a new object is copied
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.q0(Background.class);
                long pkColumnIndex = table.y();
                String value = object.getId();
                // rowIndex starts at -1, and -1 from either lookup means there is no match.
                // table.p is used for a null id and table.q for a string id, both on the column
                // from table.y().
                long rowIndex = -1L;
                if (value == null) {
                    rowIndex = table.p(pkColumnIndex);
                } else {
                    rowIndex = table.q(pkColumnIndex, value);
                }
                // With no matching row, canUpdate falls back to false, so update=true with a new
                // id still produces a fresh object through copy.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // objectContext.g receives realm, the row from table.A(rowIndex) and
                        // realm.h.f(Background.class) before the proxy is constructed, and
                        // objectContext.a runs in finally whether construction succeeds or throws.
                        // The proxy is cached under object, so nested references back to object
                        // resolve to this row while update runs.
                        objectContext.g(realm, table.A(rowIndex), realm.h.f(Background.class), false, Collections.<String> emptyList());
                        cachedRealmObject = new BackgroundRealmProxy();
                        cache.put(object, (RealmObjectProxy) cachedRealmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            if (canUpdate) {
              // A found row goes to update, which clears and refills its lists. Here the update
              // flag only decides whether a lookup happens at all.
              return update(realm, (Background) cachedRealmObject, object, cache);
            } else {
              return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed Background for newObject and fills it, or returns the cached result if
     * newObject was already converted. realm.k0 receives the class and newObject's id, and the
     * result is cached under newObject before any list is filled. An element that leads back to
     * newObject therefore gets this same managed object from the cache instead of a second one.
     */
    public static Background copy(Realm realm, Background newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
          return (Background) cachedRealmObject;
        } else {
          Background realmObject = (Background) realm.k0(Background.class, newObject.getId(), false, Collections.<String>emptyList());
          cache.put(newObject, (RealmObjectProxy) realmObject);
          // Only name and goldPieces are set afterwards, because the id already went to k0 and
          // setId would reject it.
          realmObject.setName(newObject.getName());
          realmObject.setGoldPieces(newObject.getGoldPieces());
          // Unlike update, these lists are appended to without clearing, and a null list in
          // newObject leaves the managed list as k0 created it. Elements seen earlier in this call
          // come from the cache; the others go through their own proxy's copyOrUpdate with the
          // caller's update flag passed on.
          final RealmList<ClassSkill> skillsList0 = newObject.getSkills();
          if (skillsList0 != null) {
            final RealmList<ClassSkill> skillsRealmList0 = realmObject.getSkills();
            for (int i = 0; i < skillsList0.size(); i++) {
              ClassSkill skillsItem = skillsList0.get(i);
              ClassSkill cacheskills = (ClassSkill) cache.get(skillsItem);
              if (cacheskills != null) {
                skillsRealmList0.add(cacheskills);
              } else {
                skillsRealmList0.add(ClassSkillRealmProxy.copyOrUpdate(realm, skillsItem, update, cache));
              }
            }
          }
          final RealmList<LevelledFeat> featuresList1 = newObject.getFeatures();
          if (featuresList1 != null) {
            final RealmList<LevelledFeat> featuresRealmList1 = realmObject.getFeatures();
            for (int i = 0; i < featuresList1.size(); i++) {
              LevelledFeat featuresItem = featuresList1.get(i);
              LevelledFeat cachefeatures = (LevelledFeat) cache.get(featuresItem);
              if (cachefeatures != null) {
                featuresRealmList1.add(cachefeatures);
              } else {
                featuresRealmList1.add(LevelledFeatRealmProxy.copyOrUpdate(realm, featuresItem, update, cache));
              }
            }
          }
          final RealmList<BackgroundSkill> toolsList2 = newObject.getTools();
          if (toolsList2 != null) {
            final RealmList<BackgroundSkill> toolsRealmList2 = realmObject.getTools();
            for (int i = 0; i < toolsList2.size(); i++) {
              BackgroundSkill toolsItem = toolsList2.get(i);
              BackgroundSkill cachetools = (BackgroundSkill) cache.get(toolsItem);
              if (cachetools != null) {
                toolsRealmList2.add(cachetools);
              } else {
                toolsRealmList2.add(BackgroundSkillRealmProxy.copyOrUpdate(realm, toolsItem, update, cache));
              }
            }
          }
          final RealmList<BackgroundSkill> languagesList3 = newObject.getLanguages();
          if (languagesList3 != null) {
            final RealmList<BackgroundSkill> languagesRealmList3 = realmObject.getLanguages();
            for (int i = 0; i < languagesList3.size(); i++) {
              BackgroundSkill languagesItem = languagesList3.get(i);
              BackgroundSkill cachelanguages = (BackgroundSkill) cache.get(languagesItem);
              if (cachelanguages != null) {
                languagesRealmList3.add(cachelanguages);
              } else {
                languagesRealmList3.add(BackgroundSkillRealmProxy.copyOrUpdate(realm, languagesItem, update, cache));
              }
            }
          }
          final RealmList<BackgroundEquipments> equipmentList4 = newObject.getEquipment();
          if (equipmentList4 != null) {
            final RealmList<BackgroundEquipments> equipmentRealmList4 = realmObject.getEquipment();
            for (int i = 0; i < equipmentList4.size(); i++) {
              BackgroundEquipments equipmentItem = equipmentList4.get(i);
              BackgroundEquipments cacheequipment = (BackgroundEquipments) cache.get(equipmentItem);
              if (cacheequipment != null) {
                equipmentRealmList4.add(cacheequipment);
              } else {
                equipmentRealmList4.add(BackgroundEquipmentsRealmProxy.copyOrUpdate(realm, equipmentItem, update, cache));
              }
            }
          }
          final RealmList<Weapon> weaponsList5 = newObject.getWeapons();
          if (weaponsList5 != null) {
            final RealmList<Weapon> weaponsRealmList5 = realmObject.getWeapons();
            for (int i = 0; i < weaponsList5.size(); i++) {
              Weapon weaponsItem = weaponsList5.get(i);
              Weapon cacheweapons = (Weapon) cache.get(weaponsItem);
              if (cacheweapons != null) {
                weaponsRealmList5.add(cacheweapons);
              } else {
                weaponsRealmList5.add(WeaponRealmProxy.copyOrUpdate(realm, weaponsItem, update, cache));
              }
            }
          }
          return realmObject;
        }
    }
}
