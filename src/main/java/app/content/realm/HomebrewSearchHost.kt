package app.content.realm

/** The background and class tabs name their host's contract so; it is the homebrew screen's ItemEventListener. */
typealias HomebrewSearchHost = ItemEventListener
