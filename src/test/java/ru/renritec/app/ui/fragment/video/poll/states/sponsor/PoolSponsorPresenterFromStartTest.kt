/*
 * Runs the sponsor step through a real poll presenter. A poll whose video creative ends, with a
 * two-second sponsor and no questions, hands its sponsor params to a recording poll view. Those
 * params then feed a sponsor presenter attached to a second recording view. The computation
 * scheduler is swapped for a TestScheduler, so the sponsor's clock moves only when tick advances
 * it. The main looper is drained after each step, so any view calls posted to the main thread land
 * before the asserts.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.network.pool.PoolBanner
import ru.renritec.app.network.pool.PoolCreative
import ru.renritec.app.network.pool.PoolResponse
import ru.renritec.app.network.pool.PoolSponsor
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter
import ru.renritec.app.ui.fragment.video.poll.PoolResult
import ru.renritec.app.ui.fragment.video.poll.PoolView
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageParams

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.video.poll.states.sponsor"])
class PoolSponsorPresenterFromStartTest {

    // The sponsor's one-second clock.
    private val ticks = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    @After
    fun tearDown() {
        // Drops the scheduler handler so later tests get real schedulers again; stopKoin closes
        // the global context the app's start opened, since Koin refuses a second start while one
        // is still open.
        RxJavaPlugins.reset()
        stopKoin()
    }

    /**
     * Moves virtual time by whole seconds, then runs the main thread's queued work, so the
     * progress and finish the emissions cause are visible at once.
     */
    private fun tick(seconds: Long) {
        ticks.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sponsorShownForItsDurationThenThePollFinishes() {
        val pollScreen = PollScreen()
        val poll = PoolPresenter(
            PoolResponse(creative = PoolCreative(type = "video", src = "https://example.com/creative.mp4", click_through = "https://example.com/landing"),
                sponsor = PoolSponsor(image = "https://example.com/sponsor.png", duration = 2), interactives = emptyList()),
            null
        )
        // The view is attached before start so the poll's first calls are recorded.
        poll.attachView(pollScreen)
        poll.start()
        // The creative played out: the poll asks for the sponsor.
        poll.onCreativeComplete()
        // Fails with a NullPointerException if the poll never called showSponsor.
        val params = pollScreen.sponsor!!

        val presenter = PoolSponsorPresenter(poll, params)
        val screen = SponsorScreen()
        presenter.attachView(screen)
        // Right after attaching, the only state is LOADING and the view has been given the
        // sponsor's image link.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PoolSponsorState.LOADING), screen.states)
        assertEquals("https://example.com/sponsor.png", screen.image)

        presenter.onImageLoaded()
        shadowOf(Looper.getMainLooper()).idle()
        tick(1)
        assertEquals(PoolSponsorState.IMAGE, screen.states.last())
        // Progress is elapsed time over duration: one of two seconds gives 0.5, and two of two
        // give 1.
        assertEquals(0.5f, screen.progress.last(), 0.001f)
        // Halfway through, the poll must not have moved on.
        assertFalse(pollScreen.finished)
        tick(1)
        // Its two seconds are over: the poll, with no question, shows its finish with the creative's link.
        assertEquals(1f, screen.progress.last(), 0.001f)
        assertTrue(pollScreen.finished)
        assertEquals("https://example.com/landing", pollScreen.finishLink)

        // A load failure reported after the sponsor ended still switches the view to ERROR.
        presenter.onImageLoadFailed(null)
        assertEquals(PoolSponsorState.ERROR, screen.states.last())
        presenter.onDestroy()
    }

    /**
     * Keeps every state and progress value in call order, so the asserts can read the latest one.
     */
    private class SponsorScreen : PoolSponsorView {
        val states = mutableListOf<PoolSponsorState>()
        var image: String? = null
        val progress = mutableListOf<Float>()
        override fun switchToState(state: PoolSponsorState) { states += state }
        override fun showImage(link: String) { image = link }
        override fun updateProgress(progress: Float) { this.progress += progress }
    }

    /**
     * Keeps only the sponsor params and the finish call; every other poll screen call does
     * nothing.
     */
    private class PollScreen : PoolView {
        var sponsor: PoolSponsorParams? = null
        var finished = false
        var finishLink: String? = null
        override fun showStart() {}
        override fun showVideoCreative(link: String) {}
        override fun showPictureCreative(params: PoolImageParams) {}
        override fun showSponsor(params: PoolSponsorParams) { sponsor = params }
        override fun showSingleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>) {}
        override fun showMultipleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>, multicheck: Int?) {}
        override fun showBadAnswer() {}
        override fun showFinish(link: String?, banner: PoolBanner?) { finished = true; finishLink = link }
        override fun closePool(result: PoolResult) {}
        override fun needAnswer() {}
        override fun needTextAnswer() {}
        override fun setVisibleKeyboard(visible: Boolean) {}
        override fun navigateTo(link: String?) {}
    }
}
