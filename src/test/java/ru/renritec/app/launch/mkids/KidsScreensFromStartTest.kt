/*
 * Runs two kids screens, parental control and onboarding, inside KidsHostActivity against a local
 * HTTP server, and checks them through Compose semantics. The server answers child-list paths with
 * one child, paths holding "/onb/" with PNG bytes and everything else with "{}". The test first
 * points the network settings at that server and reloads networkClientModule. It then fills
 * KidsParentalControlDependencies before any fragment is shown and checks parental control signed
 * out, then signed in with a chosen child. Last, it adds a Koin module that onboarding resolves
 * and walks its two pages. Each setup step has to come before the show() it affects.
 */
package ru.renritec.app.launch.mkids

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.kidsparentalcontrol.KidsParentalControlDependencies
import ru.renritec.kidsparentalcontrol.analytics.ParentalControlScreenEventHandler
import ru.renritec.kidsparentalcontrol.data.ParentalControlDataStore
import ru.renritec.kidsparentalcontrol.domain.CustomCodeProvider
import ru.renritec.kidsparentalcontrol.presentation.fragment.ParentalControlFragment
import ru.renritec.kidsparentalcontrol.presentation.fragment.ParentalControlInterface
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The kids app's host activity (no file holds it): it records the screens' calls. */
class KidsHostActivity : FragmentActivity(), ParentalControlInterface {
    /**
     * Each callback appends a fixed tag in call order; the first parental-control check compares
     * the whole list, so any extra callback there fails it.
     */
    val calls = mutableListOf<String>()
    override fun onCloseClicked() { calls += "close" }
    override fun onLoginClicked() { calls += "login" }
    override fun onLogoutClicked() { calls += "logout" }
    override fun onEditPincodeClicked() { calls += "pincode" }
    override fun onDeletePincodeClicked() { calls += "deletePincode" }
    override fun onParentalOnboardingClicked() { calls += "onboarding" }
    override fun onOpenDebugPanelClicked() { calls += "debug" }
    override fun onAddKidsProfileClicked() { calls += "addProfile" }
    /**
     * The child's name is part of the tag, so different profiles leave different entries.
     */
    override fun onKidProfileClicked(childProfile: ChildProfile) { calls += "profile ${childProfile.name}" }
    override fun personalDataClicked() { calls += "personalData" }
    override fun userAgreementClicked() { calls += "agreement" }
    override fun confidentialClicked() { calls += "confidential" }
    override fun feedbackClicked() { calls += "feedback" }
}

/** The kids screens under the phone app's start, each shown by the kids host activity (nothing in the tree opens them), doing its job. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mkids"])
class KidsScreensFromStartTest {

    /**
     * The server's handler thread writes to this list while the test thread reads it, so it is a
     * copy-on-write list.
     */
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * Port 0 lets the OS pick a free port; the real port is read back through server.address.port
     * wherever the host URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            // The onboarding config points its page images at host + "onb/1.png" and "onb/2.png",
            // so those requests take this branch and get PNG bytes with an image content type.
            val image = "/onb/" in exchange.requestURI.path
            val body = if (image) java.util.Base64.getDecoder().decode(PNG)
                else if (exchange.requestURI.path.endsWith("/child/list")) CHILDREN.toByteArray() else "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", if (image) "image/png" else "application/json")
            // The length is the exact byte count of the body, so a "{}" answer is sent as 2 bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Stops the server with no delay, then clears the global Koin context that the app's start
     * created and that the test changed.
     */
    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    private companion object {
        /** A 1x1 PNG. */
        const val CHILDREN = """[{"child_id":7,"name":"Masha","birth_date":"2020-03-05"}]"""
        /**
         * Base64 text, decoded by java.util.Base64's basic decoder on each image request.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
    }

    /**
     * commitNow attaches the fragment before the call returns; ten rounds of main-looper idling
     * with 20 ms sleeps then give background loads time to post their results. Each call replaces
     * the fragment that was shown before.
     */
    private fun KidsHostActivity.show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /**
     * A JDK dynamic proxy for interface T. equals and hashCode work by identity, so the proxy
     * behaves as a Koin single. Every other method passes only its name to answer, which returns
     * that call's result; the arguments are ignored.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { self, m, args ->
            when (m.name) { "equals" -> self === args[0]; "hashCode" -> System.identityHashCode(self); "toString" -> m.declaringClass.name; else -> answer(m.name) }
        } as T

    @Test
    fun kidsScreensDoTheirJobs() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The host preference is committed synchronously first; reloading networkClientModule
        // makes Koin build its definitions again after that write.
        val koin = GlobalContext.get().apply {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        // Names of the ParentalControlScreenEventHandler methods the screen calls through the
        // proxy, in call order.
        val events = mutableListOf<String>()
        // The kids app's start fills the screens' dependency objects; here the test does it as that host would.
        KidsParentalControlDependencies.apply {
            application = app
            // The signed-out screen is expected to show this exact text.
            versionName = "31.3.5"
            customCodeProvider = object : CustomCodeProvider { override fun get() = MutableStateFlow("") }
            parentalControlDataStore = ParentalControlDataStore(app)
            kidsProfileRepository = koin.get()
            buildTypeProvider = koin.get()
            parentalControlScreenEventHandler = proxy<ParentalControlScreenEventHandler> { name -> events += name; null }
        }
        // setup() takes the activity to resumed, so fragment transactions can be committed on it.
        val host = Robolectric.buildActivity(KidsHostActivity::class.java).setup().get()

        // Parental control, signed out: the account block offers sign-in, the access code can be set, no switch, the version.
        host.show(ParentalControlFragment())
        val texts = ComposeSemantics.texts(host)
        // All three strings must be present; the failure message prints every text found.
        assertTrue(texts.toString(), listOf("Войти в аккаунт", "Создать свой код доступа", "31.3.5").all { it in texts })
        assertFalse(texts.toString(), "С последним выбранным профилем" in texts)
        // The click order fixes the order of both recorded lists checked below.
        ComposeSemantics.click(host, "Войти в аккаунт")
        ComposeSemantics.click(host, "Создать свой код доступа")
        assertEquals(listOf("login", "pincode"), host.calls)
        assertEquals(listOf("onEnterProfileClicked", "onAddAccessCodeClicked"), events)

        // Signed in with a child chosen: the account, the profiles block (the host's child list is asked; the start's storage
        // keeps no list, so the block offers only adding one) and the last-profile login switch, whose change is stored.
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "")
        )
        // The chosen child matches child_id 7 in the server's child list; the fragment is shown
        // again so a new instance starts with this state.
        koin.get<KidsChildProfileStorage>().setUpCurrentProfile(ChildProfile(childId = 7, name = "Masha"))
        host.show(ParentalControlFragment())
        // Waits for up to 200 rounds until the server has seen a child-list request; once it has,
        // the remaining rounds do nothing.
        repeat(200) { if (asked.none { it.endsWith("/accounts/child/list") }) { ShadowLooper.idleMainLooper(); Thread.sleep(30) } }
        val signedIn = ComposeSemantics.texts(host)
        assertTrue(signedIn.toString(), listOf("u@example.org", "Добавить профиль", "С последним выбранным профилем").all { it in signedIn })
        assertTrue(asked.toString(), asked.any { it.endsWith("/accounts/child/list") })
        // single() needs exactly one toggleable node on screen; its click action is invoked
        // directly rather than through a touch.
        ComposeSemantics.nodes(host).single { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The loop compares with != true, so a null stored value also keeps it waiting.
        repeat(200) { if (KidsParentalControlDependencies.parentalControlDataStore.getLoginWithLastProfileSwitch() != true) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(true, KidsParentalControlDependencies.parentalControlDataStore.getLoginWithLastProfileSwitch())
        assertEquals("onLoginWithLastSelectedProfileSwitchChanged", events.last())

        // Kids onboarding: the kids app's feature config, router and analytics (no file implements them) as its modules would bind them.
        val host0 = "http://127.0.0.1:${server.address.port}/"
        // Two pages: only the first is marked closable, and both image URLs hit the server's
        // "/onb/" branch.
        val config = """{"pages":[{"closable":true,"image":{"default":"${host0}onb/1.png"},"title":{"text":"Cartoons"},"nextButton":{"text":"Next"}},""" +
            """{"image":{"default":"${host0}onb/2.png"},"title":{"text":"Songs"},"nextButton":{"text":"Done"}}]}"""
        val routed = mutableListOf<String>()
        val logged = mutableListOf<String>()
        // These definitions are added to the running Koin before OnboardingFragment is created.
        // The feature provider answers only getOnboardingResult, with the config, and null for
        // every other call; the analytics logger records method names; the router records back and
        // deeplink URLs.
        koin.loadModules(listOf(org.koin.dsl.module {
            single { proxy<ru.renritec.multiplatform.shared.featuretoggle.kids.FeatureProvider> { name -> if (name == "getOnboardingResult") config else null } }
            single { proxy<ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger> { name -> logged += name; null } }
            single<ru.renritec.kidsonboarding.domain.OnboardingDestinationRouter> {
                object : ru.renritec.kidsonboarding.domain.OnboardingDestinationRouter {
                    override fun back() { routed += "back" }
                    override fun toDeeplink(url: String, src: android.net.Uri) { routed += url }
                }
            }
        }))
        host.show(ru.renritec.kidsonboarding.presentation.fragment.OnboardingFragment())
        // Texts are lowercased, so the checks below compare without regard to case.
        val onboardingTexts = { ComposeSemantics.texts(host).map { it.lowercase() } }
        repeat(100) { if ("cartoons" !in onboardingTexts()) { ShadowLooper.idleMainLooper(); Thread.sleep(30) } }
        // Both pages' images were loaded first; the first page shows, and next leads to the second, whose button closes.
        assertTrue(onboardingTexts().toString(), "cartoons" in onboardingTexts() && "next" in onboardingTexts())
        // The click takes the displayed spelling of whichever text equals "next" ignoring case.
        ComposeSemantics.click(host, ComposeSemantics.texts(host).first { it.equals("next", true) })
        // Advances the main looper in 100 ms steps until the second page's button shows and the
        // first page's title is gone.
        repeat(100) { if ("done" !in onboardingTexts() || "cartoons" in onboardingTexts()) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) } }
        // An exact list: the second page's title, an empty text node, then the button.
        assertEquals(listOf("songs", "", "done"), onboardingTexts())
        ComposeSemantics.click(host, ComposeSemantics.texts(host).first { it.equals("done", true) })
        ShadowLooper.idleMainLooper()
        // Done leads to exactly one back() on the router and to no deeplink.
        assertEquals(listOf("back"), routed)
        assertTrue(logged.toString(), "onNextClicked" in logged && "onCloseClicked" in logged)
    }
}
