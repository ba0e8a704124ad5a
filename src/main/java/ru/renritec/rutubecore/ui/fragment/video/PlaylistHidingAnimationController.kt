/*
 * Produces the bottom padding (in pixels) that the next-videos list must leave for the playlist
 * bottom sheet header, and animates it when the sheet is hidden or shown. While the fragment is
 * resumed it listens to the sheet state from the playlist view model. Each change to hidden or
 * not-hidden runs a ValueAnimator that writes every frame into a StateFlow, which the fragment
 * reads through observe. setEnabled turns tracking off, with padding 0, or back on, jumping
 * straight to the padding for the current sheet state. Cleanup happens in onDestroy.
 */
package ru.renritec.rutubecore.ui.fragment.video

import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.video.playlist.VideoPlaylistViewModel

internal class PlaylistHidingAnimationController(
    private val fragment: Fragment,
    private val playlistViewModelProvider: () -> VideoPlaylistViewModel
) : DefaultLifecycleObserver {

    private var bottomSheetObserverJob: Job? = null
    private var animator: ValueAnimator? = null

    private var isEnabled = true

    /**
     * The current padding in pixels. It is 0 while disabled or while the sheet is hidden.
     */
    private val playlistPadding = MutableStateFlow(0)

    init {
        fragment.lifecycle.addObserver(this)
    }

    fun observe(): StateFlow<Int> = playlistPadding.asStateFlow()

    @JvmName("setEnabledJvm")
    fun setEnabled(enabled: Boolean) {
        // A running animation is cancelled first so its later frames cannot overwrite the value
        // set here.
        animator?.cancel()
        isEnabled = enabled
        if (enabled) {
            val isPlaylistHidden = playlistViewModelProvider().bottomSheetState.value == BottomSheetBehavior.STATE_HIDDEN
            playlistPadding.value = resolveBottomPadding(isPlaylistHidden)
        } else {
            playlistPadding.value = 0
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // подписка на открытие|закрытие шита с видео плейлистом для
        // захвата событий для анимации скрытия|появления мини-плеера
        bottomSheetObserverJob?.cancel()
        // The previous subscription is cancelled first, so repeated resumes keep only one. Events
        // are dropped while disabled. The distinct filter means only real hidden/visible flips
        // start an animation.
        bottomSheetObserverJob = playlistViewModelProvider().bottomSheetState
            .filter { isEnabled }
            .map { it == BottomSheetBehavior.STATE_HIDDEN }
            .distinctUntilChanged()
            .flowWithLifecycle(fragment.lifecycle)
            .onEach { isPlaylistHidden ->
                val padding = resolveBottomPadding(isPlaylistHidden)
                animatePaddingChanges(padding)
            }
            .launchIn(fragment.lifecycleScope)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        animator?.cancel()
        bottomSheetObserverJob?.cancel()
    }

    private fun animatePaddingChanges(padding: Int) {
        animator?.cancel()
        // Starts from the current value, not the old target, so an interrupted animation continues
        // from where it stopped. For example, it can go from 0 up to the header height. It runs
        // with ValueAnimator's default duration.
        animator = ValueAnimator.ofInt(playlistPadding.value, padding).apply {
            addUpdateListener {
                playlistPadding.value = it.animatedValue as Int
            }
        }.also { it.start() }
    }

    private fun resolveBottomPadding(isPlaylistHidden: Boolean): Int {
        // The header height dimension applies whenever the sheet is in any state other than
        // hidden. A hidden sheet gives 0.
        return fragment.resources
            .takeIf { !isPlaylistHidden }
            ?.getDimension(R.dimen.playlist_bottom_shit_header_height)
            ?.toInt() ?: 0
    }
}
