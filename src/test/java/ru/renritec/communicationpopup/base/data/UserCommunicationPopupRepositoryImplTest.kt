/*
 * Builds UserCommunicationPopupRepositoryImpl on a fake API that records each request's URL and
 * query map, then either throws or returns one popup entry and one banner entry. The other
 * dependencies are interface proxies that return null from every method, plus a path provider that
 * prefixes a fixed host. Looked up by slug through UserCommunicationManager, only the popup-typed
 * entry remains, and one request carries the slug, version and platform. A throwing API gives a
 * failed Result from the repository and null from the manager.
 */
package ru.renritec.communicationpopup.base.data

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.communicationpopup.base.data.models.CampaignResponse
import ru.renritec.communicationpopup.base.data.models.CommunicationCountBody
import ru.renritec.communicationpopup.base.data.models.PopupModelResponse
import ru.renritec.communicationpopup.base.data.models.PopupModelTypeResponse
import ru.renritec.communicationpopup.base.data.models.UserCommunicationResponse
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

/** The popups of a screen's slug, as the communication manager fetches them: only popup entries are kept; a failing request gives a failed result, and the manager none. */
class UserCommunicationPopupRepositoryImplTest {

    /**
     * Each call to getUserCommunicationPopup appends its URL and query map; the slug test expects
     * exactly one.
     */
    private val asked = mutableListOf<Pair<String, Map<String, String>>>()

    /**
     * Entries differ only in id and type, so the type alone decides whether an entry is kept.
     */
    private fun entry(id: Int, type: PopupModelTypeResponse) =
        PopupModelResponse(id, type, null, listOf("/search"), "tv", CampaignResponse("c", 1, emptyList()), emptyList())

    private fun repository(fail: Boolean) = UserCommunicationPopupRepositoryImpl(
        api = object : UserCommunicationPopupApi {
            override suspend fun getUserCommunicationPopup(url: String, queryParameterMap: Map<String, String>): UserCommunicationResponse {
                asked += url to queryParameterMap
                // error throws IllegalStateException, which the repository must turn into a failed
                // Result.
                if (fail) error("no answer")
                return UserCommunicationResponse(listOf(entry(1, PopupModelTypeResponse.Popup), entry(2, PopupModelTypeResponse.Banner)))
            }
            override suspend fun trackUserCommunicationCount(target: String, body: CommunicationCountBody) = UserCommunicationResponse()
        },
        version = "1.0",
        platform = "tv",
        idProvider = proxy(),
        authorizationManager = proxy(),
        pangolinPathProvider = object : PangolinPathProvider {
            // resolvePath appends the path to this prefix, which yields the v1/onboardings/config
            // URL asserted below.
            override val pangolinPathWithHost = "https://host.test/api/pangolin/"
            override fun resolvePath(path: String) = pangolinPathWithHost + path
        },
    )

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose handler returns null for every method
     * call; T must be an interface for Proxy to accept it.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aSlugGivesItsPopupsOnly() = runBlocking {
        val popups = UserCommunicationManager(repository(fail = false)).getCommunicationPopupListBySlug("/search")!!

        // The banner with id 2 is dropped and the popup with id 1 stays.
        assertEquals(listOf(1), popups.map { it.onboardingId })
        // single() also checks that the lookup made exactly one request.
        assertEquals("https://host.test/api/pangolin/v1/onboardings/config" to mapOf("slug" to "/search", "version" to "1.0", "platform" to "tv"), asked.single())
    }

    @Test
    fun aFailedRequestGivesAFailedResult() = runBlocking {
        assertTrue(repository(fail = true).getUserCommunicationsBySlug("/search").isFailure)
        assertNull(UserCommunicationManager(repository(fail = true)).getCommunicationPopupListBySlug("/search"))
    }
}
