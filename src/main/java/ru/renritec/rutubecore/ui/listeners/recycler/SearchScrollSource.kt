package ru.renritec.rutubecore.ui.listeners.recycler

/**
 * The scroll source of a search results tab (written from the feed presenter's call): the tab's
 * name. The scroll listener reports no position events for it.
 */
data class SearchScrollSource(val tabName: String) : RecyclerScrollListener.ScrollSource()
