package app.combat.model

import com.alrero.ddencountergenerator.XPThresholdTable.Companion.ChallengeLevel
import com.alrero.ddencountergenerator.models.Combatant
import com.alrero.ddencountergenerator.models.PartyMember
import com.alrero.ddencountergenerator.models.monsters.MonsterInstance
import com.alrero.ddencountergenerator.models.presets.Preset
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Serializable

/**
 * The state of one combat: who takes part, the initiatives and turn order, the current turn and
 * round, applied tokens and the display mode. Kept in SharedPreferences as Gson JSON (@Expose
 * fields) while a combat is left unfinished.
 */
class CombatData(@Expose var presetId: Long, @Expose var preset: Preset?) : Serializable {
    @Expose var encounterMonsters: ArrayList<MonsterInstance> = ArrayList()
    @Expose var playingPartyMembers: ArrayList<PartyMember> = ArrayList()
    @Expose @JsonAdapter(InitiativesAdapterFactory::class)
    var initiatives: ArrayList<Pair<Combatant, Int>> = ArrayList()
    @Expose var orderedCombatants: ArrayList<Combatant> = ArrayList()
    @Expose var aliveMonsters: Int = 0
    @Expose var appliedTokens: HashMap<String, ArrayList<TokenLayout.TokenType>> = HashMap()
    @Expose var challengeLevel: ChallengeLevel? = null
    @Expose var currentIndex: Int = 0
    @Expose var roundNumber: Int = 1
    @Expose var combatMode: CombatMode = CombatMode.CIRCLE

    /**
     * Adds a combatant joining mid-fight at the end of the turn order, with initiative 0.
     */
    fun addCombatant(combatant: Combatant) {
        when (combatant) {
            is MonsterInstance -> {
                encounterMonsters.add(combatant)
                aliveMonsters++
            }
            is PartyMember -> playingPartyMembers.add(combatant)
        }
        initiatives.add(Pair(combatant, 0))
        orderedCombatants.add(combatant)
    }

    enum class CombatMode { CIRCLE, LINEAR }

    /**
     * Writes the initiative pairs as [combatant, initiative] arrays; the combatant goes through
     * the Gson instance's own Combatant adapter, so its subtype label is kept.
     */
    class InitiativesAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            val combatantAdapter = gson.getAdapter(Combatant::class.java)
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<ArrayList<Pair<Combatant, Int>>>() {
                override fun write(out: JsonWriter, value: ArrayList<Pair<Combatant, Int>>?) {
                    out.beginArray()
                    value?.forEach {
                        out.beginArray()
                        combatantAdapter.write(out, it.first)
                        out.value(it.second)
                        out.endArray()
                    }
                    out.endArray()
                }

                override fun read(reader: JsonReader): ArrayList<Pair<Combatant, Int>> {
                    val list = ArrayList<Pair<Combatant, Int>>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginArray()
                        val combatant = combatantAdapter.read(reader)
                        list.add(Pair(combatant, reader.nextInt()))
                        reader.endArray()
                    }
                    reader.endArray()
                    return list
                }
            } as TypeAdapter<T>
        }
    }
}
