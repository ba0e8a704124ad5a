package ru.renritec.player.cast.managers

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
