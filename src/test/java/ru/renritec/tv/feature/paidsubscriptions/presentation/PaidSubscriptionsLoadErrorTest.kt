package ru.renritec.tv.feature.paidsubscriptions.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.player.tv.tempui.timebar.segments.createPaidSubscriptionsFragment

/**
 * The TV paid subscriptions screen (graph as in [PaidSubscriptionsFragmentTest]) when the subscriptions fail to load:
 * no subscription is left, so it shows the general error (`SimpleErrorDialog`), whose Back button leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): Compose's frame clock of an earlier class's screen stops recomposition.
@Config(instrumentedPackages = ["ru.renritec.uikit.tv.alert"])
class PaidSubscriptionsLoadErrorTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedLoadShowsTheErrorAndBackLeavesTheScreen() {
        val calls = mutableListOf<String>()
        @Suppress("UNCHECKED_CAST")
        startPaidSubscriptionsGraph(calls, DataState.Error.Server as DataState<ImmutableList<PaidSubscriptionNew>>)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, createPaidSubscriptionsFragment()).commitNow()
        fun runUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                // Compose measures in its draw pass, which Robolectric does not run: draw here.
                activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            }
        }

        runUntil { "Something went wrong" in ComposeSemantics.texts(activity) }
        val texts = ComposeSemantics.texts(activity)
        assertTrue(texts.toString(), "We are already fixing it" in texts)

        ComposeSemantics.click(activity, "Back")
        runUntil { calls.isNotEmpty() }
        assertEquals(listOf("back"), calls)
    }
}
