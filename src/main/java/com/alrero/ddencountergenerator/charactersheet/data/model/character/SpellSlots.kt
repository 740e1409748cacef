/*
 * Stores the number of spell slots for each of the nine spell levels as separate persisted Int
 * fields. Callers can read and write them as Kotlin properties, through the read/write functions,
 * or all nine at once through setFromModel, which copies them from a SpellSlotsModel.
 */
package com.alrero.ddencountergenerator.charactersheet.data.model.character

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellSlotsModel
import io.realm.RealmObject

/**
 * Every level defaults to 0, so the no-argument constructor yields an object with no slots. No
 * range check is applied, so negative counts are stored as given.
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

    var firstLevelSlots: Int = firstLevelSlots
    var secondLevelSlots: Int = secondLevelSlots
    var thirdLevelSlots: Int = thirdLevelSlots
    var fourthLevelSlots: Int = fourthLevelSlots
    var fifthLevelSlots: Int = fifthLevelSlots
    var sixthLevelSlots: Int = sixthLevelSlots
    var seventhLevelSlots: Int = seventhLevelSlots
    var eighthLevelSlots: Int = eighthLevelSlots
    var ninthLevelSlots: Int = ninthLevelSlots

    @JvmName("readEighthLevelSlots") fun getEighthLevelSlots() = eighthLevelSlots
    @JvmName("readFifthLevelSlots") fun getFifthLevelSlots() = fifthLevelSlots
    @JvmName("readFirstLevelSlots") fun getFirstLevelSlots() = firstLevelSlots
    @JvmName("readFourthLevelSlots") fun getFourthLevelSlots() = fourthLevelSlots
    @JvmName("readNinthLevelSlots") fun getNinthLevelSlots() = ninthLevelSlots
    @JvmName("readSecondLevelSlots") fun getSecondLevelSlots() = secondLevelSlots
    @JvmName("readSeventhLevelSlots") fun getSeventhLevelSlots() = seventhLevelSlots
    @JvmName("readSixthLevelSlots") fun getSixthLevelSlots() = sixthLevelSlots
    @JvmName("readThirdLevelSlots") fun getThirdLevelSlots() = thirdLevelSlots

    /**
     * Each writer assigns through the property, so it has the same effect as setting the field
     * directly. On a Realm-managed instance it needs an open write transaction.
     */
    @JvmName("writeEighthLevelSlots") fun setEighthLevelSlots(eighthLevelSlots: Int) { this.eighthLevelSlots = eighthLevelSlots }
    @JvmName("writeFifthLevelSlots") fun setFifthLevelSlots(fifthLevelSlots: Int) { this.fifthLevelSlots = fifthLevelSlots }
    @JvmName("writeFirstLevelSlots") fun setFirstLevelSlots(firstLevelSlots: Int) { this.firstLevelSlots = firstLevelSlots }
    @JvmName("writeFourthLevelSlots") fun setFourthLevelSlots(fourthLevelSlots: Int) { this.fourthLevelSlots = fourthLevelSlots }
    @JvmName("writeNinthLevelSlots") fun setNinthLevelSlots(ninthLevelSlots: Int) { this.ninthLevelSlots = ninthLevelSlots }
    @JvmName("writeSecondLevelSlots") fun setSecondLevelSlots(secondLevelSlots: Int) { this.secondLevelSlots = secondLevelSlots }
    @JvmName("writeSeventhLevelSlots") fun setSeventhLevelSlots(seventhLevelSlots: Int) { this.seventhLevelSlots = seventhLevelSlots }
    @JvmName("writeSixthLevelSlots") fun setSixthLevelSlots(sixthLevelSlots: Int) { this.sixthLevelSlots = sixthLevelSlots }
    @JvmName("writeThirdLevelSlots") fun setThirdLevelSlots(thirdLevelSlots: Int) { this.thirdLevelSlots = thirdLevelSlots }

    /**
     * Overwrites all nine levels in order, from model.first into firstLevelSlots through
     * model.ninth into ninthLevelSlots. If this object is managed by Realm, call it inside a write
     * transaction, since Realm throws on changes to managed objects made outside one.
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
