package ru.renritec.rutubeplayer.ui.view.playback

import android.widget.ViewSwitcher

/**
 * Интерфейс для загрузки изображения таймлайна превью видео
 */
interface PlaybackImgHelperContract {
    fun loadImageToViewSwitcher(url: String, secsRounded: Int, switcher: ViewSwitcher)
}
