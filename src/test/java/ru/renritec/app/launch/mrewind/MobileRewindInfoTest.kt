/*
 * Drives the app's root activity in Robolectric against a local HTTP server that answers every
 * request with an empty JSON object, then walks the signed-out profile into its info and rewind
 * settings screens. The server's host is written to the network preferences and the network client
 * module is reloaded before the activity is built. Helpers find settings rows by their text and
 * assert that the last fragment in the activity's fragment manager has the expected type and is
 * resumed. The test checks the info links and back navigation, then checks that a forward step
 * picked in the seconds selector reaches Prefs only after Save.
 */
package ru.renritec.app.launch.mrewind

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.profile.info.InfoFragment
import ru.renritec.profile.info.InfoViewModel
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized.UnauthorizedSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized.UnauthorizedSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.rewind.RewindSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.seconsdselector.SecondsSelectorBottomFragment
import ru.renritec.rutubecore.ui.fragment.references.ReferencesFragment
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** The profile's info and rewind settings screens, each opened the way the profile calls its router. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mrewind"])
class MobileRewindInfoTest {

    /**
     * Port 0 lets the system pick a free port; the test reads the chosen one back from
     * server.address when it writes the host preference.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets a 200 with "{}", so any request the screens make gets an empty JSON
        // object rather than a network failure.
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for open exchanges, and stopKoin clears the
        // global context that GlobalContext.get() reads.
        server.stop(0)
        stopKoin()
    }

    /**
     * Each call runs three passes that advance the main looper 50 ms and then sleep 30 ms, so work
     * on background threads such as the HTTP calls can post back before the next pass.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30) }

    /**
     * Returns a row's text components in order and skips its other components; the cast throws
     * ClassCastException for a row that is not a ClickableItem.
     */
    private fun List<SettingsOptionsItem>.texts(item: SettingsOptionsItem) =
        (item as SettingsOptionsItem.ClickableItem).components.mapNotNull { (it as? SettingsOptionsComponent.Text)?.text }

    /**
     * single() throws when no clickable row or more than one has a text equal to title, so a
     * renamed or duplicated title fails the test here.
     */
    private fun List<SettingsOptionsItem>.row(title: String) = filterIsInstance<SettingsOptionsItem.ClickableItem>()
        .single { item -> item.components.any { (it as? SettingsOptionsComponent.Text)?.text == title } }

    /**
     * Fails with the fragment's toString unless the last fragment is a T at least RESUMED; reified
     * T makes the is check work, and an empty fragment list throws from last().
     */
    private inline fun <reified T : Fragment> RootActivity.top(): T =
        supportFragmentManager.fragments.last().also { assertTrue("$it", it is T && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) } as T

    @Test
    fun infoAndRewindScreensDoTheirJobs() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the host is stored before the module reload and the
        // activity start.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Unloading and loading networkClientModule again makes Koin rebuild its definitions, so
        // instances created from here on read the host just written.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        // Up to 40 idle passes while the tabs are not loaded; the loop itself never fails, so a
        // load that never finishes shows up in the later assertions.
        repeat(40) { if (!loaded.value) idle() }
        activity.router.openProfile(animated = false)
        idle()
        // Holds the flow itself, not one value: later steps read state.value again to get the
        // current options.
        val state = ProfileFragment.viewModelOf(activity.top<ProfileFragment>()).viewStateFlow
        // NoAuth is the signed-out state whose options include the info and settings rows clicked
        // below.
        repeat(40) { if (state.value.visibleState != VisibleState.NoAuth) idle() }
        // Back goes through the OnBackPressedDispatcher, so registered callbacks handle it as they
        // would the system back key.
        fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle() }

        // Info (the signed-out profile's info row): agreement, policy, references; the agreement opens in the system's
        // viewer, the references open their screen.
        state.value.options.row(app.getString(R.string.renritec_profile_unauthorized_settings_info_title)).onClick(); idle()
        val links = activity.top<InfoFragment>().getViewModel<InfoViewModel>().optionState.value
        assertEquals(3, links.size)
        links.row(app.getString(R.string.renritec_profile_unauthorized_info_agreement)).onClick()
        // Robolectric records activities started by the app; nextStartedActivity takes the oldest
        // recorded intent, whose data is the agreement page.
        assertEquals("https://renritec.ru/info/agreement/", shadowOf(app).nextStartedActivity.dataString)
        links.row(app.getString(R.string.renritec_profile_unauthorized_info_references)).onClick(); idle()
        activity.top<ReferencesFragment>()
        // Each back pops one screen, references and then info, leaving the profile on top.
        back(); activity.top<InfoFragment>()
        back(); activity.top<ProfileFragment>()

        // Rewind (the signed-out settings' rewind row): it shows the forward step; picking 30 in the seconds selector
        // shows it, and Save stores it where the player's config reads it.
        state.value.options.row(app.getString(R.string.renritec_profile_unauthorized_settings_title)).onClick(); idle()
        activity.top<UnauthorizedSettingsFragment>().getViewModel<UnauthorizedSettingsViewModel>().viewState.value.options
            .row(app.getString(R.string.profile_rewind_option_title)).onClick(); idle()
        val rewind = activity.top<RewindSettingsFragment>()
        val forwardTitle = app.getString(R.string.settings_ff_gap_option_title)
        assertEquals(listOf(forwardTitle, "10"), rewind.options.value.let { it.texts(it.row(forwardTitle)) })
        rewind.options.value.row(forwardTitle).onClick(); idle()
        // The selector is a child of the rewind fragment, and single() fails if any other child
        // fragment is present.
        val selector = rewind.childFragmentManager.fragments.single() as SecondsSelectorBottomFragment
        // Adapter position 4 is the entry whose pick shows "30" below; a null holder means the row
        // was not laid out, and the !! then fails the test.
        selector.requireView().findViewById<RecyclerView>(R.id.fscRecycler).findViewHolderForAdapterPosition(4)!!.itemView.performClick(); idle()
        assertEquals(listOf(forwardTitle, "30"), rewind.options.value.let { it.texts(it.row(forwardTitle)) })
        // The pick changes only the screen's options, so Prefs still returns 10 until Save.
        assertEquals(10, Prefs(app).getForwardSeconds())
        // The rewind view is a ComposeView whose first child is the compose root that gives access
        // to the semantics tree.
        val root = (rewind.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        // Finds the single merged node whose text includes the Save string and invokes its OnClick
        // action directly, standing in for a tap.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.save) } }
            .config[SemanticsActions.OnClick].action!!.invoke(); idle()
        assertEquals(30, Prefs(app).getForwardSeconds())
        // After saving, the settings screen is on top again.
        activity.top<UnauthorizedSettingsFragment>()
    }
}
