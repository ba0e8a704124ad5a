package ru.renritec.player.cast.managers

import androidx.media3.common.Player
import ru.renritec.player.cast.managers.base.PlaybackManager

/**
 * Класс, хранящий индекс плейлиста.
 */
internal class PlaybackTransitionManager : PlaybackManager() {

    private var lastIndex: Int = 0
    /**
     * Other classes can read the index but cannot set it.
     */
    var currentIndex: Int = 0
        private set

    // Part s9-player: the members below are written from the cast player's calls (the first commit's class lacks them).
    /** Number of item loads sent to the receiver and not yet answered. */
    var pendingTransitionCount: Int = 0

    val isPendingTransition: Boolean get() = pendingTransitionCount != 0

    private var repeatModeValue: Int = Player.REPEAT_MODE_OFF

    val repeatMode: Int get() = repeatModeValue

    /** Keeps the mode the next transition follows and tells the listeners when it changed. */
    fun setRepeatMode(@Player.RepeatMode repeatMode: Int) {
        if (repeatModeValue == repeatMode) return
        repeatModeValue = repeatMode
        eventsSender.sendEvent(Player.EVENT_REPEAT_MODE_CHANGED) { listener -> listener.onRepeatModeChanged(repeatMode) }
    }

    /** What follows the current item when it ends: itself (repeat one), the next one, the first again (repeat all) or nothing. */
    fun resolveNextTransitionAction(): MediaTransition = when {
        repeatModeValue == Player.REPEAT_MODE_ONE -> MediaTransition.REPEAT
        player.currentMediaItemIndex + 1 < queue.size -> MediaTransition.NEXT
        repeatModeValue == Player.REPEAT_MODE_ALL && queue.isNotEmpty() -> MediaTransition.START_PLAYLIST_AGAIN
        else -> MediaTransition.NONE
    }

    /**
     * Описывает переход воспроизведения
     */
    enum class MediaTransition {
        /** Нет перехода */
        NONE,

        /** Переход к следующему элементу в плейлисте */
        NEXT,

        /** Повторение текущего элемента */
        REPEAT,

        /**
         * Вернулись к первому видео в плейлисте
         */
        START_PLAYLIST_AGAIN
    }
}
