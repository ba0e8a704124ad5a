/*
 * Shows the video stage of a poll and routes presenter updates into its views. A ViewSwitcher maps
 * each PoolVideoState to the views shown for it and starts in LOADING. The presenter is built from
 * the parent poolPresenter and the "link" argument stored by instance(), then pushes the player,
 * progress, pause flag and error texts back through the PoolVideoView methods. Lifecycle callbacks
 * and the play button drive presenter.isPaused: onStop always pauses, onPause pauses unless in
 * multi-window mode, and onResume or a play tap resumes.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter
import ru.renritec.app.ui.fragment.video.poll.states.PoolStateBaseFragment
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackViewAlter
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class PoolVideoFragment : PoolStateBaseFragment(), PoolVideoView {

    @InjectPresenter
    internal lateinit var presenter: PoolVideoPresenter

    private var viewSwitcher: ViewSwitcher<PoolVideoState>? = null

    @ProvidePresenter
    internal fun providePresenter(): PoolVideoPresenter {
        // The link is read from the bundle filled by instance(), so creating the fragment any
        // other way leaves it null and the !! throws.
        return PoolVideoPresenter(poolPresenter, arguments?.getString("link")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pool_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial set holds only LOADING, so just the progress bar is shown until the
        // presenter calls switchToState; VIDEO shows two views, the player and the progress bar.
        viewSwitcher = ViewSwitcher<PoolVideoState>(
            setOf(PoolVideoState.LOADING),
            mapOf(
                PoolVideoState.LOADING to setOf(requireView().findViewById<ProgressBar>(R.id.fpVideoLoading)),
                PoolVideoState.VIDEO to setOf(requireView().findViewById<PlayerView>(R.id.fpVideoView), requireView().findViewById<PlaybackView>(R.id.fpProgresView)),
                PoolVideoState.RECOVERABLE_ERROR to setOf(requireView().findViewById<LinearLayout>(R.id.fpRecoverableError)),
                PoolVideoState.FATAL_ERROR to setOf(requireView().findViewById<TextView>(R.id.fpFatalErrorTV))
            ),
            false
        )
        requireView().findViewById<Button>(R.id.fpRetry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.onRetryClick()
            }
        })
        // The play button is visible only while paused (see setPaused), so tapping it only ever
        // clears the paused flag.
        requireView().findViewById<ImageButton>(R.id.fpPlay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.isPaused = false
            }
        })
        // Keeps the player's built-in controller hidden when playback starts or stops.
        requireView().findViewById<PlayerView>(R.id.fpVideoView).setControllerAutoShow(false)
    }

    override fun onPause() {
        super.onPause()
        // In multi-window mode onPause fires when another window gets focus while this one stays
        // visible, so playback continues; onStop still pauses once it is hidden.
        if (!isInMultiWindowModeCompat()) presenter.isPaused = true
    }

    override fun onStop() {
        super.onStop()
        presenter.isPaused = true
    }

    override fun onResume() {
        super.onResume()
        presenter.isPaused = false
    }

    override fun switchToState(states: Set<PoolVideoState>) {
        // A set is passed, so several states can be visible at once.
        viewSwitcher?.switchTo(states, true)
    }

    override fun setFatalErrorText(text: String) {
        requireView().findViewById<TextView>(R.id.fpFatalErrorTV).text = text
    }

    override fun setRecoverableErrorText(text: String) {
        requireView().findViewById<TextView>(R.id.fpRecoverableErrorTV).text = text
    }

    override fun setExoPlayer(simpleExoPlayer: SimpleExoPlayer?) {
        requireView().findViewById<PlayerView>(R.id.fpVideoView).setPlayer(simpleExoPlayer)
    }

    /**
     * Updates happen only when all three values are known; for example position 30000, buffered
     * 45000, duration 60000 gives progress 0.5 and one cache span from 0 to 0.75.
     */
    override fun setProgress(playbackPosition: Long?, bufferedPosition: Long?, duration: Long?) {
        if (playbackPosition != null && bufferedPosition != null && duration != null) {
            requireView().findViewById<PlaybackView>(R.id.fpProgresView)
                .progress = playbackPosition.toFloat() / duration
            requireView().findViewById<PlaybackViewAlter>(R.id.fpProgresView)
                .setCacheSpans(listOf(RtCacheSpan(0f, bufferedPosition.toFloat() / duration)))
        }
    }

    override fun setPaused(paused: Boolean) {
        // GONE rather than INVISIBLE, so the button takes no layout space while playing.
        requireView().findViewById<ImageButton>(R.id.fpPlay).visibility = if (paused) View.VISIBLE else View.GONE
    }

    // Multi-window mode is only available since API 24
    private fun isInMultiWindowModeCompat(): Boolean =
        (Build.VERSION.SDK_INT >= 24) && activity?.isInMultiWindowMode ?: false

    companion object {
        /**
         * Stores the link under the "link" key that providePresenter reads back.
         */
        fun instance(link: String): PoolVideoFragment {
            val fragment = PoolVideoFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("link", link)
            fragment.arguments = bundle
            return fragment
        }
    }
}
