/*
 * Fills a stat's template with the given parameters and passes the result to the subclass's
 * internalSend. If the builder cannot fill the template, the send ends silently.
 */
package ru.renritec.player.analytics.options.based.renritec.statsender

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder

abstract class AbstractStatSender(private val templateBuilder: TemplateBuilder) : PlayerStatSender {

    override suspend fun send(stat: Stat, parameters: Map<String, String>) {
        val filledTemplate = templateBuilder.build(stat.template, parameters) ?: return
        internalSend(filledTemplate, stat)
    }

    /**
     * Receives only a non-null filled template, along with the original stat.
     */
    abstract suspend fun internalSend(filledTemplate: String, stat: Stat)

}
