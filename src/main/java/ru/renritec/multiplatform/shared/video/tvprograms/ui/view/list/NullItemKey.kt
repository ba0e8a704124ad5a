package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

/**
 * Функция, всегда возвращающая null
 */
object NullItemKey : (Any?) -> Any? {
    /**
     * Every item gets the same null key, whatever its value.
     */
    override fun invoke(p1: Any?): Any? = null
}
