// The analytics screen of one tab of a tabs screen, written from its caller TabsFragment.handleTabSelectedForAnalytics.
package tabscreens

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.feed.RtFeedSource
import screens.Screen

/**
 * A tab opened inside a tabs screen that has more than one tab: the last feed section of the tab
 * (its name and type), the tab itself and the screen that holds it.
 */
data class TabScreen(
    val sectionName: String,
    val sectionType: RtFeedSource.ItemType?,
    val tabType: Tab.TabType?,
    val tabId: Long,
    val tabTitle: String,
    val parentScreen: Screen,
) : Screen

/**
 * Builds the screen tracked when a tab is selected.
 */
fun createTabScreen(
    sectionName: String,
    sectionType: RtFeedSource.ItemType?,
    tabType: Tab.TabType?,
    tabId: Long,
    tabTitle: String,
    parentScreen: Screen,
): Screen = TabScreen(sectionName, sectionType, tabType, tabId, tabTitle, parentScreen)
