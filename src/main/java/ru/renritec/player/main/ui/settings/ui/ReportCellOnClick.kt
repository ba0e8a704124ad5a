/*
 * Passes a click on the report row straight to the item's own onClick callback.
 */
package ru.renritec.player.main.ui.settings.ui

import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem

/** Click handler of [ReportCell]. */
internal class ReportCellOnClick(
    private val item: PlayerSettingsItem.ReportItem,
) : Function0<Unit> {
    override fun invoke() {
        item.onClick()
    }
}
