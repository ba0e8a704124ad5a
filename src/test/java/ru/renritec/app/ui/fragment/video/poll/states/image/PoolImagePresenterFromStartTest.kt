/*
 * Runs the poll's presenter and the picture creative's presenter together under the app's real
 * start. A TestScheduler installed as RxJava's computation scheduler replaces the creative's
 * clock. tick advances virtual seconds and then drains the main looper. The poll is started first,
 * so it hands the picture params to its screen; the image presenter is built from the poll and
 * those params. Progress goes up by a quarter for each counted second of the four-second creative,
 * and the finished creative moves the poll on to its sponsor. Two screens record what each
 * presenter shows.
 */
package ru.renritec.app.ui.fragment.video.poll.states.image

import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorParams

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.video.poll.states.image"])
class PoolImagePresenterFromStartTest {

    // The creative's one-second clock.
    private val ticks = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    /**
     * reset removes the scheduler handler, so later tests get RxJava's real computation scheduler.
     */
    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        stopKoin()
    }

    /**
     * Advancing virtual time fires due timer emissions. Idling the main looper then delivers what
     * they posted to the main thread before the asserts read the screens.
     */
    private fun tick(seconds: Long) {
        ticks.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pictureCreativeCountsItsDurationDownThenThePollShowsTheSponsor() {
        // Records the picture params and the sponsor the poll asks to show.
        val pollScreen = PollScreen()
        // A 4-second image creative and a 3-second sponsor. The empty interactives list lets the
        // poll start.
        val poll = PoolPresenter(
            PoolResponse(creative = PoolCreative(type = "image", src = "https://example.com/creative.png", duration = 4),
                sponsor = PoolSponsor(image = "https://example.com/sponsor.png", duration = 3), interactives = emptyList()),
            null
        )
        poll.attachView(pollScreen)
        poll.start()
        // start() must have asked for a picture creative; null here fails the test.
        val params = pollScreen.picture!!

        val presenter = PoolImagePresenter(poll, params)
        val screen = ImageScreen()
        // Attaching alone switches to LOADING and passes the creative's URL to showImage.
        presenter.attachView(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PoolImageState.LOADING), screen.states)
        assertEquals("https://example.com/creative.png", screen.image)

        // The picture loaded: shown, and its four seconds run; paused, the clock stands still.
        presenter.onImageLoaded()
        // Lets the switch to IMAGE settle before the clock moves.
        shadowOf(Looper.getMainLooper()).idle()
        tick(1)
        assertEquals(PoolImageState.IMAGE, screen.states.last())
        // One second of four: 1 / 4 = 0.25.
        assertEquals(0.25f, screen.progress.last(), 0.001f)
        // While paused, five virtual seconds, more than the three left, add no progress and do not
        // finish the creative.
        presenter.isPaused = true
        tick(5)
        // Still only the single 0.25 update.
        assertEquals(1, screen.progress.size)
        assertEquals(null, pollScreen.sponsor)

        presenter.isPaused = false
        shadowOf(Looper.getMainLooper()).idle()
        // Three more seconds: 1 + 3 = 4 of 4, so progress reaches 1.0. The finished creative hands
        // the poll its sponsor with the sponsor's image and 3-second duration.
        tick(3)
        assertEquals(1f, screen.progress.last(), 0.001f)
        assertEquals(PoolSponsorParams("https://example.com/sponsor.png", 3), pollScreen.sponsor)

        // A picture that fails to load shows the error; a retry loads it again.
        presenter.onImageLoadFailed(null)
        // The switch to ERROR happens without idling the looper.
        assertEquals(PoolImageState.ERROR, screen.states.last())
        presenter.onRetryClick()
        // A retry goes straight back to LOADING.
        assertEquals(PoolImageState.LOADING, screen.states.last())
        presenter.onDestroy()
    }

    /**
     * Records every state in order, the last image link and each progress value.
     */
    private class ImageScreen : PoolImageView {
        val states = mutableListOf<PoolImageState>()
        var image: String? = null
        val progress = mutableListOf<Float>()
        override fun switchToState(state: PoolImageState) { states += state }
        override fun showImage(link: String) { image = link }
        override fun updateProgress(progress: Float) { this.progress += progress }
    }

    /**
     * Only showPictureCreative and showSponsor record; every other poll screen does nothing.
     */
    private class PollScreen : PoolView {
        var picture: PoolImageParams? = null
        var sponsor: PoolSponsorParams? = null
        override fun showStart() {}
        override fun showVideoCreative(link: String) {}
        override fun showPictureCreative(params: PoolImageParams) { picture = params }
        override fun showSponsor(params: PoolSponsorParams) { sponsor = params }
        override fun showSingleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>) {}
        override fun showMultipleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>, multicheck: Int?) {}
        override fun showBadAnswer() {}
        override fun showFinish(link: String?, banner: PoolBanner?) {}
        override fun closePool(result: PoolResult) {}
        override fun needAnswer() {}
        override fun needTextAnswer() {}
        override fun setVisibleKeyboard(visible: Boolean) {}
        override fun navigateTo(link: String?) {}
    }
}
