package ru.renritec.rutubeplayer.player.controller.state

/**
 * Интерфейс, предоставляющий актуальную информацию о возможности играть
 */
interface IProvideControllerPlayInfo {
    /**
     * Метод позволяет понять, мжно ли проигрывать видео в фоне
     * в текущий момент
     * @return true - можно играть видео в фоне
     */
    fun canPlayInBackground() : Boolean
}
