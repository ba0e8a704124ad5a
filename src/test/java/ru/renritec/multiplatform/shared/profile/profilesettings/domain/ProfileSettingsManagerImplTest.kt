/*
 * Tests ProfileSettingsManagerImpl over java.lang.reflect.Proxy doubles of its three dependencies.
 * The auth double answers only getAuthorizedUserValue, the channel repository double counts and
 * answers only getChannelData, and the donations double throws on any call. Each test checks the
 * Result of fetchProfile and the value left on stateFlow, for a signed-out viewer, a signed-in
 * viewer and a failing host.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.multiplatform.shared.profile.donations.data.api.DonationsApi
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.ProfileSettingsState
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileFetchingException
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository
import ru.renritec.showcase.data.model.profile.RtProfileResponse

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsManagerImplTest {

    /**
     * JUnit creates a new instance for each test method, so the count starts at 0 in every test.
     */
    private var requests = 0

    /**
     * Any other method called on a double throws UnsupportedOperationException with its name, so
     * an unexpected dependency call fails the test. The answer lambda runs inside the proxy, so a
     * throw there reaches the manager as the repository's own failure.
     */
    private fun manager(user: AuthorizedUser?, answer: () -> Any) = ProfileSettingsManagerImpl(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthorizationManager::class.java)) { _, m, _ ->
            if (m.name == "getAuthorizedUserValue") user else throw UnsupportedOperationException(m.name)
        } as AuthorizationManager,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChannelSettingsRepository::class.java)) { _, m, _ ->
            if (m.name == "getChannelData") { requests++; answer() } else throw UnsupportedOperationException(m.name)
        } as ChannelSettingsRepository,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DonationsApi::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as DonationsApi,
    )

    /**
     * The email and linkedPhone are the values expected later in the state's email and login.
     */
    private val user = AuthorizedUser(userId = 7, token = "t", email = "old@mail", linkedPhone = "+7900")

    @Test
    fun signedOutFailsWithoutAskingTheHost() = runBlocking {
        // The answer would succeed, so a request count of 0 shows that the manager stops at the
        // missing user.
        val manager = manager(null) { RtProfileResponse(id = 1) }
        assertTrue(manager.fetchProfile().isFailure)
        assertEquals(0, requests)
        assertEquals(ProfileSettingsState(), manager.stateFlow().value)
    }

    @Test
    fun signedInPublishesTheHostsProfile() = runBlocking {
        val manager = manager(user) { RtProfileResponse(id = 5, name = "Chan", avatarUrl = "a.png") }
        val state = manager.fetchProfile().getOrThrow()
        assertEquals("Chan", state.channel?.name)
        assertEquals("a.png", state.channel?.info?.avatarUrl)
        // The login is taken from the user's linkedPhone, not from the email.
        assertEquals("+7900", state.login)
        assertEquals("old@mail", state.email)
        // The returned state is also the one published on stateFlow.
        assertEquals(state, manager.stateFlow().value)
    }

    @Test
    fun hostFailureBecomesTheDefaultFetchingError() = runBlocking {
        // The repository throws an unchecked exception, which the manager maps to
        // ProfileFetchingException.Default, leaving the state at its default.
        val manager = manager(user) { throw IllegalStateException("502") }
        assertTrue(manager.fetchProfile().exceptionOrNull() is ProfileFetchingException.Default)
        assertEquals(ProfileSettingsState(), manager.stateFlow().value)
    }
}
