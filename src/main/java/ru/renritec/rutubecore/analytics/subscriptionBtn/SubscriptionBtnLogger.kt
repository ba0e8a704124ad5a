/*
 * Declares callbacks for logging subscribe and unsubscribe results and for clicks on a channel's
 * subscribe button. Every parameter of the success callbacks defaults to null, so callers pass
 * only the context they have.
 */
package ru.renritec.rutubecore.analytics.subscriptionBtn

interface SubscriptionBtnLogger {
    fun onSubscribedSuccess(
        channelId: Long? = null,
        playListId: String? = null,
        videoId: String? = null,
        screen: String? = null,
    )
    fun onUnsubscribedSuccess(
        channelId: Long? = null,
        playListId: String? = null,
        videoId: String? = null,
        screen: String? = null,
    )
    fun onChannelSubClick(channelId: Long?)
    fun onChannelUnsubClick(channelId: Long?)
}
