package ru.renritec.rutubeplayer.ui.fragment

import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState

/**
 * Слушатель изменения состояния кнопки воспроизведения
 */
interface IPlayButtonStateListener {
    /**
     * Receives the new state of the play button.
     */
    fun setPlayButtonState(state: PlayButtonState)
}
