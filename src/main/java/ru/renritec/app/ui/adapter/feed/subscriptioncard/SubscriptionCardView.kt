/*
 * Declares what the subscription card view must offer: text and image setters, hide calls for the
 * expiry and status lines, and display-size handling.
 */
package ru.renritec.app.ui.adapter.feed.subscriptioncard

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface SubscriptionCardView : BaseResourceView {

    fun setTitle(title: String?)

    fun setTitleImage(url: String?)

    fun setIconImage(url: String?)

    fun setDescription(description: String?)

    fun setTimeToFinishSubscribe(time: String)

    fun hideTimeToFinish()

    fun setStatusSubscription(status: String)

    fun hideSubscriptionStatus()

    fun setDescriptionSubscription(text: String?)

    fun handleDisplaySize()

}
