/*
 * Composes the same title and optional progress indicator as the constraint content, but reports
 * helper changes instead of publishing constraint sets. It records scope.helpersHashCode before
 * resetting the scope and compares it with the value after the children have been constrained. If
 * the two differ, onHelpersChanged is scheduled as a side effect; for example, a hash of 5 before
 * and 7 after triggers the callback, while 5 and 5 does nothing.
 */
package ru.renritec.communicationpopup.main.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ru.renritec.uikit.main.theme.FontFamily as UiKitFontFamily
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.RenritecColor

/**
 * The callback is passed in rather than built here, so what a helper change causes is decided by
 * whoever creates this content.
 */
class ActionButtonConstraintHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val title: String,
    private val textColor: Color,
    private val isLoading: Boolean
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // A skipped run neither sets contentTracker nor checks the helper hash.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1200550679,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
            )
        }
        contentTracker.value = Unit
        // The hash must be read before reset, because the reset and the new constraints are what
        // may change it.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        composer.startReplaceGroup(870290660)
        // The reference order must match the constraint content so that the same children get the
        // same references.
        val (text, progress) = scope.createRefs()
        composer.startReplaceGroup(1849434622)
        var centerBlock = composer.rememberedValue()
        if (centerBlock == Composer.Empty) {
            centerBlock = CenterInParent
            composer.updateRememberedValue(centerBlock)
        }
        composer.endReplaceGroup()
        val titleModifier = with(scope) {
            Modifier.constrainAs(text, centerBlock as (ConstrainScope) -> Unit)
        }
        Text(
            text = title,
            modifier = titleModifier,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = UiKitFontFamily.robotoFontFamily,
            letterSpacing = 1.25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
        composer.startReplaceGroup(-1218835915)
        // The progress reference gets constraints only while loading; otherwise only the title is
        // laid out.
        if (isLoading) {
            composer.startReplaceGroup(5004770)
            // The block captures text, so it is rebuilt whenever a different reference comes back
            // from createRefs.
            val textChanged = composer.changed(text)
            var progressBlock = composer.rememberedValue()
            if (textChanged || progressBlock == Composer.Empty) {
                progressBlock = ProgressBeforeTitle(text)
                composer.updateRememberedValue(progressBlock)
            }
            composer.endReplaceGroup()
            ProgressIndicator(
                with(scope) { Modifier.constrainAs(progress, progressBlock as (ConstrainScope) -> Unit) },
                RenritecColor.white,
                16.dp
            )
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        // Helpers changed during this composition, so the layout has to be updated.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect is called only on runs where the hash changed, so the callback fires only
            // after those compositions are applied.
            SideEffect(onHelpersChanged)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
