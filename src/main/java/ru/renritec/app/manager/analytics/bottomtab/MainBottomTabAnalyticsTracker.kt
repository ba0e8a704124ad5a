/*
 * Turns bottom-tab switches into analytics events. On each tab change, both tabs are mapped to a
 * BottomTabName by checking their name or slug against known name lists. The destination tab picks
 * which BottomTabEvent subclass is sent, and the event carries the source tab's screen slug. If
 * the destination tab matches no list, nothing is tracked.
 */
package ru.renritec.app.manager.analytics.bottomtab

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedTab
import tabs.TabChangeListener

class MainBottomTabAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
) : TabChangeListener {

    override fun onTabChanged(fromTab: Tab, toTab: Tab) {
        val fromTabName = fromTab.resolveBottomTabName()
        val fromScreenSlug = fromTabName?.screenSlug
        // If the source tab is unrecognized or is Upload, fromScreenSlug is null; for example,
        // switching from Shorts to Main sends MainTabEvent("/shorts").
        val event = when (toTab.resolveBottomTabName()) {
            BottomTabName.Main -> BottomTabEvent.MainTabEvent(fromScreenSlug)
            BottomTabName.Shorts -> BottomTabEvent.ShortsTabEvent(fromScreenSlug)
            BottomTabName.Upload -> BottomTabEvent.UploadTabEvent(fromScreenSlug)
            BottomTabName.Subscriptions -> BottomTabEvent.SubscriptionsTabEvent(fromScreenSlug)
            BottomTabName.Own -> BottomTabEvent.OwnTabEvent(fromScreenSlug)
            null -> null
        }
        event?.let(analyticsManager::trackEvent)
    }

    enum class BottomTabName(val screenSlug: String?) {
        Main("/"),
        Shorts("/shorts"),
        Upload(null),
        Subscriptions("/subscriptions"),
        Own("/own"),
    }

    companion object {
        /**
         * The lists are checked in this order and the first match wins, so a name found in two
         * lists resolves to the earlier entry.
         */
        private fun Tab.resolveBottomTabName(): BottomTabName? = when {
            matchesTabNames(RtFeedTab.Companion.TAB_MAIN_NAMES) -> BottomTabName.Main
            matchesTabNames(RtFeedTab.Companion.TAB_SHORTS_NAMES) -> BottomTabName.Shorts
            matchesTabNames(RtFeedTab.Companion.TAB_CREATE_NAMES + "tab_upload") -> BottomTabName.Upload
            matchesTabNames(RtFeedTab.Companion.TAB_SUBSCRIBE_NAMES) -> BottomTabName.Subscriptions
            matchesTabNames(RtFeedTab.Companion.TAB_OWN_NAMES) -> BottomTabName.Own
            else -> null
        }

        /**
         * A tab matches if its lowercased name or its lowercased slug is in the list, so list
         * entries containing uppercase letters can never match.
         */
        private fun Tab.matchesTabNames(tabNames: List<String>): Boolean =
            name.lowercase() in tabNames || (slug?.lowercase() ?: "") in tabNames
    }
}
