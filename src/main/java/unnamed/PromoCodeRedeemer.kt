/*
 * Redeems a promo code in one of two ways: codes that need no payment are activated at once, and
 * the others wait for user actions from job before a request is built. Outcomes and signals go to
 * a private channel. The finally block in redeem cancels any pending activeJob and clears job and
 * isActive, so no state carries into the next call.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import ru.renritec.core.ResourcesProvider as ResourceProvider

internal class PromoCodeRedeemer(
    private val repository: PromocodeSource,
    private val resources: ResourceProvider,
    private val gateway: ActivationClient,
    validator: PromocodeValidator,
    private val idProvider: DispatchTask3,
) : Redeemer {

    var activeJob: CancellableJob? = null
    var job: ActiveJob? = null
    var isActive: Boolean = false

    private val channel = SignalChannel()

    override suspend fun redeem(code: String) {
        job = HeadersUtils.create()
        try {
            // Trimming and lowercasing first means " ABC " is validated and resolved as "abc".
            processCode(code.trim().lowercase())
        } finally {
            activeJob?.cancel(null)
            activeJob = null
            job = null
            isActive = false
        }
    }

    suspend fun processCode(code: String) {
        if (!PromocodeValidator.isValid(code)) {
            channel.send(ErrorResult4(ErrorSource.PROMOCODE, resources.getString(R.string.error_wrong_promocode_format)))
            return
        }

        val resolved = repository.resolvePromocode(code)
        // Checks run in order: a missing resolution, then an error object, then error text, then a
        // missing type or code, each giving a PROMOCODE error.
        val result: Result4? = when {
            resolved == null -> ErrorResult4(ErrorSource.PROMOCODE, null)
            resolved.error != null -> ErrorResult4(ErrorSource.PROMOCODE, resolved.error.message)
            resolved.errorText != null -> ErrorResult4(ErrorSource.PROMOCODE, resolved.errorText)
            resolved.type == null || resolved.promocode == null -> ErrorResult4(ErrorSource.PROMOCODE, null)
            // Free codes execute a plain request immediately; paid ones first announce the
            // resolved promocode, then wait for user actions.
            !resolved.type.requiresPayment -> {
                val response = repository.observePromocode(resolved.promocode).execute()
                handleResponse(response, resolved.promocode, resolved.tariff ?: "")
            }
            else -> {
                channel.send(PromocodeSignal(resolved))
                requestPromo(resolved.promocode, resolved.tariff ?: "")
            }
        }

        // Every branch ends here, so each well-formed code sends one result.
        channel.send(result)
    }

    suspend fun requestPromo(code: String, tarif: String): Result4? {
        // A null job or null action ends with an ACTIVATION error; payment actions may repeat, and
        // any other action is handled once.
        var action = job?.await() ?: return ErrorResult4(ErrorSource.ACTIVATION, null)
        while (true) {
            when (action) {
                is PaymentEvent -> {
                    // A null result from the payment step sends the loop back to wait for the next
                    // action from job.
                    val result = coroutineScope(PromocodePaymentCoroutine(this, code, tarif, action))
                    if (result != null) return result
                }
                else -> return handleAction(code, tarif, action)
            }
            action = job?.await() ?: return ErrorResult4(ErrorSource.ACTIVATION, null)
        }
    }

    suspend fun awaitResult(deferred: CancellableJob): Result4? {
        return try {
            deferred.await()
        } catch (e: CancellationException) {
            // Still active while cancellation was requested here: treat as no result
            return if (coroutineContext.isActive && isActive) null else throw e
        } finally {
            // Clears activeJob only if it still holds this deferred, so a newer job set meanwhile
            // is kept.
            if (activeJob === deferred) {
                activeJob = null
            }
        }
    }

    suspend fun handleResponse(event: ActivationResult?, code: String, tariff: String): Result4 {
        return when {
            event == null -> ErrorResult4(ErrorSource.ACTIVATION, null)
            !event.isSuccess -> ErrorResult4(ErrorSource.ACTIVATION, event.error)
            // Both this branch and the next activate through the gateway; this one first signals
            // the confirmed promocode and tariff.
            event.confirmation?.promocode != null || event.confirmation?.tariff != null -> {
                channel.send(ActivationSignal(event.confirmation!!.promocode, event.confirmation!!.tariff))
                gateway.activate(code, tariff)
            }
            else -> gateway.activate(code, tariff)
        }
    }

    suspend fun handleAction(code: String, tariff: String, action: PromocodeEvent): Result4? {
        val builder = repository.observePromocode(code)
        when (action) {
            is PaymentEvent -> builder.setPayment(action.payment)
            is ActivationEvent -> {
                builder.setPurchaseToken(null)
                builder.setValue(action.value)
            }
            is CancelEvent -> {
                // Cancelling returns EmptyResult without executing any request.
                return EmptyResult
            }
        }
        builder.setRequestId(idProvider())
        val response = builder.execute()
        return handleResponse(response, code, tariff)
    }
}
