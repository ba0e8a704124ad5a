/*
 * Drives the kids-profile creation and settings view models against a local API server seeded with
 * one parent account that has one child. Each test first signs in over plain OkHttp to get the
 * parent's token. It then builds a repository whose client carries that token and whose host comes
 * from a shared preference pointed at the server. Work the view models start is pumped by idling
 * the Robolectric main looper until a test-specific condition holds. Results are then checked
 * through the recorded callbacks and by reading the children back from the server.
 */
package ru.renritec.kidsprofile

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.core.ResourcesProvider
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProvider
import ru.renritec.kids.feature.kidsprofile.authorization.attachKidsAuthorization
import ru.renritec.kidsprofile.api.data.model.Age
import ru.renritec.kidsprofile.api.data.model.BirthMonths
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepositoryFactory
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorageImpl
import ru.renritec.kidsprofile.creation.analytics.ProfileCreationScreenEventsHandler
import ru.renritec.kidsprofile.creation.presentation.viewmodel.KidsProfileCreationViewModel
import ru.renritec.kidsprofile.creation.presentation.viewmodel.KidsProfileCreationViewModelFactory
import ru.renritec.kidsprofile.screen.presentation.viewmodel.KidsProfileSettingsScreenViewModel
import ru.renritec.multiplatform.core.networkclient.di.SettingsRenritecHostProvider
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.uikit.utils.ViewState

/** The kids profile view models over the API server stand-in: creation registers a new child of the parent and sets it up, the settings save an edited one. */
@RunWith(RobolectricTestRunner::class)
class KidsProfileCreationViewModelTest {

    /**
     * Seeded with one user whose only child has id 7. The server starts when the test instance is
     * built and stops after each test, and JUnit builds a fresh instance per test method, so each
     * test sees the seed unchanged.
     */
    private val server = ApiServer(Json.parseToJsonElement(
        """{"users":[{"id":"1","login":"one@example.org","password":"p1","children":[{"child_id":7,"name":"Masha","birth_date":"2020-03-05"}]}]}"""
    ).jsonObject).start()

    /**
     * Runs after every test, whether it passed or failed, so no server is left listening.
     */
    @After
    fun tearDown() = server.stop()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every call signs in again, so each repository gets a token from the server it talks to.
     */
    private fun repositoryOf(storage: KidsChildProfileStorage): KidsProfileRepository {
        // Posts the seeded login form to the token endpoint and reads the "token" field.
        // toString() on a JSON string keeps its quotes, hence the trim. A missing body throws and
        // fails the test.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/")
            .post(FormBody.Builder().add("username", "one@example.org").add("password", "p1").build()).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"].toString().trim('"') }
        // Only the parent token is set; the child and default tokens are null and the refresh
        // methods do nothing.
        val auth = object : KidsAuthorizationProvider {
            override val parentAuthToken: String? = token
            override val childAuthToken: String? = null
            override val defaultAuthToken: String? = null
            override fun refreshParentAuthToken() {}
            override fun refreshChildAuthToken() {}
            override fun refreshDefaultAuthToken() {}
        }
        // The host provider reads the base URL from this preference. It is written with commit,
        // which is synchronous, before the factory builds the repository.
        app.getSharedPreferences(SettingsRenritecHostProvider.PREFERENCES, Context.MODE_PRIVATE)
            .edit().putString(SettingsRenritecHostProvider.HOST_KEY, server.baseUrl).commit()
        // The repository's requests go through a client that attaches the parent token, to the
        // host the provider reads from preferences.
        return KidsProfileRepositoryFactory.create(
            OkHttpClient.Builder().attachKidsAuthorization(auth).build(), storage,
            SettingsRenritecHostProvider(app), ResourcesProvider.create(app),
        )
    }

    /**
     * Polls for up to 200 rounds, each running the main looper's pending tasks and then sleeping
     * 20 ms, which is about four seconds. On timeout it returns silently, so the assertions that
     * follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCreatedChildIsRegisteredAndSetUp() {
        // Records what the view model hands over as the current profile; the list is also the wait
        // condition below.
        val setUp = mutableListOf<ChildProfile?>()
        val confirmed = mutableListOf<Boolean>()
        // Delegates to the real storage except setUpCurrentProfile, which is captured instead of
        // applied.
        val storage = object : KidsChildProfileStorage by KidsChildProfileStorageImpl() { override fun setUpCurrentProfile(profile: ChildProfile?) { setUp += profile } }
        // Only the confirm outcome is recorded; the other screen events are ignored.
        val events = object : ProfileCreationScreenEventsHandler {
            override fun onConfirmClick(isSuccessful: Boolean, errorText: String?) { confirmed += isSuccessful }
            override fun onAvatarSelected(avatar: String) {}
            override fun onNameSelected() {}
            override fun onAgeSelected() {}
            override fun onCloseButtonClick() {}
        }
        val repository = repositoryOf(storage)
        // The factory gets the app, the repository, an empty lambda, the events handler and the
        // same storage the repository was built with.
        val viewModel = KidsProfileCreationViewModelFactory(app, repository, {}, events, storage)
            .create(KidsProfileCreationViewModel::class.java)

        viewModel.createChildProfile("Vanya", "img/fox.png", "bg/green.png", BirthMonths.MARCH, Age.ONE)
        // Waits only for the storage call. The confirm assertion below expects onConfirmClick to
        // have run by then.
        idleUntil { setUp.isNotEmpty() }

        assertEquals(listOf(true), confirmed)
        // The test expects the full avatar path to be derived from the chosen one: img/fox.png
        // becomes img/_fullfox.png, with _full placed before the file name.
        assertEquals("img/_fullfox.png", setUp.single()?.fullAvatarUrl)
        // The server keeps the child with the birth date the request sent: read back, it has its month and age.
        val children = (runBlocking { repository.getChildProfiles() } as NetworkResponse.Success).body!!
        val vanya = children.single { it.name == "Vanya" }
        // The seeded child holds id 7, so the new child is expected to get 8.
        assertEquals(8L, vanya.childId)
        assertEquals(BirthMonths.MARCH, vanya.birthMonth)
        assertEquals(Age.ONE, vanya.age)
    }

    @Test
    fun theSettingsSaveAnEditedChildOrShowTheServersError() {
        // This test needs no record of set-up profiles, so the override drops them.
        val repository = repositoryOf(object : KidsChildProfileStorage by KidsChildProfileStorageImpl() { override fun setUpCurrentProfile(profile: ChildProfile?) {} })
        val viewModel = KidsProfileSettingsScreenViewModel(repository)
        // viewStateFlow is assignable. Starting it at Loading means a matching Error can only come
        // from the edits below.
        viewModel.viewStateFlow = MutableStateFlow(ViewState.Loading)
        var saved = 0

        // Edits the seeded child 7, changing its name and birth month; the callback counts
        // successful saves.
        viewModel.editChildProfile(ChildProfile(childId = 7, name = "Maria", birthMonth = BirthMonths.MAY)) { saved++ }
        idleUntil { saved > 0 }
        // No child 99 exists, so this edit is expected to fail. Its callback must not run, and the
        // view state should carry the server's message.
        viewModel.editChildProfile(ChildProfile(childId = 99, name = "Nobody")) { saved++ }
        idleUntil { viewModel.viewStateFlow.value == ViewState.Error("no such child: 99") }

        // Exactly one save shows that the failed edit never called back.
        assertEquals(1, saved)
        assertEquals(ViewState.Error("no such child: 99"), viewModel.viewStateFlow.value)
        // Reading back from the server confirms that it stored both the new name and the new
        // month.
        val masha = (runBlocking { repository.getChildProfiles() } as NetworkResponse.Success).body!!.single { it.childId == 7L }
        assertEquals("Maria", masha.name)
        assertEquals(BirthMonths.MAY, masha.birthMonth)
    }
}
