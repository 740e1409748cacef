/*
 * Pairs a feat with the level at which it is gained, as a bindable row model for the homebrew
 * race, class and background editors. It can be built from defaults, copied from another model, or
 * converted from a stored LevelledFeat. When that LevelledFeat has no feat, a blank feature
 * FeatModel is used instead. Deleting only flags the row to collapse and notifies observers, and
 * editing hands the feat to whichever of the three activities is the parent.
 */
package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import android.content.DialogInterface

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.background_search.activity.BackgroundActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.class_search.activity.ClassActivity
import com.alrero.ddencountergenerator.charactersheet.feature.homebrew.race_search.activity.RaceActivity
import com.google.gson.annotations.Expose

import app.content.realm.ItemEventListener

import app.levelled.model.LevelledFeat

import app.themes.CosmeticTheme

import app.util.ParseUtils

import ui.contract.BaseModel
import ui.contract.ViewClickHandler

import rx.Observable

data class LevelledFeatModel(
	@Expose var level: Int = 1,
	@Expose var feat: FeatModel = FeatModel(colorScheme = CosmeticTheme.DEFAULT, isFeature = true),

	var isSelectableFeature: Boolean = false,
	var selectableFeaturesId: String = "") :
	BaseModel(), ItemEventListener {

	/**
	 * Copies only the level and the same feat reference, so isSelectableFeature and
	 * selectableFeaturesId go back to their defaults.
	 */
	constructor(feat: LevelledFeatModel) : this(
		feat.level,
		feat.feat)

	constructor(feat: LevelledFeat, isSelectableFeature: Boolean = false) : this(
		feat.level,
		feat.feat?.let { FeatModel(it) } ?: FeatModel(colorScheme = CosmeticTheme.DEFAULT, isFeature = true),
		isSelectableFeature)

	var alert: DialogInterface? = null
	var shouldCollapse = false
	override fun queryText(): Observable<String> {
		return Observable.just("")
	}

	fun getQueryText(): String = ""

	val featName get() = feat.name
	/**
	 * Level 1 yields an empty string and any other level its digits, so 3 gives "3".
	 */
	fun getLevelText() = if (level == 1) "" else level.toString()

	fun setNewLevel(text: CharSequence) {
		// Text that ParseUtils cannot read falls back to level 1.
		this.level = ParseUtils.parseLongOr(text.toString(), 1L).toInt()
	}

	/**
	 * This is read from feat once, at construction, so it does not follow a later reassignment of
	 * feat.
	 */
	var featId: String = feat.id

	fun delete() {
		shouldCollapse = true
		notifyChange()
	}

	/**
	 * Every branch passes whether the feat is still unnamed, and only the class editor also
	 * receives the selectable flag and group id.
	 */
	fun edit(parent: ViewClickHandler) {
		if (parent is RaceActivity) {
			parent.showTraitEditSheet(feat, feat.name.isEmpty())
		}
		if (parent is ClassActivity) {
			parent.editFeature(feat, feat.name.isEmpty(), isSelectableFeature, selectableFeaturesId)
		}
		if (parent is BackgroundActivity) {
			parent.openFeatEditor(feat, feat.name.isEmpty())
		}
	}
}
