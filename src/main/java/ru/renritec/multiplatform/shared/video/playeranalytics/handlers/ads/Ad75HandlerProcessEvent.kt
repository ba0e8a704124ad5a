/*
 * Runs as a coroutine body that builds the Ad75 map through getParams, with
 * Ad75HandlerProcessEventParams as the transform, then sends it with handler.stat.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent

internal class Ad75HandlerProcessEvent(
    private val handler: Ad75Handler,
    private val event: SourceEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        handler.getParams(
            transformFunction = Ad75HandlerProcessEventParams(
                handler = handler,
                event = event
            )
        ).also {
            // The map passed in is the value getParams returned.
            handler.playerStatSender.send(handler.stat, it)
        }
    }
}
