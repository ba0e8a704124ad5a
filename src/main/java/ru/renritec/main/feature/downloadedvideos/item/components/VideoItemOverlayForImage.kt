/*
 * Draws the overlay placed on a downloaded video's image, choosing between a finished-download
 * layout and an in-progress layout from video.isLoaded. Each function builds a dirty bitmask from
 * its changed argument, plus a defaults argument where present, and takes the branch that calls D
 * instead of drawing when that mask matches a fixed pattern and i() returns true. At the end, each
 * function hands a lambda to E that calls the same function again with the same arguments and
 * changed or 1 passed through l0_2.a. The loaded layout draws both labels through
 * showTextWithBackground. The loading layout adds a progress indicator and a row holding a colored
 * status dot and a label.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import K.i_2

import androidx.compose.animation.e_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.material.TextKt
import androidx.compose.material.g_2
import androidx.compose.material.p_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.E0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.f_2
import androidx.compose.runtime.l0_2
import androidx.compose.runtime.r0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection

import l0.r_2

import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel
import ru.renritec.uikit.theme.ThemeColors

/**
 * Only the video argument is tracked, in the 0xe bits of changed; the ageRating and videoDuration
 * fields it forwards are compared again inside showLoadedOverlay.
 */
fun videoItemOverlayForImage(
    video: DownloadedVideosViewModel.DownloadedVideosScreenState.Video,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.h(1129455014)

    // When the caller's 0xe bits are zero, the result of J(video) decides them: changed 0 with J
    // false gives 2, and with J true gives 4.
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.J(video)) 4 else 2) or changed
    } else {
        changed
    }

    // The mask 0xb keeps bits 0, 1 and 3, and only the value 2 equals 2, so a dirty of 4 always
    // draws while a dirty of 2 skips drawing when i() is true.
    if ((dirty and 0xb) == 2 && restartComposer.i()) {
        restartComposer.D()
    } else {
        if (video.isLoaded) {
            restartComposer.u(-100164714)
            // Passes changed 0 and defaults 4, so the modifier slot is treated as defaulted while
            // both strings are compared inside via J.
            showLoadedOverlay(0, 4, restartComposer, null, video.ageRating, video.videoDuration)
            restartComposer.I()
        } else {
            restartComposer.u(-100164641)
            // Only the video bits of dirty are forwarded, matching the single slot
            // showLoadingOverlay reads.
            showLoadingOverlay(video, restartComposer, dirty and 0xe)
            restartComposer.I()
        }
    }

    // The rerun lambda is registered only when n0 returns a non-null value.
    val endRestartGroup = restartComposer.n0()
    if (endRestartGroup != null) {
        endRestartGroup.E { nextComposer, _ ->
            videoItemOverlayForImage(video, nextComposer, l0_2.a(changed or 1))
        }
    }
}

// Overlay for a downloaded video: duration in one corner and the age rating in another.
private fun showLoadedOverlay(
    changed: Int,
    defaults: Int,
    composer: Composer,
    modifier: Modifier?,
    ageRating: String,
    videoDuration: String
) {
    val restartComposer = composer.h(-729173229)

    // The ageRating slot lives in bits 0xe, and defaults bit 1 forces it to 6 without calling J.
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.J(ageRating)) 4 else 2) or changed
    } else {
        dirty = changed
    }

    // The videoDuration slot lives in bits 0x70 and is filled with 32 or 16 from J, or forced to
    // 0x30 by defaults bit 2.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.J(videoDuration)) 32 else 16)
    }

    // The modifier slot lives in bits 0x380 and is forced to 0x180 by defaults bit 4.
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 256 else 128)
    }

    var currentModifier = modifier
    // The mask 0x2db and the value 146 (2+16+128) require every slot to read its "2" pattern. From
    // the caller with both J results false, dirty is 2|16|0x180 = 0x192, and 0x192 and 0x2db is
    // 146, so drawing can be skipped.
    if ((dirty and 0x2db) == 146 && restartComposer.i()) {
        restartComposer.D()
    } else {
        // A caller-supplied modifier, even null, is kept; only a defaulted slot gets Modifier.y1.
        if (modifierDefault != 0) {
            currentModifier = Modifier.y1
        }

        val boxModifier = PaddingKt.g(SizeKt.g(currentModifier), 6f)
        val measurePolicy = g_2.a(restartComposer, 733328855, false, restartComposer, -1323940314)
        val density = restartComposer.K(CompositionLocalsKt.e()) as l0.d_2
        val layoutDirection = restartComposer.K(CompositionLocalsKt.j()) as LayoutDirection
        val viewConfiguration = restartComposer.K(CompositionLocalsKt.n()) as ViewConfiguration
        val constructor = ComposeUiNode.Companion.a()
        val content = LayoutKt.b(boxModifier)
        // If j() is not an Applier, f_2.b() runs and a NullPointerException is thrown, so nothing
        // below is reached.
        if (restartComposer.j() !is Applier) {
            f_2.b()
            throw NullPointerException()
        }

        restartComposer.A()
        // f() decides whether C is called with the node constructor or m is called instead.
        if (restartComposer.f()) {
            restartComposer.C(constructor)
        } else {
            restartComposer.m()
        }

        androidx.compose.animation.f_2.a(
            restartComposer, viewConfiguration,
            androidx.compose.animation.d_2.a(
                restartComposer, density,
                androidx.compose.animation.h_2.b(restartComposer, restartComposer, "composer", restartComposer, measurePolicy),
                restartComposer, layoutDirection
            ),
            restartComposer, "composer"
        )
        e_2.a(0, content, r0_2.a(restartComposer), restartComposer, 2058660585)
        val boxScope = BoxScopeInstance.a
        val companion = Modifier.y1
        // Shifting right by 3 moves the videoDuration slot into the 0xe slot that
        // showTextWithBackground reads for its text, so 16 becomes 2, 32 becomes 4 and 0x30
        // becomes 6.
        showTextWithBackground(videoDuration, boxScope.e(companion, Alignment.a_3.c()), restartComposer, (dirty shr 3) and 0xe, 0)
        // The age label is a resource string formatted with ageRating. It is passed changed 0, so
        // showTextWithBackground compares the formatted text through J itself.
        showTextWithBackground(
            f0.g_2.b(2131951972, arrayOf<Any>(ageRating), restartComposer),
            boxScope.e(companion, Alignment.a_3.d()),
            restartComposer,
            0,
            0
        )
        p_2.a(restartComposer)
    }

    // The rerun receives the resolved modifier, while defaults keeps bit 4, so a defaulted
    // modifier is replaced again on rerun.
    val usedModifier = currentModifier
    val endRestartGroup = restartComposer.n0()
    if (endRestartGroup != null) {
        endRestartGroup.E { nextComposer, _ ->
            showLoadedOverlay(l0_2.a(changed or 1), defaults, nextComposer, usedModifier, ageRating, videoDuration)
        }
    }
}

// Overlay for a video that is queued or still downloading: progress indicator, status dot and label.
private fun showLoadingOverlay(
    video: DownloadedVideosViewModel.DownloadedVideosScreenState.Video,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.h(-1733772250)

    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.J(video)) 4 else 2) or changed
    } else {
        changed
    }

    if ((dirty and 0xb) == 2 && restartComposer.i()) {
        restartComposer.D()
    } else {
        // The value held in progress is read further down as a Number and truncated to an Int for
        // the label.
        val progress = E0_2.a(video.progress, 0, null, restartComposer, 2)
        restartComposer.u(-492369756)
        // A new state seeded with the downloading color is created and stored via c1 only when z0
        // returns Composer.a_2.a(). Otherwise the stored object is reused.
        var remembered = restartComposer.z0()
        if (remembered === Composer.a_2.a()) {
            remembered = E0_2.g(Color.i(ThemeColors.downloadingIndicator()))
            restartComposer.c1(remembered)
        }
        restartComposer.I()
        @Suppress("UNCHECKED_CAST")
        val dotColor = remembered as MutableState<Any?>
        val queued = DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState.QUEUED
        // The dot color is reassigned on every drawing pass. QUEUED selects queuedIndicator, and
        // any other state, including loaded ones, selects downloadingIndicator.
        if (video.state == queued) {
            dotColor.value = Color.i(ThemeColors.queuedIndicator())
        } else {
            dotColor.value = Color.i(ThemeColors.downloadingIndicator())
        }

        val companion = Modifier.y1
        val fillMaxSize = SizeKt.g(companion)
        val overlayBackground = ThemeColors.overlayBackground()
        // The value 2f feeds both the i_2.a shape of the background and the first argument of the
        // progress indicator.
        val smallSize = 2f
        val background = BackgroundKt.b(fillMaxSize, overlayBackground, i_2.a(smallSize))
        // The value 6f serves as both the box padding and the dot's size further down.
        val inset = 6f
        val boxModifier = PaddingKt.g(background, inset)
        val measurePolicy = g_2.a(restartComposer, 733328855, false, restartComposer, -1323940314)
        val density = restartComposer.K(CompositionLocalsKt.e()) as l0.d_2
        val layoutDirection = restartComposer.K(CompositionLocalsKt.j()) as LayoutDirection
        val viewConfiguration = restartComposer.K(CompositionLocalsKt.n()) as ViewConfiguration
        val constructor = ComposeUiNode.Companion.a()
        val boxContent = LayoutKt.b(boxModifier)
        // This is the same Applier check as in showLoadedOverlay, repeated here for the outer box
        // and again for the row.
        if (restartComposer.j() !is Applier) {
            f_2.b()
            throw NullPointerException()
        }

        restartComposer.A()
        if (restartComposer.f()) {
            restartComposer.C(constructor)
        } else {
            restartComposer.m()
        }

        androidx.compose.animation.f_2.a(
            restartComposer, viewConfiguration,
            androidx.compose.animation.d_2.a(
                restartComposer, density,
                androidx.compose.animation.h_2.b(restartComposer, restartComposer, "composer", restartComposer, measurePolicy),
                restartComposer, layoutDirection
            ),
            restartComposer, "composer"
        )
        e_2.a(0, boxContent, r0_2.a(restartComposer), restartComposer, 2058660585)
        val boxScope = BoxScopeInstance.a
        val progressColor = ThemeColors.overlayContent()
        // The indicator is given a 24f size and its own alignment within the outer box.
        val progressModifier = boxScope.e(SizeKt.r(companion, 24f), Alignment.a_3.e())
        ProgressIndicatorKt.b(smallSize, 0, 384, 24, progressColor, 0L, restartComposer, progressModifier)

        // Row with the status dot and the status label
        val rowModifier = boxScope.e(companion, Alignment.a_3.d())
        // The row gets its own layout block inside the outer box, opened with key 693286680.
        restartComposer.u(693286680)
        val rowMeasurePolicy = z0_2.a(androidx.compose.foundation.layout.e_2.g(), restartComposer, -1323940314)
        val rowDensity = restartComposer.K(CompositionLocalsKt.e()) as l0.d_2
        val rowLayoutDirection = restartComposer.K(CompositionLocalsKt.j()) as LayoutDirection
        val rowViewConfiguration = restartComposer.K(CompositionLocalsKt.n()) as ViewConfiguration
        val rowConstructor = ComposeUiNode.Companion.a()
        val rowContent = LayoutKt.b(rowModifier)
        if (restartComposer.j() !is Applier) {
            f_2.b()
            throw NullPointerException()
        }

        restartComposer.A()
        if (restartComposer.f()) {
            restartComposer.C(rowConstructor)
        } else {
            restartComposer.m()
        }

        androidx.compose.animation.f_2.a(
            restartComposer, rowViewConfiguration,
            androidx.compose.animation.d_2.a(
                restartComposer, rowDensity,
                androidx.compose.animation.h_2.b(restartComposer, restartComposer, "composer", restartComposer, rowMeasurePolicy),
                restartComposer, rowLayoutDirection
            ),
            restartComposer, "composer"
        )
        e_2.a(0, rowContent, r0_2.a(restartComposer), restartComposer, 2058660585)
        // The dot reads dotColor.value as a Color, so the state must only ever hold Color values.
        val dotModifier = BackgroundKt.b(SizeKt.r(companion, inset), (dotColor.value as Color).s(), i_2.c())
        val verticalAlignment = Alignment.a_3.i()
        BoxKt.a(dotModifier.then(S_2(verticalAlignment, InspectableValueKt.a())), restartComposer, 0)
        // M_2.a receives a 4f size and sits between the dot and the label.
        M_2.a(SizeKt.r(companion, 4f), restartComposer, 6)

        val label: String
        // A queued video shows a fixed resource string. Any other state formats a second resource
        // with the progress as an Int, so 42.7 becomes 42 because toInt truncates.
        if (video.state == queued) {
            restartComposer.u(845267424)
            label = f0.g_2.a(2131951981, restartComposer)
            restartComposer.I()
        } else {
            restartComposer.u(845267526)
            label = f0.g_2.b(2131951979, arrayOf<Any>((progress.value as Number).toInt()), restartComposer)
            restartComposer.I()
        }

        val textColor = ThemeColors.overlayContent()
        val fontWeight = FontWeight.k()
        TextKt.c(
            label, null, textColor, r_2.d(10), null, fontWeight, null, r_2.b(0.002), null, null, 0L, 0, false, 0, 0, null, null,
            restartComposer, 12782592, 0, 130898
        )
        restartComposer.I()
        restartComposer.o()
        restartComposer.I()
        restartComposer.I()
        restartComposer.I()
        restartComposer.o()
        restartComposer.I()
        restartComposer.I()
    }

    // This is the same rerun registration as above; only video and changed are captured.
    val endRestartGroup = restartComposer.n0()
    if (endRestartGroup != null) {
        endRestartGroup.E { nextComposer, _ ->
            showLoadingOverlay(video, nextComposer, l0_2.a(changed or 1))
        }
    }
}

/**
 * Draws one label on the overlay background. The text slot lives in bits 0xe and the modifier slot
 * in bits 0x70. Drawing can be skipped when (dirty and 0x5b) equals 18 (2+16) and i() is true.
 */
private fun showTextWithBackground(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.h(481879306)

    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.J(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }

    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 32 else 16)
    }

    if ((dirty and 0x5b) == 18 && restartComposer.i()) {
        restartComposer.D()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier.y1
        }

        val textColor = ThemeColors.overlayContent()
        val fontWeight = FontWeight.k()
        val fontSize = r_2.d(10)
        val letterSpacing = r_2.b(0.062)
        // The text's own dirty bits are passed on, combined with the constant 0xc30c00. The
        // background uses the same overlayBackground color and 2f i_2.a shape as the loading
        // overlay. The letter spacing is 0.062 here versus 0.002 for the loading label.
        TextKt.c(
            text,
            PaddingKt.h(BackgroundKt.b(currentModifier, ThemeColors.overlayBackground(), i_2.a(2f)), 3f, 1f),
            textColor, fontSize, null, fontWeight, null, letterSpacing, null,
            null, 0L, 0, false, 0, 0, null, null, restartComposer, (dirty and 0xe) or 0xc30c00, 0, 130896
        )
    }

    // A defaulted modifier reaches the rerun as Modifier.y1, with defaults bit 2 still set.
    val usedModifier = currentModifier
    val endRestartGroup = restartComposer.n0()
    if (endRestartGroup != null) {
        endRestartGroup.E { nextComposer, _ ->
            showTextWithBackground(text, usedModifier, nextComposer, l0_2.a(changed or 1), defaults)
        }
    }
}
