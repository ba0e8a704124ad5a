/*
 * Walks under Robolectric from the signed-in user's profile through the channel settings and the
 * donation link screen to its suggestions screen. A local HTTP server answers the channel profile
 * and a donation whitelist of two entries. It logs every request path with trailing slashes
 * trimmed, so the test can check that the whitelist was requested. The Compose screens are read
 * through their semantics nodes: helpers list the nodes and their texts and click the first
 * clickable node holding a given text. Clicking a suggestion must then start a view intent for
 * that domain, with a scheme added.
 */
package ru.renritec.app.launch.mdonsug

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsSuggestionsFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen.DonationsLinkFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** From the signed-in user's channel settings, the donation link screen's suggestions row opens the host's suggestions; a picked one opens its link. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mdonsug"])
class MobileDonationSuggestionsTest {

    /**
     * The server thread writes it and the test thread reads it, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path.trimEnd('/')
            requests += path
            // The body is picked by exact path; anything else gets an empty JSON object.
            val body = when (path) {
                "/api/profile/user" -> """{"id":42,"name":"Ivan's channel","description":"About"}"""
                "/api/info/donations/whitelist" -> """{"results":["boosty.to","donationalerts.com"]}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Stops the server at once and clears the global Koin context that the app's start
        // created.
        server.stop(0)
        stopKoin()
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms between checks. It returns
     * without failing when done never holds, about ten seconds later.
     */
    private fun await(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    /**
     * Assumes the fragment view's first child is the Compose root, and lists its nodes depth
     * first, each before its children.
     */
    private fun nodes(screen: Fragment): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(((screen.view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Gives one entry per node that has a Text property, its parts joined with commas; nodes
     * without text are skipped.
     */
    private fun texts(screen: Fragment) = nodes(screen).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Clicks the first clickable node, in depth-first order, whose subtree holds the text, so an
     * outer clickable row is chosen over an inner one. The text must equal a whole joined entry,
     * not just part of one.
     */
    private fun click(screen: Fragment, text: String) = nodes(screen)
        .first { SemanticsActions.OnClick in it.config && text in texts(it) }.config[SemanticsActions.OnClick].action!!()

    /**
     * Lists the node's own text first, then its descendants' texts in the same order that nodes
     * lists them.
     */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString()) + node.children.flatMap { texts(it) }

    @Test
    fun suggestionsScreenShowsTheHostsSuggestions() {
        val app = RuntimeEnvironment.getApplication()
        // commit stores the local server's address synchronously, before the network module is
        // rebuilt.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Rebuilding the module makes its clients use the new host.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        // setup runs the activity through resume, so the main fragment exists on the next line.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        // Navigation starts only once the main screen reports its tabs loaded.
        await { loaded.value }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // The profile transaction has finished after the idle, so single finds exactly one
        // ProfileFragment.
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single())
        await { profile.viewStateFlow.value.visibleState == VisibleState.Data }
        profile.onChannelSettingsClick()
        ShadowLooper.idleMainLooper()
        val settings = (activity.supportFragmentManager.fragments.last() as ChannelSettingsFragment).getViewModel<ChannelSettingsViewModel>()
        // The settings option list fills asynchronously, so it is awaited before a row is picked.
        await { settings.screenState.value.contentState.settingsOptionsItems.isNotEmpty() }
        val donateTitle = app.getString(R.string.channel_donate_option_title)
        // single fails unless exactly one clickable row starts with the donate title.
        settings.screenState.value.contentState.settingsOptionsItems.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { (it.components.first() as? SettingsOptionsComponent.Text)?.text == donateTitle }.onClick()
        ShadowLooper.idleMainLooper()
        val linkScreen = activity.supportFragmentManager.fragments.last()
        // The fragment's toString is the failure message, so a failure shows which screen opened
        // instead.
        assertTrue(linkScreen.toString(), linkScreen is DonationsLinkFragment)

        // The link screen's suggestions row asks the host for its whitelist and opens the suggestions screen with it.
        click(linkScreen, app.getString(R.string.donations_suggestion_link_title))
        // The switch waits for the whitelist round trip, so the last fragment is polled.
        await { activity.supportFragmentManager.fragments.last() is DonationsSuggestionsFragment }
        val screen = activity.supportFragmentManager.fragments.last()
        assertTrue(screen.toString(), screen is DonationsSuggestionsFragment)
        // The failure message is the whole request log.
        assertTrue(requests.toString(), "/api/info/donations/whitelist" in requests)
        // One more idle lets the list built from the whitelist compose before its texts are read.
        ShadowLooper.idleMainLooper()
        // Each whitelist entry must show as its own text; containsAll ignores order and any other
        // texts.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("boosty.to", "donationalerts.com")))

        // A picked suggestion opens its link, with the scheme the fragment adds.
        click(screen, "donationalerts.com")
        // Reads the activity intent that the suggestion click started.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The picked domain gains an https scheme; the whitelist entry itself has none.
        assertEquals("https://donationalerts.com", opened.dataString)
    }
}
