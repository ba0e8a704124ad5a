// The feed sections of a tab loader, written from their caller TabsFragment.handleTabSelectedForAnalytics.
package ru.renritec.app.ui.fragment.tabs

import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

/** The sections of the tab, in feed order: the feed sources it loads. */
internal fun ITabLoader.sections(): List<RtFeedSource> = sources

/** The section's name, as the feed source names it. */
internal fun RtFeedSource.sectionName(): String? = name

/** The section's item type. */
internal fun RtFeedSource.sectionType(): RtFeedSource.ItemType? = type
