/*
 * Forwards a switch change to the cell's onCheck callback, then writes the same value into the
 * shared mutable state.
 */
package ru.renritec.kidsplayer.settings.ui

import androidx.compose.runtime.MutableState
import ru.renritec.kidsplayer.settings.domain.Cell

internal class SwitchCellToggle(private val item: Cell.SwitchCell,
                       private val switchOn: MutableState<Boolean>
)
    :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The callback runs first, so if it throws, the state is left unchanged.
        item.onCheck(checked)
        switchOn.value = checked
    }
}
