package ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols

/**
 * Слушатель событий для представления управления воспроизведением.
 */
internal interface IPlayerControlsListener {
    /**
     * Колбек на нажатие на паузу или проигрывание.
     */
    fun onPlayButtonClick()

    /**
     * Колбек на нажатие на кнопку окна ошибки.
     */
    fun onErrorButtonClick()

    /**
     * Колбек на показ окна выбора следующего ролика.
     */
    fun onSelectVideoShowing()

    /**
     * Колбек на закрытие окна выбора следующего ролика.
     *
     * @param shouldSeekToStart надо ли сделать перемотку в начало при закрытии.
     */
    fun onSelectVideoCloseClick(shouldSeekToStart: Boolean)

    /**
     * Колбек на нажатие на кнопку запуска следующего ролика.
     */
    fun onSelectVideoStartClick()

    /**
     * Колбек на нажатие на кнопку паузы таймера переключения на следующее видео.
     */
    fun onSelectVideoTimerClick()

    /**
     * Колбек на перемотку видео к позиции [millis].
     *
     * @param millis позиция для перемотки в милисекундах.
     */
    fun seekToMs(millis: Long)
}
