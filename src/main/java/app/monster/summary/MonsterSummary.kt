/*
 * A serializable monster summary whose helpers format a one-line type, CR and XP text and an
 * HTML-bold name.
 */
package app.monster.summary

import java.io.Serializable

open class MonsterSummary(open val id: Long, open val name: String, open val type: String,
                          open val cr: String, open val xp: Long) : Serializable {
    fun summaryText(): String = "$type CR: $cr ($xp XP)"

    fun toBoldHtml(): String = "<b>$name</b>"
}
