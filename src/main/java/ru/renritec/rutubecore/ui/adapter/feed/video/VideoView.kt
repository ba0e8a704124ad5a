/*
 * Declares the calls a video cell's presenter makes to fill the cell: title, image, author and
 * avatar, age, description, paid and live marks, duration and details, loading state, watched
 * share and the action menu. The interface itself fixes no order for these calls.
 */
package ru.renritec.rutubecore.ui.adapter.feed.video

import loadingstate.LoadingState
import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

/**
 * The phone feed's video cell as its presenter sees it (written from its callers,
 * [VideoResourcePresenter] and [VideoViewHolder]).
 */
interface VideoView : BaseResourceView {
    fun setTitle(title: String?)
    fun loadImage(imageUrl: ImageUrl?)
    fun setAuthorName(name: String?, isVerified: Boolean)
    fun loadAuthorAvatar(imageUrl: String?)
    fun setAge(age: Int?)
    fun setDescription(description: String?)
    fun setMoreButtonVisible(isVisible: Boolean)
    fun setDetailsVisible(isVisible: Boolean)
    fun setPaidMarkVisible(isVisible: Boolean)
    fun setLiveMarkVisible(isVisible: Boolean)
    fun showDuration()
    fun hideDuration()
    fun setDuration(durationSeconds: Long)
    fun setDetails(duration: Long, publicationTime: Long, noInfo: Boolean)
    fun setState(state: LoadingState?)
    fun setSeenPercent(seenPercent: Float?)
    fun hideProgress()
    /**
     * Every identifying value may be null here; only contentType must be given.
     */
    fun showActionSubmenu(index: Int?, id: String?, channel: String?, title: String?, position: String?, contentType: ContentType)
}
