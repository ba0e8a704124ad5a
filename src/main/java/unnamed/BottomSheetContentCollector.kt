/*
 * Routes each event into UI state: show and close events set or clear the shared bottom-sheet
 * content type, and snackbar events suspend on the holder's showSnackbar.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class BottomSheetContentCollector(
    private val snackBarHostState: MutexedValueHolder,
    private val bottomSheetContentType: MutableState<BottomSheetContentType?>,
) {

    suspend operator fun invoke(player: Event) {
        // Only these three event subtypes change anything here.
        when (player) {
            is Event.ShowPlaylistListBottomSheetEvent -> bottomSheetContentType.value =
                player.contentType

            is Event.ClosePlaylistListBottomSheetEvent -> {
                bottomSheetContentType.value = null
            }

            is Event.ShowSnackBarEvent -> snackBarHostState.showSnackbar(player.message)
        }
    }
}
