/*
 * Resets the player first, so the reset runs even when a ThrowableRethrower collector then makes
 * it throw the stored error. Otherwise it collects the player state's upstream flow through an
 * UpstreamItemTransformFlow built from the collector, owner and controller, so items reach the
 * collector only through that transform.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Есть есть исключение то падаем
 */
class SessionScopeContinuation(
    private val owner: PlayerSessionController,
) : suspend (FlowCollector<Any?>, ExoPlayerController) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        controller: ExoPlayerController,
    ) {
        ExoPlayerController.resetPlayerSafely(controller)

        val session = controller.playerState
        if (collector is ThrowableRethrower) {
            throw collector.error
        }

        val upstream = UpstreamItemTransformFlow(
            collector,
            owner,
            controller,
        )
        session.upstream.collect(upstream)
    }
}
