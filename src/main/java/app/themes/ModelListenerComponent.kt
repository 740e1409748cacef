package app.themes

import app.charactersheet.CharacterSheetFragment
import app.data.AppComponent
import app.equipment.EquipmentFragment

/**
 * What Dagger builds for the character screens: with the application's Realm and the
 * [ManagerFactory] of one character, it hands the character's repository to the equipment screen
 * and the sheet's presenter to the sheet.
 */
class ModelListenerComponent private constructor(
    private val appComponent: AppComponent,
    private val managerFactory: ManagerFactory
) : ModelListener {

    override fun onModelChanged(model: CharacterSheetFragment) {
        model.presenter = managerFactory.createStore(managerFactory.createManager(appComponent.realm))
    }

    override fun onItemSelected(item: EquipmentFragment) {
        item.characterManager = managerFactory.createManager(appComponent.realm)
    }

    class Builder {
        private var appComponent: AppComponent? = null
        private var managerFactory: ManagerFactory? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun managerFactory(managerFactory: ManagerFactory) = apply { this.managerFactory = managerFactory }

        fun build(): ModelListenerComponent = ModelListenerComponent(
            appComponent ?: throw IllegalStateException("AppComponent must be set"),
            managerFactory ?: throw IllegalStateException("ManagerFactory must be set")
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
