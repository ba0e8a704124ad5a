/*
 * Turns a per-value key function into an index-to-key function over items.
 */
package ru.renritec.multiplatform.shared.uikit.list

internal class RenritecLazyColumnItemsKey(
    private val key: (value: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
