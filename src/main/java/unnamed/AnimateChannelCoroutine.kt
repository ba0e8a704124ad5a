package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnimateChannelCoroutine(
    private val channel: ResultChannel,
    private val animatable: Animatable2,
    private val animSpec: AnimatedFloat,
    private val listener: AnimatedFloat,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (target in channel) {
            // Skip to the most recent queued target, if any
            val latest = ReceiveResult.valueOrNull(channel.pollResult()) ?: target
            // Launched rather than awaited, so the loop keeps receiving targets while earlier
            // animations still run in the scope.
            scope.launch {
                AnimateToTargetAction(
                    latest,
                    animatable,
                    animSpec,
                    listener,
                ).invoke()
            }
        }
    }
}
