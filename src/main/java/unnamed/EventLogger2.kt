package unnamed

/**
 * The analytics logger of the search screen and its communication banner (written from its
 * callers: SearchViewModel2 and CommunicationBannerStore hold it, AnalyticsEventLogger2 is its one
 * implementation, and the search view model casts to that for its impression and click calls).
 */
interface EventLogger2
