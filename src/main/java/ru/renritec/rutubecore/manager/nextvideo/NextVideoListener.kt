package ru.renritec.rutubecore.manager.nextvideo

/**
 * Интерфейс для получения из менеджера автоплея, какой у него сейчас режим autoplay, videoPlayer
 */
interface NextVideoListener {
    /**
     * Delivers the autoplay flag together with the comment-mode and player-visibility state.
     */
    fun setNextVideoMode(auto: Boolean, commentMode: Boolean, isPlayerVisible: Boolean)
}
