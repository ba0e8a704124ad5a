/*
 * Runs the request block and emits its result, or maps any failure through the strategy and
 * rethrows it. HTTP errors also pass the owner's parseError result, and other throwables pass
 * null.
 */
package unnamed

import retrofit2.HttpException

class SafeRequestExecutor(
    private val strategy: ErrorStrategy,
    private val block: suspend () -> Any?,
    private val owner: OAuthApiClient,
) {

    suspend fun FlowCollector2<Any?>.execute() {
        var hash = strategy.javaClass.name
        try {
            val data = block()
            val logTag = owner.logger
            data?.toString()
            emit(data)
        } catch (e: HttpException) {
            val error = strategy.mapError(e, owner.parseError(e))
            val logTag = owner.logger
            throw error
        } catch (e: Throwable) {
            val error = strategy.mapError(e, null)
            val logTag = owner.logger
            throw error
        }
    }
}
