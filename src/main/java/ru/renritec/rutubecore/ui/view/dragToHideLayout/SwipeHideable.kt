package ru.renritec.rutubecore.ui.view.dragToHideLayout

/**
 * Объект, который можно скрыть-показать при перетаскивании view
 */
interface SwipeHideable {

    /**
     * Скрыть или показать
     *
     * @param isShow нужно ли показать
     * @param animDuration продолжительность анимации
     */
    fun show(isShow: Boolean, animDuration: Int? = null)
}
