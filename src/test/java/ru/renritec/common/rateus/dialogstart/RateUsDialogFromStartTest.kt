/*
 * Launches the real RtApp under Robolectric, so the rate-us dialog resolves its view model from
 * the graph the app's start built. It then drives the Compose UI through its semantics tree: the
 * second star, then Rate, which must lead to the negative feedback step. Send must then remove the
 * fragment. Last, it reads the show count from the cooldown settings.
 */
package ru.renritec.common.rateus.dialogstart

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.common.rateus.presentation.InitialScreenConfig
import ru.renritec.common.rateus.presentation.NegativeFeedbackConfig
import ru.renritec.common.rateus.presentation.PositiveFeedbackConfig
import ru.renritec.common.rateus.presentation.RateUsConfigUi
import ru.renritec.common.rateus.presentation.RateUsDialogFragment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/** The rate-us dialog takes its view model from the started app's graph: a low rate leads to the feedback step, whose send closes it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.common.rateus.dialogstart"])
class RateUsDialogFromStartTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Searches the view hierarchy depth-first for the first view that is a Compose root, returning
     * null when there is none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Lists a node and all its descendants, parents before children, so a click target can be
     * checked for text anywhere inside it.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun lowRateLeadsToFeedbackAndSendCloses() {
        val config = RateUsConfigUi(
            InitialScreenConfig(4, "", "", "Rate us", "How do you like it?", "Rate"),
            PositiveFeedbackConfig("", "", "Thanks", "Rate us in the store", "To the store", "Later"),
            NegativeFeedbackConfig("Sorry", "What went wrong?", "Comment", "Send", 4, listOf("Ads", "Bugs"), 1, true),
        )
        // setup takes the activity through create, start and resume, so the dialog can be shown on
        // it at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RateUsDialogFragment.newInstance(config)
        dialog.show(activity.supportFragmentManager, "rate_us")
        // Idling the main looper lets the fragment transaction and the first composition finish
        // before the tree is read.
        ShadowLooper.idleMainLooper()

        // Rebuilt on every call, since the tree changes as the dialog moves between steps.
        fun nodes() = flatten(root(dialog.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        // Among nested clickable nodes that contain the text, last picks the innermost, because
        // flatten lists parents before children.
        fun click(text: String) = nodes().last { SemanticsActions.OnClick in it.config && flatten(it).any { n -> text in ComposeSemantics.texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(nodes().flatMap(ComposeSemantics::texts).let { "Rate us" in it && "How do you like it?" in it })

        // The second of the five stars, then the button: below the store's minimum, the feedback step.
        nodes().filter { SemanticsActions.OnClick in it.config && flatten(it).all { n -> ComposeSemantics.texts(n).isEmpty() } }
            .takeLast(5)[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The star's click and each button click need the looper drained so the state and the
        // recomposition catch up.
        ShadowLooper.idleMainLooper()
        click("Rate")
        ShadowLooper.idleMainLooper()
        // Sorry and What went wrong? are the negative step's title and subtitle from the config.
        assertTrue(nodes().flatMap(ComposeSemantics::texts).let { "Sorry" in it && "What went wrong?" in it })

        click("Send")
        // Polls up to 100 times, 50 ms apart, idling the looper while the tagged fragment is still
        // present, since the dismissal is not immediate.
        repeat(100) { if (activity.supportFragmentManager.findFragmentByTag("rate_us") != null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate_us"))
        // The show was counted in the cooldown store of the start's settings.
        val cooldown = GlobalContext.get().get<SettingsProvider>().getSettings("rate_us_cooldown", false)
        // The single show is counted exactly once; the default 0 would mean nothing was written.
        assertEquals(1L, cooldown.getLong("rate_us_show_count", 0L))
    }
}
