/*
 * Receives lists of rolled values per die type; allowRetry is true when omitted.
 */
package app.dice

import com.alrero.ddencountergenerator.charactersheet.data.model.Die as DieType

interface DiceResultListener {
    fun onDiceResult(
        results: Map<DieType, ArrayList<Int>>,
        allowRetry: Boolean = true
    )
}
