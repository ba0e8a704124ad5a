/*
 * Wraps the paid-subscriptions HTTP API behind the repository interface and turns raw responses
 * into DataState results. Most calls go through safeRequest, which catches transport failures,
 * sorts the status code into Client, Server or Miscellaneous errors and decodes the body only on
 * 2xx. Callers then map the payload to domain models with resourcesProvider. Error states are
 * re-typed through error, so one error object can be returned under any payload type. The last
 * non-empty subscription list fetched is kept in memory and served by cachedSubscriptions.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.repository

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.PaidSubscriptionsApi
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request.RecoverySubscriptionRequest
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request.TurnOffSubscriptionRequest
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.EntryPointSettingsResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.PaidSubscriptionsResponseV3
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.SubscriptionTurnedOffResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionTurnedOff

internal class PaidSubscriptionsRepositoryImpl(
    private val dataSource: PaidSubscriptionsApi,
    private val resourcesProvider: ResourcesProvider,
) : PaidSubscriptionsRepository {

    /**
     * Null until getSubscriptionsNew first succeeds with a non-empty list; it is replaced on each
     * such success and left as is on any error or empty result.
     */
    private var cache: ImmutableList<PaidSubscriptionNew>? = null

    /**
     * Reads as an empty list before the first successful load, so callers get no null here.
     */
    override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew>
        get() = cache ?: persistentListOf()

    override suspend fun configureEntryPoint(
        entryPointDefinition: RemotelyConfigurableEntryPointDefinition
    ): DataState<SubscriptionEntryPoint> {
        // The product code comes from the settings endpoint. Any error state ends the method early
        // with the matching error, and a successful response without a product code also yields
        // Miscellaneous.
        val productCode = when (val response = safeRequest<EntryPointSettingsResponse> {
            dataSource.getEntryPointSettings(
                entryPointName = entryPointDefinition.queryParameterValue
            )
        }) {
            is DataState.Success -> response.payload.productCode
            is DataState.Error.Client -> return error(DataState.Error.Client)
            is DataState.Error.Server -> return error(DataState.Error.Server)
            is DataState.Error.Miscellaneous -> return error(DataState.Error.Miscellaneous())
        } ?: return error(DataState.Error.Miscellaneous())
        // The definition itself builds the entry point from the fetched product code.
        return DataState.Success(
            entryPointDefinition.invoke(
                args = EntryPointArgs(productCode = productCode)
            )
        )
    }

    override suspend fun getCommonSubscriptionsList(): CommonSubscriptionResponse? {
        // Calls the API directly rather than through safeRequest, so no status check is made. Any
        // thrown failure becomes null, while cancellation is rethrown so the coroutine still
        // stops.
        return try {
            dataSource.getCommonSubscriptionList()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            null
        }
    }

    override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> {
        return when (val response = safeRequest<PaidSubscriptionsResponseV3> { dataSource.getPaidSubscriptionsV3(productCode = productCode) }) {
            is DataState.Success -> when (val subscriptions = response.payload.results) {
                // A null or empty results list is treated as a failure, so the cache is never set
                // to an empty list.
                null, emptyList<PaidSubscriptionsResponseV3.PaidSubscriptionsInfo>() -> error(DataState.Error.Miscellaneous())
                else -> subscriptions.map { it.toPaidSubscription(resourcesProvider) }
                    .toPersistentList()
                    .also { cache = it }
                    .let { DataState.Success(it) }
            }

            is DataState.Error.Client -> error(DataState.Error.Client)
            is DataState.Error.Server -> error(DataState.Error.Server)
            is DataState.Error.Miscellaneous -> error(DataState.Error.Miscellaneous())
        }
    }

    override suspend fun recoverSubscription(productCode: String): DataState<Unit> {
        return safeRequest {
            dataSource.recoverySubscription(
                body = RecoverySubscriptionRequest(
                    productCode = productCode,
                )
            )
        }
    }

    /**
     * Uses the same error mapping as the other calls; on success the response is converted with
     * resourcesProvider into the domain result.
     */
    override suspend fun turnOffSubscription(productCode: String): DataState<SubscriptionTurnedOff> {
        return when (val data = safeRequest<SubscriptionTurnedOffResponse> {
            dataSource.turnOffSubscription(
                body = TurnOffSubscriptionRequest(productCode = productCode)
            )
        }) {
            is DataState.Error.Client -> error(DataState.Error.Client)
            is DataState.Error.Server -> error(DataState.Error.Server)
            is DataState.Error.Miscellaneous -> error(DataState.Error.Miscellaneous())
            is DataState.Success -> DataState.Success(
                data.payload.toSubscriptionTurnedOff(resourcesProvider)
            )
        }
    }

    // Runs the request, maps the status class (4xx, 5xx, other) to an error and reads the body on 2xx.
    private suspend inline fun <reified T> safeRequest(request: () -> HttpResponse): DataState<T> {
        val response = try {
            request()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            null
        }
        if (response == null) return error(DataState.Error.Miscellaneous())
        // Integer division keeps only the status class: 404 gives 4 (Client), 503 gives 5
        // (Server), 204 gives 2, and 301 gives 3, which falls to Miscellaneous.
        return when (response.status.value / 100) {
            4 -> error(DataState.Error.Client)
            5 -> error(DataState.Error.Server)
            // Decoding sits outside the try above, so a body that cannot be read as T throws to
            // the caller instead of becoming an error state.
            2 -> DataState.Success(response.body<T>())
            else -> error(DataState.Error.Miscellaneous())
        }
    }

    // DataState's errors are typed Error<Any>; this hands one on as the caller's DataState<T>.
    @Suppress("UNCHECKED_CAST")
    private fun <T> error(error: DataState.Error<*>) = error as DataState<T>
}
