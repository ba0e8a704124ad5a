/*
 * Describes the channel card view that ChannelCellPresenter drives: text, avatar, official badge,
 * the subscribe button and its state, and an auth prompt.
 */
package ru.renritec.app.ui.adapter.feed.channel

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscribableStatus as SubscriptionState

interface ChannelCellView : BaseResourceView, ru.renritec.app.ui.adapter.feed.base.BaseResourceView {
    fun setTitle(title: String?)

    fun setDescription(videoCount: String?, subs: String?)

    fun setImageUrl(url: String?)

    override fun setImageHeight(height: Int)

    override val itemPosition: Int

    fun setOfficial(isOfficial: Boolean)

    fun setSubscriptionButtonVisible(visible: Boolean)

    fun setSubscriptionState(state: SubscriptionState)

    /**
     * The callback runs only after successful authorization; the presenter uses it to resume the
     * subscription toggle.
     */
    fun openAuthDialog(onAuthSuccess: (() -> Unit)? = null)
}
