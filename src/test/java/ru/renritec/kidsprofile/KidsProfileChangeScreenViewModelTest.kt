/*
 * Each test builds the view model over a live ApiServer holding two users: one with a single child
 * (id 7), the other with two (ids 8 and 9). viewModelOf logs in over HTTP for a parent token. It
 * then points the host setting at the server, builds the repository and the
 * GetChildProfilesUseCase binding, and creates the view model through its factory with a callback
 * that counts logins. The tests expect a single child to be logged in at once, and no login with
 * several children until loginChild picks one. A child of the other user is expected to yield the
 * server's error as the view state.
 */
package ru.renritec.kidsprofile

import android.app.Application
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.core.ResourcesProvider
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProvider
import ru.renritec.kids.feature.kidsprofile.authorization.attachKidsAuthorization
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.changescreen.presentation.viewmodel.KidsProfileChangeScreenViewModel
import ru.renritec.kidsprofile.changescreen.presentation.viewmodel.KidsProfileChangeScreenViewModelFactory
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepositoryFactory
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCaseImpl
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorageImpl
import ru.renritec.multiplatform.core.networkclient.di.SettingsRenritecHostProvider
import ru.renritec.uikit.utils.ViewState

/** The change-profile view model loads the parent's child profiles from the API server stand-in and logs the chosen child in. */
@RunWith(RobolectricTestRunner::class)
class KidsProfileChangeScreenViewModelTest {

    /**
     * Ids 7, 8 and 9 are used below: 7 is the first user's only child, and 8 and 9 belong to the
     * second user.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"users":[
        {"id":"1","login":"one@example.org","password":"p1","children":[{"child_id":7,"name":"Masha","birth_date":"2020-03-05"}]},
        {"id":"2","login":"two@example.org","password":"p2","children":[
            {"child_id":8,"name":"Petya","birth_date":"2019-11-01"},{"child_id":9,"name":"Olya","birth_date":"2021-01-20"}]}
    ]}""").jsonObject).start()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Counts calls to the factory's login callback; JUnit makes a new instance for each test, so
     * it starts at zero.
     */
    private var loggedIn = 0

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun viewModelOf(login: String, password: String): Pair<KidsProfileChangeScreenViewModel, KidsProfileRepository> {
        // Posts the credentials as a form. The token field is a JSON string whose toString keeps
        // its quotes, which trim removes, so "abc" becomes abc. If the field is absent, token is
        // null.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/")
            .post(FormBody.Builder().add("username", login).add("password", password).build()).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]?.toString()?.trim('"') }
        val auth = object : KidsAuthorizationProvider {
            // Only the parent token is set; the refresh methods do nothing.
            override val parentAuthToken: String? = token
            override val childAuthToken: String? = null
            override val defaultAuthToken: String? = null
            override fun refreshParentAuthToken() {}
            override fun refreshChildAuthToken() {}
            override fun refreshDefaultAuthToken() {}
        }
        // commit writes synchronously, so the host is stored before the repository is built.
        app.getSharedPreferences(SettingsRenritecHostProvider.PREFERENCES, Context.MODE_PRIVATE)
            .edit().putString(SettingsRenritecHostProvider.HOST_KEY, server.baseUrl).commit()
        // Delegates everything to KidsChildProfileStorageImpl except setUpCurrentProfile, which
        // does nothing. The child checked below therefore comes only from the repository's
        // kidsChildProfileFlow.
        val storage = object : KidsChildProfileStorage by KidsChildProfileStorageImpl() { override fun setUpCurrentProfile(profile: ChildProfile?) {} }
        // Every request made through this client carries the parent token attached by
        // attachKidsAuthorization.
        val repository = KidsProfileRepositoryFactory.create(
            OkHttpClient.Builder().attachKidsAuthorization(auth).build(), storage,
            SettingsRenritecHostProvider(app), ResourcesProvider.create(app),
        )
        // The only Koin binding in this test.
        startKoin { modules(module { single<GetChildProfilesUseCase> { GetChildProfilesUseCaseImpl(repository) } }) }
        // The callback passed here is what increments loggedIn.
        val viewModel = KidsProfileChangeScreenViewModelFactory(app, repository) { loggedIn++ }
            .create(KidsProfileChangeScreenViewModel::class.java)
        // Each test starts from the Loading state.
        viewModel._viewState = MutableStateFlow(ViewState.Loading)
        return viewModel to repository
    }

    /**
     * Idles before checking, so work already queued runs even on the first round. It returns as
     * soon as done holds, or after tries rounds of 20 ms sleeps, about 4 seconds by default.
     */
    private fun idleUntil(tries: Int = 200, done: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theOnlyChildIsLoggedInRightAway() {
        val (viewModel, repository) = viewModelOf("one@example.org", "p1")
        viewModel.fetchChildProfiles()
        idleUntil { loggedIn > 0 }
        assertEquals(1, loggedIn)
        // Long ids, hence 7L.
        assertEquals(7L, repository.kidsChildProfileFlow.value?.childId)
        assertEquals("Masha", repository.kidsChildProfileFlow.value?.name)
    }

    @Test
    fun withSeveralChildrenTheSelectedOneIsLoggedIn() {
        val (viewModel, repository) = viewModelOf("two@example.org", "p2")
        viewModel.fetchChildProfiles()
        // The condition never holds, so this waits all 25 rounds, about 500 ms, for the fetch to
        // settle.
        idleUntil(25) { false }
        assertEquals(0, loggedIn)
        // With two children none is chosen on its own, so no profile is set.
        assertNull(repository.kidsChildProfileFlow.value)
        // Child 9 belongs to this user, so the login is expected to succeed.
        viewModel.loginChild(ChildProfile(childId = 9, name = "Olya"))
        idleUntil { loggedIn > 0 }
        assertEquals(1, loggedIn)
        assertEquals(9L, repository.kidsChildProfileFlow.value?.childId)
    }

    @Test
    fun anUnknownChildShowsTheServersError() {
        val (viewModel, _) = viewModelOf("two@example.org", "p2")
        // Child 7 belongs to the other user, so the server is expected to refuse it.
        viewModel.loginChild(ChildProfile(childId = 7, name = "Masha"))
        idleUntil { viewModel._viewState.value is ViewState.Error }
        // The server's message is expected to reach the view state unchanged.
        assertEquals(ViewState.Error("no such child: 7"), viewModel._viewState.value)
        assertTrue(loggedIn == 0)
    }
}
