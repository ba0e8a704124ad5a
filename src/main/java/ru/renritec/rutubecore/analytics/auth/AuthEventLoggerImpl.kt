package ru.renritec.rutubecore.analytics.auth

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource

/**
 * The login click over the old analytics manager (written from its caller, the root presenter): the auth source's
 * own analytics fields, with the user and install ids current at the send.
 */
class AuthEventLoggerImpl(private val analyticsManager: IAnalyticsManager) : AuthEventLogger {
    override fun onLoginClick(source: OpenAuthSource) {
        analyticsManager.sendEvent(
            AuthAnalyticsEvent(
                "login", "click", "user_id" to analyticsManager.userIdString, "cid" to analyticsManager.installIdString,
                "source_name" to source.sourceName, "event_context" to source.eventContext, "screen_name" to source.screenName,
                "element_location" to source.elementLocation, "event_action" to source.eventAction,
                "event_element_link" to source.eventElementLink,
            )
        )
    }
}

private class AuthAnalyticsEvent(name: String, action: String?, vararg additionalParams: Pair<String, Any?>) :
    AnalyticsEvent(name, action, *additionalParams)
