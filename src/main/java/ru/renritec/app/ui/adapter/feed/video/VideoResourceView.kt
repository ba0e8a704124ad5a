/*
 * View contract for a video feed card, driven by VideoResourcePresenter for text, thumbnail,
 * duration, live mark, adult warning, playlist state and watch progress.
 */
package ru.renritec.app.ui.adapter.feed.video

import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface VideoResourceView : BaseResourceView {
    fun setTitle(title: String?)
    fun setImageUrl(url: String?)
    fun setAuthor(author: String?)
    fun setDuration(seconds: Long)
    /**
     * createdTs arrives as epoch milliseconds, taken from the presenter's parsed publication time
     * or from the current time.
     */
    fun setDetails(hits: Long, createdTs: Long)
    fun setIsAdultWarning(adultWarning: Boolean)
    fun setState(state: PlaylistableState)
    fun setDetailsEnabled(isEnabled: Boolean)

    fun setLocked(isLocked: Boolean)

    fun setVideoProgress(seenPart: Float?)

    fun setMoreVisibility(visible: Boolean)

    fun openMoreDialog(videoId: String)

    fun hideDetails(visible: Boolean)

    fun setLiveMarkVisibility(visible: Boolean)

    fun hideDuration()

    fun hideProgress()
}
