/*
 * Signs a user in, opens the profile and then its settings screen, opens the gender dialog from
 * its row and presses the male option in the dialog's Compose tree, then checks the PUT body the
 * host received and the row's new text. The local server answers the multipass profile PUT, the
 * visitor account and the user profile, and it queues each PUT body for the test thread. The setup
 * order matters: host preference, network module reload, a new Dagger component, the auth delegate
 * and the user all come before the activity is built. The dialog is reached through semantics
 * nodes found by walking its window's views.
 */
package ru.renritec.app.launch.mprofsave

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import ru.renritec.app.RtApp
import ru.renritec.app.di.AppModule
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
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

/** A signed-in user picks a gender in the profile settings: the host gets the multipass profile PUT, and the row shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mprofsave"])
class MobileProfileGenderSaveTest {

    /**
     * Carries PUT bodies from the server thread to the test, which drains it with poll().
     */
    private val puts = LinkedBlockingQueue<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path.trimEnd('/')
            // Suffix matches ignore any path prefix; the PUT branch is tested first and also
            // checks the method, so a non-PUT request to that path falls through to an empty
            // object.
            val body = when {
                path.endsWith("multipass/api/accounts/profile") && exchange.requestMethod == "PUT" -> {
                    // The whole request body is read before the response is sent.
                    puts.add(exchange.requestBody.readBytes().decodeToString())
                    """{"id":7,"email":"u@example.org","gender":"M"}"""
                }
                path.endsWith("accounts/visitor") -> """{"id":7,"name":"Ivan"}"""
                path.endsWith("profile/user") -> """{"id":7,"name":"Ivan's channel","email":"u@example.org"}"""
                else -> "{}"
            }.toByteArray()
            // Every branch, the PUT included, gets status 200.
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clears Koin's global context so the next sandbox's app start can start Koin again.
        stopKoin()
    }

    /**
     * At most 100 rounds of 50 ms, about five seconds; it never fails by itself, so the checks
     * after it decide.
     */
    private fun await(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    /**
     * A view that implements ViewRootForTest is a Compose root and yields its unmerged root
     * semantics node; any other view group is searched through all its children, and plain views
     * yield nothing.
     */
    private fun View.roots(): List<SemanticsNode> = when (this) {
        is ViewRootForTest -> listOf(semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).roots() }
        else -> emptyList()
    }

    /**
     * Collects the Text values of a node and all its descendants, depth first; nodes without text
     * add nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Flattens a semantics subtree in pre-order, each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun pickedGenderIsSavedOnTheHostAndShown() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        // Sets the static field named component on RtApp to a new Dagger component built with a
        // fresh AppModule, after the Koin reload.
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())
        val authorization = koin.get<AuthorizationManager>() as OAuthAuthorizationManager
        // The network executor gets the authorization manager as its auth delegate; the cast fails
        // the test if that manager does not implement RtAuthDelegate.
        koin.get<RtNetworkExecutor>().setAuthDelegate(authorization as RtAuthDelegate)
        authorization.setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        await { loaded.value }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).viewStateFlow
        await { profile.value.visibleState == VisibleState.Data }
        // single() fails unless exactly one clickable row has a text equal to the settings title.
        profile.value.options.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { row -> row.components.any { (it as? SettingsOptionsComponent.Text)?.text == app.getString(R.string.renritec_profile_settings_title) } }
            .onClick()
        ShadowLooper.idleMainLooper()
        // The settings screen is taken as the last fragment added; the cast fails if something
        // else is on top.
        val state = ProfileSettingsFragment.viewModelOf(activity.supportFragmentManager.fragments.last() as ProfileSettingsFragment).getUiState()
        await { state.value.visibleState == InternalState.Data }
        // Reads the state again on each call, so after the save it sees the updated row.
        fun genderRow() = state.value.options.filterIsInstance<ProfileSettingsOption.Item>()
            .single { row -> row.text.any { (it as? OptionText.Text)?.text == app.getString(R.string.profile_settings_gender_title) } }

        // The gender row opens its dialog; its "male" button is pressed.
        genderRow().onClick()
        ShadowLooper.idleMainLooper()
        // The dialog's decor view must hold exactly one Compose root, or single() fails.
        val dialogRoot = ShadowDialog.getLatestDialog().window!!.decorView.roots().single()
        // The clickable node usually holds its label in child nodes, so the texts of its whole
        // subtree are searched; the click action is then invoked directly.
        dialogRoot.all().first { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.profile_settings_gender_male) in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The host gets the multipass profile with the gender, the account's email and the visitor's name.
        var put: String? = null
        // Each round takes at most one body; the elvis keeps the last one seen, and spaces are
        // removed so the comparison ignores formatting, which leaves these values unchanged
        // because none contain a space.
        await { put = puts.poll()?.replace(" ", "") ?: put; put != null }
        // A plain string comparison, so key order and the absence of other fields are part of the
        // check.
        assertEquals("""{"email":"u@example.org","confirmed_email":"u@example.org","first_name":"Ivan","gender":"M"}""", put)
        // The row shows this display string, not the gender code sent to the host.
        val male = app.getString(R.string.profile_gender_option_male_value)
        await { genderRow().text.any { (it as? OptionText.Text)?.text == male } }
        assertTrue(genderRow().text.any { (it as? OptionText.Text)?.text == male })
        // The screen stays in Data after the save rather than going back to loading or error.
        assertEquals(InternalState.Data, state.value.visibleState)
    }
}
