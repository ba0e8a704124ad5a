package ru.renritec.multiplatform.shared.managers.subscriptions

/**
 * Хелпер-класс для более удобного логирования взаимодействий с [SubscriptionsManager]
 */
interface ChannelNotificationSubscriptionsAnalyticsTracker
