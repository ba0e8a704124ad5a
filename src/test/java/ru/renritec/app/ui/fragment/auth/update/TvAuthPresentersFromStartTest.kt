package ru.renritec.app.ui.fragment.auth.update

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE
import ru.renritec.app.ui.fragment.auth.link.LinkLoginPresenter
import ru.renritec.app.ui.fragment.auth.link.LinkLoginView
import ru.renritec.app.ui.fragment.email.TvEmailLoginPresenter
import ru.renritec.app.ui.fragment.profile.TvProfilePresenter
import ru.renritec.app.ui.fragment.profile.TvProfileView
import ru.renritec.app.ui.fragment.email.TvEmailLoginView
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.auth.update"])
class TvAuthPresentersFromStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"ann@mail.example","password":"secret"}]}""").jsonObject
    ).start()

    // The code checks' 10-second clock.
    private val ticks = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    // Moxy holds a presenter's views weakly (in the app the fragment manager holds them): the test holds its views,
    // else a garbage collection between attach and answer drops the view, and the answer with it.
    private val views = mutableListOf<Any>()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        stopKoin()
    }

    @Test
    fun guestSignsInByEmailAndByCodeAndTheProfileShowsTheAccount() {
        // The API host is a setting, read when the network module starts; the legacy executor's endpoint follows it.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The start has built its executor on the default host: the component is built again, as the start builds it.
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())

        val calls = mutableListOf<String>()
        val presenter = UpdateUserInfoPresenter()
        presenter.attachView(UpdateView(calls).also { views += it })
        assertEquals(listOf("goToLinkLogin"), calls)
        // One auth manager component-wide: the code manager's and the e-mail login's are the same.
        assertSame(presenter.authManager, presenter.authWithCodeManager.authManager)

        val login = TvEmailLoginPresenter()
        assertSame(presenter.authManager, login.authManager)
        login.attachView(EmailView(calls).also { views += it })
        login.onNextClick("ann@mail.example", "wrong")
        waitFor { "showCantLoginError" in calls }
        login.onNextClick("ann@mail.example", "secret")
        waitFor { "goToProfile" in calls }
        assertTrue(login.authManager.isAuthorized())

        // Sign-in by code: the link login screen shows the device's code; once the user accepts it elsewhere, the
        // next check (every 10 s) signs the device in.
        calls.clear()
        val codes = mutableListOf<String?>()
        val link = LinkLoginPresenter()
        link.attachView(LinkView(calls, codes).also { views += it })
        waitFor { codes.isNotEmpty() }
        server.acceptDeviceCode(codes.single()!!, "ann@mail.example")
        // The check's interval may start only after the code arrived: time moves on until a check signs in.
        waitFor { "goToProfile" in calls || ticks.advanceTimeBy(10, TimeUnit.SECONDS).let { Thread.sleep(500); false } }
        assertSame(login.authManager, link.authManager)

        // The update screen of a signed-in user fetches the account and goes back.
        calls.clear()
        UpdateUserInfoPresenter().attachView(UpdateView(calls).also { views += it })
        waitFor { "goBack" in calls }
        assertEquals("Ann", login.authManager.userInfo?.name)

        // The profile screen shows the signed-in user's account; its logout signs the device out.
        calls.clear()
        val profile = TvProfilePresenter()
        profile.attachView(ProfileView(calls).also { views += it })
        // The account may come on a retry (the repository retries a failed load after 1, 2, 3... s).
        waitFor { "Ann" in calls }
        profile.onLogoutClick()
        assertEquals("onLogout", calls.last())
        assertFalse(login.authManager.isAuthorized())
    }

    // Generous: on a loaded machine each first step (classes loaded and instrumented, real HTTP) takes long.
    private fun waitFor(millis: Long = 120_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private class UpdateView(val calls: MutableList<String>) : UpdateUserInfoView {
        override fun switchTo(state: LOGIN_PROCESS_STATE) {}
        override fun updateUserInfoIndicator(visible: Boolean) {}
        override fun setActivationUrl(url: String?) {}
        override fun setActivationCode(userCode: String?) {}
        override fun goBack() { calls += "goBack" }
        override fun goToProfile() { calls += "goToProfile" }
        override fun goToLinkLogin() { calls += "goToLinkLogin" }
    }

    private class LinkView(val calls: MutableList<String>, val codes: MutableList<String?>) : LinkLoginView {
        override fun switchTo(state: LOGIN_PROCESS_STATE) {}
        override fun updateUserInfoIndicator(visible: Boolean) {}
        override fun setActivationUrl(url: String?) {}
        override fun setActivationCode(userCode: String?) { codes += userCode }
        override fun goBack() {}
        override fun goToProfile() { calls += "goToProfile" }
        override fun goToLinkLogin() {}
    }

    private class ProfileView(val calls: MutableList<String>) : TvProfileView {
        override fun setUsername(username: String) { calls += username }
        override fun setAvatarUrl(url: String) {}
        override fun switchTo(state: ViewSwitcherState) {}
        override fun onLogout() { calls += "onLogout" }
        override fun goToLinkLogin() {}
    }

    private class EmailView(val calls: MutableList<String>) : TvEmailLoginView {
        override fun setEnteringPassword(email: String) {}
        override fun setEnteringEmail() {}
        override fun switchTo(screenSwitcherState: ViewSwitcherState) {}
        override fun setNextButtonActive(isActive: Boolean) {}
        override fun showCantLoginError() { calls += "showCantLoginError" }
        override fun closeScreen() {}
        override fun goToProfile() { calls += "goToProfile" }
    }
}
