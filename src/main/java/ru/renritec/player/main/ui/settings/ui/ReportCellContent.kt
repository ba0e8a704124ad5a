/*
 * Draws the inside of a report row as a submenu icon followed by the item's title as primary text,
 * unless the composer lets the whole group be skipped.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem

/** Content of the cell container in [ReportCell]. */
internal class ReportCellContent(
    private val item: PlayerSettingsItem.ReportItem,
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(containerScope: RowScope, composer: Composer?, changed: Int) {
        // Skipping needs changed and 81 to equal 16, e.g. changed = 16, and a skipping composer;
        // otherwise both parts are emitted again.
        if ((changed and 81) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            SubmenuIcon(2131231730, SubmenuColor.DEFAULT, composer, 48)
            cellPrimaryText(0, 5, composer, null, item.title, false)
        }
    }
}
