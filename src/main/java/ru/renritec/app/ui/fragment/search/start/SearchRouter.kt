package ru.renritec.app.ui.fragment.search.start

import ru.renritec.rutubeplayer.model.RtVideo as Video

/**
 * Navigation from search; searchSource records how the query was entered.
 */
interface SearchRouter {

    /**
     * Переход к результатам поиска по переданному поисковому запросу
     */
    fun toSearchResults(query: String, searchSource: SearchSource)

    /**
     * Открытие плеера с видео
     */
    fun openPlayer(video: Video, playlist: List<Video>, playlistId: String? = null)
}
