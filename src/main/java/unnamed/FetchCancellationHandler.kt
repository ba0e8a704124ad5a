package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * Marks the playlist as failed with [cancellation] when fetching was requested and is still in progress.
 */
internal class FetchCancellationHandler(
    val isNeedStartFetching: Ref.BooleanRef,
    val owner: CoroutineStateGuard,
    val cancellation: CancellationException,
) {
    suspend operator fun invoke() {
        // Does nothing unless fetching was requested.
        if (isNeedStartFetching.element) {
            val state = owner.state.awaitValue()

            // Only a loading state is replaced, so a finished result is never overwritten by the
            // cancellation.
            if (state.isLoading) {
                owner.state.update { TvPlaylistFailed(cancellation) }
            }
        }
    }
}
