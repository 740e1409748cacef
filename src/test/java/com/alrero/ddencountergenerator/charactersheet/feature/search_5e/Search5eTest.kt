/*
 * Drives the 5e content search screen and its picker dialogs under Robolectric. Before each test a
 * small fixed catalogue is stored: two spells, two weapons, two armors and two items. Tests switch
 * the ViewPager to a tab, let idle run posted and timed work, then read that tab's SearchAdapter
 * items through names. Filters and row menus are driven directly on the fragments in
 * pagerAdapter.fragments, indexed spells 0, weapons 1, armors 2, items 3. Each check then reads
 * the Realm, the adapter items or the value a picker passes to its callback.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.search_5e

import android.os.Looper
import android.content.Intent
import android.os.Environment
import io.realm.RealmList
import com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.HeldWeaponHelper
import com.alrero.ddencountergenerator.charactersheet.feature.player.PlayerActivity
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowEnvironment
import android.widget.ListView
import spell.detail.SpellDetailFragment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.armor.filter.ArmorSearchFragment
import app.charactersheet.item.Item
import app.results.SearchResultListener
import app.storage.SearchAdapter
import app.weapon.filter.WeaponListFragment
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.Weapon
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.ArmorHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.SkillHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.SpellHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.WeaponHelper
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.SearchFragment
import java.time.Duration

/**
 * The 5e content search: its four tabs, adding an entry to a character, custom items and the
 * armor picker other screens open.
 */
@RunWith(RobolectricTestRunner::class)
class Search5eTest {
    /**
     * A getter, so each access asks the application component for its Realm instead of holding one
     * from construction.
     */
    private val realm get() = MainApplication.component.realm

    /**
     * Advances in 50 ms steps: each real sleep gives other threads time to run, and idleFor runs
     * main-looper tasks due within that step. The count truncates, so the default 300 gives 6
     * steps and 120 would give only 2 (100 ms).
     */
    private fun idle(millis: Long = 300) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Before
    fun storeBuiltInContent() {
        // Ids repeat across types, but each model type is its own table, so the later lookups by
        // id "1" or "2" always pick within one type.
        realm.executeTransaction {
            it.copyToRealm(SpellEntity(id = "1", name = "Fire Bolt", level = 0, school = "Evocation", type = "Evocation cantrip"))
            it.copyToRealm(SpellEntity(id = "2", name = "Shield", level = 1, school = "Abjuration", type = "1st-level abjuration"))
            it.copyToRealm(Weapon(id = "1", name = "Club", isSimple = true))
            it.copyToRealm(Weapon(id = "2", name = "Longsword", isSimple = false))
            // Categories and item types are stored as each enum's formatted text, which is the
            // same text the armor and item filters compare against.
            it.copyToRealm(Armor(id = "1", name = "Leather", category = Armor.ArmorCategory.LIGHT.formatted))
            it.copyToRealm(Armor(id = "2", name = "Plate", category = Armor.ArmorCategory.HEAVY.formatted))
            it.copyToRealm(Item(id = "1", name = "Lantern", typeName = Item.ItemType.ADVENTURING_GEAR.formatted))
            it.copyToRealm(Item(id = "2", name = "Potion of Healing", typeName = Item.ItemType.POTION.formatted))
        }
    }

    /**
     * also runs idle after setup, so work posted while the tabs are created has run before a test
     * reads them.
     */
    private fun open(): Search5eActivity =
        Robolectric.buildActivity(Search5eActivity::class.java).setup().get().also { idle() }

    /** The names of the entries (not headers) the tab at [page] lists. */
    private fun names(activity: Search5eActivity, page: Int): List<String> {
        // Selecting the page and then idling lets that tab's fragment create its view; requireView
        // throws if the fragment has no view yet.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = page
        idle()
        val adapter = activity.pagerAdapter.fragments[page].requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).adapter as SearchAdapter
        // mapNotNull drops adapter items of any other type, such as headers, so only entry names
        // remain. The order is the adapter's, which callers sort where it doesn't matter.
        return adapter.items.mapNotNull {
            when (it) {
                is SpellEntity -> it.name
                is Weapon -> it.name
                is Armor -> it.name
                is Item -> it.name
                else -> null
            }
        }
    }

    @Test
    fun fromTheCharacterListEachTabListsTheEntriesAndNarrowsByTextAndFilter() {
        // Starting from PlayerActivity checks that its search menu action starts this screen: the
        // recorded intent is used to build the Search5eActivity under test.
        val player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        player.onOptionsItemSelected(RoboMenuItem(R.id.action_search_also))
        val activity = Robolectric.buildActivity(Search5eActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        idle()
        assertEquals(listOf("Fire Bolt", "Shield"), names(activity, 0).sorted())
        // a spell row shows the spell's name, and below its range the type line
        val spellRows = activity.pagerAdapter.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Every ViewGroup in the list, at any depth, gives the texts of its TextViews in order. A
        // spell row must show exactly four texts, with the name second and the type line fourth.
        val rowTexts = spellRows.find(ViewGroup::class.java).map { row -> row.find(TextView::class.java).map { it.text.toString() } }
        assertTrue(rowTexts.any { it.size == 4 && it[1] == "Shield" && it[3] == "1st-level abjuration" })
        assertEquals(listOf("Club", "Longsword"), names(activity, 1).sorted())
        assertEquals(listOf("Leather", "Plate"), names(activity, 2).sorted())
        assertEquals(listOf("Lantern", "Potion of Healing"), names(activity, 3).sorted())

        // one entry of each tab has an "r" in its name
        val search = (activity.window.decorView as ViewGroup).find(SearchView::class.java).single()
        // submit is false, so only the query text changes; the four tabs narrow from that text
        // alone, and idle gives each tab time to apply it.
        search.setQuery("r", false)
        idle()
        assertEquals(listOf("Fire Bolt", "Longsword", "Leather", "Lantern"), (0..3).map { names(activity, it).single() })
        // The query is cleared before the filter checks so the text no longer narrows the lists.
        search.setQuery("", false)
        idle()

        (activity.pagerAdapter.fragments[0] as SearchResultListener).spellPresenter.setLevel(0)
        // setLevel(0) leaves only the level-0 spell.
        assertEquals(listOf("Fire Bolt"), names(activity, 0))
        (activity.pagerAdapter.fragments[1] as WeaponListFragment).presenter.selectCategory(1)
        // After selectCategory(1) only Longsword remains, the one weapon stored with isSimple
        // false.
        assertEquals(listOf("Longsword"), names(activity, 1))
        (activity.pagerAdapter.fragments[2] as ArmorSearchFragment).filters.setSortIndex(3)
        // After setSortIndex(3) only Plate remains, the armor stored with the HEAVY category.
        assertEquals(listOf("Plate"), names(activity, 2))
        val items = (activity.pagerAdapter.fragments[3] as SearchFragment).filterState
        // The index is looked up from the POTION text, so the call doesn't depend on where potions
        // sit in itemTypes.
        items.setType(items.itemTypes.indexOf(Item.ItemType.POTION.formatted))
        assertEquals(listOf("Potion of Healing"), names(activity, 3))
    }

    /**
     * Searches all descendants, not only direct children: a matching child is added, and if it is
     * a ViewGroup its own matches follow; type.cast keeps the result typed as T.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val child = getChildAt(it)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    @Test
    fun anArmorAWeaponAndAnItemAreAddedToACharacterFromTheirLists() {
        // A single stored sheet gives each add action exactly one target character.
        realm.executeTransaction { it.copyToRealm(CharacterSheet(id = "c1", name = "Ayla")) }
        val activity = open()
        val v = View(activity)
        // in each row menu, item 0 is "View" and item 1 "Add to Ayla"
        names(activity, 2)
        val armorTab = activity.pagerAdapter.fragments[2] as ArmorSearchFragment
        // onClick with a stored Armor sets up the row menu kept in armorMenu;
        // performIdentifierAction(1, 0) runs the menu item whose id is 1.
        armorTab.onClick(v, realm.where(Armor::class.java).equalTo("id", "2").findFirst()!!)
        armorTab.armorMenu!!.menu.performIdentifierAction(1, 0)

        names(activity, 1)
        val weaponTab = activity.pagerAdapter.fragments[1] as WeaponListFragment
        weaponTab.onClick(v, realm.where(Weapon::class.java).equalTo("id", "2").findFirst()!!)
        weaponTab.weaponMenu!!.menu.performIdentifierAction(1, 0)

        names(activity, 0)
        val spellTab = activity.pagerAdapter.fragments[0] as SearchResultListener
        spellTab.onClick(v, realm.where(SpellEntity::class.java).equalTo("id", "2").findFirst()!!)
        // idle lets the spell's detail fragment be added to the tab's child fragment manager,
        // where it is found by the spell name as its tag.
        idle()
        // the spell's detail sheet has the "Add to" menu, one entry per character
        (spellTab.childFragmentManager.findFragmentByTag("Shield") as SpellDetailFragment).showAddToCharacterMenu(v)
        (shadowOf(activity.application).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)

        names(activity, 3)
        val itemTab = activity.pagerAdapter.fragments[3] as SearchFragment
        itemTab.onClick(v, realm.where(Item::class.java).equalTo("id", "1").findFirst()!!)
        itemTab.itemMenu!!.menu.performIdentifierAction(1, 0)
        // A final idle runs any work still posted before the sheet is read back and its four lists
        // are checked.
        idle()

        val sheet = realm.where(CharacterSheet::class.java).equalTo("id", "c1").findFirst()!!
        assertEquals(listOf("Shield"), sheet.spells.map { it.name })
        assertEquals(listOf("Plate"), sheet.armors.map { it.name })
        assertEquals(listOf("Longsword"), sheet.weapons.map { it.name })
        assertEquals(listOf("Lantern"), sheet.equipment.map { it.item?.name })  // item-backed rows keep no name of their own
    }

    @Test
    fun aCustomItemIsMadeEditedClonedSharedAndDeleted() {
        val activity = open()
        names(activity, 3)
        // Each ItemModel action below gets this dialog, and its return value is passed to the
        // activity's onClick, which performs the change the next assertion checks.
        val sheet = BottomSheetDialog(activity)
        // isCustom and isNew together make a new custom item; the lookup by name then fails with a
        // null if it was not stored.
        activity.onClick(View(activity), ItemModel(name = "Rope of Climbing", isCustom = true, isNew = true).createAndDismiss(sheet))
        val stored = realm.where(Item::class.java).equalTo("name", "Rope of Climbing").findFirst()!!
        // edit: the editor's save on a stored item updates it
        activity.onClick(View(activity), ItemModel(stored).apply { description = "60 feet of silk rope" }.createAndDismiss(sheet))
        assertEquals("60 feet of silk rope", realm.where(Item::class.java).equalTo("name", "Rope of Climbing").findFirst()!!.description)
        // Cloning must store exactly one row whose name is the original's with " (copy)" appended.
        activity.onClick(View(activity), ItemModel(stored).cloneAndDismiss(sheet))
        assertEquals(1L, realm.where(Item::class.java).equalTo("name", "Rope of Climbing (copy)").count())
        // share: the share sheet is asked to send the item's file
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The FileProvider's static cache is emptied just above and external storage is marked
        // mounted, so sharing can write the item's file and build a URI for it in this
        // environment.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        activity.onClick(View(activity), ItemModel(stored).shareAndDismiss(sheet))
        idle()
        // The started activity is a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        activity.onClick(View(activity), ItemModel(stored).deleteAndDismiss(sheet))
        // After deleting, no row named "Rope of Climbing" is left.
        assertEquals(0L, realm.where(Item::class.java).equalTo("name", "Rope of Climbing").count())
    }

    @Test
    fun theArmorPickerListsTheArmorsAndReturnsThePickedOne() {
        val activity = open()
        var picked: Armor? = null
        val picker = ArmorHelper()
        // selectArmor shows a dialog listing every stored armor and reports the pick through the
        // lambda. The pick itself is made by calling the helper's onClick, as a row tap would.
        picker.selectArmor(activity) { picked = it }
        idle()
        // The latest dialog is the picker, and it must hold exactly one RecyclerView.
        val list = (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).find(RecyclerView::class.java).single()
        assertEquals(listOf("Leather", "Plate"), (list.adapter as SearchAdapter).items.map { (it as Armor).name })
        val plate = realm.where(Armor::class.java).equalTo("id", "2").findFirst()!!
        picker.onClick(View(activity), plate)
        assertEquals("Plate", picked?.name)
    }
    /** The list and search field of the picker dialog open last. */
    private fun pickerList(): RecyclerView =
        (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).find(RecyclerView::class.java).single()

    @Test
    fun theSpellWeaponAndSkillPickersListNarrowAndReturnThePick() {
        val activity = open()

        var spell: SpellEntity? = null
        val spells = SpellHelper()
        spells.selectSpell(activity) { spell = it }
        idle()
        assertEquals(listOf("Fire Bolt", "Shield"), (pickerList().adapter as SearchAdapter).items.map { (it as SpellEntity).name })
        (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).find(EditText::class.java).single().setText("shi")
        // Typing "shi" into the dialog's only EditText narrows the list once idle has run; Shield
        // is the only match.
        idle()
        assertEquals(listOf("Shield"), (pickerList().adapter as SearchAdapter).items.map { (it as SpellEntity).name })
        spells.onClick(View(activity), realm.where(SpellEntity::class.java).equalTo("id", "2").findFirst()!!)
        assertEquals("Shield", spell?.name)

        var weapon: Weapon? = null
        val weapons = WeaponHelper()
        weapons.selectWeapon(activity) { weapon = it }
        idle()
        assertEquals(listOf("Club", "Longsword"), (pickerList().adapter as SearchAdapter).items.map { (it as Weapon).name })
        weapons.onClick(View(activity), realm.where(Weapon::class.java).equalTo("id", "1").findFirst()!!)
        assertEquals("Club", weapon?.name)

        var skill: CharacterSkill? = null
        val skills = SkillHelper()
        skills.selectSkill(activity) { skill = it }
        idle()
        val skillRows = (pickerList().adapter as SearchAdapter).items
        // The skill picker lists one row per CharacterSkill.Skill value rather than rows read from
        // Realm.
        assertEquals(CharacterSkill.Skill.values().size, skillRows.size)
        skills.onClick(View(activity), skillRows[0]!!)
        // The callback receives the clicked row object itself, compared with equals.
        assertEquals(skillRows[0], skill)

        // the held-weapon picker lists the character's own weapons
        val hero = CharacterSheet(id = "c1", name = "Ayla", weapons = RealmList(WeaponEntity(id = "w1", name = "Club"), WeaponEntity(id = "w2", name = "Longsword")))
        // hero is built in memory and never stored; the held-weapon picker takes the sheet itself
        // and lists its weapons.
        var held: WeaponModel? = null
        HeldWeaponHelper().apply {
            selectWeapon(activity, hero) { held = it }
            (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).find(EditText::class.java).single().setText("long")
            val rows = (pickerList().adapter as SearchAdapter).items
            assertEquals(listOf("Longsword"), rows.map { (it as WeaponModel).name })
            // The only remaining row must come back as w2 with index 1. That is Longsword's place
            // in hero.weapons, not its position 0 in the narrowed list.
            onClick(View(activity), rows.single() as WeaponModel)
        }
        assertEquals("w2", held?.id)
        assertEquals(1, held?.index)
    }
}
