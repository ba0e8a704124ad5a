/*
 * Handles a failure only when it is a TimingsCancellationException, running
 * CancellationTimingsHandler in the w09 context. Other throwables are ignored.
 */
package unnamed

import kotlinx.coroutines.withContext
import ru.renritec.player.analytics.options.based.core.timings.processor.TimingsCancellationException

class TimingsCancellationHandler(
    private val owner: TimingsProcessor
) {
    suspend operator fun invoke(throwable: Throwable) {
        if (throwable is TimingsCancellationException) {
            withContext(w09) {
                CancellationTimingsHandler(owner, throwable).invoke()
            }
        }
    }
}
