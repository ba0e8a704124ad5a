/*
 * Fetches popup communications and reports their counts through UserCommunicationPopupApi,
 * wrapping each outcome in Result. Both fetch paths add version and platform query parameters and
 * share one private loader, which keeps only Popup-typed entries and maps them to domain models.
 * Counting sends the install id, the current user id if there is one, and the converted elements.
 */
package ru.renritec.communicationpopup.base.data

import java.util.concurrent.CancellationException
import ru.renritec.communicationpopup.base.data.models.CommunicationCountBody
import ru.renritec.communicationpopup.base.data.models.CommunicationCountElementBody
import ru.renritec.communicationpopup.base.data.models.PopupModelResponse
import ru.renritec.communicationpopup.base.data.models.PopupModelTypeResponse
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

class UserCommunicationPopupRepositoryImpl(
    private val api: UserCommunicationPopupApi,
    private val version: String,
    private val platform: String,
    private val idProvider: IInstallUUIDProvider,
    private val authorizationManager: AuthorizationManager,
    private val pangolinPathProvider: PangolinPathProvider,
) : UserCommunicationPopupRepository {

    override suspend fun getUserCommunicationsBySlug(slug: String): Result<List<UserCommunication>> {
        // The config address is built from the pangolin host path and passed whole to the API as
        // @Url.
        val url = "${pangolinPathProvider.pangolinPathWithHost}v1/onboardings/config"
        // Map plus keeps every key and lets the right-hand map win on a clash, so for slug "promo"
        // the query is slug=promo plus version and platform.
        val queryParameterMap = mapOf("slug" to slug) + getDefaultQueryParameterMap()
        return getUserCommunicationPopup(url, queryParameterMap)
    }

    override suspend fun getUserCommunicationsByUrl(url: String): Result<List<UserCommunication>> {
        val queryParameterMap = getDefaultQueryParameterMap()
        return getUserCommunicationPopup(url, queryParameterMap)
    }

    private suspend fun getUserCommunicationPopup(
        url: String,
        queryParameterMap: Map<String, String>,
    ): Result<List<UserCommunication>> = try {
        val response = api.getUserCommunicationPopup(url, queryParameterMap)
        // A null result list becomes empty, so a success may carry zero items, and entries of any
        // other type are dropped before mapping.
        response.result
            .orEmpty()
            .filter { it.type == PopupModelTypeResponse.Popup }
            .map(PopupModelResponse::toDomainModel)
            .let { Result.success(it) }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates; otherwise the Throwable catch
        // below would turn it into a failure Result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun trackUserCommunicationCount(
        userCommunicationCount: UserCommunicationCount,
    ): Result<Unit> {
        return try {
            val installId = idProvider.provideInstallUUID()
            // This is null when no user is authorized, and the body's userId is then null.
            val userId = authorizationManager.authorizedUser.value?.userId?.toString()
            api.trackUserCommunicationCount(
                target = PLATFORM_ID,
                body = CommunicationCountBody(
                    cid = installId,
                    userId = userId,
                    onboardingId = userCommunicationCount.onboardingId,
                    elements = userCommunicationCount.elements.map(CommunicationCountElementBody.Companion::toBody)
                )
            )
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private fun getDefaultQueryParameterMap(): Map<String, String> {
        // Holds only version and platform, both fixed at construction.
        return mapOf("version" to version, "platform" to platform)
    }

    companion object {
        /**
         * Sent as the {target} path segment of every count request.
         */
        private const val PLATFORM_ID = "renritec"
    }
}
