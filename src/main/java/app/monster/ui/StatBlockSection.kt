/*
 * Names the optional stat-block sections, and each section's display string also serves as its id
 * and its toString.
 */
package app.monster.ui

enum class StatBlockSection(val id: String) {
    SAVING_THROWS("Saving Throws"),
    SKILLS("Skills"),
    VULNERABILITIES("Vulnerabilities"),
    RESISTANCES("Resistances"),
    DAMAGE_IMMUNITIES("Damage Immunities"),
    CONDITIONAL_IMMUNITIES("Conditional Immunities"),
    SENSES("Senses"),
    LANGUAGES("Languages");

    companion object {
        /**
         * Any string that matches no id, such as a misspelled one, gives SAVING_THROWS instead of
         * failing.
         */
        fun fromId(string: String): StatBlockSection {
            for (type in values()) {
                if (type.id == string) return type
            }
            return SAVING_THROWS
        }

        /**
         * Returns the display strings in declaration order, because toString returns id.
         */
        fun getNames(): Array<String> {
            return values().map { it.toString() }.toTypedArray()
        }
    }

    override fun toString(): String {
        return id
    }
}
