/*
 * Declares the view contract for a playlist video cell, which adds a selection state and a popup
 * built from the video's identifiers and content type.
 */
package ru.renritec.rutubecore.ui.adapter.feed.playlists.video

import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface PlaylistVideoView : BaseResourceView {
    fun updateSelection(isSelected: Boolean)
    fun showPopup(
        videoHash: String,
        authorId: String?,
        pepper: String?,
        videoUrl: String?,
        position: Int?,
        contentType: ContentType,
    )
}
