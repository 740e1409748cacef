package app.armor.filter

/** The armor tab names its host's contract so. */
typealias SearchParent = app.storage.SearchParentView
