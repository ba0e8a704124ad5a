/*
 * Loads onboarding banners and popups from a remote config endpoint and reports counts of shown
 * elements back to it. Both fetch methods go through requestPopups, which turns the endpoint and
 * query parameters into one URL key. It loads the list under a mutex only when that key differs
 * from the last one, then filters the cached list by type and maps it to domain models. Failures
 * come back as Result, while cancellation is rethrown so coroutine cancellation still propagates.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.communicationpopup.base.data.models.CommunicationCountBody
import ru.renritec.communicationpopup.base.data.models.CommunicationCountElementBody
import ru.renritec.communicationpopup.base.data.models.PopupModelResponse
import ru.renritec.communicationpopup.base.data.models.PopupModelTypeResponse
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount
import io.ktor.http.URLBuilder
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

class CommunicationPopupRepository(
    private val api: CommunicationApi,
    private val appVersion: String,
    private val sessionHolder: IInstallUUIDProvider,
    private val authHolder: AuthorizationManager,
    private val configProvider: PangolinPathProvider,
    popupConfig: CommunicationPopupConfig,
) {

    /**
     * Holds the full URL key of the last successful load, not the slug argument; null means the
     * first call always fetches.
     */
    private var lastSlug: String? = null
    /**
     * Guards lastSlug and popups together so concurrent callers never fetch twice for one key or
     * see a key paired with another key's list.
     */
    private val stateHolder = Mutex()
    private var popups: List<PopupModelResponse> = emptyList()

    private fun buildBaseParams(): Map<String, String> {
        return listOf(
            "client" to "android",
            "version" to appVersion,
            "platform" to "android_tv",
            "target" to "renritec",
            "cid" to sessionHolder.provideInstallUUID(),
        ).toMap()
    }

    private suspend fun requestPopups(
        slug: String,
        params: Map<String, Any>,
        type: PopupModelTypeResponse,
    ) = try {
        val current = stateHolder.withLock {
            // Popups are reloaded only when the request URL changes
            val thisSlug = buildKey(slug, params)
            if (thisSlug != lastSlug) {
                // If the fetch throws, withLock releases the lock and both fields stay unchanged,
                // so the next call retries; a null result is cached as an empty list.
                popups = api.fetchCommunication(thisSlug).result.orEmpty()
                lastSlug = thisSlug
            }
            popups
        }
        Result.success(
            current
                .filter { it.type == type }
                .map { it.toDomainModel() }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Banner and popup fetches share one cache, so alternating calls with different parameters
     * refetch each time.
     */
    suspend fun fetchBanner(slug: String) = requestPopups(
        slug = "${configProvider.pangolinPathWithHost}v1/onboardings/config",
        params = mapOf("slug" to listOf(slug)) + buildBaseParams().toQueryParams(),
        type = PopupModelTypeResponse.Banner,
    )

    suspend fun fetchPopup(slug: String, params: Map<String, Any>) = requestPopups(
        slug = "${configProvider.pangolinPathWithHost}v1/onboardings/config",
        params = buildMap<String, Any> {
            // Caller params go in after the base params and override them, so a caller "version"
            // replaces appVersion; "slug" goes in last so callers cannot override it.
            putAll(buildBaseParams().toQueryParams())
            putAll(params)
            put("slug", listOf(slug))
        },
        type = PopupModelTypeResponse.Popup,
    )

    suspend fun sendCommunicationCount(body: UserCommunicationCount): Result<Unit> = try {
        // userId is null when no user is authorized.
        api.countOnboardings(
            target = "renritec",
            body = CommunicationCountBody(
                cid = sessionHolder.provideInstallUUID(),
                userId = authHolder.authorizedUser.value?.userId?.toString(),
                onboardingId = body.onboardingId,
                elements = body.elements.map { CommunicationCountElementBody.toBody(it) }
            ),
        )
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /** The request URL: url with params as its query, a list value giving one parameter per element. */
    private fun buildKey(url: String, params: Map<String, Any>): String =
        URLBuilder(url).apply {
            // A list value becomes repeated parameters, so "slug" to listOf("a", "b") yields
            // slug=a&slug=b.
            params.forEach { (name, value) ->
                if (value is List<*>) parameters.appendAll(name, value.map { it.toString() })
                else parameters.append(name, value.toString())
            }
        }.buildString()

    /** Each value as a one-element list, the form buildKey takes. */
    private fun Map<String, String>.toQueryParams(): Map<String, List<String>> =
        mapValues { listOf(it.value) }
}
