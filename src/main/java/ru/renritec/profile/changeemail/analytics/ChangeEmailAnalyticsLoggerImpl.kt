/*
 * Reports change-email outcomes to the analytics manager. Each outcome is sent as a
 * profile_edit_email event whose action parameter is result_success or result_error.
 */
package ru.renritec.profile.changeemail.analytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class ChangeEmailAnalyticsLoggerImpl(
    private val analyticsManager: IAnalyticsManager,
) : ChangeEmailAnalyticsLogger {
    override fun onChangeEmailSuccess() {
        analyticsManager.sendEvent(createAnalyticsEvent("result_success"))
    }

    override fun onChangeEmailError() {
        analyticsManager.sendEvent(createAnalyticsEvent("result_error"))
    }

    /**
     * Builds an anonymous AnalyticsEvent subclass. The second constructor argument is null, and
     * the result string is paired under the action key.
     */
    private fun createAnalyticsEvent(result: String) = object : AnalyticsEvent(
        "profile_edit_email",
        null,
        "action" to result,
    ) {}
}
