package ru.renritec.player.main.ui.settings.ui

import androidx.compose.runtime.MutableState
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem

/** Click handler of [SwitchCell]. */
internal class SwitchCellOnClick(
    private val item: PlayerSettingsItem.SwitchItem,
    private val switchOn: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Inverts switchOn, so readers of this state, such as the switch and its on/off label,
        // recompose with the new value.
        switchOn.value = !switchOn.value
        // The new state goes to the item's handler, as the switch cell's own click does.
        item.onCheckedChange(switchOn.value)
    }
}
