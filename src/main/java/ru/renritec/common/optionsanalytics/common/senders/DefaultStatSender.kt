/*
 * Sends a stat to the network on a best-effort basis. internalSend wraps the stat and key in a
 * StatRequest and passes it to the network client, and any failure other than cancellation is
 * dropped without reaching the caller.
 */
package ru.renritec.common.optionsanalytics.common.senders

import java.util.concurrent.CancellationException

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder
import ru.renritec.player.analytics.options.based.renritec.statsender.AbstractStatSender

public class DefaultStatSender(
    templateBuilder: TemplateBuilder,
    private val networkClient: NetworkClient
) : AbstractStatSender(templateBuilder) {
    override suspend fun internalSend(key: String, stat: Stat) {
        try {
            val request = StatRequest(stat, key)
            networkClient.sendRequest(request)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; otherwise the catch-all below
            // would swallow it.
            throw e
        } catch (e: Throwable) {
            // Ошибки отправки игнорируются
        }
    }
}
