/*
 * Keeps an icon id, a color and the changed flags, so that calling it runs SubmenuIcon again with
 * them, lowest flag bit set.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SubmenuIconRoot(
    private val id: Int,
    private val color: SubmenuColor,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        SubmenuIcon(id, color, composer, updateChangedFlags(changed or 1))
    }
}
