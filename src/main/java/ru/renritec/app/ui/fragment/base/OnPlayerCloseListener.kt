package ru.renritec.app.ui.fragment.base

/**
 * Интерфейс для Fragment, которые реализуют логику обработки закрытия плеера.
 */
interface OnPlayerCloseListener {

    /**
     * Called when the player closes; each implementing Fragment decides how it reacts.
     */
    fun onPlayerClosed()
}
