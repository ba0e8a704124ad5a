/*
 * Keeps the selected timecode item index in a state flow that callers set, observe or clear, with
 * null meaning no selection. The companion saver stores the current index and restores it into a
 * new selector.
 */
package ru.renritec.player.plugin.renritec.description.feature.timecodes.ui

import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TimecodeItemSelectorImpl(
    initialSelection: Int?,
) : TimecodeItemSelector {
    private val selection = MutableStateFlow(initialSelection)

    companion object {
        val Saver: Saver<TimecodeItemSelector, Int> = Saver(
            save = { it.selectionFlow().value },
            restore = { TimecodeItemSelectorImpl(it) }
        )
    }

    override fun setSelection(newSelection: Int?) {
        selection.value = newSelection
    }

    /**
     * The view is read-only, so the selection changes only through setSelection or reset.
     */
    override fun selectionFlow(): StateFlow<Int?> = selection.asStateFlow()

    override fun reset() {
        selection.value = null
    }
}
