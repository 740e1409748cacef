package com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.levelled

import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * The one live query a picker dialog watches. Watching a new query, or releasing when the dialog
 * closes, removes the change listeners of the query watched before, so an older search can no
 * longer overwrite the list.
 */
class LiveResults<E> {
    private var results: RealmResults<E>? = null

    fun watch(next: RealmResults<E>, listener: RealmChangeListener<RealmResults<E>>? = null) {
        release()
        results = next
        listener?.let { next.addChangeListener(it) }
    }

    fun release() {
        results?.removeAllChangeListeners()
        results = null
    }
}
