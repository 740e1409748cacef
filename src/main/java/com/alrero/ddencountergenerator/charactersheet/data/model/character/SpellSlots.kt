package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import io.realm.RealmObject

/**
 * Holds one count per spell level, 1 through 9. All default to 0, which also gives Realm its
 * no-argument constructor.
 */
open class SpellSlots(
    firstLevelSlots: Int = 0,
    secondLevelSlots: Int = 0,
    thirdLevelSlots: Int = 0,
    fourthLevelSlots: Int = 0,
    fifthLevelSlots: Int = 0,
    sixthLevelSlots: Int = 0,
    seventhLevelSlots: Int = 0,
    eighthLevelSlots: Int = 0,
    ninthLevelSlots: Int = 0
) : RealmObject() {

    /**
     * The fields are private, so callers go through the explicit get and set functions below. No
     * setter checks the range, so negative counts are stored as given.
     */
    private var firstLevelSlots: Int = firstLevelSlots
    private var secondLevelSlots: Int = secondLevelSlots
    private var thirdLevelSlots: Int = thirdLevelSlots
    private var fourthLevelSlots: Int = fourthLevelSlots
    private var fifthLevelSlots: Int = fifthLevelSlots
    private var sixthLevelSlots: Int = sixthLevelSlots
    private var seventhLevelSlots: Int = seventhLevelSlots
    private var eighthLevelSlots: Int = eighthLevelSlots
    private var ninthLevelSlots: Int = ninthLevelSlots

    fun getEighthLevelSlots() = eighthLevelSlots
    fun getFifthLevelSlots() = fifthLevelSlots
    fun getFirstLevelSlots() = firstLevelSlots
    fun getFourthLevelSlots() = fourthLevelSlots
    fun getNinthLevelSlots() = ninthLevelSlots
    fun getSecondLevelSlots() = secondLevelSlots
    fun getSeventhLevelSlots() = seventhLevelSlots
    fun getSixthLevelSlots() = sixthLevelSlots
    fun getThirdLevelSlots() = thirdLevelSlots

    fun setEighthLevelSlots(eighthLevelSlots: Int) { this.eighthLevelSlots = eighthLevelSlots }
    fun setFifthLevelSlots(fifthLevelSlots: Int) { this.fifthLevelSlots = fifthLevelSlots }
    fun setFirstLevelSlots(firstLevelSlots: Int) { this.firstLevelSlots = firstLevelSlots }
    fun setFourthLevelSlots(fourthLevelSlots: Int) { this.fourthLevelSlots = fourthLevelSlots }
    fun setNinthLevelSlots(ninthLevelSlots: Int) { this.ninthLevelSlots = ninthLevelSlots }
    fun setSecondLevelSlots(secondLevelSlots: Int) { this.secondLevelSlots = secondLevelSlots }
    fun setSeventhLevelSlots(seventhLevelSlots: Int) { this.seventhLevelSlots = seventhLevelSlots }
    fun setSixthLevelSlots(sixthLevelSlots: Int) { this.sixthLevelSlots = sixthLevelSlots }
    fun setThirdLevelSlots(thirdLevelSlots: Int) { this.thirdLevelSlots = thirdLevelSlots }

    /**
     * Overwrites all nine levels at once, mapping the model's first to ninth onto levels 1 to 9.
     * Nothing from the previous values is kept.
     */
    fun setFromModel(spellSlotsModel: SpellSlotsModel) {
        firstLevelSlots = spellSlotsModel.first
        secondLevelSlots = spellSlotsModel.second
        thirdLevelSlots = spellSlotsModel.third
        fourthLevelSlots = spellSlotsModel.fourth
        fifthLevelSlots = spellSlotsModel.fifth
        sixthLevelSlots = spellSlotsModel.sixth
        seventhLevelSlots = spellSlotsModel.seventh
        eighthLevelSlots = spellSlotsModel.eighth
        ninthLevelSlots = spellSlotsModel.ninth
    }
}
