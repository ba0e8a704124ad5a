/*
 * Shows the loading overlay with the TV loading metric key, but only when the state is
 * PlayingStateLoading.
 */
package unnamed

suspend fun loadingIndicator(playingState: ValueProvider5) {
        if (playingState.value == PlayingStateLoading) {
            showLoadingOverlay(
                0,
                PlayerMetric.NEW_PLAYER_TV_LOADING.key
            )
        }
    }
