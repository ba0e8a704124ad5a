/*
 * Renders ProfileScreen in a Robolectric ComponentActivity over a ProfileViewModel built from
 * reflection proxies. The test finds Compose nodes through the merged semantics tree and clicks
 * them by invoking their OnClick action. Only the two router proxies record, so calls holds
 * navigation alone. The safe-mode proxy writes the shared safeMode flow, which lets the later
 * logout click see safe mode as on.
 */
package ru.renritec.tv.feature.profile.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.tv.feature.profile.R
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler
import ru.renritec.tv.feature.profile.navigation.ProfileRouter
import ru.renritec.uikit.tv.R as TvUikitR

/**
 * The TV profile screen over its view model (the app's `profileModule` that binds it is out of the build): it shows the
 * signed-in user's name, its buttons open paid subscriptions and turn safe mode on, and with safe mode on logout leads
 * to the safe-mode exit screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class ProfileScreenTest {

    /**
     * Filled only by proxies created with record = true, in call order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Backs both isEnabledFlow and isEnabled of the safe-mode proxy, and setEnabled writes it, so
     * the view model sees its own toggle.
     */
    private val safeMode = MutableStateFlow(false)

    /**
     * Depth-first search of the view tree for the first view implementing RootForTest (the Compose
     * host). It returns null if there is none, and nodes() then fails on !!.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /** An implementation of type whose calls are answered by answer (Unit calls need no answer), recorded if record. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, record: Boolean = false, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                // Object methods are answered here and never recorded: equals by identity,
                // hashCode by identity hash, and toString with the interface's simple name. This
                // lets proxies be compared and stored in hashed collections.
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> type.simpleName
                }
                else -> {
                    // The record is the name plus the arguments joined in parentheses. For
                    // example, toSafeModeExitScreen called with true is logged as
                    // "toSafeModeExitScreen(true)", and a call with no arguments as
                    // "toPaidSubscriptions()".
                    if (record) calls += method.name + args.orEmpty().joinToString(prefix = "(", postfix = ")")
                    answer(method.name, args)
                }
            }
        } as T

    @Test
    fun showsTheUserAndItsButtonsReachTheRouters() {
        // Only getAuthorizedUser (user id 7, name "Anna") and isLoggedIn are answered; other calls
        // get null.
        val authorization = fake(AuthorizationManager::class.java) { name, _ ->
            when (name) {
                "getAuthorizedUser" -> MutableStateFlow(AuthorizedUser(7L, "Anna", null, null, null))
                "isLoggedIn" -> true
                else -> null
            }
        }
        // setEnabled stores its Boolean argument in safeMode and returns null, since the method
        // returns Unit.
        val safeModeManager = fake(SafeModeManager::class.java) { name, args ->
            when (name) {
                "isEnabledFlow" -> safeMode
                "isEnabled" -> safeMode.value
                "setEnabled" -> { safeMode.value = args!![0] as Boolean; null }
                else -> null
            }
        }
        val viewModel = ProfileViewModel(
            authorization, fake(ProfileEventsHandler::class.java), fake(ProfileEventTracker::class.java),
            fake(ProfileRouter::class.java, record = true), { "2.14.0.301" }, safeModeManager,
            fake(SafeModeRouter::class.java, record = true), fake(SafeModeAnalyticsTracker::class.java),
        )
        // setup() moves the activity through create, start and resume, so setContent composes at
        // once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProfileScreen(viewModel = viewModel, appVersion = viewModel.getAppVersion()) }
        // Robolectric's main looper is paused. idleFor advances its clock by 100 ms and runs the
        // due tasks, so composition and collectors settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Merging is on, so a button's text descendants join its clickable node and a label lookup
        // finds the node that owns the click.
        fun nodes() = rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Joins all Text entries of a node with a space; a node without Text gives an empty
        // string.
        fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
        fun click(text: String) {
            // Takes the first node whose text contains the label and has a click action, then
            // invokes that action directly without touch dispatch. It throws if no such node
            // exists. The idle afterwards lets the state change recompose before the next lookup.
            nodes().first { it.text().contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertTrue(nodes().any { it.text() == "Anna" })
        click(activity.getString(R.string.paid_subscriptions))
        click(activity.getString(TvUikitR.string.safe_mode_button_title))
        // The safe-mode button reached setEnabled(true) through the shared flow.
        assertEquals(true, safeMode.value)
        click(activity.getString(R.string.log_out_from_account))
        // Turning safe mode on also routes to the main tab. With safe mode on, logout opens the
        // exit screen with true and does not run a plain logout.
        assertEquals(listOf("toPaidSubscriptions()", "toMainTab()", "toSafeModeExitScreen(true)"), calls)
    }
}
