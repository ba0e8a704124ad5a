package ru.renritec.rutubecore.model.feeditems

/**
 * Маркерный интерфейс элементов ленты, индекс которых отслеживается аналитикой.
 */
interface AnalyticsTrackableIndexFeedItem
