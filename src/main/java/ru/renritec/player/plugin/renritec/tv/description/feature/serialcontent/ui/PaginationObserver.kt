/*
 * Connects a pagination helper to episode loading: observe subscribes within the given scope and
 * passes each signal to one PaginationHandler created with the observer.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import kotlinx.coroutines.CoroutineScope

import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.uikit.utils.ComposePaginationHelper

internal class PaginationObserver(
    private val paginationHelper: ComposePaginationHelper,
    loaded: DescriptionFeatureSerialContentLoaded,
) {

    private val handler = PaginationHandler(loaded)

    fun observe(scope: CoroutineScope) {
        paginationHelper.observe()
            .observe(scope, handler::onPagination)
    }

}
