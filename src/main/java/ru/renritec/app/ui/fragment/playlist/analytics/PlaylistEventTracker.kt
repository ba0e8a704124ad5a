/*
 * Declares the playlist screen's analytics hooks: one for the screen being shown, plus a click and
 * a success callback each for subscribing and unsubscribing a channel.
 */
package ru.renritec.app.ui.fragment.playlist.analytics

interface PlaylistEventTracker {
    fun onScreenShown(playlistId: String)

    fun onSuccessChannelSubscribe(channelId: String, playlistId: String)
    fun onSuccessChannelUnsubscribe(channelId: String, playlistId: String)

    fun onChannelSubscribeClick(channelId: String, playlistId: String)
    fun onChannelUnsubscribeClick(channelId: String, playlistId: String)
}
