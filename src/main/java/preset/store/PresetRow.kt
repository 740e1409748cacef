/*
 * Holds one preset's id, name and enabled flag as an immutable, Serializable value.
 */
package preset.store

import java.io.Serializable

class PresetRow(val id: Long, val name: String, val enabled: Boolean) : Serializable
