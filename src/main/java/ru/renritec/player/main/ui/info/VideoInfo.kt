/*
 * Composes one horizontal row of player controls for a CastSupportPlayer. The start of the row
 * depends on the player's casting flow: while the value is true, a title backed by TitleViewModel
 * is shown; otherwise a collapse button backed by CollapseViewModel and a spacer are shown. A
 * boxed cast button and a settings button backed by SettingsButtonViewModel follow in both states.
 * Each view model comes from the current LocalViewModelStoreOwner, through a factory that builds
 * it from the same player. The caller's callbacks and interaction sources go only to the collapse
 * and settings buttons, while per-parameter change bits are computed from changed and defaults,
 * forwarded to the children, and reused when the function registers itself to run again.
 */
package ru.renritec.player.main.ui.info

import androidx.compose.animation.c_2
import androidx.compose.animation.e_2
import androidx.compose.foundation.interaction.k_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.P_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ru.renritec.appium.testTag
import ru.renritec.player.cast.player.CastSupportPlayer
import ru.renritec.player.main.ui.info.collapse.CollapseButton
import ru.renritec.player.main.ui.info.collapse.CollapseViewModel
import ru.renritec.player.main.ui.info.settings.composable.SettingsButton
import ru.renritec.player.ui.cast.common.composable.CastButton
import ru.renritec.player.ui.title.renritec.TitleViewModel
import ru.renritec.player.ui.title.renritec.VideoTitle
import settingsbutton.SettingsButtonViewModel

/**
 * The defaults mask has one bit per parameter in declaration order, from bit 0 for player up to
 * bit 5 (0x20) for collapseInteractionSource, and a set bit marks that argument as defaulted. Both
 * changed and dirty use three-bit slots starting at bit 1, with slot i covering 7 shl (1 + 3i), so
 * player's slot is 0xe and modifier's slot is 0x70.
 */
fun VideoInfo(
    player: CastSupportPlayer,
    modifier: Modifier?,
    onSettingsClick: () -> Unit,
    onCollapseClick: () -> Unit,
    settingsInteractionSource: k_2,
    collapseInteractionSource: k_2,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // The !! makes a null composer fail with a NullPointerException before any bit work is done.
    val restartComposer: ComposerImpl = composer!!.s(-258193734)
    // Change-tracking bits for each parameter.
    var dirty: Int = if ((defaults and 1) != 0) {
        // A defaulted parameter gets 3 written into its slot: 3 shl 1 = 6 for player, 3 shl 4 =
        // 0x30 for modifier, and so on up to 3 shl 16 = 196608 for collapseInteractionSource.
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.l(player)) 4 else 2) or changed
    } else {
        changed
    }
    // Kept so that the body can later replace a defaulted modifier with Modifier.z1, because the
    // defaults branch below only marks the slot.
    val modifierDefaulted = defaults and 2
    var currentModifier: Modifier? = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartComposer.l(modifier)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (restartComposer.D(onSettingsClick)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (restartComposer.D(onCollapseClick)) 2048 else 1024
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or if (restartComposer.l(settingsInteractionSource)) 16384 else 8192
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or if (restartComposer.l(collapseInteractionSource)) 131072 else 65536
    }
    // 0x5b6db covers bit 0 plus the low and high bit of every slot, and 74898 (0x12492) puts 1 in
    // each of the six slots. Skipping therefore needs bit 0 clear and every slot to have low bit 1
    // and high bit 0, such as the value 1 written when l or D returned false. Any slot holding 2
    // forces the full body to run.
    if ((0x5b6db and dirty) == 74898 && restartComposer.b()) {
        restartComposer.i()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier.z1
        }
        // The Boolean read from this state picks the branch below, so a new value on the casting
        // flow switches between the title and the collapse button.
        val castingState = C0_2.b(player.isCastingFlow(), restartComposer)
        // Shifting by 3 moves each slot down one position, so the onSettingsClick slot (bits 7-9)
        // lands on bits 4-6, which is what the SettingsButton call relies on.
        val rowDirty = dirty shr 3

        // Row holding the title or collapse button, the cast button and the settings button.
        restartComposer.A(693286680)
        val rowMeasurePolicy: MeasurePolicy = RowKt.a(Arrangement.g(), Alignment.Companion.l(), restartComposer)
        val density = c_2.a(restartComposer, -1323940314) as n0.d_2
        val layoutDirection = restartComposer.K(CompositionLocalsKt.k()) as LayoutDirection
        val viewConfiguration = restartComposer.K(CompositionLocalsKt.o()) as ViewConfiguration
        val rowFactory = ComposeUiNode.Companion.a()
        val rowContent = LayoutKt.b(currentModifier)
        val rowContentChanged = (((((rowDirty and 0xe) shl 3) and 0x70) shl 9) and 0x1c00) or 6
        // If the value from t() is not an Applier, f_2.b() is called and the function ends with a
        // NullPointerException instead of building the row.
        if (restartComposer.t() !is Applier<*>) {
            androidx.compose.runtime.f_2.b()
            throw NullPointerException()
        }
        restartComposer.h()
        if (restartComposer.r()) {
            restartComposer.G(rowFactory)
        } else {
            restartComposer.d()
        }
        androidx.compose.animation.f_2.a(
            restartComposer, viewConfiguration,
            androidx.compose.animation.d_2.a(
                restartComposer, density,
                androidx.compose.animation.h_2.a(restartComposer, restartComposer, "composer", restartComposer, rowMeasurePolicy),
                restartComposer, layoutDirection
            ),
            restartComposer, "composer"
        )
        e_2.a((rowContentChanged shr 3) and 0x70, rowContent, p0_2.a(restartComposer), restartComposer, 2058660585)
        val rowScope = RowScopeInstance.a
        // The cast to Boolean fails with a ClassCastException if the state holds anything else.
        if (castingState.value as Boolean) {
            // While casting, the video title fills the free space.
            restartComposer.A(1516717248)
            val titleInitializer: (L0.a_2) -> TitleViewModel = { TitleViewModel(player) }
            restartComposer.A(419377738)
            // Without a LocalViewModelStoreOwner the function throws IllegalStateException here,
            // and the same check repeats for the collapse and settings view models.
            val storeOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.a(restartComposer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factoryBuilder = L0.c_2()
            factoryBuilder.a(TitleViewModel::class, titleInitializer)
            val factory = factoryBuilder.b()
            // Owners that implement HasDefaultViewModelProviderFactory supply their own creation
            // extras, and any other owner gets L0.a_2.a_3.b.
            val extras: L0.a_2 = if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                L0.a_2.a_3.b
            }
            val titleViewModel = androidx.lifecycle.viewmodel.compose.a_2.a(
                TitleViewModel::class.java, storeOwner, factory, extras, restartComposer
            ) as TitleViewModel
            restartComposer.J()
            VideoTitle(
                0, 0, 0, 508, 0L, 0L, 0L, 0L, restartComposer,
                rowScope.b(
                    rowScope.a(1.0f, PaddingKt.k(Modifier.z1, 48f, 0.0f, 8f, 0.0f, 10), true),
                    Alignment.Companion.i()
                ).testTag("player_video_title"),
                null, titleViewModel
            )
            restartComposer.J()
        } else {
            // Otherwise the collapse button is shown, followed by a spacer.
            restartComposer.A(1516717611)
            // Uses the same lookup steps as the title branch, with an initializer that builds
            // CollapseViewModel from the player.
            val collapseInitializer: (L0.a_2) -> CollapseViewModel = { CollapseViewModel(player) }
            restartComposer.A(419377738)
            val storeOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.a(restartComposer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factoryBuilder = L0.c_2()
            factoryBuilder.a(CollapseViewModel::class, collapseInitializer)
            val factory = factoryBuilder.b()
            val extras: L0.a_2 = if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                L0.a_2.a_3.b
            }
            val collapseViewModel = androidx.lifecycle.viewmodel.compose.a_2.a(
                CollapseViewModel::class.java, storeOwner, factory, extras, restartComposer
            ) as CollapseViewModel
            restartComposer.J()
            val collapseDirty = dirty shr 6
            // collapseDirty is dirty shifted by 6, so the onCollapseClick slot (bits 10-12) lands
            // on bits 4-6 and collapseInteractionSource (bits 16-18) lands on bits 10-12. These
            // match CollapseButton's second and fourth parameters; 0x8000 is added on top, and the
            // trailing 5 is passed as its defaults mask.
            CollapseButton(
                null, onCollapseClick, false, collapseInteractionSource, collapseViewModel, restartComposer,
                (collapseDirty and 0x70) or 0x8000 or (collapseDirty and 0x1c00), 5
            )
            // The spacer's modifier gets the same 1.0f and true arguments from rowScope.a as the
            // title's modifier in the other branch.
            P_2.a(rowScope.a(1.0f, Modifier.z1, true), restartComposer, 0)
            restartComposer.J()
        }

        // Cast button wrapped in a Box.
        val castButtonModifier = Modifier.z1.testTag("cast_button")
        val boxMeasurePolicy: MeasurePolicy =
            androidx.compose.material.h_2.a(restartComposer, 733328855, false, restartComposer, -1323940314)
        val boxDensity = restartComposer.K(CompositionLocalsKt.e()) as n0.d_2
        val boxLayoutDirection = restartComposer.K(CompositionLocalsKt.k()) as LayoutDirection
        val boxViewConfiguration = restartComposer.K(CompositionLocalsKt.o()) as ViewConfiguration
        val boxFactory = ComposeUiNode.Companion.a()
        val boxContent = LayoutKt.b(castButtonModifier)
        if (restartComposer.t() !is Applier<*>) {
            androidx.compose.runtime.f_2.b()
            throw NullPointerException()
        }
        restartComposer.h()
        if (restartComposer.r()) {
            restartComposer.G(boxFactory)
        } else {
            restartComposer.d()
        }
        androidx.compose.animation.f_2.a(
            restartComposer, boxViewConfiguration,
            androidx.compose.animation.d_2.a(
                restartComposer, boxDensity,
                androidx.compose.animation.h_2.a(restartComposer, restartComposer, "composer", restartComposer, boxMeasurePolicy),
                restartComposer, boxLayoutDirection
            ),
            restartComposer, "composer"
        )
        e_2.a(0, boxContent, p0_2.a(restartComposer), restartComposer, 2058660585)
        // dirty and 0xe forwards the player slot unchanged into CastButton's first slot, since
        // player is also its first argument.
        CastButton(player, PaddingKt.g(SizeKt.r(Modifier.z1, 44f), 10f), null, restartComposer, 0x38 or (dirty and 0xe), 4)
        restartComposer.J()
        restartComposer.e()
        restartComposer.J()
        restartComposer.J()

        // Settings button.
        val settingsButtonModifier = Modifier.z1.testTag("settings_button")
        // The settings view model is looked up on every run of the body, independent of which
        // casting branch was taken.
        val settingsInitializer: (L0.a_2) -> SettingsButtonViewModel = { SettingsButtonViewModel(player) }
        restartComposer.A(419377738)
        val storeOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.a(restartComposer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factoryBuilder = L0.c_2()
        factoryBuilder.a(SettingsButtonViewModel::class, settingsInitializer)
        val factory = factoryBuilder.b()
        val extras: L0.a_2 = if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            L0.a_2.a_3.b
        }
        val settingsViewModel = androidx.lifecycle.viewmodel.compose.a_2.a(
            SettingsButtonViewModel::class.java, storeOwner, factory, extras, restartComposer
        ) as SettingsButtonViewModel
        restartComposer.J()
        // (rowDirty and 0x70) carries the onSettingsClick slot into slot 1, and (dirty shr 6) and
        // 0x380 moves settingsInteractionSource from bits 13-15 to bits 7-9, which is slot 2.
        // These match SettingsButton's second and third parameters, while 0x1006 fills slot 0 and
        // one bit of slot 3 with fixed values.
        SettingsButton(
            settingsButtonModifier, onSettingsClick, settingsInteractionSource, settingsViewModel, restartComposer,
            (rowDirty and 0x70) or 0x1006 or ((dirty shr 6) and 0x380), 0
        )
        androidx.compose.material.p_2.a(restartComposer)
    }
    // Re-run this composable when its scope is invalidated.
    val scope = restartComposer.n0()
    if (scope != null) {
        // The re-run passes currentModifier and the original defaults, so a defaulted modifier is
        // replaced with Modifier.z1 again. It also passes changed or 1, which sets bit 0 before
        // going through j0_2.a; for example, when changed is 0 the argument starts as 1.
        scope.E { nextComposer, _ ->
            VideoInfo(
                player, currentModifier, onSettingsClick, onCollapseClick, settingsInteractionSource,
                collapseInteractionSource, nextComposer, j0_2.a(changed or 1), defaults
            )
        }
    }
}
