package com.alrero.ddencountergenerator.models

import java.io.Serializable

/**
 * Anyone taking part in a combat: a monster instance or a party member. combatantType names the
 * subtype; Gson's polymorphic adapter writes and reads that label itself, so the field is not
 * exposed.
 */
open class Combatant(val combatantType: String) : Serializable
