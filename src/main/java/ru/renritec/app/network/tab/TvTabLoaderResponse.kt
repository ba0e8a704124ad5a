/*
 * Holds a tab-loading result: nullable tabs and feed response, plus an optional alert type.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * additionalError defaults to null when the caller leaves it out.
 */
data class TvTabLoaderResponse(
    val tabs: List<Tab>?,
    val response: RtFeedResponse?,
    val additionalError: AlertType? = null
)
