/*
 * Maps a pagination signal to the view model, with PREV loading earlier episodes and NEXT later
 * ones; the load runs inside this suspend call.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import ru.renritec.uikit.utils.ComposePaginationHelper

internal class PaginationHandler(private val loaded: DescriptionFeatureSerialContentLoaded) {

    suspend fun onPagination(pagination: ComposePaginationHelper.Pagination) {
        when (pagination) {
            ComposePaginationHelper.Pagination.PREV -> loaded.serialContentViewModel.loadPrevEpisodes()
            ComposePaginationHelper.Pagination.NEXT -> loaded.serialContentViewModel.loadNextEpisodes()
        }
    }
}
