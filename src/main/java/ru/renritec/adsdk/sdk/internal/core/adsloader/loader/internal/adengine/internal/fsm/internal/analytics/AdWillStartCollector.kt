/*
 * Turns the first qualifying post-roll event into an ad_willstart_5 event carrying the first ad
 * break's bundle and passes it to the breadcrumbs sender.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics

import d6.BundleEvent
import kotlinx.coroutines.flow.FlowCollector
import w6.PostRollEvent

/**
 * Отправляет событие ad_willstart_5 с данными первого рекламного блока
 */
internal class AdWillStartCollector(private val holder: AdGroupAnalyticsHolder) :
    FlowCollector<PostRollEvent> {
    override suspend fun emit(value: PostRollEvent) {
        // Reads index 0, so the group needs at least one ad break.
        val postRollWillStartEvent = BundleEvent(event = "ad_willstart_5", extras = holder.createBundle(0))
        // Nothing is sent when onEvent is null.
        holder.breadcrumbsAnalyticsSender.onEvent?.invoke(postRollWillStartEvent)
    }
}
