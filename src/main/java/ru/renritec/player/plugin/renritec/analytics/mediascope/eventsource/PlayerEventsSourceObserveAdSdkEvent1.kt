/*
 * Maps ad SDK analytics events one-to-one onto player analytics ad events and publishes each
 * through the shared source. Every branch converts the incoming event with toAdParams, wraps the
 * result in the PlayerSourceEvents.Ad subtype matching the event name, then calls sendEvent, which
 * only launches the emission and returns at once. Names not listed in the when fall through
 * without emitting anything, so a new ad SDK event name stays silent until a branch is added here.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventName
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.plugin.renritec.analytics.mediascope.toAdParams

internal class PlayerEventsSourceObserveAdSdkEvent1(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource
) {
    suspend operator fun invoke(event: AdSdkAnalyticsEvent) {
        // The when is used as a statement, so it need not cover every name; the Job from each
        // sendEvent is discarded, and invoke returns before the event reaches the flow even though
        // it is suspend.
        when (event.name) {
            AdSdkAnalyticsEventName.AD_RULE_RESPONSE -> source.sendEvent(
                PlayerSourceEvents.Ad.AdRuleResponse(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_SEND -> source.sendEvent(
                PlayerSourceEvents.Ad.AdSend(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_START -> source.sendEvent(
                PlayerSourceEvents.Ad.AdStart(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_ERROR -> source.sendEvent(
                PlayerSourceEvents.Ad.AdError(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_RECEIVE -> source.sendEvent(
                PlayerSourceEvents.Ad.AdReceive(
                    info = event.toAdParams()
                )
            )

            // Quartile names map to the event of the same percentage: AD_25 becomes Ad25, AD_50
            // becomes Ad50 and AD_75 becomes Ad75.
            AdSdkAnalyticsEventName.AD_25 -> source.sendEvent(
                PlayerSourceEvents.Ad.Ad25(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_50 -> source.sendEvent(
                PlayerSourceEvents.Ad.Ad50(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_75 -> source.sendEvent(
                PlayerSourceEvents.Ad.Ad75(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_END -> source.sendEvent(
                PlayerSourceEvents.Ad.AdEnd(
                    info = event.toAdParams()
                )
            )

            // AD_END_CLOSE is kept apart from AD_END and gets its own AdEndClose event.
            AdSdkAnalyticsEventName.AD_END_CLOSE -> source.sendEvent(
                PlayerSourceEvents.Ad.AdEndClose(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_SKIP -> source.sendEvent(
                PlayerSourceEvents.Ad.AdSkip(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_CLICK -> source.sendEvent(
                PlayerSourceEvents.Ad.AdClick(
                    info = event.toAdParams()
                )
            )

            // Names of this kind keep their percent and second count in the target type:
            // AD_MRC_50_1 becomes AdMrc50Sec1 and AD_MRC_100_2 becomes AdMrc100Sec2.
            AdSdkAnalyticsEventName.AD_MRC_50_1 -> source.sendEvent(
                PlayerSourceEvents.Ad.AdMrc50Sec1(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_MRC_50_2 -> source.sendEvent(
                PlayerSourceEvents.Ad.AdMrc50Sec2(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_MRC_100_1 -> source.sendEvent(
                PlayerSourceEvents.Ad.AdMrc100Sec1(
                    info = event.toAdParams()
                )
            )

            AdSdkAnalyticsEventName.AD_MRC_100_2 -> source.sendEvent(
                PlayerSourceEvents.Ad.AdMrc100Sec2(
                    info = event.toAdParams()
                )
            )
        }
    }
}
