/*
 * Starts a Koin module whose only entry is a RateUsViewModel built with the test's config, a no-op
 * repository and a no-op link router, and keeps that instance in vm when the dialog asks for it.
 * The dialog is shown with empty arguments. The test clicks the fifth star and checks the rate in
 * the Initial state. It then clicks Rate to reach the Positive state and closes the dialog through
 * the view model.
 */
package ru.renritec.common.rateus.presentation

import android.os.Bundle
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.common.rateus.CooldownAction
import ru.renritec.common.rateus.RateUsCooldownTimeRepository
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.navigation.LinkRouter

/** The rate-us dialog opens on its initial step, and a star and the button move its view model to the store step. */
@RunWith(RobolectricTestRunner::class)
class RateUsDialogFragmentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Assigned inside the Koin factory, so it is only set once the dialog has been shown and has
     * asked for its view model.
     */
    private lateinit var vm: RateUsViewModel

    private val config = RateUsConfigUi(
        InitialScreenConfig(4, "", "", "Rate us", "How do you like it?", "Rate"),
        PositiveFeedbackConfig("", "", "Thanks", "Rate us in the store", "To the store", "Later"),
        NegativeFeedbackConfig("Sorry", "What went wrong?", "Comment", "Send", 4, listOf("Ads", "Bugs"), 1, true),
    )

    @After
    fun tearDown() = stopKoin()

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun opensOnInitialStepAndRatesThroughViewModel() {
        // Both cooldown writes do nothing, so no storage is touched.
        val repository = object : RateUsCooldownTimeRepository {
            override suspend fun incrementShowCount() = Unit
            override suspend fun saveLastAction(timeMs: Long, action: CooldownAction) = Unit
        }
        // Opening a link does nothing, so the store step cannot leave the test.
        val linkRouter = object : LinkRouter {
            override fun toLink(url: String, openInApp: Boolean, fallBackToBrowser: Boolean) = Unit
        }
        // This is the multiplatform ResourcesProvider, a different type from the ru.renritec.core
        // one passed to the view model.
        val popups = PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(context))
        startKoin {
            modules(module {
                viewModel {
                    RateUsViewModel(config, repository, RateUsAnalyticsTracker(), linkRouter, popups,
                        ResourcesProvider.create(context), "app.id", "OTHER").also { vm = it }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // No ARG_CONFIG is put into the arguments; the screens take their texts from the view
        // model the module builds with the test's config.
        val dialog = RateUsDialogFragment().apply { arguments = Bundle() }
        dialog.show(activity.supportFragmentManager, "rate_us")
        ShadowLooper.idleMainLooper()

        fun nodes() = flatten(root(dialog.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes().flatMap(ComposeSemantics::texts)
        assertTrue(texts.toString(), "Rate us" in texts && "How do you like it?" in texts)

        // Stars are the clickable nodes with no text anywhere under them; the last five of these
        // are used as the star row, and index 4 is the fifth star.
        val stars = nodes().filter { SemanticsActions.OnClick in it.config && flatten(it).all { n -> ComposeSemantics.texts(n).isEmpty() } }
        stars.takeLast(5)[4].config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // Tapping the fifth star sets the rate to 5 while the state is still Initial.
        assertEquals(5, (vm.state.value as RateUsState.Initial).rate)
        nodes().last { SemanticsActions.OnClick in it.config && flatten(it).any { n -> "Rate" in ComposeSemantics.texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // A rate of 5 is at least the minimum of 4 given in InitialScreenConfig, so Rate leads to
        // the Positive state.
        assertTrue(vm.state.value is RateUsState.Positive)

        vm.onCloseClick()
        ShadowLooper.idleMainLooper()
        // Closing through the view model removes the tagged dialog fragment from the activity.
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate_us"))
    }
}
