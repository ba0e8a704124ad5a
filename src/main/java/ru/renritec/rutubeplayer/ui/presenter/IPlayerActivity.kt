package ru.renritec.rutubeplayer.ui.presenter

import ru.renritec.rutubeplayer.ui.view.AspectRatioTextureView
import ru.renritec.rutubeplayer.ui.view.playercontrols.IPlayerControls
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

/**
 * Host of the player view. textureView() and playerControls may both be null, so callers must
 * handle their absence.
 */
interface IPlayerActivity {
    /**
     * Обработка клика по кнопке полноэкранного режима
     */
    fun onFullscreenButtonClick()

    /**
     * Вызывается, когда меняется видимость контролов
     */
    fun onPlayerControlsVisibilityChanged(state: PlayerUiState)

    /**
     * TextureView плеера
     */
    fun textureView(): AspectRatioTextureView?

    /**
     * PlayerControls
     */
    val playerControls: IPlayerControls?

}
