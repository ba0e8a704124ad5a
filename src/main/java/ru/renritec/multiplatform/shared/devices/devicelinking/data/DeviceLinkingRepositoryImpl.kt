package ru.renritec.multiplatform.shared.devices.devicelinking.data

import kotlin.coroutines.cancellation.CancellationException
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.devices.devicelinking.data.exceptions.DeviceLinkingException
import ru.renritec.multiplatform.shared.devices.devicelinking.data.models.request.UserCodeRequest
import ru.renritec.multiplatform.shared.devices.devicelinking.data.models.response.DeviceLinkingResponce

/**
 * Internal, so only code in this module can create or reference it.
 * Sends the TV's code to the host through [DeviceLinkingApi]; a failed request becomes a
 * [DeviceLinkingException.Unknown] carrying the host's error text (the members were lost; written from the interface
 * and deviceLinkingAuthorizeModule, which builds it with the API and the error message resolver).
 */
internal class DeviceLinkingRepositoryImpl(
    private val api: DeviceLinkingApi,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
) : DeviceLinkingRepository {

    override suspend fun deviceAuthorize(userCode: String): Result<DeviceLinkingResponce> =
        request { api.deviceAuthorize(UserCodeRequest(userCode)) }

    override suspend fun multipassDeviceAuthorize(userCode: String): Result<Unit> =
        request { api.multipassDeviceAuthorize(UserCodeRequest(userCode)) }

    private suspend fun <T> request(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(DeviceLinkingException.Unknown(networkErrorMessageResolver.resolveByDetailSource(e)))
    }

    companion object {


    }
}
