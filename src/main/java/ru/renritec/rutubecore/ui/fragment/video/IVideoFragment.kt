package ru.renritec.rutubecore.ui.fragment.video

import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent

/**
 * Contract for the screen hosting the video player. It receives the player's starting position for
 * opening animations and the tablet-landscape and fullscreen flags.
 */
interface IVideoFragment : IFeedFragmentParent {

    /**
     * Установить позицию, с которой стартует анимация появления плеера
     *
     * @param position - позиция, где находится плеер до открытия таба
     */
    fun setPlayerMaximizedPosition(position: ViewPosition)

    /**
     * Установить позицию, с которой стартует анимация появления плеера
     *
     * @param position - позиция, где находится плеер до открытия картиночного видео
     */
    fun setPlayerPosition(position: ViewPosition)

    /**
     * Установить, находится ли планшет в альбомной ориентации
     */
    fun setTabletLandscapeMode(tabletLandscape: Boolean)

    /**
     * Указать, находится ли плеер на фулскрине
     */
    fun setFullscreen(fullscreen: Boolean)
}
