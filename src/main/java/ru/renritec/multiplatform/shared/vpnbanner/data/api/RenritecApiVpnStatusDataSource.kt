/*
 * Fetches the VPN status from the host's check_vpn endpoint and keeps the first outcome, success
 * or failure. Later calls return that outcome without a new request. doRequest runs the GET,
 * decodes the body on Dispatchers.Default and turns errors into a failed Result, while
 * getVpnStatus adds the cache on top.
 */
package ru.renritec.multiplatform.shared.vpnbanner.data.api

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.authorization
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.vpncheck.data.models.VpnStatusResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal class RenritecApiVpnStatusDataSource(
    private val networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
) : VpnStatusDataSource {
    private val renritecHost = hostProvider.renritecHost
    /**
     * Stays null until the first request finishes. A failed result is cached too, so this instance
     * never retries a failure.
     */
    private var cachedVpnStatus: Result<VpnStatusResponse>? = null

    private suspend fun doRequest(): Result<VpnStatusResponse> {
        // Cancellation is rethrown, any other error becomes a failed result
        return try {
            val response = networkClient.executeRequest({
                method = HttpMethod.Get
                url("${renritecHost}api/page_options/check_vpn")
                authorization {
                    // The check is sent without authorization.
                    skipAuthorization = true
                }
            })
            val body = withContext(Dispatchers.Default) {
                // If typeOf throws, the type info falls back to the class alone.
                val type: KType? = try {
                    typeOf<VpnStatusResponse>()
                } catch (e: Throwable) {
                    null
                }
                response.httpResponse.call.bodyNullable(TypeInfo(VpnStatusResponse::class, type)) as VpnStatusResponse
            }
            Result.success(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getVpnStatus(): Result<VpnStatusResponse> {
        cachedVpnStatus?.let {
            return it
        }
        val result = doRequest()
        cachedVpnStatus = result
        return result
    }
}
