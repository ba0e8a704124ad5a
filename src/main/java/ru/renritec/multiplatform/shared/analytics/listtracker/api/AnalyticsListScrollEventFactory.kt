/*
 * Turns a list of collected cards into one analytics event, or null.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.api

import ru.renritec.analytics.core.event.AnalyticsEvent

interface AnalyticsListScrollEventFactory<T : AnalyticsCardEntity> {

    fun create(eventCardList: List<T>): AnalyticsEvent?
}
