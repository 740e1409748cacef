/*
 * Four movement types keyed by display id; toString returns the id, and fromId maps an id back,
 * falling back to BURROW when none matches.
 */
package app.monster.data

enum class MovementType(val id: String) {
    BURROW("Burrow"),
    CLIMB("Climb"),
    FLY("Fly"),
    SWIM("Swim");

    override fun toString(): String {
        return id
    }

    companion object {
        fun fromId(idString: String): MovementType =
                values().firstOrNull { it.id == idString } ?: BURROW

        fun toStringArray(): Array<String> = values().map { it.toString() }.toTypedArray()
    }
}
