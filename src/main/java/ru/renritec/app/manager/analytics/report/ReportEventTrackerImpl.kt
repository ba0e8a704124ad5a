/*
 * Tracks report form events. The two show handlers set the matching screen in the holder and then
 * track a page view, while the scroll handler only tracks an event. The scroll handler takes the
 * screen from the page type and the label from the scrolled percent.
 */
package ru.renritec.app.manager.analytics.report

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

class ReportEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : ReportEventTracker {

    override fun onIndividualEntityScreenShown() {
        screenHolder.setScreen(AnalyticsScreen.ReportForm.IndividualEntity)
        analyticsManager.trackEvent(ReportEvent.IndividualEntityScreenShown)
    }

    override fun onLegalEntityScreenShown() {
        screenHolder.setScreen(AnalyticsScreen.ReportForm.LegalEntity)
        analyticsManager.trackEvent(ReportEvent.LegalEntityScreenShown)
    }

    override fun onScreenScrolled(
        percent: ScrolledPercent,
        pageType: PageType
    ) {
        // This when over PageType has no else branch, so a new page type will not compile until it
        // is mapped here.
        val screen = when (pageType) {
            PageType.LEGAL -> AnalyticsScreen.ReportForm.LegalEntity
            PageType.INDIVIDUAL -> AnalyticsScreen.ReportForm.IndividualEntity
        }
        analyticsManager.trackEvent(
            ReportEvent.ScreenScrolled(
                percent = percent.toNewAnalyticString(),
                screenName = screen.screenName.orEmpty(),
            )
        )
    }

    /**
     * Maps each ScrolledPercent to its label, so PERCENT_75 gives "75_percent". As with PageType,
     * there is no else branch.
     */
    private fun ScrolledPercent.toNewAnalyticString(): String {
        return when (this) {
            ScrolledPercent.PERCENT_25 -> "25_percent"
            ScrolledPercent.PERCENT_50 -> "50_percent"
            ScrolledPercent.PERCENT_75 -> "75_percent"
            ScrolledPercent.PERCENT_100 -> "100_percent"
        }
    }
}
