/*
 * Contract for a playlist cell that receives all its content as one ViewState, plus a separate
 * loading flag for the more button.
 */
package ru.renritec.rutubecore.ui.adapter.feed.playlists.playlist

import androidx.annotation.DrawableRes

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface PlaylistView : BaseResourceView {
    fun updateViewState(viewState: PlaylistView.ViewState)
    fun updateIsMoreButtonLoading(isLoading: Boolean)

    /**
     * videoCount is already a String, so any formatting happens before the state is built.
     */
    data class ViewState(
        val title: String,
        val author: String,
        val authorVisible: Boolean,
        val videoCount: String,
        val cover: ImageRes,
        val poster: ImageRes
    )

    /**
     * An image is either a drawable resource id or a URL string.
     */
    sealed class ImageRes {
        // Both annotation targets keep the drawable resource check on the constructor parameter
        // and on the field.
        data class Res(@param:DrawableRes @field:DrawableRes val value: Int) : ImageRes()
        data class Url(val value: String) : ImageRes()
    }
}
