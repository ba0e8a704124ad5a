package ru.renritec.rutubecore.rotation

/**
 * Receives orientation, lock and fullscreen state in a single call, so they are applied together.
 */
interface IOrientationListener {

    /**
     * Установить параметры отображения и слушания на повороты.
     *
     * @param orientation - ориентация для отображения
     * @param lock - залочен ли поворот
     * @param isFullscreen - полноэкранное отображение ролика
     */
    fun setOrientation(orientation: Orientation, lock: Boolean, isFullscreen: Boolean)

}
