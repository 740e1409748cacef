/*
 * Drives the character screen through Robolectric. setUp stores a level 5 fighter named Ann Reed
 * with the human race, and open() launches CharacterActivity for the id "ann", takes its
 * CharacterSheetFragment and waits for the feed of models. Tests act through the fragment's
 * onClick, its presenter's handleMenuAction and handleModelAction, or clicks on views inside rows
 * and dialogs. They then check the sheet through stored, which re-reads it from Realm, and wait
 * with feed for the list to be rebuilt. The view helpers lay the whole list out, gather visible
 * texts and walk view trees, and the dialog helpers idle the main looper before reading the latest
 * dialog.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character

import abilities.Character
import abilities.SavingThrowAbilities
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.character.homebrew.Race
import app.character.homebrew.RaceSpeed
import app.charactersheet.CharacterSheetFragment
import app.charactersheet.DeathSaveRollHandler
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Ability
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterJob
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterRace
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Preferences.CharacterSheetSection
import com.alrero.ddencountergenerator.charactersheet.data.model.StringValue
import com.alrero.ddencountergenerator.charactersheet.feature.edit_character.EditCharacterActivity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel
import io.realm.RealmList
import android.app.AlertDialog
import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.SpellEntity
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSpell
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import org.robolectric.shadows.ShadowToast
import spell.detail.SpellDetailFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.charactersheet.item.DiceRoll
import app.charactersheet.item.Effect
import app.charactersheet.item.Item
import app.charactersheet.item.MagicEffect
import app.charactersheet.item.Stat
import app.levelled.model.LevelledProficiency
import app.levelled.model.LevelledAmount
import com.alrero.ddencountergenerator.charactersheet.data.model.Armor
import com.alrero.ddencountergenerator.charactersheet.data.model.character.ArmorEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import abilities.SpecialAbility
import com.alrero.ddencountergenerator.charactersheet.data.model.character.SpecialAbilityUse
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import androidx.databinding.DataBindingUtil
import app.databinding.AvatarBinding
import com.alrero.ddencountergenerator.charactersheet.data.model.character.EquipmentEntity
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import abilities.SelectableFeatures
import app.data.db.DatabaseHolder
import app.databinding.MagicEffectItemBinding
import app.databinding.EffectRowBindingImpl
import com.robinhood.ticker.TickerView
import app.levelled.model.LevelledFeat
import app.monster.summary.MonsterSummary
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterCompanion
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterFeatureSelection
import com.alrero.ddencountergenerator.charactersheet.data.model.character.KnownFeatEntity
import com.alrero.ddencountergenerator.views.presets.PresetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.MenuItem
import android.widget.ListView
import app.databinding.ShopperBinding
import app.themes.CosmeticTheme
import app.util.AppPreferences
import com.alrero.ddencountergenerator.shop.ShopperViewModel
import ui.contract.BaseModel
import java.lang.ref.WeakReference
import java.time.Duration

/** The character sheet opened from the list: sections in the stored order, values, HP, rests and death saves. */
@RunWith(RobolectricTestRunner::class)
class CharacterActivityTest {
    private val realm get() = MainApplication.component.realm
    /**
     * Set by open(), so every test that uses it opens the sheet first.
     */
    private lateinit var sheet: CharacterSheetFragment

    /**
     * Scores 16, 14, 15, 10, 12 and 8 give STR +3, DEX +2, CON +2, INT +0, WIS +1 and CHA −1; with
     * proficiency +3 at level 5 these underlie every number checked below. Tests that store their
     * own fighter replace this class with the fields they pass.
     */
    @Before
    fun setUp() = realm.executeTransaction { r ->
        r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10",
            savingThrows = SavingThrowAbilities(str = true, con = true)))
        r.copyToRealmOrUpdate(Race(id = "human", name = "Human", speed = RaceSpeed(30)))
        r.copyToRealmOrUpdate(CharacterSheet(id = "ann", name = "Ann Reed", race = CharacterRace("human"),
            jobs = RealmList(CharacterJob("fighter", level = 5, dice = 5)), strength = Ability(16, true),
            dexterity = Ability(14), constitution = Ability(15, true), intelligence = Ability(10), wisdom = Ability(12),
            charisma = Ability(8), baseHp = 44, hp = 44))
    }

    /**
     * Queried anew on every access, so it always reflects the latest writes.
     */
    private val stored get() = realm.where(CharacterSheet::class.java).equalTo("id", "ann").findFirst()!!

    private fun open() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CharacterActivity::class.java).putExtra("id", "ann")
        // The activity's viewModel is the sheet fragment under test.
        sheet = Robolectric.buildActivity(CharacterActivity::class.java, intent).setup().get().viewModel
        feed()
    }

    /** The feed is built off the main thread: waits until the latest one reaches the list. */
    private fun feed(until: (List<BaseModel>) -> Boolean = { it.size > 1 }): List<BaseModel> {
        // Up to 100 rounds of 50 ms of looper time and 20 ms of real sleep, about 2 seconds in
        // all, for the background build to post; if the predicate never holds, the latest items
        // are returned and the caller's assertion fails.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until(sheet.adapter.items)) return sheet.adapter.items
            Thread.sleep(20)
        }
        return sheet.adapter.items
    }

    /**
     * Measuring and laying the list out 30000 pixels tall lets the RecyclerView bind every row at
     * once.
     */
    private fun row(type: Class<*>): View {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 30000)
        // Child index equals adapter index only because the list starts at the top with every row
        // laid out; the first model of the type is taken.
        return list.getChildAt(sheet.adapter.items.indexOfFirst { type.isInstance(it) })
    }

    /**
     * Walks depth-first over visible views and keeps non-blank TextView texts, so the order
     * follows the view tree, which tests index into with drop(1) or [1].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order with the root first, so the first match is the outermost one.
     */
    private fun <T : View> collect(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { collect(view.getChildAt(it), type) } else emptyList()

    /** The buttons of the bottom sheet on screen, top to bottom. */
    private fun sheetButtons(): List<View> = shadowOf(Looper.getMainLooper()).idle().let {
        // Idles the main looper first so the bottom sheet is shown, then keeps its clickable
        // TextViews, which are its buttons.
        collect(ShadowDialog.getLatestDialog().window!!.decorView, View::class.java).filter { it.hasOnClickListeners() && it is TextView }
    }

    @Test
    fun sectionsFollowTheStoredOrderAndShowComputedValues() {
        open()
        // Abilities score (modifier), saves with proficiency (STR, CON: +3 at level 5), AC 10 + DEX, passive perception, initiative, PB, speed
        assertEquals(listOf("16 (+3)", "10 (+0)", "14 (+2)", "12 (+1)", "15 (+2)", "8 (-1)"), texts(row(AbilitiesModel::class.java)).drop(1).filter { '(' in it })
        // A save adds +3 only where proficient: STR 3 + 3 = 6 and CON 2 + 3 = 5, while the others
        // equal their modifiers.
        assertEquals(listOf("+6", "+0", "+2", "+1", "+5", "-1"), texts(row(SavingThrowsModel::class.java)).drop(1).filter { it[0] in "+-" })
        // Max HP 44 + CON 2 × 5 = 54, AC 10 + DEX 2 = 12, passive perception 10 + WIS 1 = 11,
        // initiative +2, PB +3 and 5 d10 hit dice.
        assertTrue(texts(row(StatusModel::class.java)).containsAll(listOf("/ 54", "12", "11", "+2", "+3", "30 ft", "5", "d10")))
        // The default unarmed strike attacks at STR 3 + PB 3 = +6.
        assertEquals(listOf("Unarmed Strike", "+6", "3"), texts(row(WeaponModel::class.java)))
        val defaultOrder = listOf(StatusModel::class, AbilitiesModel::class, SavingThrowsModel::class, WeaponModel::class, SpellSlotsModel::class)
        // distinct keeps each class at its first place, so this compares section order however
        // many rows a section has.
        assertEquals(defaultOrder, sheet.adapter.items.map { it::class }.filter { it in defaultOrder }.distinct())

        // A stored order (e.g. from the rearrange sheet) is followed
        realm.executeTransaction {
            // Every section except avatar, notes and death saves is written, in reverse, as the
            // stored order.
            stored.preferences.sectionOrder = CharacterSheetSection.values().filter { it.id !in listOf("avatar", "notes", "death_save") }
                .reversed().mapTo(RealmList()) { StringValue(it.id) }
        }
        // Waits for the rebuilt feed, recognised by spell slots now coming before status.
        val reordered = feed { items -> items.indexOfFirst { it is SpellSlotsModel } < items.indexOfFirst { it is StatusModel } }
        assertEquals(defaultOrder.reversed(), reordered.map { it::class }.filter { it in defaultOrder }.distinct())
    }

    @Test
    fun aRecreatedSheetKeepsItsDiceRenderer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CharacterActivity::class.java).putExtra("id", "ann")
        // recreate() destroys and rebuilds the activity, so the fragment found in the container is
        // the restored one.
        val activity = Robolectric.buildActivity(CharacterActivity::class.java, intent).setup().recreate().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.container) as CharacterSheetFragment
        assertTrue(shown.colorTheme != null)
    }

    @Test
    fun hpTakesDamageThroughTempHpAndALongRestRestoresIt() {
        realm.executeTransaction { stored.tempHp = 5 }
        open()
        // showEditHp returns the action that opens the HP sheet; the row is passed as the clicked
        // view.
        sheet.onClick(row(StatusModel::class.java), (sheet.adapter.items.first { it is StatusModel } as StatusModel).showEditHp())
        // The buttons are gathered while the sheet is shown, before typing; the last one is
        // damage.
        val buttons = sheetButtons()
        collect(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single().setText("15")
        buttons.last().performClick() // damage
        // Temp HP 5 absorbs the first 5 of the 15, so HP drops by 10 from 44 to 34 and temp HP
        // ends at 0.
        assertEquals(listOf(34, 0), listOf(stored.hp, stored.tempHp))

        // Waits until the feed shows 34, so the menu acts on the updated status model.
        feed { items -> (items.first { it is StatusModel } as StatusModel).hp == 34 }
        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is StatusModel }, R.id.action_status_long_rest)
        sheetButtons().first().performClick() // rest
        // A long rest restores HP to the maximum of 54.
        assertEquals(54, stored.hp)
    }

    @Test
    fun deathSaveRollsCountTenOrMoreAsSuccessAndOneAsTwoFailures() {
        // At 0 HP the feed holds the death save row checked below.
        realm.executeTransaction { stored.hp = 0 }
        open()
        val handler = DeathSaveRollHandler(WeakReference(sheet), sheet)
        fun roll(d20: Int) {
            // A fresh model is built from the stored sheet for each roll, so the counts build on
            // what was saved.
            handler.setPendingModel(DeathSaveModel(stored))
            handler.onDiceResult(mapOf(Die.D20 to arrayListOf(d20)), false)
        }
        assertTrue(sheet.adapter.items.any { it is DeathSaveModel })
        roll(10)
        roll(9)
        // The 10 counts as a success and the 9 as a failure.
        assertEquals(listOf(1, 1), listOf(stored.successes, stored.failures))
        roll(1)
        // The 1 adds two failures: 1 + 2 = 3.
        assertEquals(3, stored.failures)
        // A natural 20 stabilizes at once: the counters reset and the character is back at 1 HP
        realm.executeTransaction { stored.failures = 0 }
        roll(20)
        assertEquals(listOf(0, 0, 1), listOf(stored.successes, stored.failures, stored.hp))
    }

    @Test
    fun avatarOpensTheBasicsInTheWizardAndClonesUnderANewId() {
        open()
        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is AvatarModel }, R.id.action_avatar_edit_character)
        val edit = shadowOf(sheet.requireActivity()).nextStartedActivity
        // The edit action starts EditCharacterActivity with the sheet's id.
        assertEquals(listOf(EditCharacterActivity::class.java.name, "ann"), listOf(edit.component!!.className, edit.getStringExtra("id")))

        // Tapping the avatar's background image clones the sheet; single requires exactly one
        // sheet besides ann.
        DataBindingUtil.getBinding<AvatarBinding>(row(AvatarModel::class.java))!!.backgroundImage.performClick()
        val copy = realm.where(CharacterSheet::class.java).findAll().single { it.id != "ann" }
        // The copy's description combines race, class and level, its HP is copied, and the
        // original keeps its name.
        assertEquals(listOf("Ann Reed (copy)", "Human Fighter 5", "44"), listOf(copy.name, copy.description, copy.hp.toString()))
        assertEquals("Ann Reed", stored.name)
    }

    @Test
    fun attuningItemsAppliesTheirEffectsUpToThree() {
        realm.executeTransaction {
            // Four rings, each adding 1 to STR and requiring attunement.
            stored.equipment.addAll((1..4).map { EquipmentEntity(id = "ring$it", name = "Ring $it", item = Item(name = "Ring $it",
                typeName = Item.ItemType.POTION.formatted, requiresAttunement = true, effects = RealmList(MagicEffect(
                    actualEffect = Effect(Effect.EffectType.ADD_TO_STAT.formatted, Stat.STR.formatted, DiceRoll(constant = 1)))))) })
        }
        open()
        for (i in 1..4) {
            // Read from feed in every round, so the model is current after the previous toggle.
            val ring = feed().first { it is EquipmentModel && it.id == "ring$i" } as EquipmentModel
            sheet.onClick(row(EquipmentModel::class.java), ring.toggleAttunement())
            // Waits until the ring's shown attunement matches the stored one.
            feed { items -> items.none { it is EquipmentModel && it.id == "ring$i" && it.isAttuned != stored.equipment[i - 1].isAttuned } }
        }
        // The fourth toggle leaves its ring unattuned, three being the limit.
        assertEquals(listOf(true, true, true, false), stored.equipment.map { it.isAttuned })
        // STR 16 + 3 rings = 19, modifier +4; index 1 is STR's score after the card title.
        assertEquals("19 (+4)", texts(row(AbilitiesModel::class.java))[1])
    }

    @Test
    fun equippedArmorChangesTheShownArmorClassAndCoinsAreAddedAndSpent() {
        // Heavy armor of 16, stored unequipped.
        realm.executeTransaction { stored.armors.add(ArmorEntity(name = "Chain Mail", category = Armor.ArmorCategory.HEAVY.formatted, armor = 16)) }
        open()
        val mail = sheet.adapter.items.first { it is ArmorModel && it.name == "Chain Mail" } as ArmorModel
        sheet.presenter.handleModelAction(mail.updateEquipped())
        assertTrue(stored.armors[0]!!.isEquipped)
        // Heavy armor ignores DEX, so AC becomes 16 instead of 12.
        feed { (it.first { m -> m is StatusModel } as StatusModel).armor == 16 }
        assertTrue(texts(row(StatusModel::class.java)).containsAll(listOf("/ 54", "16")))

        val gold = sheet.adapter.items.first { it is CoinModel && it.type == CoinModel.Type.GOLD } as CoinModel
        gold.setChange("12")
        sheet.presenter.handleModelAction(gold.addCoin())
        gold.setChange("5")
        sheet.presenter.handleModelAction(gold.spendCoinAndDismissIfZero(BottomSheetDialog(sheet.requireContext())))
        // 12 added and then 5 spent, starting from no gold, leaves 7.
        assertEquals(7, stored.gold)
    }

    @Test
    fun weaponAttackRollsTheD20PlusTheAttackBonus() {
        open()
        val weapon = sheet.adapter.items.first { it is WeaponModel } as WeaponModel
        // attack opens the roll, and the dice result is then fed to the roller the way the
        // renderer would.
        weapon.attack(row(WeaponModel::class.java), sheet, BottomSheetDialog(sheet.requireContext()))
        // The 3D dice land on 14 (the renderer reports the faces to the roller)
        sheet.diceRoller!!.onDiceResult(hashMapOf(Die.D20 to arrayListOf(14)), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 14 + the +6 attack bonus gives 20.
        assertEquals("20", sheet.requireActivity().findViewById<TextView>(R.id.resultText).text.toString())
        // An extra damage row shows its dice and its bonus
        assertEquals("2d6 + 3 (Fire)", WeaponDamageDiceModel("Fire", 2, "d6", 3).damageDetail())
    }

    @Test
    fun notesAreCreatedPinnedArchivedAndDeleted() {
        open()
        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is HeaderModel }, R.id.action_notes_create)
        val buttons = sheetButtons()
        collect(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single().setText("Buy rope")
        // The first button creates the note.
        buttons.first().performClick() // create
        // Queries the stored notes on each call and returns null once the note is deleted.
        fun note() = stored.notes.where().equalTo("text", "Buy rope").findFirst()
        val model = feed { items -> items.any { it is NoteModel && it.text == "Buy rope" } }
            .first { it is NoteModel && it.text == "Buy rope" } as NoteModel
        // A long press pins the note.
        sheet.onLongClick(row(NoteModel::class.java), model)
        assertTrue(note()!!.pinned)
        sheet.presenter.handleModelAction(model.archive())
        // Archiving stores a non-null archived value.
        assertTrue(note()!!.archived != null)
        sheet.presenter.handleModelAction(model.delete())
        assertEquals(null, note())
    }

    @Test
    fun spellSlotsResetFromTheClassAndCastingSpendsOne() {
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "wizard", name = "Wizard", diceName = "D6",
                spellcastingProgressionFormatted = Character.SpellcastingProgression.FULL.formatted))
            // The job now points at a full caster, so the slots come from its table.
            stored.jobs[0]!!.jobId = "wizard"
            // One extra first-level slot from an item; two first-level slots still unspent
            stored.bonusSpellSlots.firstLevelSlots = 1
            stored.spellSlots.firstLevelSlots = 2
        }
        open()
        // Reset is reached from the slots card's menu, and the first button confirms it.
        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is SpellSlotsModel }, R.id.action_spell_slots_reset)
        val buttons = sheetButtons()
        buttons.first().performClick() // reset
        // A full caster at level 5 has 4, 3 and 2 slots of levels 1 to 3; the bonus first-level
        // slot makes 5, and the 2 left unspent are overwritten.
        assertEquals(listOf(5, 3, 2, 0), listOf(stored.spellSlots.firstLevelSlots, stored.spellSlots.secondLevelSlots,
            stored.spellSlots.thirdLevelSlots, stored.spellSlots.fourthLevelSlots))
        // Waits for the feed to show 5 first-level slots before casting.
        val slots = feed { items -> (items.first { it is SpellSlotsModel } as SpellSlotsModel).first == 5 }.first { it is SpellSlotsModel } as SpellSlotsModel
        sheet.onClick(row(SpellSlotsModel::class.java), slots.cast(3))
        // Casting at level 3 spends one of its 2 slots.
        assertEquals(1, stored.spellSlots.thirdLevelSlots)
    }

    @Test
    fun conditionsInspirationAndAShortRestWithHitDice() {
        realm.executeTransaction { stored.hp = 30 }
        open()
        // The conditions model is built on the stored conditions, so the change is saved when its
        // action runs.
        sheet.onClick(row(AvatarModel::class.java), ConditionsModel(stored.conditions, stored.equippedColorScheme).setIsPoisoned(true))
        assertTrue(stored.conditions.hasAnyCondition())
        feed { it.any { m -> m is ConditionsModel } }
        assertTrue(texts(row(ConditionsModel::class.java)).isNotEmpty())
        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is AvatarModel }, R.id.action_avatar_toggle_inspiration)
        assertTrue(stored.hasInspiration)

        // Short rest: one d10 hit die spent heals 1d10 + CON (2)
        val status = sheet.adapter.items.first { it is StatusModel } as StatusModel
        sheet.presenter.handleMenuAction(status, R.id.action_status_short_rest)
        val rest = sheetButtons()
        // One d10 is chosen on the status model's hit dice after the rest sheet is shown.
        status.hitDice.incrementD10()
        rest.first().performClick()
        // 30 + 1d10 + CON 2 lies between 33 and 42, and one of the 5 hit dice is spent.
        assertTrue(stored.hp in 33..42)
        assertEquals(4, stored.jobs[0]!!.dice)
    }

    @Test
    @Config(qualifiers = "h3000dp") // the whole sheet on screen, so no card is rebound as it scrolls in
    fun hitDiceOnTheStatusCardRedrawAfterALongRest() {
        // Full HP, with 2 of the 5 hit dice left.
        realm.executeTransaction { stored.hp = 54; stored.jobs[0]!!.dice = 2 }
        open()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Finds the status card's view by its adapter position and reads its texts.
        fun card() = texts((0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).adapterPosition == sheet.adapter.items.indexOfFirst { m -> m is StatusModel } })
        assertTrue(card().containsAll(listOf("2", "d10")))
        // The card's menu, as its menu icon opens it, then the long rest: 2 of the 5 hit dice come back
        sheet.onClick(list, (sheet.adapter.items.first { it is StatusModel } as StatusModel).menu())
        val menu = collect(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, ListView::class.java).single()
        // Picks the long rest entry by its id rather than its position.
        menu.performItemClick(null, (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.action_status_long_rest }, 0)
        sheetButtons().first().performClick() // rest
        // 2 left + 2 restored = 4.
        assertEquals(4, stored.jobs[0]!!.dice)
        feed { "4" in card() }
        // Checks that the card was redrawn, not just the stored value.
        assertTrue(card().let { "4" in it && "2" !in it })
    }

    @Test
    fun theColourPickerOpensOnTheEquippedScheme() {
        val theme = CosmeticTheme.values()[3]
        // Three credits, with this theme and the default already bought.
        AppPreferences(RuntimeEnvironment.getApplication()).shopperViewModel = ShopperViewModel(appCredits = 3, creditBoughtColors = arrayListOf(CosmeticTheme.DEFAULT.id, theme.id))
        realm.executeTransaction { stored.equippedColorSchemeId = theme.id }
        open()
        sheet.showCustomization()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The picker is the first child of the bottom sheet's design_bottom_sheet view.
        val colours = DataBindingUtil.getBinding<ShopperBinding>(ShadowDialog.getLatestDialog()
            .findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet).getChildAt(0))!!
        colours.executePendingBindings()
        // Its name, shown as equipped, with no button to equip it again
        assertEquals(theme.colorName, colours.titleText.text.toString())
        assertEquals(View.VISIBLE, colours.emptyText.visibility)
        assertTrue(colours.primaryButton.visibility != View.VISIBLE)
        // Its "Watch ad" finds the ad loaded when the picker opened and earns a credit at once, shown in the picker
        sheet.showRewardedAd { }
        shadowOf(Looper.getMainLooper()).idle()
        colours.executePendingBindings()
        // 3 credits + 1 from the ad = 4.
        assertEquals("4", colours.ticker.text.toString())
        // and kept when the next scheme is got with 2 credits
        (colours.itemList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(4, -(140 * sheet.resources.displayMetrics.density).toInt())
        shadowOf(Looper.getMainLooper()).idle()
        colours.secondaryButton.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 4 credits − 2 = 2.
        assertEquals(2, AppPreferences(RuntimeEnvironment.getApplication()).shopperViewModel.appCredits)
    }

    @Test
    fun spellsOpenTheirDetailAndArePreparedAndFeatsAreAdded() {
        // Shield exists as a spell and on the sheet; Alert is a feat to add.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(SpellEntity(id = "shield", name = "Shield", level = 1, description = "An invisible barrier."))
            r.copyToRealmOrUpdate(FeatEntity(id = "alert", name = "Alert"))
            stored.spells.add(CharacterSpell(id = "shield", name = "Shield", level = 1))
        }
        open()
        val spell = feed { it.any { m -> m is SpellModel && m.name == "Shield" } }.first { it is SpellModel && it.name == "Shield" } as SpellModel
        sheet.onClick(row(SpellModel::class.java), spell)
        shadowOf(Looper.getMainLooper()).idle()
        // The detail opens as a child fragment of the sheet.
        assertTrue(sheet.childFragmentManager.fragments.any { it is SpellDetailFragment })
        sheet.onClick(row(SpellModel::class.java), spell.updatePrepared())
        // updatePrepared's action marks the stored spell as prepared.
        assertTrue(stored.spells[0]!!.prepared)

        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is HeaderModel }, R.id.action_feats_add)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Picking the first entry of the feat list added Alert.
        assertEquals(listOf("alert"), stored.feats.map { it.id })
        assertTrue(feed { it.any { m -> m is FeatModel && m.name == "Alert" } }.any { it is FeatModel && it.name == "Alert" })
    }

    @Test
    fun specialAbilityUsesAreSpentAndRestoredAndAHiddenSectionLeavesTheSheet() {
        // Action Surge has 1 use from level 2 and 2 from level 17, so 1 at level 5.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10", specialAbilities = RealmList(
                SpecialAbility(id = "surge", name = "Action Surge", amountsPerLevel = RealmList(LevelledAmount(2, 1), LevelledAmount(17, 2))))))
            stored.specialAbilities.add(SpecialAbilityUse("surge", 1))
        }
        open()
        fun surge() = feed().first { it is SpecialAbilityStatusModel } as SpecialAbilityStatusModel
        // " / 1" is the maximum, shown after the remaining uses.
        assertEquals(listOf("Action Surge", " / 1"), texts(row(SpecialAbilityStatusModel::class.java)))
        // usesDown lowers the model's count, and update turns it into the action that saves it.
        sheet.presenter.handleModelAction(surge().apply { usesDown() }.update())
        assertEquals(0, stored.specialAbilities[0]!!.usesLeft)
        feed { (it.first { m -> m is SpecialAbilityStatusModel } as SpecialAbilityStatusModel).usesLeft == 0 }
        // Restoring refills the uses to the maximum of 1.
        sheet.presenter.handleMenuAction(surge(), R.id.action_special_ability_restore_uses)
        assertEquals(1, stored.specialAbilities[0]!!.usesLeft)

        assertTrue(sheet.adapter.items.any { it is FeatModel })
        sheet.presenter.handleMenuAction(sheet.adapter.items.first { it is FeatModel }, R.id.action_feats_hide)
        // Hiding clears showFeats, and the rebuild drops every FeatModel.
        assertTrue(feed { it.none { m -> m is FeatModel } }.none { it is FeatModel } && !stored.preferences.showFeats)
    }

    @Test
    fun levelUpWaitsForTheRewardedAdWithoutPremiumAndAddsALevelWithIt() {
        // 14000 XP reaches level 6, so a level up can be unlocked.
        realm.executeTransaction { r ->
            stored.exp = 14000
            // Level 6 of this class lets the character choose a language
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10",
                languages = RealmList(LevelledProficiency(6, "Choose one language"))))
        }
        open()
        // unlockLevelUp's action adds the level up row to the feed.
        sheet.onClick(row(AvatarModel::class.java), ExpModel(stored).unlockLevelUp(BottomSheetDialog(sheet.requireContext())))
        val levelUp = feed { it.any { m -> m is LevelUpModel } }.first { it is LevelUpModel } as LevelUpModel

        // No premium: the confirm dialog asks for the rewarded ad, and watching it grants the level
        sheet.onClick(row(LevelUpModel::class.java), levelUp.levelUp())
        // The level is unchanged until the ad dialog is confirmed.
        assertEquals(5, stored.level)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs what the confirmation posted, which raises the level.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6, stored.level)
        assertEquals(66, stored.maxHitPoints) // 44 base + 10 (d10) + CON 2 × 6

        // Then the languages dialog asks for the new language and stores it on the class
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        collect(dialog.window!!.decorView, EditText::class.java).single().setText("Elvish")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Elvish"), stored.jobs[0]!!.languageProficiencies.map { it.proficiency })
    }

    @Test
    fun experienceIsAddedFromTheAvatarsLevel() {
        // At level 5 with 6000 XP, level 6 needs 14000.
        realm.executeTransaction { stored.exp = 6000 }
        open()
        DataBindingUtil.getBinding<AvatarBinding>(row(AvatarModel::class.java))!!.levelView.performClick()
        val buttons = sheetButtons()
        val input = collect(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single()
        // 14000 − 6000 = 8000.
        assertEquals("8000 XP to level 6", input.hint.toString())
        input.setText("500")
        buttons.first().performClick() // add
        // 6000 + 500 = 6500.
        assertEquals(6500, stored.exp)
    }

    @Test
    fun aCompanionIsPickedEditedRestedRemovedAndHidden() {
        DatabaseHolder::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DatabaseHolder, null)
        // With this preference on, the companion card shows even when no companion exists.
        realm.executeTransaction { stored.preferences.showCompanion = true }
        open()
        // The empty card opens the companion sheet; its monster field opens the monster list
        sheet.onClick(row(StatusModel::class.java), sheet.adapter.items.first { it is StatusModel && it.isPlaceholder })
        shadowOf(Looper.getMainLooper()).idle()
        // The first clickable LinearLayout in the sheet is the monster field.
        collect(ShadowDialog.getLatestDialog().window!!.decorView, LinearLayout::class.java).first { it.hasOnClickListeners() }.performClick()
        val activity = shadowOf(sheet.requireActivity())
        // Answers the monster list's request with a picked monster, as PresetActivity would.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(PresetActivity.monsterKey(), MonsterSummary(2, "Cave Gnawer", "Beast", "1", 200)))
        // Name, max HP 22, AC 12 and initiative 0 are filled in from the pick.
        assertEquals(listOf("Cave Gnawer", 22, 12, 0), stored.companion!!.let { listOf(it.name, it.maxHp, it.ac, it.initiativeModifier) })

        // Waits for a real companion card, then returns the header that carries the companion
        // menu.
        fun header() = feed { it.any { m -> m is StatusModel && m.isCompanion && !m.isPlaceholder } }
            .first { it is HeaderModel && it.menuRes == R.menu.menu_character_companion }
        sheet.presenter.handleMenuAction(header(), R.id.action_companion_edit)
        shadowOf(Looper.getMainLooper()).idle()
        val edit = ShadowDialog.getLatestDialog().window!!.decorView
        // The first field is the name and the second is max HP.
        collect(edit, EditText::class.java).let { it[0].setText("Fang"); it[1].setText("30") }
        collect(edit, ImageView::class.java).first { it.hasOnClickListeners() }.performClick() // save
        assertEquals(listOf("Fang", 30), listOf(stored.companion!!.name, stored.companion!!.maxHp))

        sheet.presenter.handleMenuAction(header(), R.id.action_companion_long_rest)
        sheetButtons().first().performClick()
        // A long rest sets current HP to the new maximum of 30.
        assertEquals(30, stored.companion!!.currentHp)
        sheet.presenter.handleMenuAction(header(), R.id.action_companion_remove)
        sheetButtons().first().performClick()
        // Removing clears the companion.
        assertEquals(null, stored.companion)
        sheet.presenter.handleMenuAction(header(), R.id.action_companion_hide)
        // Hiding removes the companion card, whether empty or not.
        assertTrue(feed { it.none { m -> m is StatusModel && m.isCompanion } }.none { it is StatusModel && it.isCompanion })
    }

    @Test
    fun aFeatureIsChosenFromTheClassSelectableSet() {
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(FeatEntity(id = "archery", name = "Archery"))
            r.copyToRealmOrUpdate(FeatEntity(id = "defense", name = "Defense"))
            // One pick at level 1 from Archery and Defense, with Archery already chosen.
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10", selectableFeatures = RealmList(
                SelectableFeatures(id = "style", name = "Fighting Style", amountsPerLevel = RealmList(LevelledAmount(1, 1)),
                    availableFeatures = RealmList(LevelledFeat(1, "archery"), LevelledFeat(1, "defense"))))))
            stored.selectedFeatures.add(CharacterFeatureSelection("style", RealmList(KnownFeatEntity("archery", ""))))
        }
        open()
        // The header whose extraInfo is the set's id, "style".
        val header = feed { it.any { m -> m is FeatModel && m.name == "Archery" } }.first { it is HeaderModel && it.extraInfo == "style" }
        sheet.presenter.handleMenuAction(header, R.id.action_features_reselect)
        val dialog = ShadowDialog.getLatestDialog()
        // One of one: Archery is unchecked before Defense can be checked
        collect(dialog.window!!.decorView, CheckBox::class.java).forEach { it.performClick() }
        // button1 is the dialog's positive button.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Defense replaces Archery.
        assertEquals(listOf("defense"), stored.selectedFeatures[0]!!.options.map { it.id })
        assertTrue(feed { it.any { m -> m is FeatModel && m.name == "Defense" } }.none { it is FeatModel && it.name == "Archery" })
    }

    @Test
    fun anItemsSpellEffectSpendsAChargeWhenUsedAndIsRechargedFromItsSheet() {
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(SpellEntity(id = "light", name = "Light", level = 0, description = "A glow."))
            // An active effect with 2 charges and usedCharges 2 that casts Light and is recharged
            // manually by 1.
            stored.equipment.add(EquipmentEntity(id = "wand", name = "Wand", item = Item(name = "Wand", typeName = Item.ItemType.POTION.formatted,
                effects = RealmList(MagicEffect(triggerTypeName = MagicEffect.TriggerType.ACTIVE.formatted, charges = 2, usedCharges = 2,
                    rechargeMomentName = MagicEffect.RechargeMoment.MANUAL.formatted, rechargeRate = DiceRoll(constant = 1),
                    actualEffect = Effect(Effect.EffectType.USE_SPELL.formatted, specialAbilityId = "light"))))))
        }
        open()
        sheet.onClick(row(EquipmentModel::class.java), feed().first { it is EquipmentModel && it.id == "wand" })
        shadowOf(Looper.getMainLooper()).idle()
        // The effect's row in the item sheet: its use and recharge buttons
        val effect = collect(ShadowDialog.getLatestDialog().window!!.decorView, View::class.java)
            .first { DataBindingUtil.getBinding<ViewDataBinding>(it) is MagicEffectItemBinding }
        // The first two visible clickable texts of the effect row are recharge and then use;
        // destructuring fails if there are fewer.
        val (recharge, use) = collect(effect, TextView::class.java).filter { it.hasOnClickListeners() && it.visibility == View.VISIBLE }
        use.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun charges() = stored.equipment[0]!!.item!!.effects[0]!!.usedCharges
        // Using drops the field from 2 to 1 and opens Light's detail.
        assertEquals(1, charges())
        assertTrue(sheet.childFragmentManager.fragments.any { it is SpellDetailFragment })
        recharge.performClick()
        // A manual recharge adds the rate of 1 back.
        assertEquals(2, charges())
    }

    /** A view of a generated binding, by its field name. */
    private fun bound(binding: ViewDataBinding, name: String): View =
        binding.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(binding) as View

    /**
     * Idles, then returns the first binding met in pre-order, the outermost one in the latest
     * dialog; firstNotNullOf throws if there is none.
     */
    private fun dialogBinding(): ViewDataBinding = shadowOf(Looper.getMainLooper()).idle().let {
        collect(ShadowDialog.getLatestDialog().window!!.decorView, View::class.java)
            .firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) }
    }

    @Test
    fun aMagicEffectWithChargesIsAddedToAnItemAndKeptAfterReopening() {
        realm.executeTransaction {
            // A lamp that starts with no effects.
            stored.equipment.add(EquipmentEntity(id = "lamp", name = "Lamp", item = Item(name = "Lamp", typeName = Item.ItemType.OTHER.formatted)))
        }
        open()
        sheet.onClick(row(EquipmentModel::class.java), feed().first { it is EquipmentModel && it.id == "lamp" })
        // The item sheet's edit button opens the item editor.
        bound(dialogBinding(), "editButton").performClick()
        // The item editor: "+" adds an effect row whose header shows and opens the effect editor
        val itemEditor = dialogBinding()
        bound(itemEditor, "addEffectIcon").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The clickable header of the new effect row.
        val header = collect(itemEditor.root, View::class.java).first { DataBindingUtil.getBinding<ViewDataBinding>(it) is EffectRowBindingImpl }
            .let { collect(it, LinearLayout::class.java).first { view -> view.hasOnClickListeners() } }
        // isShown confirms the row is really visible, and the placeholder title is its only text.
        assertTrue(header.isShown && texts(header) == listOf("Empty effect"))
        header.performClick()
        val effectEditor = dialogBinding()
        (bound(effectEditor, "nameInput") as EditText).setText("Calming Light")
        // Turning charges on makes the charges field take part.
        bound(effectEditor, "hasChargesCheck").performClick()
        (bound(effectEditor, "chargesInput") as EditText).setText("3")
        // The Edit button returns to the item editor.
        bound(effectEditor, "specialAbilityButton").performClick() // Edit
        // Back in the item editor with the effect, which "Edit" saves with the item
        bound(dialogBinding(), "actionButtonLabel").performClick()
        val effect = stored.equipment[0]!!.item!!.effects.single()
        // A new effect starts with all 3 charges, so both fields are 3.
        assertEquals(listOf("Calming Light", 3, 3), listOf(effect.name, effect.charges, effect.usedCharges))

        // Opening again builds a new fragment and feed from what was stored.
        open()
        sheet.onClick(row(EquipmentModel::class.java), feed().first { it is EquipmentModel && it.id == "lamp" })
        val charges = collect(dialogBinding().root, View::class.java).map { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<MagicEffectItemBinding>().single()
        // The ticker's count and the total text, such as "3 / 3".
        fun shown() = "${(bound(charges, "chargesTicker") as TickerView).text} ${(bound(charges, "totalChargesText") as TextView).text}"
        assertEquals("3 / 3", shown())
        // One press takes one charge, from 3 to 2.
        bound(charges, "chargesDownButton").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 / 3", shown())
    }

    @Test
    fun aSpecialAbilityCardOpensItsSheetAndItsMenuRestoresUses() {
        // Rally has 2 uses from level 1, and none are left.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10", specialAbilities = RealmList(
                SpecialAbility(id = "rally", name = "Rally", amountsPerLevel = RealmList(LevelledAmount(1, 2))))))
            stored.specialAbilities.add(SpecialAbilityUse("rally", 0))
        }
        open()
        val card = DataBindingUtil.getBinding<ViewDataBinding>(row(SpecialAbilityStatusModel::class.java))!!
        // The card's content opens the ability's sheet.
        bound(card, "cardContentContainer").let { assertTrue(texts(it).contains("Rally")); it.performClick() }
        assertTrue(dialogBinding() is app.databinding.BottomSheetCharacterSpecialAbilityBindingImpl)
        // Dismissed so the popup menu is the latest window.
        ShadowDialog.getLatestDialog().dismiss()
        bound(card, "menuIcon").performClick()
        // The first menu entry restores the uses.
        collect(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, android.widget.ListView::class.java)
            .single().performItemClick(null, 0, 0)
        // Restored to the level 1 maximum of 2.
        assertEquals(2, stored.specialAbilities[0]!!.usesLeft)
    }

    @Test
    fun theSpellSlotsAndSpecialAbilitiesHeadersOfferNoMenuForTheirCards() {
        // The full progression makes the spell slots section appear and Rally makes the special
        // ability section appear, so both headers exist.
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Character(id = "fighter", name = "Fighter", diceName = "D10",
                spellcastingProgressionFormatted = Character.SpellcastingProgression.FULL.formatted, specialAbilities = RealmList(
                SpecialAbility(id = "rally", name = "Rally", amountsPerLevel = RealmList(LevelledAmount(1, 2))))))
            stored.specialAbilities.add(SpecialAbilityUse("rally", 0))
        }
        open()
        val headers = feed { it.any { m -> m is SpellSlotsModel } }
            .filter { it is HeaderModel && it.section in listOf(HeaderModel.Section.SPELL_SLOTS, HeaderModel.Section.SPECIAL_ABILITY) }
        // One header for each of the two sections.
        assertEquals(2, headers.size)
        headers.forEach { header ->
            // Each menu item the header offers runs without a card behind it
            sheet.onClick(View(sheet.requireContext()), header)
            // If no popup shows, nothing is clicked; the test passes when no menu item throws.
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.let { popup ->
                val items = collect(popup.contentView, android.widget.ListView::class.java).single()
                (0 until items.adapter.count).forEach { items.performItemClick(null, it, 0) }
            }
        }
    }

    @Test
    fun theStatusCardsHitPointsAndTheCompanionLabelAreTapped() {
        realm.executeTransaction { stored.preferences.showCompanion = true }
        open()
        // Lays the list out, finds the shown label in the chosen row and clicks the label or its
        // nearest clickable ancestor.
        fun tap(label: String, rowOf: (BaseModel) -> Boolean) {
            row(StatusModel::class.java) // lays the list out
            val card = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(sheet.adapter.items.indexOfFirst(rowOf))
            val text = collect(card, TextView::class.java).first { it.text.toString() == label && it.isShown }
            // Climbs the parents, starting with the label itself, until one has a click listener.
            generateSequence<View>(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap("/ 54") { it is StatusModel && !it.isCompanion }
        // "/ 54" belongs to the HP part of the status card, which opens the HP dialog.
        assertTrue(dialogBinding() is app.databinding.HpDialogBinding)
        ShadowDialog.getLatestDialog().dismiss()
        // The still empty companion card opens the companion header sheet.
        tap(sheet.getString(R.string.add_companion_label)) { it is StatusModel && it.isCompanion }
        assertTrue(dialogBinding() is app.databinding.CompanionHeaderBinding)
    }

    @Test
    fun aFinesseWeaponNamingAnotherAbilityUsesItAndStrengthOrDexterityTheBetterOfTheTwo() {
        // A finesse rapier that names its own ability, first Charisma and then Dexterity.
        val modifiers = listOf("Charisma", "Dexterity").map { ability ->
            WeaponModel(com.alrero.ddencountergenerator.charactersheet.data.model.character.WeaponEntity(name = "Rapier",
                finesse = true, attackAbilityName = ability), stored, arrayListOf(), 0).abilityModifier()
        }
        assertEquals(listOf(-1, 3), modifiers) // CHA 8; STR 16 beats DEX 14
    }

    @Test
    fun cancellingTheSelectableFeatureSetSheetKeepsTheSavedSet() {
        // The saved set: named Maneuvers, with 2 at level 3.
        val set = com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.SelectableFeaturesModel(
            name = "Maneuvers", isNew = false, amountsPerLevel = arrayListOf(
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel(3, 2)))
        // Edits that are never saved.
        set.setNewName("Tricks")
        set.observableAmountPerLevel[0].setNewAmount("5")
        // The theme wrapper gives the bottom sheet dialog the app theme; dismissing drops the
        // edits.
        set.dismiss(BottomSheetDialog(android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)))
        // The name, the pending name and both amounts are back to the saved values.
        assertEquals(listOf("Maneuvers", "Maneuvers", 2, 2),
            listOf(set.name, set.getChangeName(), set.amountsPerLevel[0].amount, set.observableAmountPerLevel[0].amount))
    }
}
