/*
 * Sends a stat through the analytics manager after parsing its filled template, a flat JSON object
 * with string values, into event parameters. If parsing throws, the error hook runs and nothing is
 * sent. Otherwise the send hook runs and the event goes out under the stat's public name, with the
 * orEmpty fallback when that name is null.
 */
package ru.renritec.common.optionsanalytics.common.senders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder
import ru.renritec.player.analytics.options.based.renritec.statsender.AbstractStatSender

class AppmeticaStatSender(
    templateBuilder: TemplateBuilder,
    private val analyticManager: IAnalyticsManager,
    private val gson: Gson,
) : AbstractStatSender(templateBuilder) {

    override suspend fun internalSend(filledTemplate: String, stat: Stat) {
        filledTemplate.asMapParameters()
            .onFailure { error -> logError(stat, error) }
            .getOrNull()
            ?.also { parameters ->
                logSending(stat, filledTemplate)
                analyticManager.sendEvent(stat.publicNameStr.orEmpty(), parameters = parameters)
            }
    }

    private fun String.asMapParameters(): Result<Map<String, String>> {
        return runCatching {
            // The TypeToken subclass keeps the generic Map<String, String> type, so a template
            // holding nested objects or arrays fails here and is caught by runCatching.
            gson.fromJson(this, object : TypeToken<Map<String, String>>() {}.type)
        }
    }

    private fun logError(stat: Stat, error: Throwable) {
    }

    private fun logSending(stat: Stat, parameters: String) {
    }
}
