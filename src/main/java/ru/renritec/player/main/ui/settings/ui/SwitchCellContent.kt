/*
 * Draws the inside of a switch row: a switch icon between two 10 dp spacers, then a column holding
 * primary text and a secondary text that reads on or off from switchOn. The column is built by
 * hand: a replaceable group is opened, composition locals are read, a layout node is created or
 * reused, its settings are applied, and the texts are emitted before the layout is closed.
 * switchOn is a MutableState that SwitchCellOnClick flips, and reading it here makes this content
 * compose again after each flip.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.animation.t_2
import androidx.compose.animation.u_2
import androidx.compose.animation.v_2
import androidx.compose.animation.w_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.material.c_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import compose.ComposerGroups
import resources.StringResources
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsItem
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/** Content of the cell container in [SwitchCell]. */
internal class SwitchCellContent(
    private val switchOn: MutableState<Boolean>,
    private val item: PlayerSettingsItem.SwitchItem,
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(containerScope: RowScope, composer: Composer?, changed: Int) {
        // dirty starts as the caller's flags and gains bits for containerScope only when the
        // caller left those bits unset.
        var dirty = changed
        if ((changed and 14) == 0) {
            // With changed and 14 equal to 0, the composer compares containerScope with the last
            // call, adding 4 if it differs and 2 if not.
            dirty = dirty or if (composer!!.changed(containerScope)) 4 else 2
        }
        // Example: changed = 16 with the same scope gives dirty = 18, and 18 and 91 is 18, so a
        // skipping composer jumps to the group end.
        if ((dirty and 91) == 18 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both spacers use this one value, so the switch has equal gaps on either side.
            val spacing = 10.dp
            HorizontalSpacer(spacing, composer, 6)
            // The switch shows switchOn.value.
            IconSwitch(0f, 0f, 0L, 0L, 0L, 0L, 0L, 0L, 0f, 0f, null, switchOn.value, composer, 0, 0, 2047)
            HorizontalSpacer(spacing, composer, 6)
            // align is only available inside RowScope, so the modifier is built within
            // containerScope.
            val modifier = with(containerScope) {
                SizeKt.h(SizeKt.x(Modifier, null, 3), 1.0f).align(androidx.compose.ui.a_2.a_3.i())
            }
            // Column holding the title and the on/off text
            composer!!.startReplaceableGroup(-483455358)
            val measurePolicy = c_2.a(f_2.h(), composer, -1323940314)
            // Density, layout direction and view configuration are read here and passed into the
            // node update calls below.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val materializer = LayoutKt.b(modifier)
            // The node calls below need an Applier; otherwise invalidApplier is called before any
            // node is made.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // While inserting, a new node is made from ComposeUiNode.Constructor; on recomposition
            // the existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy, density, layout direction and view configuration are passed into
            // these nested update calls on the composer.
            w_2.a(
                composer,
                viewConfiguration,
                u_2.a(composer, density, t_2.b(composer, composer, "composer", composer, measurePolicy), composer, layoutDirection),
                composer,
                "composer",
            )
            // The modifier's materializer runs through a SkippableUpdater before any child is
            // emitted.
            v_2.a(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            cellPrimaryText(0, 5, composer, null, null, false)
            // One of two string resources is chosen by switchOn.value, so this text changes each
            // time the switch is flipped.
            cellSecondaryText(
                0,
                5,
                composer,
                null,
                StringResources.stringResource(if (switchOn.value) 2131953025 else 2131953024, composer),
                false,
            )
            // This comes last, after both texts have been emitted inside the column.
            ComposerGroups.endLayout(composer)
        }
    }
}
