package playerscreen

import charactermodel.CardItemModel
import charactermodel.HostHandler
import charactermodel.MenuItemModel
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import io.realm.Realm
import ui.contract.BaseModel

/**
 * Loads the stored characters into the list feed: a header, one card per character and the card
 * that creates a new one.
 */
class PlayerPresenter(private val realm: Realm) {

    private var view: CardActionListener? = null

    fun attach(view: CardActionListener) {
        this.view = view
    }

    /**
     * Runs on every onStart, so a character made or changed on another screen shows on return.
     */
    fun start() {
        val characters = realm.where(CharacterSheet::class.java).findAll()
        val feed = mutableListOf<BaseModel>(MenuItemModel("Characters"))
        characters.forEach { feed.add(HostHandler(it)) }
        feed.add(CardItemModel("New character"))
        view?.showFeed(feed)
    }

    fun stop() {}

    fun removeItem(model: HostHandler) {
        realm.executeTransaction {
            it.where(CharacterSheet::class.java).equalTo("id", model.id).findFirst()?.deleteFromRealm()
        }
    }

    fun onItemClicked(model: BaseModel) {
        when (model) {
            is HostHandler -> view?.openCharacter(model)
            is CardItemModel -> view?.openEditCharacter(model)
        }
    }
}
