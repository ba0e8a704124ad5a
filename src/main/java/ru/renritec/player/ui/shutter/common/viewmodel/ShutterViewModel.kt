package ru.renritec.player.ui.shutter.common.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

/**
 * ViewModel шаттера
 * */
public abstract class ShutterViewModel(
    playbackProvider: PlaybackProvider
) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    public abstract val shutterVisibilityStateInternal: MutableStateFlow<Boolean>

    /**
     * При изменении состояния плеера необходимо скрывать шаттер,
     * кроме случаев когда плеер в состоянии
     * воспроизведения, завершения, буферизации.
     * */
    override fun onPlaybackStateChanged(
        playbackState: Int
    ) {
        // 3 - готов, 4 - завершён, 2 - буферизация
        if (
            player.playbackState != 3 &&
            player.playbackState != 4 &&
            player.playbackState != 2
        ) {
            // Checks player.playbackState rather than the passed value; idle (1) or any state
            // outside 2–4 hides the shutter.
            shutterVisibilityStateInternal.value = false
        }
    }

    /**
     * Переключает видимость шаттера.
     * Показ шаттера возможен только когда плеер не в состоянии Idle (1).
     * */
    open fun onShutterClicked() {
        // A visible shutter always hides; a hidden one shows only when the player is not idle (1).
        shutterVisibilityStateInternal.value = !shutterVisibilityStateInternal.value &&
                player.playbackState != 1
    }

    /**
     * Явное указание скрыть шаттер.
     * */
    open fun hide() {
        shutterVisibilityStateInternal.value = false
    }
}
