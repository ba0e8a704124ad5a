/*
 * Wraps SubscriptionApi calls in Result values and runs the requests on Dispatchers.IO. execute
 * rethrows cancellation and passes other failures through mapNetworkError. executeLong turns a
 * NetworkClientException with an Unauthorized status into UnauthorizedException. getUnwrapped
 * returns findPosts as is.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.exceptions.UnauthorizedException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class AuthorizedNetworkClient(val client: SubscriptionApi) : NetworkCall {

    suspend fun execute(
        index: String,
        size: String,
    ): Result<Subscription> {
        // Cancellation is rethrown, any other failure is wrapped into the result
        val result = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    client.getSubscription(
                        param1 = index,
                        param2 = size,
                    )
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failure goes to mapNetworkError on the IO dispatcher, and whatever that throws becomes
        // the returned failure.
        return result.recoverCatching { withContext(Dispatchers.IO) { it.mapNetworkError<AuthError>() } }
    }

    suspend fun executeLong(
        index: String,
        size: String,
    ): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            client.getResolvedSubscription(
                param1 = index,
                param2 = size,
            )
        }
    }.recoverCatching {
        // Anything other than a NetworkClientException with a non-null error is rethrown
        // unchanged.
        val exception = it as? NetworkClientException ?: throw it
        val error = exception.error ?: throw it
        // Only Unauthorized is converted. Any other status ends the block normally, so the call
        // yields success with Unit.
        if (error.status == HttpStatus.Unauthorized) {
            throw UnauthorizedException()
        }
    }

    override suspend fun getUnwrapped(
        param: String,
    ): Result<Response<Post>> = client.findPosts(param = param)
}
