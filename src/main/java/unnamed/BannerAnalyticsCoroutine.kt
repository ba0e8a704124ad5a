/*
 * Records an error for one ad banner. It builds tracking entries from the banner rule's entries
 * for the error event, and builds more from the per-trigger analytics with an error code put into
 * each URL. Both lists go to the tracker's storage under the error event key.
 */
package unnamed

suspend fun BannerAnalyticsCoroutine(
    bannerRule: ChannelIndex?,
    tracker: EventTracker,
    adsRequestId: String?,
    campaignId: String?,
    creativeId: String?,
    ownerId: String?,
    videoId: String?,
    blockCode: String?,
    position: Int?,
    bannerAnalyticsByTrigger: Map<AdEvent2, Set<EventPair>>?,
    error: Int
) {
    val errorEvent = ErrorEvent
    val errorRuleEvent = bannerRule?.entriesByAdEvent?.get(errorEvent)?.let {
        tracker.createEventEntries(
            it,
            errorEvent,
            bannerRule.adTemplate,
            adsRequestId,
            campaignId,
            creativeId,
            ownerId,
            videoId,
            blockCode,
            position,
            bannerRule.priority
        )
    }

    val errorAnalyticsEvent = bannerAnalyticsByTrigger?.get(errorEvent)?.map { trigger ->
        val errorCode = when (error) {
            // Error 0 maps to 600, errors 2–4 map to 601–603 and error 1 maps to 604; any other
            // value replaces [ERRORCODE] with an empty string.
            0 -> "600"
            2 -> "601"
            3 -> "602"
            4 -> "603"
            1 -> "604"
            else -> ""
        }

        EventEntry(
            requestId = trigger.requestId,
            url = trigger.url.replace(
                oldValue = "[ERRORCODE]",
                newValue = errorCode,
                ignoreCase = true
            ),
            groupId = trigger.groupId
        )
    }

    // A missing rule or trigger set adds an empty list, so track is called even when there are no
    // requests.
    tracker.storage.track(
        entryKey = errorEvent,
        requests = (errorRuleEvent ?: emptyList()) + (errorAnalyticsEvent ?: emptyList())
    )
}
