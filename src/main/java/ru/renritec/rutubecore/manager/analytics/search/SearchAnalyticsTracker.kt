/*
 * Contract for reporting a search icon click with an optional channel id.
 */
package ru.renritec.rutubecore.manager.analytics.search

interface SearchAnalyticsTracker {
    fun onSearchIconClick(channelId: String?)
}
