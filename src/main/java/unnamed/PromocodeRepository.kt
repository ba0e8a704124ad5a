/*
 * Wraps PromocodeApi calls for activating promocodes, checking activation status and looking
 * promocodes up, mapping every response through PromocodeResponseMapper. Activation builds its
 * request from optional product, payment-type and tariff values, with config supplying a default
 * product code. Lookups go through resolvePromocode, which remembers the last successful promocode
 * and its result, and then fetchPromocode, which turns an HTTP not-found into an info object
 * carrying the server's message. Failures other than cancellation come back as null instead of
 * exceptions.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.promocode.data.api.request.PromocodeActivationConfirmationRequest
import ru.renritec.multiplatform.shared.promocode.data.api.request.PromocodeActivationPaymentMethodRequest
import ru.renritec.multiplatform.shared.promocode.data.api.request.PromocodeActivationRequest
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class PromocodeRepository internal constructor(
    internal val api: PromocodeApi,
    val config: FeedSettings,
) : PromocodeRepositoryContract {

    /**
     * Key of the single-entry cache read by resolvePromocode; together with cachedResult it is
     * written only after a non-null lookup.
     */
    var lastPromocode: String? = null
    var cachedResult: PromocodeInfo? = null

    val mapper = PromocodeResponseMapper()

    // Cancellation is propagated; any other failure yields null.
    override suspend fun activatePromocode(
        promocode: String,
        productCode: String?,
        paymentType: String?,
        tariff: String?,
        paymentForm: String,
    ): PromocodeActivationResult? = try {
        val request = buildActivationRequest(
            promocode = promocode,
            productCode = productCode,
            paymentType = paymentType,
            tariff = tariff,
            paymentForm = paymentForm,
        )
        mapper.toActivationResult(api.activatePromocode(request).result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }

    fun buildActivationRequest(
        promocode: String,
        productCode: String?,
        paymentType: String?,
        tariff: String?,
        paymentForm: String,
    ): PromocodeActivationRequest {
        // An explicit productCode wins; otherwise the config default is used only when a tariff is
        // given. For example, a null productCode with tariff set gives the default code, while a
        // null productCode with a null tariff sends no confirmation.
        val confirmationCode = productCode ?: config.defaultProductCode.takeIf { tariff != null }
        return PromocodeActivationRequest(
            confirmation = confirmationCode?.let { PromocodeActivationConfirmationRequest(it) },
            paymentMethod = if (paymentType != null || tariff != null) {
                PromocodeActivationPaymentMethodRequest(paymentType, null, tariff)
            } else {
                null
            },
            paymentForm = paymentForm,
            promoCode = promocode,
        )
    }

    /**
     * The flow is cold: each collector runs its own resolvePromocode call and receives exactly one
     * value.
     */
    override fun observePromocode(promocode: String): Flow<PromocodeInfo?> =
        flow {
            emit(resolvePromocode(promocode))
        }

    override suspend fun checkActivationStatus(
        promocode: String,
        productCode: String,
    ): PromocodeActivationStatus? = try {
        // Status checks bypass the promocode cache, so each call reaches the API.
        mapper.toActivationStatus(api.getActivationStatus(promocode, productCode))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }

    suspend fun resolvePromocode(promocode: String): PromocodeInfo? {
        // Asking again for the same promocode returns the remembered result without a network
        // call.
        if (promocode == lastPromocode) return cachedResult
        // Null results are not cached, so a failed lookup is attempted again on the next call.
        return fetchPromocode(promocode).also { result ->
            if (result != null) {
                lastPromocode = promocode
                cachedResult = result
            }
        }
    }

    suspend fun fetchPromocode(promocode: String): PromocodeInfo? {
        val result = try {
            Result.success(mapper.toPromocodeInfo(api.getPromocode(promocode)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            return result.getOrThrow()
        }

        // A not-found promocode yields an info object carrying the server's error message.
        return runCatching {
            // runCatching is inline, so this return leaves fetchPromocode with null when the error
            // carries no HTTP response.
            val httpData = (error as? NetworkClientException)?.response ?: return null
            if (httpData.response == HttpStatus.NOT_FOUND) {
                val message = runCatching {
                    // The error body is read on the IO dispatcher; if reading or parsing it fails,
                    // the message defaults to empty.
                    withContext(Dispatchers.IO) { httpData.fetchErrorResponse() }.error.message
                }.getOrDefault("")
                PromocodeInfo(errorMessage = message)
            } else {
                null
            }
        }.getOrNull()
    }
}
