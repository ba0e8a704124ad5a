package ru.renritec.app.ui.fragment.profile.fillphone

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import ru.renritec.app.RtApp
import ru.renritec.app.di.AppModule
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.app.ui.model.Password
import ru.renritec.app.ui.model.PhoneLogin
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.profile.fillphone"])
class FillPhonePresenterFromStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"ann@mail.example","password":"secret"}]}""").jsonObject
    ).start()

    // Moxy holds its views weakly: the test holds the screen.
    private val screen = Screen()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun waitFor(millis: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun signedInUserLinksAPhoneWithTheSmsPassword() {
        // The API host is a setting, read when the network module starts; the start's component is built again on it.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())

        val presenter = FillPhonePresenter()
        // Signed in as the e-mail login screen signs in: the component's auth manager keeps the user with the token.
        val form = FormBody.Builder().add("username", "ann@mail.example").add("password", "secret").build()
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        presenter.authManager.authorizedUser = AuthorizedUser(System.currentTimeMillis(), token, "ann@mail.example")
        presenter.attachView(screen)

        // A new phone: its SMS password is sent and the screen asks for it.
        val phone = "+79991234567"
        presenter.checkPhoneNumber(PhoneLogin(phone), null)
        waitFor { screen.states.lastOrNull() == FillPhoneState.DATA2 && server.smsPassword(phone) != null }
        assertEquals(FillPhoneState.LOADING, screen.states.first())

        // A wrong password shows the server's reason; the sent one links the phone to the user.
        presenter.callLinkPhoneWithSMSPassword(PhoneLogin(phone), Password("000000x"))
        waitFor { screen.errors.isNotEmpty() }
        assertEquals(listOf("Wrong SMS password"), screen.errors)
        assertNull(server.linkedPhone("7"))
        presenter.callLinkPhoneWithSMSPassword(PhoneLogin(phone), Password(server.smsPassword(phone)!!))
        waitFor { screen.succeeded }
        assertEquals(phone, server.linkedPhone("7"))
        assertEquals(1, screen.errors.size)
    }

    private class Screen : FillPhoneView {
        val states = mutableListOf<FillPhoneState>()
        val errors = mutableListOf<String?>()
        @Volatile var succeeded = false
        override fun showErrorDialog(header: String?, text: String?) { errors += text }
        override fun showSuccess(text: String) { succeeded = true }
        override fun switchToState(newState: FillPhoneState) { states += newState }
        override fun closeFragment(result: FillPhoneResult) {}
    }
}
