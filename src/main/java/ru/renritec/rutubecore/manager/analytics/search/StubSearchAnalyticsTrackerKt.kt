/*
 * Factory for a search analytics tracker whose icon-click handler does nothing.
 */
package ru.renritec.rutubecore.manager.analytics.search

@Suppress("FunctionName")
fun StubSearchAnalyticsTracker() : SearchAnalyticsTracker = object :
    SearchAnalyticsTracker {

    override fun onSearchIconClick(channelId: String?) {
    }
}
