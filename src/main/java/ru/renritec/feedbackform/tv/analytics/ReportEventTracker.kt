/*
 * Receives analytics events from the report screens: scroll depth for a page type, and which
 * entity screen was shown.
 */
package ru.renritec.feedbackform.tv.analytics

import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

interface ReportEventTracker {

    fun onScreenScrolled(percent: ScrolledPercent, pageType: PageType)

    fun onLegalEntityScreenShown()

    fun onIndividualEntityScreenShown()

}
