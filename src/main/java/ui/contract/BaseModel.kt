package ui.contract

import androidx.databinding.BaseObservable

/**
 * The base of every view model that a data-bound layout shows. Bindings observe it through
 * [BaseObservable]; [action] tells the handler that receives the model what the user asked for.
 */
open class BaseModel(var action: Action = Action.VIEW) : BaseObservable() {

    enum class Action { CREATE, UPDATE, DELETE, EDIT, COPY, SHARE, USE, VIEW, CONTEXT_MENU }

    /**
     * Whether [model] shows the same entry as this one, so a list can keep its row and only
     * rebind it. Models with an identity of their own override this.
     */
    open fun isSameAs(model: BaseModel): Boolean = this == model

    /**
     * Whether the card is shown in its edit mode; models with an edit mode override this.
     */
    open fun isEditable(): Boolean = false
}
