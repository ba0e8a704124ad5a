package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data

import kotlin.coroutines.cancellation.CancellationException
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.exceptions.LinkedDevicesException
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response.LinkedDeviceResponse

/**
 * Internal, so it is visible only inside this module.
 * Asks the host through [LinkedDevicesApi]; a failed request becomes a [LinkedDevicesException.Unknown] carrying the
 * host's error text (the members were lost; written from the interface and the module that builds it with the API and
 * the error message resolver, as DeviceLinkingRepositoryImpl).
 */
internal class LinkedDevicesRepositoryImpl(
    private val api: LinkedDevicesApi,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
) : LinkedDevicesRepository {

    override suspend fun getLinkedDevices(): Result<List<LinkedDeviceResponse>> = request { api.getDevices() }

    override suspend fun deleteDevice(deviceId: Int): Result<Unit> = request { api.deleteDevice(deviceId) }

    private suspend fun <T> request(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(LinkedDevicesException.Unknown(networkErrorMessageResolver.resolveByDetailSource(e)))
    }
}
