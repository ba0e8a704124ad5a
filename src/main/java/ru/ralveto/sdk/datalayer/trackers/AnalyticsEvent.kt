package ru.ralveto.sdk.datalayer.trackers

/**
 * One auth analytics event as TrackEventManager builds it for each EventType and hands it to every
 * ITracker: its goal, result and element goal names, the strategy (the device type, or "sdk"), and
 * whether the trackers should send it at once. Written from TrackEventManager's calls.
 */
internal data class AnalyticsEvent(
    val eventGoal: String,
    val result: String,
    val elementGoal: String,
    val strategy: String,
    val forceFlush: Boolean,
)
