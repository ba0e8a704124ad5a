/*
 * Contract for a notification row: an auth stub toggle, a time in milliseconds, title and
 * subtitle, channel and video preview images and a status flag.
 */
package ru.renritec.rutubecore.ui.adapter.feed.notifications

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface NotificationsCellView : BaseResourceView {
    fun showAuthStub(isVisible: Boolean)
    fun setTimeInMillis(value: Long)
    fun setTitle(value: String)
    fun setSubtitle(value: String)
    fun setChannelPreviewImage(url: String)
    fun setVideoPreviewImage(url: String)
    fun setStatus(isVisible: Boolean)
    /**
     * Actions come as a Set, so each one appears at most once.
     */
    fun setUnderlayActions(actions: Set<NotificationsUnderlayActions>)
}
