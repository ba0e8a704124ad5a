package ru.renritec.rutubecore.manager.analytics.bottomtab

import ru.renritec.rutubecore.model.tab.Tab

/**
 * Tracks the user's moves between the bottom bar's tabs (the main presenter reports each click on
 * a main navigation item as [onTabChanged], the name its implementer, the app's
 * MainBottomTabAnalyticsTracker, gives it).
 */
interface BottomTabAnalyticsTracker {
    fun onTabChanged(fromTab: Tab, toTab: Tab)
}
