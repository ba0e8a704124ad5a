/*
 * Flow body that emits a start marker and then tries to initialize the TV player through the
 * owner's retry helper. It emits PlayerSuccess with the resulting PlayerState, or a PlayerFailure
 * that wraps the error, which is also reported to CrashLogger.
 */
package unnamed

import android.content.Context
import ru.renritec.player.tv.TvPlayerProvider.PlayerInitializationException

class TvPlayerInitLambda(
    private val owner: RetryStateHolder,
    private val context: Context
) {

    suspend operator fun invoke(collector: FlowCollector2) {
        collector.emit(ResourceFeedItemsStart)
        val result = owner.retry(
            times = 3,
            initialDelay = 200L,
            block = ContextInitializer(null, owner, context),
        )
        // Any non-failure result is treated as a PlayerState. The cast throws if the block returns
        // another type.
        val output = if (result !is FailureResult) {
            result as PlayerState
            PlayerSuccess(result)
        } else {
            val e = ResultWrapper3.exceptionOrNull(result)
            val e1 = PlayerInitializationException(e)
            CrashLogger.instance.report(e1)
            PlayerFailure(e1)
        }
        collector.emit(output)
    }

}
