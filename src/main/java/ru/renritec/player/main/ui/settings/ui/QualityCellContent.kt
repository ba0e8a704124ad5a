/*
 * Keeps a header item and the flags it was created with, so that a later call runs QualityCell
 * again for that same item.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem

/** Recomposes [QualityCell] for the same item. */
internal class QualityCellContent(
    private val item: PlayerSettingsItem.HeaderItem,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The saved flags get their lowest bit set first, so changed = 6 reaches
        // updateChangedFlags as 7.
        QualityCell(item, composer, updateChangedFlags(changed or 1))
    }
}
