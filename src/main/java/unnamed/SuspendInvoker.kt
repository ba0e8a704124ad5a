/*
 * Implements the reactions repository by running each request coroutine through safeCall. Each
 * operation pairs its coroutine with its own error mapper, so callers get a Result instead of a
 * thrown exception.
 */
package unnamed

class SuspendInvoker(
    val invokeRequest: ReactionsApi,
    val logger: ReactionsLogger?
) : ReactionsRepository {

    override suspend fun loadReactionsCount(id: String): Result<Any?> =
        safeCall(ReactionsCountErrorMapper, ReactionsCountLoader(this, id, null))

    override suspend fun loadUserReaction(id: String): Result<Any?> =
        safeCall(SharedLambda(10.toByte()), UserReactionCoroutine(this, id, null))

    override suspend fun setReaction(sign: ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo, id: String): Result<Any?> =
        safeCall(SetReactionErrorMapper, SetReactionCoroutine(id, sign, this, null))

    /** Runs [block]; on failure the result carries the throwable that [mapError] makes of the cause. */
    suspend fun <T> safeCall(mapError: (Throwable) -> Throwable, block: suspend () -> T): Result<T> {
        // runCatching catches every Throwable, cancellation included. On success, the value is
        // returned unchanged.
        var result = runCatching { block() }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Throwing the mapped error inside runCatching builds a failure that holds it. If
            // mapError itself throws, that exception is what the failure holds.
            result = runCatching { throw mapError(error) }
        }
        return result
    }
}
