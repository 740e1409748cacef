/*
 * Maps the app's layout resource ids to the binding class that wraps each inflated layout. It also
 * answers two reverse questions: which layout id a root tag names, and which name goes with a
 * binding variable id. A static SparseIntArray, filled once when the class loads, turns each of
 * 156 R.layout ids into a local number from 1 to 156. getDataBinder looks that number up, checks
 * the root view's tag against the one expected string, and constructs the matching binding.
 * getLayoutId works the other way: it reflects on the layout field named in a tag and keeps the id
 * only if the same table lists it. Unlisted layouts make the lookups return null or 0 rather than
 * throw.
 */
package com.alrero.ddencountergenerator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AbilityOperandBinding;
import app.databinding.ArchetypeRowBindingImpl;
import app.databinding.ItemCharacterArmorBindingImpl;
import app.databinding.AbilityCheckboxRowBinding;
import app.databinding.AbilitiesBinding;
import app.databinding.AboutSectionBinding;
import app.databinding.ArmorDetailBinding;
import app.databinding.ArmorDialogBinding;
import app.databinding.BottomSheetCharacterAvatarBindingImpl;
import app.databinding.AvatarViewBinding;
import app.databinding.BackgroundBottomSheetBinding;
import app.databinding.BackgroundDetailBinding;
import app.databinding.BackgroundEquipmentsBinding;
import app.databinding.BackgroundFragmentBinding;
import app.databinding.BackgroundSheetBinding;
import app.databinding.BackgroundSkillRowBinding;
import app.databinding.BackgroundSkillSelectRowBinding;
import app.databinding.CardItemBinding;
import app.databinding.ItemSearchClassBindingImpl;
import app.databinding.ItemSearchSpellBindingImpl;
import app.databinding.CardTextBinding;
import app.databinding.CharacterDetailsBinding;
import app.databinding.BottomSheetSearchItemFiltersBindingImpl;
import app.databinding.CharacterHeaderBinding;
import app.databinding.ItemPlayerCharacterBindingImpl;
import app.databinding.CharacterItemBinding;
import app.databinding.CharacterSectionRowBindingImpl;
import app.databinding.CharacterSectionsBindingImpl;
import app.databinding.CharacterSheetBinding;
import app.databinding.CharacterSheetEditBinding;
import app.databinding.CharacterSummaryBinding;
import app.databinding.ClassEditorBindingImpl;
import app.databinding.ClassSkillBinding;
import app.databinding.ClassSkillRowBindingImpl;
import app.databinding.ColorSwatchBinding;
import app.databinding.CoinBinding;
import app.databinding.CoinSheetBinding;
import app.databinding.CompanionHeaderBinding;
import app.databinding.ConditionChipsBinding;
import app.databinding.ConditionsBinding;
import app.databinding.CountCardBinding;
import app.databinding.ItemCharacterDeathSavesBindingImpl;
import app.databinding.BottomSheetHomebrewCreateClassBindingImpl;
import app.databinding.FragmentClassEditBasicsBindingImpl;
import app.databinding.FragmentClassEditFeaturesBindingImpl;
import app.databinding.FragmentClassEditSpecialAbilitiesSpellcastingBindingImpl;
import app.databinding.FragmentClassEditProficienciesBindingImpl;
import app.databinding.BottomSheetHomebrewClassDetailBindingImpl;
import app.databinding.ArchetypeSummaryRowBindingImpl;
import app.databinding.EquipmentAmmunitionBinding;
import app.databinding.EquipmentDetailBinding;
import databinding.BottomSheetHomebrewBackgroundEquipmentEditBindingImpl;
import app.databinding.ItemCharacterEquipmentFooterBindingImpl;
import app.databinding.EquipmentItemBindingImpl;
import app.databinding.ItemCharacterEquipmentItemBindingImpl;
import app.databinding.EquipmentRowBinding;
import app.databinding.EquipmentSelectionLayoutBindingImpl;
import app.databinding.ExpBinding;
import app.databinding.ExpandableRowBinding;
import app.databinding.BottomSheetHomebrewFeatEditBindingImpl;
import app.databinding.FeatBindingImpl;
import app.databinding.FeatCardBinding;
import app.databinding.FeatDetailBinding;
import app.databinding.FeatItemBinding;
import app.databinding.FeatSummaryBinding;
import app.databinding.FormattedValueCardBinding;
import app.databinding.ItemCharacterFooterBindingImpl;
import app.databinding.FragmentClassEditWeaponSkillsEquipmentBinding;
import app.databinding.FragmentEditCharacterEquipmentSkillsBinding;
import app.databinding.NavigationSheetBinding;
import app.databinding.HeaderBindingImpl;
import app.databinding.HpDialogBinding;
import app.databinding.HpEditBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemSearchWeaponBindingImpl;
import app.databinding.ItemEditorBinding;
import app.databinding.ItemFormBinding;
import app.databinding.ItemRowBinding;
import app.databinding.ItemCharacterLevelUpBindingImpl;
import app.databinding.LevelledAbilityCalculatorBinding;
import app.databinding.LevelledAmountRowBindingImpl;
import app.databinding.LevelledDescriptionRowBindingImpl;
import app.databinding.LevelledFeatRowBindingImpl;
import app.databinding.LevelledProficiencyBinding;
import app.databinding.LevelledProficiencyViewBindingImpl;
import app.databinding.LevelledProficiencyBindingImpl;
import app.databinding.RaceSkillSelectRowBindingImpl;
import app.databinding.LevelledProficiencyRowBinding;
import app.databinding.LevelledSpellRowBindingImpl;
import app.databinding.ListCardBinding;
import app.databinding.MagicEffectDialogBinding;
import app.databinding.MagicEffectItemBinding;
import app.databinding.EffectRowBindingImpl;
import app.databinding.BottomSheetCharacterMaxHpBindingImpl;
import app.databinding.MenuItemBinding;
import app.databinding.MonsterSpellsBinding;
import app.databinding.NameRowBinding;
import app.databinding.NoteBinding;
import app.databinding.BottomSheetCharacterNoteEditBindingImpl;
import app.databinding.ItemCharacterNoteBindingImpl;
import app.databinding.PlaceholderFrameBinding;
import app.databinding.ProficiencyBinding;
import app.databinding.ProficiencyPickerBinding;
import app.databinding.RaceAbilityScoreBinding;
import app.databinding.RaceEditBinding;
import app.databinding.BottomSheetHomebrewCreateRaceBindingImpl;
import app.databinding.RaceFragmentBinding;
import app.databinding.RaceProficienciesBinding;
import app.databinding.BottomSheetHomebrewRaceDetailBindingImpl;
import app.databinding.SubraceSummaryRowBindingImpl;
import app.databinding.RaceSubracesBinding;
import app.databinding.ItemCharacterSavingThrowsBindingImpl;
import app.databinding.SelectableCardBinding;
import app.databinding.SelectableFeatureBinding;
import app.databinding.SelectableFeatureSummaryRowBindingImpl;
import app.databinding.BottomSheetHomebrewClassSelectableFeaturesEditBindingImpl;
import app.databinding.ShopBinding;
import app.databinding.BottomSheetColorsBindingImpl;
import app.databinding.SingleCardBinding;
import app.databinding.SkillDetailBinding;
import app.databinding.SkillRowBinding;
import app.databinding.ItemCharacterSkillBindingImpl;
import app.databinding.SkillSelectRowBindingImpl;
import app.databinding.SkillSelectionBinding;
import app.databinding.ItemCharacterSkillSubheaderBindingImpl;
import app.databinding.SpecialAbilityRowBindingImpl;
import app.databinding.SpecialAbilitySummaryRowBindingImpl;
import app.databinding.SpecialAbilityBottomSheetBinding;
import app.databinding.BottomSheetCharacterSpecialAbilityBindingImpl;
import app.databinding.ItemCharacterSpecialAbilityBindingImpl;
import app.databinding.SpellClassFilterRowBinding;
import app.databinding.SpellDetailBinding;
import app.databinding.BottomSheetSpellDetailEditNotesBindingImpl;
import app.databinding.SpellEditorBindingImpl;
import app.databinding.ItemCharacterSpellLevelBindingImpl;
import app.databinding.SpellRowBinding;
import app.databinding.BottomSheetSearchSpellFiltersBindingImpl;
import app.databinding.SpellSlotRowBindingImpl;
import app.databinding.SpellSlotBindingImpl;
import app.databinding.SpellSlotsBinding;
import app.databinding.ItemCharacterSpellSlotsBindingImpl;
import app.databinding.SpellSummaryBinding;
import app.databinding.StatusBindingImpl;
import app.databinding.StatusLongRestBinding;
import app.databinding.StatusModelBindingImpl;
import app.databinding.StatusRemoveBinding;
import app.databinding.SubraceItemBinding;
import app.databinding.SubtypeBindingImpl;
import app.databinding.TextBinding;
import app.databinding.ToggleOptionsBinding;
import app.databinding.TriggerConditionRowBindingImpl;
import app.databinding.WeaponCardBinding;
import app.databinding.WeaponDamageRowBindingImpl;
import app.databinding.WeaponEditDialogBindingImpl;
import app.databinding.WeaponSheetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding library can ask it for bindings. It
 * holds no instance fields, so every instance answers the same way. getDataBinder and getLayoutId
 * read the static LAYOUT_IDS table, and convertBrIdToString reads the static BR_NAMES array.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are this mapper's own case numbers 1 to 156. The
   * initial capacity of 156 equals the number of puts below, so the array never has to grow while
   * the static block runs. SparseIntArray.get returns 0 for a missing key, and every stored value
   * is at least 1. A result of 0 is therefore how the methods below recognise a layout that is not
   * theirs.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(156);

  static {
    // Local numbers run consecutively in alphabetical order of layout name. Each one must match
    // the case with the same number in getDataBinder. If one side is renumbered without the other,
    // the layout reaches a case whose tag check fails and throws IllegalArgumentException. For
    // example, ability_calculator_row gets 1, and case 1 accepts only the tag
    // layout/ability_calculator_row_0.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.ability_calculator_row, 1);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.ability_operand_row, 2);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.activity_shop, 3);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.archetype_row, 4);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.archetype_summary_row, 5);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.background_equipment_row, 6);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.background_skill_row, 7);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.background_skill_select_row, 8);
    // The bottom_sheet_character_ layouts take 9 to 32 as one run. Neither the lookups nor the
    // switch rely on the numbers being in name order; they match only by key and by case number.
    // Inserting a layout here alphabetically would shift every later number and every later case.
    // Appending it with a new number avoids that shift.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_about, 9);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_armor, 10);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_armor_edit, 11);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_avatar, 12);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_coin, 13);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_equipment_create, 14);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_equipment_item, 15);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_exp_add, 16);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_feat_detail, 17);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_feat_notes_edit, 18);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_go_to, 19);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_hp, 20);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_long_rest, 21);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_max_hp, 22);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_note_create, 23);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_note_edit, 24);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_section_order, 25);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_short_rest, 26);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_skill, 27);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_special_ability, 28);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_spell_slots_reset, 29);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_temp_hp, 30);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_weapon, 31);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_character_weapon_edit, 32);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_colors, 33);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_companion_confirm_remove, 34);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_companion_edit, 35);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_conditions, 36);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_dice, 37);
    // The homebrew sheets take 38 to 49. The fragment pages of the same background, class and race
    // editors sit further down, at 72 to 87. A homebrew editor's bindings are therefore spread
    // over two blocks of cases rather than one.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_background_detail, 38);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_background_equipment_edit, 39);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_class_detail, 40);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_class_selectable_features_edit, 41);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_class_skill_edit, 42);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_class_special_ability_edit, 43);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_class_spell_slot_edit, 44);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_create_background, 45);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_create_class, 46);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_create_race, 47);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_feat_edit, 48);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_homebrew_race_detail, 49);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_item_edit, 50);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_magic_effect_edit, 51);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_monster_spells, 52);
    // The six search filter sheets take 53 to 58. Only the item and spell filters, at 55 and 57,
    // build binding classes named after their layouts.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_search_armor_filters, 53);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_search_class_filters, 54);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_search_item_filters, 55);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_search_race_filters, 56);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_search_spell_filters, 57);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_search_weapon_filters, 58);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_spell_detail, 59);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_spell_detail_edit_notes, 60);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.bottom_sheet_spell_edit, 61);
    // The jump from bottom_sheet_ names at 61 to character_section_row at 62 comes only from
    // alphabetical order, since bottom sorts before character. It does not mark any change in how
    // the switch treats these layouts.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.character_section_row, 62);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.class_skill_row, 63);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.condition_chip, 64);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.effect_row, 65);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.effect_row_detail, 66);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.equipment_row, 67);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.equipment_select_row, 68);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.equipment_selection_layout, 69);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.feat_summary_display_row, 70);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.feat_summary_row, 71);
    // Editor fragment pages for background, class, character and race run from 72 to 87, grouped
    // by their shared name prefixes. The class pages 75 to 79 sit between the archetypes page at
    // 74 and the character pages at 80.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_background_edit_basics, 72);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_background_edit_proficiencies, 73);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_class_archetypes, 74);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_class_edit_basics, 75);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_class_edit_features, 76);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_class_edit_proficiencies, 77);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_class_edit_special_abilities_spellcasting, 78);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_class_edit_weapon_skills_equipment, 79);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_edit_character_about, 80);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_edit_character_basics, 81);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_edit_character_customizations, 82);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_edit_character_equipment_skills, 83);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_race_edit_basics, 84);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_race_edit_proficiencies, 85);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_race_edit_weapons_spells, 86);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.fragment_race_subraces, 87);
    // The item_character_ rows hold 88 to 111. The binding class only sometimes repeats the layout
    // name. For instance, 88 item_character_abilities builds AbilitiesBinding, and 100
    // item_character_header builds HeaderBindingImpl.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_abilities, 88);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_armor, 89);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_avatar, 90);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_conditions, 91);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_death_saves, 92);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_empty, 93);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_equipment_coin, 94);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_equipment_footer, 95);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_equipment_header, 96);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_equipment_item, 97);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_feat, 98);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_footer, 99);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_header, 100);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_level_up, 101);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_note, 102);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_saving_throws, 103);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_skill, 104);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_skill_subheader, 105);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_special_ability, 106);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_spell, 107);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_spell_level, 108);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_spell_slots, 109);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_status, 110);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_character_weapon, 111);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_edit_proficiency, 112);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_edit_proficiency_header, 113);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_player_character, 114);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_player_header, 115);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_player_new_character, 116);
    // The twelve item_search_ rows take 117 to 128. Only class, spell and weapon, at 119, 127 and
    // 128, build ItemSearch classes. The others build card or row bindings, such as
    // CharacterItemBinding for armor at 117.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_armor, 117);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_background, 118);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_class, 119);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_feat, 120);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_footer, 121);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_header, 122);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_item, 123);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_race, 124);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_skill, 125);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_special_ability, 126);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_spell, 127);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.item_search_weapon, 128);
    // The two layout_monster_ entries at 129 and 130 sit between item_search_ and levelled_ only
    // because of their names. Their bindings, RaceAbilityScoreBinding and CharacterSummaryBinding,
    // carry race and character names rather than monster.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.layout_monster_ability_scores, 129);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.layout_monster_summary, 130);
    // The levelled_ rows are 131 to 139. Those at 131, 132, 134, 135 and 138 build classes that
    // closely follow their layout names; the proficiency rows at 133, 136, 137 and 139 do not.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_ability_calculator_row, 131);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_amount_row, 132);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_armor_proficiency_row, 133);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_description_row, 134);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_feat_row, 135);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_proficiency_row, 136);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_skill_proficiency_row, 137);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_spell_row, 138);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.levelled_weapon_proficiency_row, 139);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.monster_spell_row, 140);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.race_skill_select_row, 141);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.selectable_feature_row, 142);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.selectable_feature_summary_row, 143);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.skill_row, 144);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.skill_select_row, 145);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.skill_selection_layout, 146);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.special_ability_row, 147);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.special_ability_summary_row, 148);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.spell_class_filter_row, 149);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.spell_slot_row, 150);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.spell_summary_row, 151);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.subrace_row, 152);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.subrace_summary_row, 153);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.subtype_row, 154);
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.trigger_condition_row, 155);
    // The last put uses 156. That is the capacity given to the array and the highest case in
    // getDataBinder. A new layout added after it would take 157 and needs both this put and a
    // matching case 157.
    LAYOUT_IDS.put(com.alrero.ddencountergenerator.R.layout.weapon_damage_row, 156);
  }

  /**
   * Returns a list holding the mapper from the data binding library's baseAdapters package, so
   * that mapper is registered alongside this one. The method does not read LAYOUT_IDS or BR_NAMES.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. A new list and a new mapper instance are
    // created on every call, so each caller owns the list it gets.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout id and its inflated root view into a binding in three steps. The id goes
   * through LAYOUT_IDS, the root view's tag must be non-null, and the tag must equal the one
   * string that case expects. The component is passed unchanged to whichever constructor runs. For
   * example, the id of skill_row maps to 144, the tag must then be layout/skill_row_0, and the
   * result is a new SkillRowBinding. The same id with any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId is not a key, which covers every id not put in the static block,
    // including values that are not layout ids at all.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only listed layouts reach the tag checks. The view is not read otherwise, so an unlisted
    // layout id can never cause an exception in this method.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the whole switch. Each case calls equals on the
      // constant string, so no case calls a method on the tag itself.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a plain RuntimeException. That keeps it apart from the
        // IllegalArgumentException the cases throw when a tag is present but names another layout,
        // so the two failures can be told apart.
        throw new RuntimeException("view must have a tag");
      }
      // Each local number from 1 to 156 has a case here, and every case either returns a new
      // binding or throws. Control never falls out of the switch for a stored number. The final
      // return null is reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        // ability_calculator_row builds AbilityOperandBinding, while the next layout,
        // ability_operand_row, builds a different class. Only the tag string, not the class name,
        // identifies which case a binding belongs to. A root tagged layout/ability_operand_row_0
        // that arrives with the id for ability_calculator_row throws here.
        case  1: {
          // The expected tag is the layout name wrapped in layout/ and _0, the same form
          // getLayoutId parses. equals is exact, so a tag with another suffix, such as _1, fails
          // even for the right layout.
          if ("layout/ability_calculator_row_0".equals(tag)) {
            return new AbilityOperandBinding(component, view);
          }
          // The message pairs the expected layout name with the tag actually found. A root
          // inflated from one layout but passed with another layout's id therefore shows both
          // names.
          throw new IllegalArgumentException("The tag for ability_calculator_row is invalid. Received: " + tag);
        }
        // ability_operand_row builds SpecialAbilityBinding. It is written with its full
        // app.databinding package because that class is not in the import list.
        case  2: {
          if ("layout/ability_operand_row_0".equals(tag)) {
            return new app.databinding.SpecialAbilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ability_operand_row is invalid. Received: " + tag);
        }
        // activity_shop is the only activity_ layout in the table and builds ShopBinding.
        case  3: {
          if ("layout/activity_shop_0".equals(tag)) {
            return new ShopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        // archetype_row, and archetype_summary_row at case 5, each build a class named after its
        // layout. These two can be found by name, unlike many cases in this switch.
        case  4: {
          if ("layout/archetype_row_0".equals(tag)) {
            return new ArchetypeRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archetype_row is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/archetype_summary_row_0".equals(tag)) {
            return new ArchetypeSummaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archetype_summary_row is invalid. Received: " + tag);
        }
        // The layout name is singular, background_equipment_row, while the class is
        // BackgroundEquipmentsBinding. When tracing this row, search for the tag string rather
        // than the class.
        case  6: {
          if ("layout/background_equipment_row_0".equals(tag)) {
            return new BackgroundEquipmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_equipment_row is invalid. Received: " + tag);
        }
        // background_skill_row and background_skill_select_row at case 8 differ only by select in
        // both tag and class. When editing either case, change the tag and the class together.
        case  7: {
          if ("layout/background_skill_row_0".equals(tag)) {
            return new BackgroundSkillRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_skill_row is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/background_skill_select_row_0".equals(tag)) {
            return new BackgroundSkillSelectRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_skill_select_row is invalid. Received: " + tag);
        }
        // bottom_sheet_character_about builds AboutSectionBinding, while
        // fragment_edit_character_about at case 80 builds CharacterDetailsBinding. The two about
        // layouts do not share a class.
        case  9: {
          if ("layout/bottom_sheet_character_about_0".equals(tag)) {
            return new AboutSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_about is invalid. Received: " + tag);
        }
        // The three armor layouts each use their own class: ArmorDetailBinding here,
        // ArmorDialogBinding for the edit sheet at case 11, and ItemCharacterArmorBindingImpl for
        // the list row at case 89.
        case  10: {
          if ("layout/bottom_sheet_character_armor_0".equals(tag)) {
            return new ArmorDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_armor is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/bottom_sheet_character_armor_edit_0".equals(tag)) {
            return new ArmorDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_armor_edit is invalid. Received: " + tag);
        }
        // The avatar sheet builds BottomSheetCharacterAvatarBindingImpl, whereas
        // item_character_avatar at case 90 builds AvatarViewBinding.
        case  12: {
          if ("layout/bottom_sheet_character_avatar_0".equals(tag)) {
            return new BottomSheetCharacterAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_avatar is invalid. Received: " + tag);
        }
        // The coin sheet builds CoinSheetBinding, and the coin list row
        // item_character_equipment_coin at case 94 builds CoinBinding.
        case  13: {
          if ("layout/bottom_sheet_character_coin_0".equals(tag)) {
            return new CoinSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_coin is invalid. Received: " + tag);
        }
        // Two equipment layouts here use classes whose names cross over. equipment_create builds
        // EquipmentItemBindingImpl and equipment_item builds EquipmentDetailBinding at case 15.
        // item_character_equipment_item at case 97 builds the separate ItemCharacterEquipmentItemBindingImpl.
        // Check the case number, not the class name, before editing one of them.
        case  14: {
          if ("layout/bottom_sheet_character_equipment_create_0".equals(tag)) {
            return new EquipmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_equipment_create is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/bottom_sheet_character_equipment_item_0".equals(tag)) {
            return new EquipmentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_equipment_item is invalid. Received: " + tag);
        }
        // bottom_sheet_character_exp_add maps to ExpBinding, and no other case builds that class.
        case  16: {
          if ("layout/bottom_sheet_character_exp_add_0".equals(tag)) {
            return new ExpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_exp_add is invalid. Received: " + tag);
        }
        // Feat layouts are spread over many classes. FeatDetailBinding is used here,
        // FeatBindingImpl for the notes editor at case 18 and
        // BottomSheetHomebrewFeatEditBindingImpl at 48. FeatSummaryBinding is at 70,
        // FeatItemBinding at 71, FeatCardBinding at 98, and ItemRowBinding for item_search_feat at
        // 120.
        case  17: {
          if ("layout/bottom_sheet_character_feat_detail_0".equals(tag)) {
            return new FeatDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_feat_detail is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/bottom_sheet_character_feat_notes_edit_0".equals(tag)) {
            return new FeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_feat_notes_edit is invalid. Received: " + tag);
        }
        // The go_to sheet builds NavigationSheetBinding. The class name does not contain go_to, so
        // search by tag to find this case.
        case  19: {
          if ("layout/bottom_sheet_character_go_to_0".equals(tag)) {
            return new NavigationSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_go_to is invalid. Received: " + tag);
        }
        // The hp layouts split three ways: HpDialogBinding here,
        // BottomSheetCharacterMaxHpBindingImpl at case 22, and HpEditBinding for the temp_hp sheet
        // at case 30.
        case  20: {
          if ("layout/bottom_sheet_character_hp_0".equals(tag)) {
            return new HpDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_hp is invalid. Received: " + tag);
        }
        // Rest and status layouts use four Status classes. StatusLongRestBinding is used here and
        // StatusModelBindingImpl for the short rest at case 26. StatusRemoveBinding is used for
        // removing a companion at case 34, and StatusBindingImpl for item_character_status at case
        // 110.
        case  21: {
          if ("layout/bottom_sheet_character_long_rest_0".equals(tag)) {
            return new StatusLongRestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_long_rest is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/bottom_sheet_character_max_hp_0".equals(tag)) {
            return new BottomSheetCharacterMaxHpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_max_hp is invalid. Received: " + tag);
        }
        // The three note layouts each have their own class. NoteBinding is used here, BottomSheetCharacterNoteEditBindingImpl
        // for note_edit at case 24 and ItemCharacterNoteBindingImpl for item_character_note at case 102.
        case  23: {
          if ("layout/bottom_sheet_character_note_create_0".equals(tag)) {
            return new NoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_note_create is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/bottom_sheet_character_note_edit_0".equals(tag)) {
            return new BottomSheetCharacterNoteEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_note_edit is invalid. Received: " + tag);
        }
        // section_order builds the plural CharacterSectionsBindingImpl, and its rows at case 62
        // build CharacterSectionRowBindingImpl. The two names differ only in Sections versus
        // SectionRow.
        case  25: {
          if ("layout/bottom_sheet_character_section_order_0".equals(tag)) {
            return new CharacterSectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_section_order is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/bottom_sheet_character_short_rest_0".equals(tag)) {
            return new StatusModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_short_rest is invalid. Received: " + tag);
        }
        // Skill layouts use SkillDetailBinding here, ClassSkillBinding at 42,
        // ClassSkillRowBindingImpl at 63, ItemCharacterSkillBindingImpl at 104 and
        // ItemCharacterSkillSubheaderBindingImpl at 105. They also use FormattedValueCardBinding
        // at 125, SkillRowBinding at 144, SkillSelectRowBindingImpl at 145 and
        // SkillSelectionBinding at 146.
        case  27: {
          if ("layout/bottom_sheet_character_skill_0".equals(tag)) {
            return new SkillDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_skill is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/bottom_sheet_character_special_ability_0".equals(tag)) {
            return new BottomSheetCharacterSpecialAbilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_special_ability is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/bottom_sheet_character_spell_slots_reset_0".equals(tag)) {
            return new SpellSlotsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_spell_slots_reset is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/bottom_sheet_character_temp_hp_0".equals(tag)) {
            return new HpEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_temp_hp is invalid. Received: " + tag);
        }
        // Weapon layouts use WeaponSheetBinding here, WeaponEditDialogBindingImpl at 32 and
        // ItemFormBinding for the weapon search filters at 58. They also use WeaponCardBinding at
        // 111, ItemSearchWeaponBindingImpl at 128 and WeaponDamageRowBindingImpl at 156.
        case  31: {
          if ("layout/bottom_sheet_character_weapon_0".equals(tag)) {
            return new WeaponSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_weapon is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/bottom_sheet_character_weapon_edit_0".equals(tag)) {
            return new WeaponEditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_character_weapon_edit is invalid. Received: " + tag);
        }
        // As elsewhere in this switch, the class name does not echo the layout name. This case is
        // the only place that ties bottom_sheet_colors to BottomSheetColorsBindingImpl.
        case  33: {
          if ("layout/bottom_sheet_colors_0".equals(tag)) {
            return new BottomSheetColorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_colors is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/bottom_sheet_companion_confirm_remove_0".equals(tag)) {
            return new StatusRemoveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_companion_confirm_remove is invalid. Received: " + tag);
        }
        // companion_edit builds CompanionHeaderBinding, while companion_confirm_remove at case 34
        // builds StatusRemoveBinding. The two companion sheets do not share a class family.
        case  35: {
          if ("layout/bottom_sheet_companion_edit_0".equals(tag)) {
            return new CompanionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_companion_edit is invalid. Received: " + tag);
        }
        // Condition layouts use ConditionsBinding here for the sheet, ConditionChipsBinding for
        // item_character_conditions at case 91, and ColorSwatchBinding for a single condition_chip
        // at case 64.
        case  36: {
          if ("layout/bottom_sheet_conditions_0".equals(tag)) {
            return new ConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_conditions is invalid. Received: " + tag);
        }
        // bottom_sheet_dice builds CharacterSheetEditBinding. That name is close to
        // CharacterSheetBinding, used by fragment_edit_character_basics at case 81, so confirm the
        // tag before moving either one.
        case  37: {
          if ("layout/bottom_sheet_dice_0".equals(tag)) {
            return new CharacterSheetEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dice is invalid. Received: " + tag);
        }
        // Background layouts use BackgroundBottomSheetBinding for the homebrew detail sheet here
        // and BottomSheetHomebrewBackgroundEquipmentEditBindingImpl at 39. They also use
        // BackgroundSheetBinding for create_background at 45, BackgroundDetailBinding at 72,
        // BackgroundFragmentBinding at 73 and CardItemBinding for item_search_background at 118.
        case  38: {
          if ("layout/bottom_sheet_homebrew_background_detail_0".equals(tag)) {
            return new BackgroundBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_background_detail is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/bottom_sheet_homebrew_background_equipment_edit_0".equals(tag)) {
            return new BottomSheetHomebrewBackgroundEquipmentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_background_equipment_edit is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/bottom_sheet_homebrew_class_detail_0".equals(tag)) {
            return new BottomSheetHomebrewClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_class_detail is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/bottom_sheet_homebrew_class_selectable_features_edit_0".equals(tag)) {
            return new BottomSheetHomebrewClassSelectableFeaturesEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_class_selectable_features_edit is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/bottom_sheet_homebrew_class_skill_edit_0".equals(tag)) {
            return new ClassSkillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_class_skill_edit is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/bottom_sheet_homebrew_class_special_ability_edit_0".equals(tag)) {
            return new SpecialAbilityBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_class_special_ability_edit is invalid. Received: " + tag);
        }
        // Four spell slot layouts use near-identical class names. SpellSlotBindingImpl is used
        // here, SpellSlotRowBindingImpl at case 150, SpellSlotsBinding at case 29 and ItemCharacterSpellSlotsBindingImpl
        // at case 109. Each case constructs its own class, so keep them apart when renumbering.
        case  44: {
          if ("layout/bottom_sheet_homebrew_class_spell_slot_edit_0".equals(tag)) {
            return new SpellSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_class_spell_slot_edit is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/bottom_sheet_homebrew_create_background_0".equals(tag)) {
            return new BackgroundSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_create_background is invalid. Received: " + tag);
        }
        // The homebrew class layouts use bindings that do not follow their case
        // order. BottomSheetHomebrewCreateClassBindingImpl is used here, FragmentClassEditBasicsBindingImpl at case 75, FragmentClassEditFeaturesBindingImpl at
        // case 76 and FragmentClassEditSpecialAbilitiesSpellcastingBindingImpl at case 78.
        case  46: {
          if ("layout/bottom_sheet_homebrew_create_class_0".equals(tag)) {
            return new BottomSheetHomebrewCreateClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_create_class is invalid. Received: " + tag);
        }
        // Race layouts use BottomSheetHomebrewCreateRaceBindingImpl here,
        // BottomSheetHomebrewRaceDetailBindingImpl at 49 and AbilityCheckboxRowBinding for the
        // race filters at 56. The race editor pages use RaceEditBinding at 84,
        // RaceProficienciesBinding at 85, RaceFragmentBinding for weapons and spells at 86 and
        // RaceSubracesBinding at 87. SelectableCardBinding is used for item_search_race at 124.
        case  47: {
          if ("layout/bottom_sheet_homebrew_create_race_0".equals(tag)) {
            return new BottomSheetHomebrewCreateRaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_create_race is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/bottom_sheet_homebrew_feat_edit_0".equals(tag)) {
            return new BottomSheetHomebrewFeatEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_feat_edit is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/bottom_sheet_homebrew_race_detail_0".equals(tag)) {
            return new BottomSheetHomebrewRaceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_homebrew_race_detail is invalid. Received: " + tag);
        }
        // Item layouts use ItemEditorBinding for the edit sheet here,
        // BottomSheetSearchItemFiltersBindingImpl at 55, and ListCardBinding for item_search_item
        // at 123.
        case  50: {
          if ("layout/bottom_sheet_item_edit_0".equals(tag)) {
            return new ItemEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_item_edit is invalid. Received: " + tag);
        }
        // Magic effect layouts use MagicEffectDialogBinding here, EffectRowBindingImpl for
        // effect_row at 65, and MagicEffectItemBinding for effect_row_detail at 66.
        case  51: {
          if ("layout/bottom_sheet_magic_effect_edit_0".equals(tag)) {
            return new MagicEffectDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_magic_effect_edit is invalid. Received: " + tag);
        }
        // Monster layouts use MonsterSpellsBinding here, NameRowBinding for monster_spell_row at
        // 140, RaceAbilityScoreBinding for the ability scores at 129, and CharacterSummaryBinding
        // for layout_monster_summary at 130.
        case  52: {
          if ("layout/bottom_sheet_monster_spells_0".equals(tag)) {
            return new MonsterSpellsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_monster_spells is invalid. Received: " + tag);
        }
        // bottom_sheet_search_armor_filters builds ProficiencyPickerBinding, and item_search_armor
        // at case 117 builds CharacterItemBinding. Neither armor search layout has Armor in its
        // class name.
        case  53: {
          if ("layout/bottom_sheet_search_armor_filters_0".equals(tag)) {
            return new ProficiencyPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_armor_filters is invalid. Received: " + tag);
        }
        // The class search filters build ExpandableRowBinding, and item_search_class at 119 builds
        // ItemSearchClassBindingImpl.
        case  54: {
          if ("layout/bottom_sheet_search_class_filters_0".equals(tag)) {
            return new ExpandableRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_class_filters is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/bottom_sheet_search_item_filters_0".equals(tag)) {
            return new BottomSheetSearchItemFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_item_filters is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/bottom_sheet_search_race_filters_0".equals(tag)) {
            return new AbilityCheckboxRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_race_filters is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/bottom_sheet_search_spell_filters_0".equals(tag)) {
            return new BottomSheetSearchSpellFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_spell_filters is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/bottom_sheet_search_weapon_filters_0".equals(tag)) {
            return new ItemFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search_weapon_filters is invalid. Received: " + tag);
        }
        // Spell layouts use SpellDetailBinding here, BottomSheetSpellDetailEditNotesBindingImpl at
        // 60, SpellEditorBindingImpl at 61 and BottomSheetSearchSpellFiltersBindingImpl at 57.
        // They also use SpellRowBinding for item_character_spell at 107,
        // ItemCharacterSpellLevelBindingImpl at 108 and ItemSearchSpellBindingImpl at 127.
        // LevelledSpellRowBindingImpl is at 138, SpellClassFilterRowBinding at 149 and
        // SpellSummaryBinding at 151.
        case  59: {
          if ("layout/bottom_sheet_spell_detail_0".equals(tag)) {
            return new SpellDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_spell_detail is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/bottom_sheet_spell_detail_edit_notes_0".equals(tag)) {
            return new BottomSheetSpellDetailEditNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_spell_detail_edit_notes is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/bottom_sheet_spell_edit_0".equals(tag)) {
            return new SpellEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_spell_edit is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/character_section_row_0".equals(tag)) {
            return new CharacterSectionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for character_section_row is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/class_skill_row_0".equals(tag)) {
            return new ClassSkillRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_skill_row is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/condition_chip_0".equals(tag)) {
            return new ColorSwatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for condition_chip is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/effect_row_0".equals(tag)) {
            return new EffectRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for effect_row is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/effect_row_detail_0".equals(tag)) {
            return new MagicEffectItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for effect_row_detail is invalid. Received: " + tag);
        }
        // equipment_row builds EquipmentAmmunitionBinding, and equipment_select_row at case 68
        // builds EquipmentRowBinding. The class named EquipmentRow belongs to the select row, not
        // to equipment_row.
        case  67: {
          if ("layout/equipment_row_0".equals(tag)) {
            return new EquipmentAmmunitionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_row is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/equipment_select_row_0".equals(tag)) {
            return new EquipmentRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_select_row is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/equipment_selection_layout_0".equals(tag)) {
            return new EquipmentSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_selection_layout is invalid. Received: " + tag);
        }
        // feat_summary_display_row builds FeatSummaryBinding, while feat_summary_row at 71 builds
        // FeatItemBinding. The shorter layout name does not get the Summary class.
        case  70: {
          if ("layout/feat_summary_display_row_0".equals(tag)) {
            return new FeatSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feat_summary_display_row is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/feat_summary_row_0".equals(tag)) {
            return new FeatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feat_summary_row is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/fragment_background_edit_basics_0".equals(tag)) {
            return new BackgroundDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_edit_basics is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/fragment_background_edit_proficiencies_0".equals(tag)) {
            return new BackgroundFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_edit_proficiencies is invalid. Received: " + tag);
        }
        // fragment_class_archetypes builds ClassEditorBindingImpl. The archetype row layouts are
        // separate cases, at 4 and 5.
        case  74: {
          if ("layout/fragment_class_archetypes_0".equals(tag)) {
            return new ClassEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_archetypes is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/fragment_class_edit_basics_0".equals(tag)) {
            return new FragmentClassEditBasicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_edit_basics is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/fragment_class_edit_features_0".equals(tag)) {
            return new FragmentClassEditFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_edit_features is invalid. Received: " + tag);
        }
        // fragment_class_edit_proficiencies and fragment_class_edit_weapon_skills_equipment at 79
        // complete the class editor pages from 75 to 79. Case 79 builds a class without the Impl
        // suffix, so both suffix styles appear within one editor.
        case  77: {
          if ("layout/fragment_class_edit_proficiencies_0".equals(tag)) {
            return new FragmentClassEditProficienciesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_edit_proficiencies is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/fragment_class_edit_special_abilities_spellcasting_0".equals(tag)) {
            return new FragmentClassEditSpecialAbilitiesSpellcastingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_edit_special_abilities_spellcasting is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/fragment_class_edit_weapon_skills_equipment_0".equals(tag)) {
            return new FragmentClassEditWeaponSkillsEquipmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_edit_weapon_skills_equipment is invalid. Received: " + tag);
        }
        // The character editor pages use CharacterDetailsBinding here, CharacterSheetBinding at
        // 81, ToggleOptionsBinding for customizations at 82, and
        // FragmentEditCharacterEquipmentSkillsBinding at 83.
        case  80: {
          if ("layout/fragment_edit_character_about_0".equals(tag)) {
            return new CharacterDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_character_about is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/fragment_edit_character_basics_0".equals(tag)) {
            return new CharacterSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_character_basics is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/fragment_edit_character_customizations_0".equals(tag)) {
            return new ToggleOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_character_customizations is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/fragment_edit_character_equipment_skills_0".equals(tag)) {
            return new FragmentEditCharacterEquipmentSkillsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_character_equipment_skills is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/fragment_race_edit_basics_0".equals(tag)) {
            return new RaceEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race_edit_basics is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/fragment_race_edit_proficiencies_0".equals(tag)) {
            return new RaceProficienciesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race_edit_proficiencies is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/fragment_race_edit_weapons_spells_0".equals(tag)) {
            return new RaceFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race_edit_weapons_spells is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/fragment_race_subraces_0".equals(tag)) {
            return new RaceSubracesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race_subraces is invalid. Received: " + tag);
        }
        // item_character_abilities builds AbilitiesBinding. AbilityOperandBinding at case 1 and
        // AbilityCheckboxRowBinding at case 56 belong to other layouts despite the shared stem.
        case  88: {
          if ("layout/item_character_abilities_0".equals(tag)) {
            return new AbilitiesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_abilities is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/item_character_armor_0".equals(tag)) {
            return new ItemCharacterArmorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_armor is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/item_character_avatar_0".equals(tag)) {
            return new AvatarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_avatar is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/item_character_conditions_0".equals(tag)) {
            return new ConditionChipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_conditions is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/item_character_death_saves_0".equals(tag)) {
            return new ItemCharacterDeathSavesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_death_saves is invalid. Received: " + tag);
        }
        // item_character_empty builds PlaceholderFrameBinding. The tag check applies to it like
        // any other row, so even an empty row needs its layout/item_character_empty_0 root tag.
        case  93: {
          if ("layout/item_character_empty_0".equals(tag)) {
            return new PlaceholderFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_empty is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/item_character_equipment_coin_0".equals(tag)) {
            return new CoinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_equipment_coin is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/item_character_equipment_footer_0".equals(tag)) {
            return new ItemCharacterEquipmentFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_equipment_footer is invalid. Received: " + tag);
        }
        // item_character_equipment_header builds CharacterHeaderBinding, and item_character_header
        // at case 100 builds HeaderBindingImpl. The Character prefix is on the class for the
        // equipment header, not on the one for the character header.
        case  96: {
          if ("layout/item_character_equipment_header_0".equals(tag)) {
            return new CharacterHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_equipment_header is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/item_character_equipment_item_0".equals(tag)) {
            return new ItemCharacterEquipmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_equipment_item is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/item_character_feat_0".equals(tag)) {
            return new FeatCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_feat is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/item_character_footer_0".equals(tag)) {
            return new ItemCharacterFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_footer is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/item_character_header_0".equals(tag)) {
            return new HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_header is invalid. Received: " + tag);
        }
        case  101: {
          if ("layout/item_character_level_up_0".equals(tag)) {
            return new ItemCharacterLevelUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_level_up is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/item_character_note_0".equals(tag)) {
            return new ItemCharacterNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_note is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/item_character_saving_throws_0".equals(tag)) {
            return new ItemCharacterSavingThrowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_saving_throws is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/item_character_skill_0".equals(tag)) {
            return new ItemCharacterSkillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_skill is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/item_character_skill_subheader_0".equals(tag)) {
            return new ItemCharacterSkillSubheaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_skill_subheader is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/item_character_special_ability_0".equals(tag)) {
            return new ItemCharacterSpecialAbilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_special_ability is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/item_character_spell_0".equals(tag)) {
            return new SpellRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_spell is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/item_character_spell_level_0".equals(tag)) {
            return new ItemCharacterSpellLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_spell_level is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/item_character_spell_slots_0".equals(tag)) {
            return new ItemCharacterSpellSlotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_spell_slots is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/item_character_status_0".equals(tag)) {
            return new StatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_status is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/item_character_weapon_0".equals(tag)) {
            return new WeaponCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_weapon is invalid. Received: " + tag);
        }
        // item_edit_proficiency builds ProficiencyBinding, and its header row at 113 builds
        // TextBinding.
        case  112: {
          if ("layout/item_edit_proficiency_0".equals(tag)) {
            return new ProficiencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_proficiency is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/item_edit_proficiency_header_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_proficiency_header is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/item_player_character_0".equals(tag)) {
            return new ItemPlayerCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_character is invalid. Received: " + tag);
        }
        // Player list layouts use ItemPlayerCharacterBindingImpl at 114, MenuItemBinding for the
        // header here, and SingleCardBinding for the new character row at 116.
        case  115: {
          if ("layout/item_player_header_0".equals(tag)) {
            return new MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_header is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/item_player_new_character_0".equals(tag)) {
            return new SingleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_player_new_character is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/item_search_armor_0".equals(tag)) {
            return new CharacterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_armor is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/item_search_background_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_background is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/item_search_class_0".equals(tag)) {
            return new ItemSearchClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_class is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/item_search_feat_0".equals(tag)) {
            return new ItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_feat is invalid. Received: " + tag);
        }
        // The search list footer and header build CountCardBinding here and CardTextBinding at
        // 122. Neither class name contains search, footer or header.
        case  121: {
          if ("layout/item_search_footer_0".equals(tag)) {
            return new CountCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_footer is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/item_search_header_0".equals(tag)) {
            return new CardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_header is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/item_search_item_0".equals(tag)) {
            return new ListCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_item is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/item_search_race_0".equals(tag)) {
            return new SelectableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_race is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/item_search_skill_0".equals(tag)) {
            return new FormattedValueCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_skill is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/item_search_special_ability_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_special_ability is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/item_search_spell_0".equals(tag)) {
            return new ItemSearchSpellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_spell is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/item_search_weapon_0".equals(tag)) {
            return new ItemSearchWeaponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_weapon is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/layout_monster_ability_scores_0".equals(tag)) {
            return new RaceAbilityScoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monster_ability_scores is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/layout_monster_summary_0".equals(tag)) {
            return new CharacterSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_monster_summary is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/levelled_ability_calculator_row_0".equals(tag)) {
            return new LevelledAbilityCalculatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_ability_calculator_row is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/levelled_amount_row_0".equals(tag)) {
            return new LevelledAmountRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_amount_row is invalid. Received: " + tag);
        }
        // Five levelled rows use similarly named classes. LevelledProficiencyBinding is used here,
        // LevelledProficiencyViewBindingImpl at case 136, LevelledProficiencyRowBinding at case 137,
        // LevelledProficiencyBindingImpl at case 139 and RaceSkillSelectRowBindingImpl for
        // race_skill_select_row at case 141. The suffix is not derived from the layout name.
        case  133: {
          if ("layout/levelled_armor_proficiency_row_0".equals(tag)) {
            return new LevelledProficiencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_armor_proficiency_row is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/levelled_description_row_0".equals(tag)) {
            return new LevelledDescriptionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_description_row is invalid. Received: " + tag);
        }
        case  135: {
          if ("layout/levelled_feat_row_0".equals(tag)) {
            return new LevelledFeatRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_feat_row is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/levelled_proficiency_row_0".equals(tag)) {
            return new LevelledProficiencyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_proficiency_row is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/levelled_skill_proficiency_row_0".equals(tag)) {
            return new LevelledProficiencyRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_skill_proficiency_row is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/levelled_spell_row_0".equals(tag)) {
            return new LevelledSpellRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_spell_row is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/levelled_weapon_proficiency_row_0".equals(tag)) {
            return new LevelledProficiencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for levelled_weapon_proficiency_row is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/monster_spell_row_0".equals(tag)) {
            return new NameRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for monster_spell_row is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/race_skill_select_row_0".equals(tag)) {
            return new RaceSkillSelectRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for race_skill_select_row is invalid. Received: " + tag);
        }
        // selectable_feature_row builds SelectableFeatureBinding, and its summary row at 143
        // builds SelectableFeatureSummaryRowBindingImpl. The homebrew sheet for editing selectable
        // features is case 41.
        case  142: {
          if ("layout/selectable_feature_row_0".equals(tag)) {
            return new SelectableFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selectable_feature_row is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/selectable_feature_summary_row_0".equals(tag)) {
            return new SelectableFeatureSummaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selectable_feature_summary_row is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/skill_row_0".equals(tag)) {
            return new SkillRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skill_row is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/skill_select_row_0".equals(tag)) {
            return new SkillSelectRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skill_select_row is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/skill_selection_layout_0".equals(tag)) {
            return new SkillSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skill_selection_layout is invalid. Received: " + tag);
        }
        // Special ability layouts are spread over several classes. SpecialAbilityBinding is used
        // at case 2 and SpecialAbilityRowBindingImpl here. SpecialAbilitySummaryRowBindingImpl is at case 148,
        // BottomSheetCharacterSpecialAbilityBindingImpl at case 28, ItemCharacterSpecialAbilityBindingImpl at case 106 and
        // SpecialAbilityBottomSheetBinding at case 43.
        case  147: {
          if ("layout/special_ability_row_0".equals(tag)) {
            return new SpecialAbilityRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_ability_row is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/special_ability_summary_row_0".equals(tag)) {
            return new SpecialAbilitySummaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for special_ability_summary_row is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/spell_class_filter_row_0".equals(tag)) {
            return new SpellClassFilterRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spell_class_filter_row is invalid. Received: " + tag);
        }
        case  150: {
          if ("layout/spell_slot_row_0".equals(tag)) {
            return new SpellSlotRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spell_slot_row is invalid. Received: " + tag);
        }
        case  151: {
          if ("layout/spell_summary_row_0".equals(tag)) {
            return new SpellSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spell_summary_row is invalid. Received: " + tag);
        }
        // subrace_row builds SubraceItemBinding, while subrace_summary_row at 153 builds
        // SubraceSummaryRowBindingImpl, named after its layout. The race editor's subraces page is
        // case 87.
        case  152: {
          if ("layout/subrace_row_0".equals(tag)) {
            return new SubraceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subrace_row is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/subrace_summary_row_0".equals(tag)) {
            return new SubraceSummaryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subrace_summary_row is invalid. Received: " + tag);
        }
        // subtype_row builds SubtypeBindingImpl, which drops Row from the name.
        // trigger_condition_row at 155 and weapon_damage_row at 156 keep it.
        case  154: {
          if ("layout/subtype_row_0".equals(tag)) {
            return new SubtypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subtype_row is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/trigger_condition_row_0".equals(tag)) {
            return new TriggerConditionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trigger_condition_row is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/weapon_damage_row_0".equals(tag)) {
            return new WeaponDamageRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weapon_damage_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when LAYOUT_IDS has no entry for layoutId. The caller gets null rather than an
    // exception for a layout outside this table.
    return null;
  }

  /**
   * The overload for a layout passed as several root views. It returns null for a null or empty
   * array and for an unlisted layout. For a listed layout it only checks that the first view has a
   * tag, throwing if not, and then still returns null. No layout in this table gets a binding
   * through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading the first element below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload. For an unlisted id no view in the array is
    // read.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for the tag of a layout's root view ("layout/<name>_0"), or 0 for a layout this
   * mapper does not list.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects any tag not shaped like layout/<name>_0 before any reflection runs. A null tag, a
    // tag ending in _1, or an unrelated string all give 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) drops the seven characters of layout/ and the two of _0, so
      // layout/skill_row_0 becomes skill_row. getField then finds the public field of that name in
      // R.layout, and getInt(null) reads it as a static field without an instance. The prefix and
      // suffix checks above ensure the tag has at least nine characters, so these substring bounds
      // are always valid.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field can exist in R.layout without being listed here, so the id is returned only if
      // LAYOUT_IDS also maps it. Otherwise the answer is 0, which matches getDataBinder returning
      // null for that same id.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching R.layout field raises NoSuchFieldException, and a field that
      // cannot be read raises IllegalAccessException. Both yield 0 here instead of passing an
      // exception to the caller.
      return 0;
    }
  }

  /** The name of each binding variable id (see BR); the ids are the roles the layouts share. */
  private static final String[] BR_NAMES = {"_all", "classModel", "colorModel", "colorName", "handler",
      "searchHandler", "raceModel", "bottomSheet", "model"};

  /**
   * Uses the variable id directly as an index into BR_NAMES, so id 0 gives _all and id 8 gives
   * model. An id of 9 or more, or a negative id, returns null. The order of BR_NAMES must follow
   * the numbering of the variable ids, and a new variable must go at the index equal to its id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The lower bound matters because a negative index would throw ArrayIndexOutOfBoundsException
    // rather than return null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
