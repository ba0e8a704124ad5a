package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import ru.renritec.multiplatform.shared.uikit.list.FooterMaxSizeProvider

/**
 * Обход автоскролла списка при добавлении предыдущих элементов в его начало.
 *
 * Считаем кейс вставки предыдущих элементов за момент, когда:
 * 1. старый и новый списки не пустые
 * 2. обновился размер списка
 * 3. ключ нового первого элемента отличается от ключа старого первого
 * 4. первый видимый элемент находится в первых двух позициях
 *
 * Тогда скроллим к элементу, следующему за бывшим первым, со смещением с учетом высоты футера.
 */
@Suppress("LongParameterList")
 internal suspend fun scrollOnPrepend(
    useWorkaroundForDisableAutoScrollInPrevPagination: Boolean,
    itemsKey: ((Any?) -> Any)?,
    footerMaxSizeProvider: FooterMaxSizeProvider,
    items: List<Any?>,
    lastItems: MutableState<List<Any?>>,
    lazyListState: MutableState<LazyListState>,
) {
    if (!useWorkaroundForDisableAutoScrollInPrevPagination) return
    itemsKey ?: return

    // Without a measured footer height no offset can be computed, so the current list is not
    // recorded either.
    val footerHeight = footerMaxSizeProvider.size?.height ?: return
    val lastList = lastItems.value
    // The list is recorded before any checks, so the next call compares against this one even when
    // no scroll happens.
    lastItems.value = items

    val hasNewItems = items.isNotEmpty() && lastList.isNotEmpty()
    val hasNewSize = items.size != lastList.size
    val isNewFirstItem = hasNewItems && itemsKey.invoke(items.first()) != itemsKey.invoke(lastList.first())
    // Only a list scrolled to index 0 or 1 counts as being at the top.
    val isAppendPreparation = lazyListState.value.firstVisibleItemIndex < 2

    if (hasNewItems && hasNewSize && isNewFirstItem && isAppendPreparation) {
        val previousFirstItemKey = itemsKey.invoke(lastList.first())
        // If the old first item is missing from the new list, nothing is scrolled.
        val newPrevItemIndex = items.indexOfFirst { itemsKey.invoke(it) == previousFirstItemKey }
            .takeIf { it != -1 }

        newPrevItemIndex?.let {
            // For example, footer height 120 and scroll offset 30 give an offset of -90.
            val offset = -(footerHeight - lazyListState.value.firstVisibleItemScrollOffset)
            lazyListState.value.scrollToItem(it + 1, offset)
        }
    }
}
