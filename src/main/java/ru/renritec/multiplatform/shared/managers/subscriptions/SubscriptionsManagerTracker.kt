/*
 * Declares one tracking callback for changes to a channel's notification subscription type.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable

/**
 * Хелпер-класс для более удобного логирования взаимодействий с [SubscriptionsManager]
 */
interface SubscriptionsManagerTracker {

    /**
     * The item and its SubscriptionType arrive together in a single call.
     */
    fun onAllNotificationsSubscriptionChanged(item: ISubscribable, type: SubscriptionType)

}
