/*
 * Resets player UI flags to match what is visible. A hidden shutter closes the bottom sheet,
 * unlocks playback and collapses the time bar. A hidden end screen collapses the recommendations.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.renritec.player.tv.TvPlayerFragment

internal suspend fun TvPlayerFragment.TvPlayerVisibilityCoroutine(
    shutterVisible: State<Boolean>,
    isBottomSheetVisible: MutableState<Boolean>,
    isTimeBarExpanded: MutableState<Boolean>,
    isEndScreenVisible: State<Boolean>,
    recommendationExpanded: MutableState<Boolean>
) {
    if (!shutterVisible.value) {
        isBottomSheetVisible.value = false
        // When playbackLock() returns null, no unlock is sent.
        playbackLock()?.sendUnlock("PLAYER_SHUTTER", playbackLock()?.isEnabled ?: false)
        isTimeBarExpanded.value = false
    }
    if (!isEndScreenVisible.value) {
        recommendationExpanded.value = false
    }
}
