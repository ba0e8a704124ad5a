package ru.renritec.rutubecore.network.tab.main

/**
 * Starts a tab loader's load for the tabs loaders that watch its [ObservableTabLoader.state]
 * (written from their calls): the state turns Refreshing, then carries the loaded items as a
 * Result.
 */
object TabLoadHelpers {

    /** Loads the tab's next items; on a fresh loader that is its first page. */
    fun load(loader: TabLoader) {
        loader.applyParams(null, skipCache = false)
    }

    /** Drops what the loader holds and loads its first page again, past the cache. */
    fun refresh(loader: TabLoader) {
        loader.reset()
        loader.applyParams(null, skipCache = true)
    }
}
