/*
 * Stores a numeric amount with an optional associated value that applies from a given level, in
 * Realm with Gson-exposed fields, and can be built from a LevelledAmountModel.
 */
package app.levelled.model

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled.LevelledAmountModel
import com.google.gson.annotations.Expose
import io.realm.RealmObject

open class LevelledAmount(
    @Expose
    var level: Int = 1,
    @Expose
    var amount: Int = 1,
    @Expose
    var associatedValue: String? = null
) : RealmObject() {
    constructor(amount: LevelledAmountModel)
            : this(amount.level, amount.amount, amount.associatedValue)

}
