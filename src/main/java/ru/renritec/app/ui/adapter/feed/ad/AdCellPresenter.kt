/*
 * Presenter for an ad cell whose analytics manager is injected from the app component at
 * construction. It reports each ad event name as an "AdCreativeInfo" event tagged with the
 * "MAIN_TAB" place.
 */
package ru.renritec.app.ui.adapter.feed.ad

import java.util.HashMap
import javax.inject.Inject
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class AdCellPresenter(
        feedItem: FeedItem,
        instanceState: HashMap<String, *>?) : BaseResourcePresenter<AdCellView>(feedItem, instanceState) {

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    /**
     * Injection runs in init, so analyticsManager is set before onAdEvent can read it.
     */
    init {
        (RtApp.component as AppComponent).inject(this)
    }

    fun onAdEvent(name: String) {
        analyticsManager.sendEvent(AEvent("AdCreativeInfo", null, mapOf("event" to name, "place" to "MAIN_TAB")))
    }
}
