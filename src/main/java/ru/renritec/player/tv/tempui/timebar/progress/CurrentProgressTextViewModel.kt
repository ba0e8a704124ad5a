/*
 * Turns the player's progress-change events into a formatted position string held in a state flow.
 * Events pass only while resumed, and onPause clears the string to null so the screen computes its
 * own. Negative positions format to an empty string.
 */
package ru.renritec.player.tv.tempui.timebar.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.tv.tempui.TvPlayerUiTimeFormatter
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

class CurrentProgressTextViewModel(
    private val player: MediaSessionPlayer,
    private val playerUiTimeFormatter: PlayerUiTimeFormatter = TvPlayerUiTimeFormatter,
) : ViewModel() {

    /**
     * Checked by the filter on every event; while false, events are dropped and the state keeps
     * its value.
     */
    private var isResumed = false

    private val progressStateInternal = MutableStateFlow<String?>(null)
    val progressState: StateFlow<String?> = progressStateInternal.asStateFlow()

    init {
        // Collected in viewModelScope until the view model is cleared; sample(200) passes at most
        // the latest event per 200 ms, and distinctUntilChanged skips a position equal to the
        // previous one.
        player.progressStateChanged
            .filter { isResumed }
            .sample(200)
            .map { player.currentPosition }
            .distinctUntilChanged()
            .onEach {
                progressStateInternal.value = calculateCurrentProgressState(it)
            }
            .launchIn(viewModelScope)
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
        progressStateInternal.value = null
    }

    fun calculateCurrentProgressState(
        currentPositionMs: Long = player.currentPosition,
    ): String {
        return if (currentPositionMs >= 0) {
            playerUiTimeFormatter.format(currentPositionMs)
        } else {
            ""
        }
    }
}
