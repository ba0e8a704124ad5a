/*
 * Checks that CategoryClickEventTrackerImpl turns a click on a catalog item into one event for the
 * AnalyticsManager's platforms. The event is named for the category click and carries the item's
 * id and the screen name held by AnalyticsScreenHolder. A platform that records every tracked
 * event sits between the manager and the assertions.
 */
package ru.renritec.app.manager.analytics.feed.click.catalog

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A click on a catalog category reaches the platforms as the category event of the current screen. */
class CategoryClickEventTrackerImplTest {

    @Test
    fun categoryClickCarriesTheCategoryIdAndTheCurrentScreen() {
        val events = mutableListOf<AnalyticsEvent>()
        val platform = object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { events += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }
        // The Catalog screen is set before the click; its screen name is "/categories".
        val screens = AnalyticsScreenHolder().apply { setScreen(AnalyticsScreen.Catalog) }
        // Only the resource id "42" matters here; it comes back as content_category_id.
        val item = DefaultFeedItem(RtResourceResult(id = "42"), null, CellStyleImpl.Promo)

        CategoryClickEventTrackerImpl(AnalyticsManager(listOf(platform)), screens).onCategoryClick(item)

        // single() fails if the click produced no event or more than one.
        val event = events.single()
        assertEquals("content-element_click-kategoriya", event.eventName)
        assertEquals("/categories", event.screenName)
        assertEquals("42", event.params.toMap()["content_category_id"])
    }
}
