/*
 * Maps each ad event for a break index to analytics. AdSendEvent sends adsend. AdReceivedEvent
 * sends adreceive on Loaded, and on Failed it reports the error and may send ad_error.
 * AdStateChangedEvent with a Loaded state stores VAST details in the holder's per-break record
 * without sending anything. Other events and states are ignored. Every handled case reads
 * holder.adBreaks and holder.adBreakStates at value.index, so that index must be in range for both
 * arrays.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics

import H6.AdEvent
import I6.AdReceivedEvent
import I6.AdSendEvent
import I6.AdStateChangedEvent
import kotlinx.coroutines.flow.FlowCollector
import m7.ContentPlaybackState
import y6.IdGenerator
import y6.VastUrlFiller

internal class AnalyticsEventCollector(private val holder: AdGroupAnalyticsHolder) : FlowCollector<AdEvent> {
    override suspend fun emit(value: AdEvent) {
        when (value) {
            is AdSendEvent -> {
                // Both the raw request URL and its filled form are sent.
                val filledVastRequestUrl = VastUrlFiller.fill(value.vastRequestUrl)
                val originalName = holder.adBreaks[value.index].originalName
                val adBreakId = holder.adBreakStates[value.index].adBreakId
                AdGroupAnalyticsHolder.sendEvent(
                    holder = holder,
                    eventName = "adsend",
                    vastRequestUrl = value.vastRequestUrl,
                    originalName = originalName,
                    adBreakId = adBreakId,
                    filledVastRequestUrl = filledVastRequestUrl,
                )
            }

            is AdReceivedEvent -> {
                when (val contentState = value.state) {
                    is ContentPlaybackState.Loaded -> {
                        val originalName = holder.adBreaks[value.index].originalName
                        val adBreakId = holder.adBreakStates[value.index].adBreakId
                        // The URL from the loaded VAST wins; the filled request URL is used only
                        // when that URL is null.
                        val filledVastUrl = contentState.vast.url ?: VastUrlFiller.fill(value.vastRequestUrl)
                        // Durations use truncating integer division, so 15500 ms gives 15 s; a
                        // missing remaining time gives a skip offset of 0.
                        AdGroupAnalyticsHolder.sendEvent(
                            holder = holder,
                            eventName = "adreceive",
                            vastRequestUrl = value.vastRequestUrl,
                            originalName = originalName,
                            adBreakId = adBreakId,
                            filledVastRequestUrl = filledVastUrl,
                            vastAdId = contentState.vast.vastAdId,
                            vastCampaignId = contentState.vast.vastCampaignId,
                            durationSec = contentState.durationMs / 1000,
                            skipOffsetSec = contentState.remainingTime?.timeMs?.div(1000) ?: 0L,
                        )
                    }

                    is ContentPlaybackState.Failed -> {
                        // The error is reported for every failure, including reason 0; only a
                        // nonzero reason also sends ad_error.
                        holder.adErrorRepository.report(contentState.error, contentState.reason)
                        val reason = contentState.reason
                        if (reason != 0) {
                            // Without custom codes the code is 1408; with them it is customCode,
                            // or 1000 when customCode is null.
                            val code = when {
                                contentState.useCustomCode.not() -> 1408
                                contentState.customCode != null -> contentState.customCode
                                else -> 1000
                            }
                            val originalName = holder.adBreaks[value.index].originalName
                            val adBreakId = holder.adBreakStates[value.index].adBreakId
                            val filledVastUrl = contentState.vast.url ?: VastUrlFiller.fill(value.vastRequestUrl)
                            // playerError carries a freshly generated id from IdGenerator.
                            AdGroupAnalyticsHolder.sendEvent(
                                holder = holder,
                                eventName = "ad_error",
                                vastRequestUrl = value.vastRequestUrl,
                                originalName = originalName,
                                adBreakId = adBreakId,
                                filledVastRequestUrl = filledVastUrl,
                                vastAdId = contentState.vast.vastAdId,
                                vastCampaignId = contentState.vast.vastCampaignId,
                                errorCode = code,
                                playerError = IdGenerator.generate(),
                            )
                        }
                    }
                }
            }

            is AdStateChangedEvent -> {
                when (val contentState = value.state) {
                    is ContentPlaybackState.Loaded -> {
                        // Overwrites any earlier values for this index, so the record holds the
                        // latest Loaded state change; createBundle later reads these fields.
                        val adBreakAnalytics = holder.adBreakStates[value.index]
                        adBreakAnalytics.vastRequestUrl = value.vastRequestUrl
                        // vastOwnerId receives the loaded VAST URL, or the filled request URL when
                        // that URL is null.
                        adBreakAnalytics.vastOwnerId =
                            contentState.vast.url ?: VastUrlFiller.fill(value.vastRequestUrl)
                        adBreakAnalytics.vastCampaignId = contentState.vast.vastCampaignId
                        adBreakAnalytics.vastAdId = contentState.vast.vastAdId
                        // Uses the same seconds conversion as adreceive: truncating division, and
                        // a skip offset of 0 when remaining time is missing.
                        adBreakAnalytics.durationSec = contentState.durationMs / 1000
                        adBreakAnalytics.skipOffsetSec = contentState.remainingTime?.timeMs?.div(1000) ?: 0L
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
