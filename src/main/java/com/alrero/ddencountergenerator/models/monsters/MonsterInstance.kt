/*
 * Represents one combatant created from a Monster template. Unless values are supplied, hp is
 * rolled from the template's hit dice at construction, ac comes from the template, the name takes
 * the form "Name #n", and maxHp records the starting hp.
 */
package com.alrero.ddencountergenerator.models.monsters

import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.google.gson.annotations.Expose
import diceroll.DiceType

class MonsterInstance(
    @Expose val monsterInfo: Monster,
    @Expose val instanceNumber: Int,
    @Expose val isInformative: Boolean,
    @Expose var hp: Long = monsterInfo.hp.generate(),
    @Expose var ac: Long = monsterInfo.ac,
    @Expose var appliedTokens: ArrayList<TokenLayout.TokenType> = ArrayList(),
    @Expose val instanceName: String = monsterInfo.name + " #" + instanceNumber
) : Combatant(MONSTER_INSTANCE_TYPE_KEY) {

    /**
     * Captured once from the initial hp; later changes to hp leave it unchanged.
     */
    @Expose var maxHp = hp

    fun rollInitiative(): Int {
        return DiceType.D20.roll() + monsterInfo.dexModifier()
    }

    val htmlInstanceName: String get() {
        val rawHtml = rawHtmlInstanceName
        val words = rawHtml.split(' ')
        // The first word's length is not counted, but HTML tags are. For example, "<b>Giant
        // Spider</b> #2" becomes "<b>Giant <br>Spider</b> <br>#2 ".
        var htmlInstanceName =  words.first() + " "
        var currentLineLength = 0
        for (word in if (words.size > 1) words.subList(1, words.size) else emptyList()) {
            currentLineLength += word.length + 1
            if (currentLineLength > 9) {
                htmlInstanceName += "<br>"
                currentLineLength = word.length
            }
            htmlInstanceName += word + " "
        }
        return htmlInstanceName
    }

    val rawHtmlInstanceName: String
        get() = "<b>${monsterInfo.name}</b> #${instanceNumber}"

    companion object {
        const val MONSTER_INSTANCE_TYPE_KEY = "MonsterInstance"
    }
}
