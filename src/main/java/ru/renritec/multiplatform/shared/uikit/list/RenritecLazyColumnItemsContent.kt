/*
 * Adapts a per-value composable into the index-based item content of a lazy list by looking each
 * index up in items.
 */
package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RenritecLazyColumnItemsContent(
    private val items: List<Any>,
    private val content: @Composable() LazyItemScope.(value: Any) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws, so the item count given to the list must match items.
        content(items[index])
    }
}
