/*
 * Maps a lazy-list index to a content type by passing the item at that index to contentType.
 */
package ru.renritec.multiplatform.shared.uikit.list

internal class RenritecLazyColumnItemsContentType(
    private val contentType: (value: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
