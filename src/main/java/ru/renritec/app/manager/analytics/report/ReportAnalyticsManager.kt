/*
 * Sends one COMPLAIN event per report submission through AnalyticsProvider, mapping the success
 * flag to a result string and passing the other arguments through as given.
 */
package ru.renritec.app.manager.analytics.report

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.feedbackform.tv.analytics.ReportEventsHandler

class ReportAnalyticsManager(
    private val analyticsProvider: AnalyticsProvider
) : ReportEventsHandler {

    override fun onReportSent(isSuccess: Boolean, errorMessage: String, link: String, reason: String) {
        // For example isSuccess = false gives "fail". errorMessage is sent under ERROR_NAME in
        // both cases, so callers must pass a string even on success.
        val result = if (isSuccess) "success" else "fail"
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.COMPLAIN,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SEND,
                AnalyticsKeys.LINK to link,
                AnalyticsKeys.REASON to reason,
                AnalyticsKeys.RESULT to result,
                AnalyticsKeys.ERROR_NAME to errorMessage
            ),
        )
    }
}
