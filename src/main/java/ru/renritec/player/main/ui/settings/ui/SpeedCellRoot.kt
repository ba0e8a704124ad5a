/*
 * Keeps a slider item and its changed flags, so that calling it with a composer runs SpeedCell
 * again for that item, its lowest flag bit set.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem

internal class SpeedCellRoot(
    private val item: PlayerSettingsItem.SliderItem,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        SpeedCell(item, composer, updateChangedFlags(changed or 1))
    }
}
