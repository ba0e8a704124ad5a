/*
 * Draws one lazy-list row for an index. The row is one group taken from items, and each group is
 * shown with its opened-group state. Bits in p4 record what the Composer reports about p1 and p2
 * changing, and they decide whether the row is drawn or skipped.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import groups.GroupComponents
import mappers.toPresentation
import state.GroupComponentsState

class GalleryComponentsMainListItemsDefault4(
    private val items: List<Any?>,
    private val openedGroups: Map<String, GroupComponentsState?>,
    private val onSendAction: (action: Any?) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var p4 = p4
        if ((p4 and 0b0110) == 0) p4 =
            p4 or if (p3.o(p1)) 0b0100 else 0b0010 // record whether p1 changed
        // p2 is tested with Composer.changed: 0b00100000 means changed and 0b00010000 means
        // unchanged.
        if ((p4 and 0b00110000) == 0) p4 =
            p4 or if (p3.changed(p2)) 0b00100000 else 0b00010000
        // The second argument is false only when the masked p4 equals 0b10010010, for example p2
        // unchanged (0b00010000) with bits 0b10000000 and 0b0010 set and bit 0 clear.
        if (p3.z(p4 and 0b1, p4 and 0b10010011 != 0b10010010)) {
            if (isTraceInProgress()) traceEventStart(
                -632812321,
                p4,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
            )
            // This is an unchecked cast, so an entry that is not a Pair throws ClassCastException.
            val item: Pair<String, List<Any?>> = items[p2] as Pair<String, List<Any?>>
            p3.p(491952054)
            val groupId = item.first
            val groupItems = item.second
            // A groupId with no entry in openedGroups passes null state.
            val groupComponentsState = openedGroups[groupId]
            GroupComponents(
                groupId,
                groupItems.toPresentation(),
                groupComponentsState,
                onSendAction,
                null,
                p3,
                0,
            )
            p3.m()
            if (isTraceInProgress()) traceEventEnd()
        } else p3.k()
    }
}
