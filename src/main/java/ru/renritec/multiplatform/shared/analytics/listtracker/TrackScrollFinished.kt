package ru.renritec.multiplatform.shared.analytics.listtracker

/**
 * Written from RecyclerViewAnalyticsScrollListenerImpl's call: tracks every item visible before or
 * after the scroll, in the scroll's direction (before 0..4, after 3..7 gives 0..7; before 10..14,
 * after 6..10 gives 6..14).
 */
internal suspend fun trackScrollFinished(
    first: Int,
    firstPrevious: Int,
    last: Int,
    lastPrevious: Int,
    listener: RecyclerViewAnalyticsScrollListenerImpl,
) {
    val range = if (first >= firstPrevious) firstPrevious..last else first..lastPrevious
    listener.listTracker.track(range)
}
