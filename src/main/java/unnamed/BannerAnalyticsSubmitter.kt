/*
 * Sends analytics for one ad event. It builds entries from the rule's mapping for that event
 * through the tracker. It then appends the extra entries configured for the same trigger and
 * passes the combined list to the sender in a single call.
 */
package unnamed

class BannerAnalyticsSubmitter(
    private val bannerRule: ChannelIndex,
    private val event: AdEvent2,
    private val tracker: EventTracker,
    private val adsRequestId: String?,
    private val campaignId: String?,
    private val creativeId: String?,
    private val ownerId: String?,
    private val videoId: String?,
    private val blockCode: String?,
    private val position: Int?,
    private val bannerAnalyticsByTrigger: Map<AdEvent2, Set<EventPair>>?
) {
    suspend fun submit() {
        // With no mapping for this event, primaryEntries stays null and adds nothing to the list.
        val primaryEntries = bannerRule.entriesByName[event]?.let {
            tracker.createEventEntries(
                it,
                event,
                bannerRule.label,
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
        // Each destructured triple becomes a bare EventEntry holding only type, eventType and
        // trigger.
        val hiddenEntries = bannerAnalyticsByTrigger?.get(event)?.map { (type, eventType, trigger) ->
            EventEntry(
                type = type,
                eventType = eventType,
                trigger = trigger,
            )
        }
        // The sender is called even when both parts are null, in which case it gets an empty list.
        tracker.analyticsSender.send(event, (primaryEntries ?: emptyList()) + (hiddenEntries ?: emptyList()))
    }
}
