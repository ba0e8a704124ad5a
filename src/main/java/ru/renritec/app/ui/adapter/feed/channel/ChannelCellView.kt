package ru.renritec.app.ui.adapter.feed.channel

import presenterbase.ResourceView
import unnamed.SubscriptionState

interface ChannelCellView : ResourceView {
    fun setTitle(title: String?)

    /**
     * subs is null when the card should not show it.
     */
    fun setDescription(videoCount: String?, subs: String?)

    fun setImageUrl(url: String?)

    override fun setImageHeight(height: Int)

    override fun getItemPosition(): Int

    fun setOfficial(isOfficial: Boolean)

    fun setSubscriptionButtonVisible(visible: Boolean)

    fun setSubscriptionState(state: SubscriptionState)

    /**
     * The callback runs only after a successful login. It defaults to null, meaning no follow-up
     * action.
     */
    fun openAuthDialog(onAuthSuccess: (() -> Unit)? = null)
}
