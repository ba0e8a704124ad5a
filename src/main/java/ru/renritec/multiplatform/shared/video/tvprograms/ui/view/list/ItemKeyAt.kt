package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

/**
 * Ключ элемента списка по его индексу
 */
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException from the list lookup.
     */
    override fun invoke(p1: Int): Any = key(items[p1])
}
