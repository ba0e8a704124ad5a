/*
 * Declares the showcase analytics callbacks: user actions on a channel, successful subscription
 * changes, and content becoming visible for a given url, slug and tab.
 */
package ru.renritec.app.ui.fragment.showcase.analytics

interface ShowcaseEventTracker {
    fun onChannelReportClick(channelId: String)

    fun onChannelSubscribeClick(channelId: String)

    fun onChannelSubscribeClickNotAuthorized()

    fun onChannelUnsubscribeClick(channelId: String)

    fun onContentShown(
        showcaseUrl: String,
        slug: String,
        tabName: String,
    )

    fun onSuccessChannelSubscribe(channelId: String)

    fun onSuccessChannelUnsubscribe(channelId: String)
}
