/*
 * Display contract for a channel header: the caller pushes background and avatar image URLs, the
 * title with its badge flags, the subscriber count as ready text, the donate and subscription
 * button states and the subscription type, and asks the view to open the auth or bell dialog.
 */
package ru.renritec.rutubecore.ui.adapter.channelHeader

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

interface ChannelHeaderView: BaseResourceView {

    fun setHeaderBackgroundImage(url: String)

    fun setAvatarImage(url: String)

    fun setTitle(title: String, isOfficial: Boolean, isTenThousandSubs: Boolean)

    fun setSubscribersCount(count: String)

    fun setDonateButtonState(isVisible: Boolean, authorId: Int?)

    fun setSubscriptionButtonVisible(visible: Boolean)

    /**
     * Установка состояния подписки
     *
     * @param state состояние подписки
     */
    fun setSubscriptionState(state: SubscribableState)

    fun setSubscriptionType(type: SubscriptionType)

    /**
     * onAuthSuccess defaults to null, so the dialog can be opened with no follow-up action after
     * login.
     */
    fun showAuthDialog(onAuthSuccess: (() -> Unit)? = null)

    fun showBellDialog()
}
