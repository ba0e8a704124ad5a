/*
 * Callback with the outcome of sending a report, plus details.
 */
package ru.renritec.feedbackform.tv.analytics

interface ReportEventsHandler {

    fun onReportSent(
        isSuccess: Boolean,
        errorMessage: String,
        link: String,
        reason: String
    )

}
