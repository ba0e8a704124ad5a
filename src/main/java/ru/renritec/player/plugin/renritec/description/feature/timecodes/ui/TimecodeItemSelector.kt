package ru.renritec.player.plugin.renritec.description.feature.timecodes.ui

import kotlinx.coroutines.flow.StateFlow

/**
 * The selected timecode index of the timecodes list, null when none (written from
 * TimecodeItemSelectorImpl, its one implementation).
 */
internal interface TimecodeItemSelector {
    fun setSelection(newSelection: Int?)

    fun selectionFlow(): StateFlow<Int?>

    fun reset()
}
