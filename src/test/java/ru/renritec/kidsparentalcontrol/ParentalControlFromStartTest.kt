/*
 * Starts an ApiServer with no users, and Koin with appStartModule plus two bindings: a signed-out
 * CurrentUserProvider and an RtNetworkExecutor aimed at the server over HTTP. The test sets the
 * current child in the KidsChildProfileStorage that Koin supplies, then builds the view model over
 * that same storage and a fresh ParentalControlDataStore. Work here runs off the test thread, so
 * each check first waits with idleUntil: once for the Success state, and once for the switch value
 * to be stored.
 */
package ru.renritec.kidsparentalcontrol

import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.core.data.CurrentUserProvider
import ru.renritec.kidsparentalcontrol.data.ParentalControlDataStore
import ru.renritec.kidsparentalcontrol.presentation.AuthState
import ru.renritec.kidsparentalcontrol.presentation.ParentalControlViewModel
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.uikit.utils.ViewState
import unnamed.appStartModule

/** The parental control view model over the start's kids storage: it shows the child set up last, no custom code, and stores the switch. */
@RunWith(RobolectricTestRunner::class)
class ParentalControlFromStartTest {

    /**
     * Started when the test instance is built; each test gets its own server.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"users":[]}""").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Checks done before each round. It runs at most 250 rounds of idle and a 20 ms sleep, about 5
     * seconds. It returns quietly on timeout, leaving the assertion that follows to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 250) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives work on other threads time to finish between looper idles.
            Thread.sleep(20)
        }
    }

    @Test
    fun theCurrentChildIsShownAndTheSwitchIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // No signed-in parent: the view model reads the user through this interface.
        val signedOut = object : CurrentUserProvider {
            override val userId: String? = null
            override fun isUserAuthorized() = false
            override fun getUserEmail(): String? = null
        }
        // .koin keeps the started instance so the test can get bindings from it directly.
        val koin = startKoin {
            androidContext(app)
            // Endpoint takes the host apart from the scheme, so the base URL loses its scheme
            // prefix and trailing slash here, and SCHEME.HTTP supplies the scheme again.
            val host = server.baseUrl.removePrefix("http://").trimEnd('/')
            modules(appStartModule, module {
                single<CurrentUserProvider> { signedOut }
                single { RtNetworkExecutor(app, Endpoint(host, "api/", SCHEME.HTTP)) }
            })
        }.koin
        // The same storage the start module provides, so the child set up here is what the view
        // model reads.
        val storage = koin.get<KidsChildProfileStorage>()
        // Child id 7 is expected to come back as the state's current profile.
        storage.setUpCurrentProfile(ChildProfile(childId = 7, name = "Masha"))
        val dataStore = ParentalControlDataStore(app)
        // The second argument's type is inferred from the constructor and resolved by Koin.
        val viewModel = ParentalControlViewModel(app, koin.get(), dataStore, storage)

        idleUntil { viewModel.viewState.value is ViewState.Success }
        val state = (viewModel.viewState.value as ViewState.Success).value
        assertEquals("Masha", state.currentProfile?.name)
        // Follows from the signed-out CurrentUserProvider.
        assertEquals(AuthState.NotAuthorized, viewModel.currentAuthState)
        assertEquals(false, viewModel.isCustomCodeSet)

        viewModel.changeLoginWithLastProfileSwitch(true)
        // The switch is stored asynchronously, so the test polls the data store until it reads
        // true.
        idleUntil { dataStore.getLoginWithLastProfileSwitch() == true }
        assertEquals(true, dataStore.getLoginWithLastProfileSwitch())
    }
}
