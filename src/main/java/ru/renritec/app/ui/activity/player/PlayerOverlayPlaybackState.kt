package ru.renritec.app.ui.activity.player

/**
 * Объект, в котором сохранилось текущее состояния плеера для того чтобы после закрытия окон которые
 * перекрывали плеер восстановить правильное состояние плеера.
 */
internal object PlayerOverlayPlaybackState {
    /**
     * сохраняем состояние готовности плеера воспроизводить видео после закрытия поверх плеера оверлеев
     */
    var wasReadyToPlayBeforeOverlaid: Boolean? = null

    /**
     * сохраняем множество причин, которые остановили воспроизведение
     */
    val playbackInterrupters: MutableSet<String> = mutableSetOf()

}
