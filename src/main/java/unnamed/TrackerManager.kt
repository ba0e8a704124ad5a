package unnamed

/** The analytics trackers of the application. */
interface TrackerManager {
    val enabled: Boolean
    val activeTrackerTypes: MutableSet<TrackerType>
    fun trackerFor(type: TrackerType): Any?
}
