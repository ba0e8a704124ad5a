package ru.renritec.player.plugin.renritec.shorts.feed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The shorts feed's view model as its collectors and actions use it (written from them, only what
 * they use): [RelatedVideoOpenedAction] and [RelatedVideoClosedAction] set [relatedVideoVisibility],
 * [ShortsEventCollector] sends the urls of Renritec videos opened from the feed to [openUrlEvents].
 */
internal class ShortsFeedViewModel : ViewModel() {

    /** Whether the related videos are shown; they are not until opened. */
    val relatedVideoVisibility = MutableStateFlow(false)

    /** The urls of the Renritec videos to open, each handed to the collectors once. */
    val openUrlEvents = MutableSharedFlow<String>()
}
