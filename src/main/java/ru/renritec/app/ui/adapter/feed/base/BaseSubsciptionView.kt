/*
 * View contract for cells that show an item's subscription state.
 */
package ru.renritec.app.ui.adapter.feed.base

import ru.renritec.app.manager.subscriptions.SubscribableState

interface BaseSubsciptionView {
    fun setSubscriptionState(state: SubscribableState)
}
