/*
 * Presents a character sheet screen. `loadFeed` subscribes to the repository's character stream
 * and stores each emitted sheet in `character`. `feedLoader` drops invalid sheets and turns the
 * rest into an ordered list of card models with `createFeed`. The list goes to `view.showFeed`.
 * User input comes back through `handleModelAction` (dispatched by the model's action),
 * `handleMenuAction` (by menu id) and `handleSelectableModel`, and these become repository writes
 * or view calls. Callers should call `setView` before `loadFeed`, because feed building reads the
 * fragment's context. The handlers read `character`, so they need at least one emission first.
 */
package app.charactersheet

import androidx.fragment.app.Fragment
import app.dice.DieTheme
import themes.CharacterRepository
import app.themes.CosmeticTheme
import app.themes.SectionModels
import app.charactersheet.item.MagicEffect
import app.util.AppPreferences
import rx.subscriptions.CompositeSubscription
import com.alrero.ddencountergenerator.MainApplication
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.base.BasePresenter
import com.alrero.ddencountergenerator.charactersheet.data.model.Die
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.charactersheet.data.model.character.Preferences
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AbilitiesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AboutModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ArmorModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AvatarModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CharacterCompanionHeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.CoinModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentFooterModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.EquipmentModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ExpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.GoToModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HeaderModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.HpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.LevelUpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.MaxHpModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpecialAbilityStatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponDamageDiceModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.WeaponModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.character.PreferencesModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.CharacterEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.ItemModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.MagicEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.UseOnlyEffectModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.item.WeaponEffectModel
import rx.Observable
import rx.schedulers.Schedulers
import spell.detail.SpellDetailModel
import ui.contract.BaseModel
import ui.contract.DamageRollInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import android.net.Uri

class CharacterSheetPresenter(val characterManager: CharacterRepository): BasePresenter<CharacterSheetView>() {

  /**
   * Weak reference to the fragment, read only for its Android context. If it is unset or cleared,
   * `createFeed` emits only the avatar card.
   */
  private var view2: WeakReference<CharacterSheetFragment>? = null
  /**
   * Holds the most recently emitted sheet, assigned in `loadFeed` before filtering. Reading it
   * before the first emission throws `UninitializedPropertyAccessException`.
   */
  lateinit var character: CharacterSheet
  /**
   * Receives the level-up action as its argument and decides whether and when to run it;
   * `handleLevelUp` uses it only for non-premium users.
   */
  private var levelUpConfirmer: ((() -> Unit) -> Unit)? = null

  /**
   * Handed to every avatar model, both when the feed is built and when the picture menu item is
   * chosen.
   */
  private var imageFromGalleryCallback: (() -> Unit)? = null
  /**
   * Given the pending death save model before the roll dialog opens.
   */
  private var deathSaveHandler: DeathSaveRollHandler? = null
  /**
   * Holds the feed subscription; `clearDisposables` empties it but leaves it usable for the next
   * `loadFeed`.
   */
  private val disposables = CompositeSubscription()
  private var onReset: (() -> Unit)? = null
  /**
   * Invoked at the end of every feed build, just before the finished list is returned.
   */
  private var onFeedLoaded: (() -> Unit)? = null
  /**
   * Invoked with the selected job id after a level-up completes.
   */
  private var onJobSelected: ((String) -> Unit)? = null

  fun setImageFromGalleryCallback(callback: (() -> Unit)?) {
      imageFromGalleryCallback = callback
  }

  fun setOnReset(callback: (() -> Unit)?) {
      onReset = callback
  }

  fun setOnFeedLoaded(callback: (() -> Unit)?) {
      onFeedLoaded = callback
  }

  fun setOnJobSelected(callback: ((String) -> Unit)?) {
      onJobSelected = callback
  }

  fun getOnJobSelected(): ((String) -> Unit)? = onJobSelected

  fun setView(view: WeakReference<CharacterSheetFragment>?) {
      view2 = view
  }

   fun setDeathSaveHandler(handler: DeathSaveRollHandler?) {
       deathSaveHandler = handler
   }

  fun setLevelUpConfirmer(callback: ((() -> Unit) -> Unit)?) {
      this.levelUpConfirmer = callback
  }

  /**
   * Only the URI's path string is stored; a URI whose path is null saves nothing.
   */
  fun saveAvatarImage(imageUri: Uri) {
        imageUri.path?.let { characterManager.updateImagePath(it) }
  }

  /**
   * Each call adds a new subscription, so calling it twice without `clearDisposables` makes two
   * feeds reach the view. An error ends the stream, and later character changes are not shown
   * until `loadFeed` is called again.
   */
  fun loadFeed() {
    disposables.add(characterManager.observeCharacter()
        .doOnNext { character = it }
        .compose(feedLoader)
        .doOnError { e: Throwable -> FirebaseCrashlytics.getInstance().recordException(e) }
        .subscribe({ feed: List<BaseModel> -> view.showFeed(feed) }, { e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }))
  }

  /**
   * `CompositeSubscription.clear` unsubscribes everything it holds and keeps the composite open,
   * so `handleLevelUp` can clear and resubscribe.
   */
  fun clearDisposables() {
      disposables.clear()
  }

  /**
   * Emissions that fail isValid produce no feed at all, so the view keeps whatever it showed last.
   * Feed building runs on the io scheduler. doOnError only reports the error; it still reaches the
   * subscriber in loadFeed. The sheet is observed on the calling (main) thread, so that
   * clearDisposables, called there, releases the observation on the thread that took it.
   */
  private val feedLoader: Observable.Transformer<CharacterSheet, List<BaseModel>> = Observable.Transformer { characterSingleObservable: Observable<CharacterSheet> ->
      characterSingleObservable
        .observeOn(Schedulers.io())
        .filter(this::isValidCharacter)
        .map{character -> createFeed(character)}
        .doOnError { e: Throwable ->
            reportFeedError(e)
        } }

  /**
   * Method reference target for the filter in `feedLoader`; invalid sheets are skipped silently.
   */
  private fun isValidCharacter(character: CharacterSheet) = character.isValid

  /**
   * Builds the card list for one sheet. The avatar always comes first, then notes and a death save
   * card, then the ordered sections. When the fragment has no context, the result is just the
   * avatar. Example: a sheet at 0 HP with `showNotes` set yields avatar, notes, death save, then
   * the sections.
   */
  private fun createFeed(character: CharacterSheet): List<BaseModel> {
        // Runs first so the customization fallback is written before any card model is built from
        // the sheet.
        ensureOwnedCustomizations(character)
        val feed = mutableListOf<BaseModel>(
                AvatarModel(character).also {
                    it.setGetImageFromGalleryCallback(imageFromGalleryCallback)
                }
        )
        // Every section branch below dereferences the fragment's context again, so they all sit
        // inside this null check.
        val context = view2?.get()?.context
        if (context != null) {
            if (character.sheetSettings.showNotes || character.hasNotes()) {
                feed.addAll(SectionModels.notes(character, view2!!.get()!!.context!!))
            }
            // Only exactly 0 HP adds the card; negative values do not.
            if (character.currentHp == 0) {
                feed.add(DeathSaveModel(character))
            }

            // A saved order is used only with 10 or more entries; each stored value is mapped back
            // through `fromValue`. Example: a saved order of 8 entries falls back to the
            // 14-section default list below.
            val sectionOrder = character.sheetSettings?.sectionOrder?.let { sections ->
                if (sections.isNotEmpty() && sections.size >= 10) {
                    sections.map { Preferences.CharacterSheetSection.fromValue(it.value) }
                } else null
            } ?: listOf(
                Preferences.CharacterSheetSection.STATUS,
                Preferences.CharacterSheetSection.CONDITIONS,
                Preferences.CharacterSheetSection.ABILITIES,
                Preferences.CharacterSheetSection.SAVING_THROWS,
                Preferences.CharacterSheetSection.SKILLS,
                Preferences.CharacterSheetSection.SPECIAL_ABILITY,
                Preferences.CharacterSheetSection.COMPANION,
                Preferences.CharacterSheetSection.FEATS,
                Preferences.CharacterSheetSection.SELECTABLE_FEATURES,
                Preferences.CharacterSheetSection.ARMOR,
                Preferences.CharacterSheetSection.EQUIPMENT,
                Preferences.CharacterSheetSection.WEAPONS,
                Preferences.CharacterSheetSection.SPELL_SLOTS,
                Preferences.CharacterSheetSection.SPELLS
            )

            // Each section appears at most as often as it is listed. The section cases only append
            // models, so the resulting order follows `sectionOrder` exactly.
            sectionOrder.forEach { section ->
                when (section) {
                    // The level-up card sits right after the status card and only while
                    // `unlockLevelUp` is set.
                    Preferences.CharacterSheetSection.STATUS -> { feed.add(StatusModel(character)); if (character.unlockLevelUp) feed.add(LevelUpModel(character)) }
                    Preferences.CharacterSheetSection.CONDITIONS -> {
                        if (character.conditions.hasAnyCondition()) {
                            feed.add(ConditionsModel(character))
                        }
                    }
                    Preferences.CharacterSheetSection.ABILITIES -> { feed.add(AbilitiesModel(character)) }
                    Preferences.CharacterSheetSection.SAVING_THROWS -> { feed.add(SavingThrowsModel(character)) }
                    Preferences.CharacterSheetSection.SKILLS -> { feed.addAll(SectionModels.skills(character)) }
                    Preferences.CharacterSheetSection.SPECIAL_ABILITY -> { feed.addAll(SectionModels.specialAbilities(character)) }
                    Preferences.CharacterSheetSection.COMPANION -> {
                        // Both branches add the same companion section. It is shown when a
                        // companion exists, the setting is on, or any job still has pending
                        // choices.
                        if (character.companion != null || character.sheetSettings.showCompanion) {
                            feed.addAll(SectionModels.companion(character, view2!!.get()!!.context!!))
                        } else if (character.jobs.any { it.hasPendingChoices() }) {
                            feed.addAll(SectionModels.companion(character, view2!!.get()!!.context!!))
                        }
                    }
                    Preferences.CharacterSheetSection.FEATS -> {
                        if (character.sheetSettings.showFeats) {
                            feed.addAll(SectionModels.feats(character, view2!!.get()!!.context!!))
                        }
                    }
                    Preferences.CharacterSheetSection.SELECTABLE_FEATURES -> { feed.addAll(SectionModels.selectableFeatures(character)) }
                    Preferences.CharacterSheetSection.ARMOR -> { feed.addAll(SectionModels.armor(character)) }
                    Preferences.CharacterSheetSection.EQUIPMENT -> { feed.addAll(SectionModels.equipment(character)) }
                    Preferences.CharacterSheetSection.WEAPONS -> { feed.addAll(SectionModels.weapons(character, view2!!.get()!!.context!!))}
                    Preferences.CharacterSheetSection.SPELL_SLOTS -> {
                        // Slots and spells share one condition: either the setting is on or
                        // `hasSpells` finds spellcasting on the sheet.
                        if (character.sheetSettings.showSpells || hasSpells(character)) {
                            feed.addAll(SectionModels.spellSlots(character))
                        }
                    }
                    Preferences.CharacterSheetSection.SPELLS -> {
                        if (character.sheetSettings.showSpells || hasSpells(character)) {
                            feed.addAll(SectionModels.spells(character, view2!!.get()!!.context!!))
                        }
                    }
                    else -> null
                }
            }
        }
        // Called from inside the `map` step, so it runs on the scheduler that builds the feed,
        // before `showFeed` is reached.
        onFeedLoaded?.invoke()
        return feed
    }

    /**
     * Falls back to the default dice theme and color scheme when the character
     * uses ones that the shopper does not own.
     */
    private fun ensureOwnedCustomizations(character: CharacterSheet) {
        // Needs the fragment held in `view2` to have a context; the reference is dereferenced
        // without a fallback.
        val ctx = view2?.get()?.context!!
        val model = AppPreferences(ctx).shopperViewModel
        val needsDice = !model.ownedDice.contains(character.diceTheme)
        val needsColor = !model.ownedColorSchemes.contains(character.equippedColorSchemeId)
        // Returning early avoids opening a Realm transaction when both items are owned.
        if (!needsDice && !needsColor) return

        // Both fields change in one transaction. Example: owned dice but an unowned scheme resets
        // only `colorScheme` to `CosmeticTheme.DEFAULT`.
        characterManager.getRealm().executeTransaction {
            if (needsDice) character.diceTheme = DieTheme.PLAIN_BLUE.id
            if (needsColor) character.colorScheme = CosmeticTheme.DEFAULT.id
        }
    }

  /**
   * Used by `feedLoader`'s `doOnError`; it only records the exception and does not consume it.
   */
  private fun reportFeedError(error: Throwable) {
      FirebaseCrashlytics.getInstance().recordException(error)
  }

  /**
   * Premium users level up at once. Others pass the same steps to `levelUpConfirmer`, and nothing
   * happens if no confirmer is set. The steps are: level up, rebuild spell slots from `character`
   * and save them, restart the feed subscription, then report the chosen job.
   */
  private fun handleLevelUp(model: LevelUpModel) {
      if (MainApplication.hasPremium) {
          characterManager.levelUp(model, view.getContext())
          val d = character
          characterManager.updateSpellSlots(SpellSlotsModel(colorScheme = d.equippedColorScheme).apply {
              setSlots(d)
          })
          // Clearing before `loadFeed` keeps a single live subscription, so the view is not fed
          // twice.
          clearDisposables()
          loadFeed()
          onJobSelected?.invoke(model.selectedJobId)
      } else {
          levelUpConfirmer?.invoke({
              characterManager.levelUp(model, view.getContext())
              val d = character
              characterManager.updateSpellSlots(SpellSlotsModel(colorScheme = d.equippedColorScheme).apply { setSlots(d) })
              clearDisposables()
              loadFeed()
              onJobSelected?.invoke(model.selectedJobId)
          })
      }

  }

  /**
   * Builds a plain d20 roll for the death save dialog; its action is set to `USE` to match other
   * rollable models.
   */
  private fun createDeathSaveRoll(): BaseModel {
    val roll = DeathSaveRoll()
    roll.action = BaseModel.Action.USE
    return roll
  }

  /**
   * Routes overflow menu items by resource id; ids not listed do nothing. Several branches cast
   * `model` to the card type for that menu, and a mismatched model throws `ClassCastException`.
   */
  fun handleMenuAction(model: BaseModel, id: Int) {
    when (id) {
      R.id.action_avatar_edit_character ->
          view.showCharacterInfo(character)
      R.id.action_avatar_toggle_inspiration ->
          (model as AvatarModel).toggleInspiration().run {
              characterManager.updateAvatar(this)
              view.showAvatar(this)
          }
      R.id.action_avatar_rearrange_sheet -> view.showCharacterHeader(character)
      R.id.action_avatar_select_picture -> {
        (model as AvatarModel)
        model.setGetImageFromGalleryCallback(imageFromGalleryCallback)
        view.editAvatar(model)
      }
      R.id.action_status_short_rest ->
          view.editStatus(model as StatusModel)
      R.id.action_status_long_rest ->
        view.removeStatus(model as StatusModel)
      R.id.action_status_temp_hp ->
          view.editHp(HpModel(character))
      R.id.action_status_edit_max_hp ->
          view.showMaxHp(MaxHpModel(character))
      R.id.action_death_save_reset ->
          characterManager.updateDeathSaves(DeathSaveModel(colorScheme = character.equippedColorScheme))
      // The handler receives the death save model before the dialog opens.
      R.id.action_death_save_roll -> {
        deathSaveHandler?.setPendingModel(model as DeathSaveModel)
        view.showDialog(createDeathSaveRoll() as DamageRollInfo)
      }
      R.id.action_death_save_stabilize -> {
        // Stabilizing records three successes directly, the same count that makes `handleUpdate`
        // refresh the list.
        characterManager.updateDeathSaves((model as DeathSaveModel).setSuccess(3))
        view.notifyDataChanged()
      }
      R.id.action_companion_edit ->
          view.showCompanionHeader(CharacterCompanionHeaderModel(companionStatus(model)))
      R.id.action_companion_long_rest ->
          view.removeStatus(companionStatus(model))
      R.id.action_companion_remove ->
          view.editStatusDetail(companionStatus(model))
      R.id.action_companion_hide ->
          characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_COMPANION)
      R.id.action_datetime_dawn ->
          characterManager.recordEffectRecharge(MagicEffect.TriggerType.DAWN)
      R.id.action_datetime_dusk ->
          characterManager.recordEffectRecharge(MagicEffect.TriggerType.DUSK)
      R.id.action_armors_add -> view.showCharacterSettings(character)
      R.id.action_armors_add_custom -> view.showCustomArmor()

      R.id.action_weapons_add -> view.showCharacterDetails(character)
      R.id.action_weapons_add_custom -> view.hideDialogs()
      R.id.action_spells_add -> view.editCharacter(character)
      R.id.action_notes_create -> view.dismissDialogs()
      R.id.action_notes_hide -> characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_NOTES)
      R.id.action_equipment_add_quick -> view.hideLoading()
      R.id.action_equipment_add -> view.finishScreen()
      R.id.action_spell_slots_edit -> (model as SpellSlotsModel).edit()
      // Attaches the current sheet as a weak reference before the slots dialog opens.
      R.id.action_spell_slots_reset -> view.showSpellSlots((model as SpellSlotsModel).apply {
        this.character = WeakReference(this@CharacterSheetPresenter.character);
      })
      R.id.action_spells_hide -> characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_SPELLS)
      // Refills uses to the maximum and notifies bindings before the model is saved.
      R.id.action_special_ability_restore_uses -> characterManager.updateSpecialAbility((model as SpecialAbilityStatusModel).apply {
          usesLeft = maxUses
          notifyChange()
      })
      R.id.action_feats_add -> view.showCharacterStats(character)
      R.id.action_feats_hide -> characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_FEATS)
      R.id.action_features_reselect -> {
          view.editHeader(character, model as HeaderModel)
      }
      R.id.action_skills_toggle_sort ->
        characterManager.updatePreference(Preferences.PreferenceToggle.SORT_SKILLS)
      R.id.action_skills_edit_proficiencies -> {
          characterManager.updatePreference(Preferences.PreferenceToggle.EDIT_SKILLS)
      }
    }
  }

  /**
   * The companion's menu also hangs on its section header: there the companion's own card is meant.
   */
  private fun companionStatus(model: BaseModel) = model as? StatusModel ?: StatusModel(character.companion, character.equippedColorScheme)

  /**
   * Dispatches first on the model's action. `EDIT` handles five card types and ignores others. Any
   * action not listed falls to a type-based `when`, where the first matching type wins.
   */
  fun handleModelAction(model: BaseModel) {
    when (model.action) {
      BaseModel.Action.CREATE -> handleCreate(model)
      BaseModel.Action.UPDATE -> handleUpdate(model)
      BaseModel.Action.DELETE -> handleDelete(model)
      BaseModel.Action.USE -> handleUse(model)
      BaseModel.Action.EDIT -> when {
        model is ArmorModel -> view.showArmorEdit(model)
        model is WeaponModel -> view.showWeaponEdit(model)
        model is ItemModel -> view.showItem(model)
        model is FeatModel -> view.editFeat(model)
        model is ConditionsModel -> view.editConditions(model)
      }
      else -> {
        when {
          // Opens a fresh model built from the current sheet rather than the tapped one;
          // `ExpModel` does the same.
          model is AboutModel -> view.showAbout(AboutModel(character))
          model is AvatarModel -> {
            // A non-editable view is closed instead of opening the avatar editor.
            if (view.isEditable()) {
                view.editAvatar(model)
            } else {
                view.close()
            }
          }
          model is ExpModel -> view.showExp(ExpModel(character))
          model is GoToModel -> when (model.destination) {
            GoToModel.Destination.NONE -> view.navigateTo(model)
            // For notes only the preference changes; no screen is opened. The toggle is sent only
            // while the flag is off, so a section already shown is left alone.
            GoToModel.Destination.NOTES -> {
                if (!character.sheetSettings.showNotes) {
                    characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_NOTES)
                }
            }
            GoToModel.Destination.ABILITIES -> view.showViewModel(AbilitiesModel(colorScheme = character.equippedColorScheme))
            GoToModel.Destination.SAVES -> view.showViewModel(SavingThrowsModel(colorScheme = character.equippedColorScheme))
            GoToModel.Destination.SKILLS -> view.showViewModel(SkillModel(colorScheme = character.equippedColorScheme))
            GoToModel.Destination.COMPANION -> {
                if (!character.sheetSettings.showCompanion) {
                    characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_COMPANION)
                }
                view.showViewModel(CharacterCompanionHeaderModel(colorScheme = character.equippedColorScheme))
            }
            GoToModel.Destination.FEATS -> {
                if (!character.sheetSettings.showFeats) {
                    characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_FEATS)
                }
                view.showViewModel(FeatModel(colorScheme = character.equippedColorScheme))
            }
            GoToModel.Destination.ARMORS -> view.showViewModel(ArmorModel(colorScheme = character.equippedColorScheme))
            GoToModel.Destination.WEAPONS -> view.showViewModel(WeaponModel(colorScheme = character.equippedColorScheme))
            GoToModel.Destination.SPELLS -> {
                if (!character.sheetSettings.showSpells) {
                    characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_SPELLS)
                }
                view.showViewModel(SpellModel(colorScheme = character.equippedColorScheme))
            }
            GoToModel.Destination.EQUIPMENT -> view.showViewModel(CoinModel(colorScheme = character.equippedColorScheme))
            GoToModel.Destination.CONDITIONS -> {
                if (!character.sheetSettings.showConditions) {
                    characterManager.updatePreference(Preferences.PreferenceToggle.SHOW_CONDITIONS)
                }
                view.showViewModel(ConditionsModel(character.conditions, character.equippedColorScheme))
            }
          }
          model is NoteModel -> if (model.isEmpty) view.dismissDialogs() else view.showNote(model)
          // The companion's HP is used only if the model asks for it and a companion exists;
          // otherwise it falls back to the character's own HP. The max HP case below follows the
          // same rule.
          model is HpModel -> view.showHp(
              if (model.isCompanion && character.companion != null) HpModel(character.companion!!, character.equippedColorScheme)
              else HpModel(character)
          )
          model is MaxHpModel -> view.showMaxHp(
              if (model.isCompanion && character.companion != null) MaxHpModel(character.companion!!, character.equippedColorScheme)
              else MaxHpModel(character)
          )
          model is SkillModel -> view.showSkill(model)
          model is SpecialAbilityStatusModel -> view.editSpecialAbility(model)
          model is FeatModel -> {
            // "No Feats" and "No Armor" are placeholder names. Tapping an entry with one of these
            // names opens nothing.
            if (model.name != "No Feats") {
                view.showFeat(model)
            }
          }
          model is ArmorModel -> {
            // "No Armor" is a placeholder name; tapping it does nothing.
            if (model.name != "No Armor") {
                view.removeArmor(model)
            }
          }
          model is WeaponModel -> view.showWeapon(model)
          model is SpellModel -> {
            // An empty spell card sends the user to character editing instead of a spell detail.
            if (model.isEmpty) view.editCharacter(character) else view.showSpell(model)
          }
          model is CoinModel -> view.showCoin(model)
          model is EquipmentModel -> if (model.isEmpty) view.finishScreen() else view.showEquipment(model)
          // Shows the summary only when the footer counts strictly more entries than there are
          // `CoinModel.Type` values; otherwise the screen finishes.
          model is EquipmentFooterModel -> if (model.equipmentSize > CoinModel.Type.values().size) view.showCharacterSummary(character) else view.finishScreen()
          model is StatusModel -> {
              // Only companion status cards react; the character's own status card does nothing
              // here. A placeholder companion card opens an empty header editor.
              if (model.isCompanion) {
                  if (model.isPlaceholder) {
                      view.editCompanionHeader(CharacterCompanionHeaderModel(colorScheme = character.equippedColorScheme))
                  } else {
                      view.showStatus(model)
                  }
              }
          }
          model is CharacterCompanionHeaderModel -> view.editCompanionHeader(model)
          model is MagicEffectModel -> view.showMagicEffect(model)
        }
      }
    }
  }

    /**
     * Handles quick interactions with a card. It returns false only for types it does not know, so
     * the caller can fall back to other handling. Placeholder armor and "Unarmed Strike" are
     * claimed but not acted on.
     */
    fun handleSelectableModel(model: BaseModel): Boolean {
        var handled = true
        when (model) {
            is AvatarModel -> {
                characterManager.updateAvatar(model)
                view.showAvatar(model)
            }
            is NoteModel -> characterManager.updateNote(model.togglePinned())
            is StatusModel -> characterManager.updateStatus(model)
            is ConditionsModel -> {
                // An `EDIT` action opens the editor; any other action saves the conditions
                // directly.
                if (model.action == BaseModel.Action.EDIT) {
                    view.editConditions(model)
                } else {
                    characterManager.updateConditions(model)
                }
            }
            is MaxHpModel -> {
                view.showMaxHp(
                    if (model.isCompanion && character.companion != null) MaxHpModel(character.companion!!, character.equippedColorScheme)
                    else MaxHpModel(character)
                )
            }
            is AbilitiesModel -> characterManager.updateAbilities(model)
            is SpecialAbilityStatusModel -> characterManager.updateSpecialAbility(model)
            is SavingThrowsModel -> characterManager.updateSavingThrows(model)
            is SpellSlotsModel -> characterManager.updateSpellSlots(model)
            is SpellModel -> {
                characterManager.updateSpellPrepared(model)
            }
            is SkillModel -> {
                view.showSkill(model)
            }
            is ArmorModel -> {
                if (model.name != "No Armor") {
                    characterManager.updateArmor(model)
                }
            }
            is WeaponModel -> {
                if (model.name != "Unarmed Strike") {
                    view.showWeaponEdit(model)
                }
            }
            is EquipmentModel -> {
                view.removeEquipment(model)
            }
            else -> handled = false
        }
        return handled
    }

    /**
     * Persists an edited model, choosing the repository call by type. Companion variants of status
     * and abilities go to the companion update methods. Unlisted types are ignored.
     */
    fun handleUpdate(model: BaseModel) {
    when (model) {
      is AvatarModel -> characterManager.updateAvatar(model)
      is ConditionsModel -> characterManager.updateConditions(model)
      is PreferencesModel -> characterManager.updatePreference(null, model)
      is ExpModel -> characterManager.updateExperience(model)
      is LevelUpModel -> handleLevelUp(model)
      is HeaderModel -> when (model.section) {
          // Only the skills header has an update. Any other section returns from the whole method.
          HeaderModel.Section.SKILLS -> {
            characterManager.updatePreference(Preferences.PreferenceToggle.EDIT_SKILLS)
          }
          else -> return
      }
      is NoteModel -> characterManager.updateNote(model)
      is DeathSaveModel -> {
        characterManager.updateDeathSaves(model)
        // The list is refreshed only when successes reach three; other death save changes rely on
        // the saved state alone.
        if (model.successes == 3) {
          view.notifyDataChanged()
        }
      }
      is StatusModel -> if(!model.isCompanion) characterManager.updateStatus(model) else characterManager.updateCompanionStatus(model)
      is HpModel -> characterManager.updateHp(model)
      is MaxHpModel -> characterManager.updateMaxHp(model)
      is AbilitiesModel -> if (!model.isCompanion) characterManager.updateAbilities(model) else characterManager.updateCompanionAbilities(model)
      is SavingThrowsModel -> characterManager.updateSavingThrows(model)
      is SkillModel -> {
          characterManager.updateSkill(model)
      }
      is SpecialAbilityStatusModel -> characterManager.updateSpecialAbility(model)
      is FeatModel -> {
          characterManager.updateFeat(model)
          view.showFeat(model)
      }
      is SpellSlotsModel -> characterManager.updateSpellSlots(model)
      is SpellModel -> {
        characterManager.updateSpellPrepared(model)
      }
      is SpellDetailModel -> characterManager.updateSpellNotes(model)
      is CoinModel -> characterManager.updateCoins(model)
      is EquipmentModel -> {
          // Attunement is capped at three items. Example: with 3 attuned items a fourth request is
          // reverted, the loading flag is cleared, and nothing is saved. With 2, the item is
          // marked attuned, loading is shown, and it is saved. Armor and weapons repeat this
          // check.
          if (model.isAttuning) {
              if (character.attunedItems.size >= 3) {
                  model.isAttuned = false
                  model.notifyChange()
                  view.setLoading(false)
                  return
              } else {
                  model.isAttuned = true
                  model.notifyChange()
                  view.setLoading(true)
              }
          }
          characterManager.updateEquipment(model)
      }
      is ArmorModel -> {
          if (model.isAttuning) {
              if (character.attunedItems.size >= 3) {
                  model.isAttuned = false
                  model.notifyChange()
                  view.setLoading(false)
                  return
              } else {
                  model.isAttuned = true
                  model.notifyChange()
                  view.setLoading(true)
              }
          }
          characterManager.updateArmor(model)
      }
      is WeaponModel -> {
        // Weapons with a blank id are ignored entirely. Otherwise `applyEdit` produces the model
        // that is saved.
        if (model.id.isNotBlank()) {
            if (model.isAttuning) {
                if (character.attunedItems.size >= 3) {
                    model.isAttuned = false
                    model.notifyChange()
                    view.setLoading(false)
                    return
                } else {
                    model.isAttuned = true
                    model.notifyChange()
                    view.setLoading(true)
                }
            }
            characterManager.updateWeapon(model.applyEdit())
        }
      }
      is ItemModel -> {
        // The item is written back into its parent equipment, and the parent is saved. If the weak
        // reference is cleared, nothing happens.
        if (model.id.isNotBlank()) model.parentEquipment?.get()?.let {
           it.item = model
           characterManager.updateEquipment(it)
        }
      }
      is CharacterCompanionHeaderModel -> characterManager.updateCompanionHeader(model)
      is MagicEffectModel -> characterManager.updateMagicEffect(model)
    }
  }

  /**
   * Adds a new record for five model types; weapons are saved after `applyEdit`. Any other type is
   * ignored.
   */
  fun handleCreate(model: BaseModel) {
    when (model) {
      is NoteModel -> characterManager.addNote(model)
      is FeatModel -> characterManager.addFeat(model)
      is ArmorModel -> characterManager.addArmor(model)
      is EquipmentModel -> characterManager.addEquipment(model)
      is WeaponModel -> characterManager.addWeapon(model.applyEdit())
      is SpellModel -> characterManager.addSpell(model)
    }
  }

    /**
     * Removes a record and tells the view. Feats, armor and weapons are removed by id, and spells
     * by name.
     */
    fun handleDelete(model: BaseModel) {
      when (model) {
        is NoteModel -> characterManager.deleteNote(model)
        is StatusModel -> if(model.isCompanion) characterManager.removeCompanionFromRealm()
        is FeatModel -> {
            characterManager.removeFeat(model.id)
            view.removeFeat(model)
        }
        is ArmorModel -> {
            characterManager.deleteArmor(model.id)
            view.showArmorDeleted(model)
        }
        is EquipmentModel -> if (model.shouldConfirmDeletion) this.view.editEquipment(model) else {
          characterManager.removeEquipment(model)
          this.view.editEquipment(model)
        }
        is WeaponModel -> {
            characterManager.removeWeapon(model.id)
            view.showWeaponDeleted(model)
        }
        is SpellModel -> {
            characterManager.removeSpell(model.name)
            view.removeSpell(model)
        }
    }
  }

    /**
     * A rollable model always opens the roll dialog. Spellcasting is updated only when the roll
     * has advantage or disadvantage, so `DeathSaveRoll` never triggers it.
     */
    fun handleUse(model: BaseModel) {
        when (model) {
            is DamageRollInfo -> {
                view.showDialog(model)
                if (model.hasAdvantage() || model.hasDisadvantage()) {
                    characterManager.updateSpellcasting(model)
                }
            }

            is MagicEffectModel -> {
                val effect = model.actualEffect
                when (effect) {
                    is CharacterEffectModel -> {
                        characterManager.applyMagicEffect(model, null) { shouldEdit: Boolean ->
                            if (shouldEdit) view.editMagicEffect(model)
                        }
                    }
                    is UseOnlyEffectModel -> (view as? Fragment)?.let {
                        // Applied only when the view is a `Fragment`; otherwise the use-only
                        // effect does nothing.
                        characterManager.applyMagicEffect(model, null, UseOnlyEffectCallback(model, it))
                    }
                    is WeaponEffectModel -> view.removeMagicEffect(model)
                }
            }
        }
    }

    /**
     * One d20 labelled "Death Save" in the default colors, with no bonus and neither advantage nor
     * disadvantage.
     */
    class DeathSaveRoll : BaseModel(), DamageRollInfo {
        override fun dices(): List<WeaponDamageDiceModel> {
            return listOf(WeaponDamageDiceModel("Death Save", damageDiceName = Die.D20.formatted, colorScheme = CosmeticTheme.DEFAULT))
        }

        override fun bonusDamage(): Int {
            return 0
        }

        override fun hasAdvantage(): Boolean {
            return false
        }

        override fun hasDisadvantage(): Boolean {
            return false
        }

        override fun shouldShowDamageType(): Boolean {
            return true
        }
    }

    /**
     * Any one of three signs is enough. Example: caster level 0 and no level-1 slots, but one
     * saved spell, still returns true.
     */
    fun hasSpells(character: CharacterSheet): Boolean {
        return character.totalCasterLevel > 0 || character.jobs.any { it.getSlotsForLevel(1) > 0 } || character.spells.isNotEmpty()
    }

    /**
     * Function object passed to `applyMagicEffect`. `invoke` forwards the repository's flag to
     * `applyUseOnlyEffect`.
     */
    class UseOnlyEffectCallback(
        private val model: BaseModel,
        private val fragment: Fragment
    ) : (Boolean) -> Unit {

        /**
         * Acts only when the flag is true. `model` must be a `MagicEffectModel`, or the cast
         * throws; the effect is applied to the fragment only if it is a `UseOnlyEffectModel`.
         */
        fun applyUseOnlyEffect(shouldEdit: Boolean) {
            if (shouldEdit) {
                val effect = (model as MagicEffectModel).let { magicEffect -> magicEffect.actualEffect }
                (effect as? UseOnlyEffectModel)?.apply(fragment)
            }
        }

        override fun invoke(shouldEdit: Boolean) {
            applyUseOnlyEffect(shouldEdit)
        }
    }
}
