/*
 * Writes analytics activity to the log through Napier and sends it nowhere else, and only when
 * isDebug() is true; otherwise nothing is written. Every message uses the ERROR level and the
 * NewAnalytics tag. trackEvent flattens the event's fields and its combined parameters into one
 * line. trackMediaScopeEvent does the same for a name and a map.
 */
package ru.renritec.analytics.platforms.logcat

import io.github.aakira.napier.Napier

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug

class LogcatPlatform : AnalyticsPlatform {
    override fun initPlatform() {
        if (isDebug()) {
            Napier.log(
                Logger.LogLevel.ERROR.napierLogLevel,
                "NewAnalytics",
                message = "Logcat platform initialized"
            )
        }
    }

    override fun trackEvent(
        event: AnalyticsEvent,
        defaultParams: Array<Pair<String, String>>
    ) {
        // Event params come before default params, so the log lists them in that order, and
        // duplicate keys are kept.
        val params = arrayOf<Pair<String?, Any?>>(
            *event.params,
            *defaultParams
        )

        if (isDebug()) {
            Napier.log(
                Logger.LogLevel.ERROR.napierLogLevel,
                "NewAnalytics",
                message = "event_name: ${event.eventName} | " +
                        "event_action: ${event.eventAction} | " +
                        "event_group: ${event.eventGroup} | " +
                        "event_category: ${event.eventCategory} | " +
                        "event_label: ${event.eventLabel} | " +
                        "event_context: ${event.eventContext} | " +
                        "screen_name : ${event.screenName} | " +
                        "parameters: ${params.convertToLog()}"
            )
        }
    }

    override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) {
        if (isDebug()) {
            Napier.log(
                Logger.LogLevel.ERROR.napierLogLevel,
                "NewAnalytics",
                message = buildString {
                    append("event_name: $eventName | ")
                    // Entries are joined in the map's iteration order. An empty map leaves a line
                    // ending in "event_name: x | ".
                    append(params.entries.joinToString(" | ") { entry ->
                        "${entry.key}: ${entry.value}"
                    })
                }
            )
        }
    }

    /**
     * For example, [("a", 1), ("b", null)] gives "[ { a : 1 } { b : null } ]", because a null key
     * or value prints as null.
     */
    private fun Array<out Pair<String?, Any?>>.convertToLog() = buildString {
        append("[ ")
        this@convertToLog.forEach { pair ->
            append("{ ${pair.first} : ${pair.second} } ")
        }
        append("]")
    }

    companion object {}
}
