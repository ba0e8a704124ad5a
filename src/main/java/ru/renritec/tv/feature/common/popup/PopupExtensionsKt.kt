@file:JvmName("PopupExtensionsKt")

package ru.renritec.tv.feature.common.popup

import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/**
 * Расширение для [PopupNotificationManager], показывающее уведомление с текстом
 * и отправляющее событие аналитики о показе сообщения о подписке.
 */
fun PopupNotificationManager.showSubscriptionMessageWithAnalytics(
    text: String,
    tracker: SubscriptionPaymentEventTracker
) {
    showAlertNotification(text)
    // The event carries the same text that was shown and is sent only after the notification call
    // returns.
    tracker.onShowSubscriptionMessageInProfile(text)
}
