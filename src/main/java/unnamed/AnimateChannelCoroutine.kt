/*
 * Drains the target channel, taking at most one extra queued value per loop pass so a newer
 * pending target replaces the one just received, and launches each animation as a child coroutine
 * of the given scope.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class AnimateChannelCoroutine(
    private val channel: Channel<Any?>,
    private val animatable: Animatable<Any?, AnimationVector>,
    private val animSpec: AnimatedFloat,
    private val listener: AnimatedFloat,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (target in channel) {
            // Skip to the most recent queued target, if any
            val latest = channel.tryReceive().getOrNull() ?: target
            // Launching instead of awaiting keeps the loop free to receive new targets while an
            // earlier animation is still running.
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
