/*
 * Lays out the inside of an action row as a 16 dp spacer followed by primary cell text, unless the
 * composer lets the group be skipped.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/** Content of the cell container in [TextCell]. */
internal class TextCellContent(
    private val item: PlayerSettingsItem.ActionItem,
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(containerScope: RowScope, composer: Composer?, changed: Int) {
        // With changed = 16, changed and 81 is 16, so a skipping composer jumps to the group end
        // and nothing is emitted again.
        if ((changed and 81) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            HorizontalSpacer(16.dp, composer, 6)
            cellPrimaryText(0, 5, composer, null, null, false)
        }
    }
}
