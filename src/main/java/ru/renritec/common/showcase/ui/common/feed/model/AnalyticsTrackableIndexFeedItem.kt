package ru.renritec.common.showcase.ui.common.feed.model

/**
 * интерфейс для обозначения итемов, имеющих аналитический индекс
 */
interface AnalyticsTrackableIndexFeedItem
