/*
 * An abstract fragment that inflates fragment_feed_sdk and creates a FeedSdkFragmentPresenter
 * bound to itself while it is being constructed. It answers getFeedPlugin by delegating to the
 * subclass's createFeedPlugin.
 */
package ru.ralratix.feed.sdk

import androidx.fragment.app.Fragment
import feedplugin.FeedPlugin
import feedplugin.FeedPluginProvider
import presenter.FeedSdkFragmentPresenter
import ru.renritec.app.R
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsFeedPlugin

abstract class FeedSdkFragment :
    Fragment(R.layout.fragment_feed_sdk),
    FeedPluginProvider {

    @JvmField
    val presenter: FeedSdkFragmentPresenter = FeedSdkFragmentPresenter(this)

    /**
     * Final, so subclasses supply the plugin only through createFeedPlugin; nothing is cached
     * here, and each call reaches it again.
     */
    final override fun getFeedPlugin(): FeedPlugin {
        return createFeedPlugin()
    }

    abstract fun createFeedPlugin(): ShortsFeedPlugin
}
