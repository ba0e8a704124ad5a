/*
 * A subscription card cell whose image, title and description setters take nullable values. It has
 * a handleDisplaySize hook with no arguments, and separate calls either fill in or hide the
 * subscription status and the time to finish.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptioncard

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface SubscriptionCardView : BaseResourceView {

    fun setIconImage(url: String?)

    fun setTitleImage(url: String?)

    fun setTitle(title: String?)

    fun setDescription(description: String?)

    fun setDescriptionSubscription(description: String?)

    fun handleDisplaySize()

    fun setStatusSubscription(status: String)

    fun setTimeToFinishSubscribe(timeToFinish: String)

    fun hideSubscriptionStatus()

    fun hideTimeToFinish()
}
