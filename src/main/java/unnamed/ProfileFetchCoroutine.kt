/*
 * Fetches a profile once on the background dispatcher and reads the body as RtProfileResponse. It
 * returns null on any failure except cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import ru.renritec.showcase.data.model.profile.RtProfileResponse

internal suspend fun WorkScope.ProfileFetchCoroutine(builder: SearchResultsBuilder, profileUrl: String): RtProfileResponse? {
    return try {
        Result.success(
            CoroutineLauncher.withContext(
                DispatcherProvider.backgroundDispatcher,
                ResponseBodyReader2(
                    builder.repository.fetchOnce(RequestConfigurer(20, profileUrl)), null
                )
            ) as RtProfileResponse
        )
    } catch (it: CancellationException) {
        // Cancellation is rethrown so the caller still stops; the Throwable branch below would
        // otherwise swallow it.
        throw it
    } catch (it: Throwable) {
        // A body of another type fails the cast and also ends here, giving null.
        Result.failure<RtProfileResponse>(it)
    }.getOrNull()
}
