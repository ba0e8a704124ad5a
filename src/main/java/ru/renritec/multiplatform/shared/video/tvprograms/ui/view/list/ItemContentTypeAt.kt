package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

/**
 * Тип контента элемента списка по его индексу
 */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The type comes from the item at that index, not from the index itself.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
