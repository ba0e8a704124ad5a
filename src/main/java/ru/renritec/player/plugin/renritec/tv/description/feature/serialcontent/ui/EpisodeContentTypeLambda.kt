/*
 * Gives every episode position a null content type, but the list lookup is still made, so an
 * out-of-range index fails there.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import ru.renritec.uikit.tv.views.videoview.VideoViewData

internal class EpisodeContentTypeLambda(
    private val items: List<VideoViewData>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        // Items share no distinct content type
        return null
    }
}
