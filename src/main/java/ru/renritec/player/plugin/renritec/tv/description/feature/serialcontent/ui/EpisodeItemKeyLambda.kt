/*
 * Adapts a key function taking index and episode into the index-only form a lazy list expects,
 * reading the episode from the given list.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import ru.renritec.uikit.tv.views.videoview.VideoViewData

internal class EpisodeItemKeyLambda(
    private val key: ((index: Int, item: VideoViewData) -> Any),
    private val items: List<VideoViewData>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
