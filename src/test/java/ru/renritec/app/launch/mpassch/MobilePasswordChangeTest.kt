/*
 * Signs in a user with a linked phone, opens profile settings, and follows the password row
 * through the RuPass code screen and the password creator against a local server. The server
 * records each request's path and body and answers the phone login only for one code. It returns
 * an empty 200 for the password change. The Compose screens are driven through their merged
 * semantics tree: text nodes to wait on, SetText actions to type and an OnClick action to submit.
 * During the submit, a coroutine collects the settings state so the test can see the password row
 * rebuilt once the result returns.
 */
package ru.renritec.app.launch.mpassch

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.dranevik.impl.main.RuPassFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsViewModel.InternalState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import settingsoptions.OptionText
import settingsoptions.ProfileSettingsOption

/** The profile settings' password row: the RuPass code screen for the user's phone, then the new password goes to the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpassch"])
class MobilePasswordChangeTest {

    /**
     * Each entry is the path, a space and the request body, so checks match the path with
     * startsWith and the body with contains.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val request = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestURI.path} $request"
            // The pair gives the status and the body. Unlisted paths get 200 with an empty object,
            // and a code other than the expected one gets 400 from the login path.
            val (code, body) = when (exchange.requestURI.path) {
                "/multipass/api/v3/accounts/phone/send_otp" -> 200 to """{"period":60}"""
                // The host accepts the code it sent, and nothing else.
                "/multipass/api/v3/accounts/phone/login" ->
                    if ("\"password\":\"2580\"" in request) 200 to """{"token":"at-1","refreshToken":"rt-1"}"""
                    else 400 to """{"detail":"wrong code"}"""
                "/multipass/api/v3/accounts/password" -> 200 to ""
                "/api/accounts/visitor/" -> 200 to """{"id":7,"name":"Ivan Petrov","email":"u@example.org"}"""
                "/api/profile/user/", "/api/profile/user" -> 200 to """{"id":7,"name":"Ivan's channel","email":"u@example.org"}"""
                else -> 200 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // With HttpServer, -1 means the response has no body, which the empty password-change
            // reply needs, while 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /**
     * A depth-first search for the first view that is a Compose root, whose semantics owner
     * exposes the RuPass screen's nodes.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Up to 100 rounds of 50 ms, about 5 seconds; it returns without failing on timeout, leaving
     * the next assertion to report it.
     */
    private fun await(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    /**
     * Non-Item options give an empty list, so the row lookup below only matches Item rows.
     */
    private fun ProfileSettingsOption.texts() = (this as? ProfileSettingsOption.Item)?.text.orEmpty().filterIsInstance<OptionText.Text>().map { it.text }

    @Test
    fun passwordRowsCodeOpensPasswordCreatorWhosePasswordGoesToHost() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Reloading the module after the host is stored makes the network client use the local
        // server.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+79000000007")
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        await { loaded.value }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).viewStateFlow
        await { profile.value.visibleState == VisibleState.Data }
        profile.value.options.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { row -> row.components.any { (it as? SettingsOptionsComponent.Text)?.text == app.getString(R.string.renritec_profile_settings_title) } }
            .onClick()
        ShadowLooper.idleMainLooper()
        // Kept as a reference so the test can check the settings screen is resumed again after
        // RuPass closes.
        val settings = activity.supportFragmentManager.fragments.last() as ProfileSettingsFragment
        val state = ProfileSettingsFragment.viewModelOf(settings).getUiState()
        await { state.value.visibleState == InternalState.Data }

        // The password row (no password known: "set a password") opens the RuPass code screen for the user's phone.
        (state.value.options.single { app.getString(R.string.profile_settings_password_set) in it.texts() } as ProfileSettingsOption.Item).onClick()
        await { activity.supportFragmentManager.fragments.any { it is RuPassFragment } }
        val ruPass = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        // A lambda so each call re-reads the merged tree, which changes as the code screen gives
        // way to the password creator.
        val nodes = { rootOf(ruPass.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun texts() = nodes().flatMap { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The prefix match ignores case.
        fun waitFor(text: String) = await { texts().any { it.startsWith(text, true) } }
        fun fields() = nodes().filter { n: SemanticsNode -> SemanticsActions.SetText in n.config }
        fun setText(field: SemanticsNode, text: String) = field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor("Confirmation code sent text format change password")
        // The send_otp body must carry the linked phone's digits; they are checked without the
        // plus sign.
        assertTrue(requests.toString(), requests.any { it.startsWith("/multipass/api/v3/accounts/phone/send_otp") && "79000000007" in it })

        // The code the host accepts opens the password creator; the new password goes to the host for the phone.
        setText(fields().last(), "2580")
        waitFor("Password screen title create change")
        assertTrue(texts().toString(), texts().contains("Password screen title create change"))
        // Destructuring takes the first two fields in semantics order as password and
        // confirmation; it throws if fewer than two exist.
        fields().let { (password, confirm) -> setText(password, "vanya-2"); setText(confirm, "vanya-2") }
        ShadowLooper.idleMainLooper()
        val rows = CopyOnWriteArrayList<String>()
        // The Unconfined dispatcher starts collecting at once on the calling thread, so the
        // current state and each later one are recorded without a looper pass.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { state.collect { rows += it.options.flatMap { o -> o.texts() } } }
        // single() fails unless exactly one merged node carries the submit label.
        nodes().single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals("Passw navigation submit", true) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both the password request and the RuPass fragment leaving the stack.
        await { requests.any { it.startsWith("/multipass/api/v3/accounts/password ") } && activity.supportFragmentManager.fragments.none { it is RuPassFragment } }
        val change = requests.single { it.startsWith("/multipass/api/v3/accounts/password ") }
        // The change request must carry the user's linked phone as the login and the typed
        // password as the new one.
        assertTrue(change, "\"login\":\"+79000000007\"" in change && "\"new_password\":\"vanya-2\"" in change)

        // The result goes back to the settings: the RuPass screen closes and the row is rebuilt as "change the password"
        // (the auth manager's user refresh then rebuilds it from the state first loaded).
        assertTrue(activity.supportFragmentManager.fragments.none { it is RuPassFragment })
        assertTrue(settings.isResumed)
        // rows gathers texts from every state emitted since collection began, so this passes if
        // any of them showed the change label, even if a later rebuild differs.
        assertTrue(rows.toString(), rows.any { app.getString(R.string.profile_settings_password_change) in it })
        // Cancelling stops the collector so it does not outlive the test.
        job.cancel()
    }
}
