package com.alrero.ddencountergenerator.charactersheet.feature.search_5e

/** The pickers' list adapter is the search screen's row adapter. */
typealias Search5eRecyclerAdapter = app.storage.SearchAdapter
