package ru.renritec.app.ui.fragment.video.poll.states.video

import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.network.pool.PoolResponse
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.video.poll.states.video"])
class PoolVideoPresenterFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Keeps the latest player and states the presenter hands the screen. */
    private class Screen : PoolVideoView {
        var player: SimpleExoPlayer? = null
        var playerCalls = 0
        var states: Set<PoolVideoState>? = null
        override fun switchToState(states: Set<PoolVideoState>) { this.states = states }
        override fun setFatalErrorText(text: String) {}
        override fun setRecoverableErrorText(text: String) {}
        override fun setExoPlayer(simpleExoPlayer: SimpleExoPlayer?) { player = simpleExoPlayer; playerCalls++ }
        override fun setProgress(playbackPosition: Long?, bufferedPosition: Long?, duration: Long?) {}
        override fun setPaused(paused: Boolean) {}
    }

    @Test
    fun mp4CreativeGetsAPlayerOnTheStartedContextAndReleasesItOnDestroy() {
        val poll = PoolPresenter(PoolResponse(interactives = emptyList()), null)
        // An mp4 link plays at once: the component's context builds the player, the screen shows loading.
        val presenter = PoolVideoPresenter(poll, "https://example.com/creative.mp4")
        val screen = Screen()
        presenter.attachView(screen)

        val player = screen.player
        assertNotNull(player)
        assertTrue(PoolVideoState.LOADING in screen.states.orEmpty())
        assertTrue(player!!.playWhenReady)

        // Pausing holds the player.
        presenter.isPaused = true
        assertFalse(player.playWhenReady)

        // Destroying releases the player and takes it from the screen.
        val callsBefore = screen.playerCalls
        presenter.onDestroy()
        assertTrue(screen.playerCalls > callsBefore)
        assertNull(screen.player)
    }
}
