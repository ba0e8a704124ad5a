/*
 * Composes the button's inner layout inside a ConstraintLayoutScope: a centered title and, while
 * loading, a progress indicator placed just before the title. Each run sets contentTracker, marks
 * compositionSource as Content if it is still Unknown, resets the scope and creates fresh
 * references before constraining the children. The constraint lambdas are kept in composer slots
 * so they can be reused across recompositions. After composition, a side effect takes a snapshot
 * of the scope's container as a RawConstraintSet and passes it to ActionButtonConstraintPublisher,
 * which decides between the start/end states and the channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import ru.renritec.uikit.main.theme.FontFamily as UiKitFontFamily
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.RenritecColor

/**
 * Runs as a composable content lambda that takes a Composer and a changed bitmask. Title,
 * textColor and isLoading are fixed vals, so different values need a new instance.
 */
class ActionButtonConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val title: String,
    private val textColor: Color,
    private val isLoading: Boolean
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the caller reports nothing changed and the composer allows skipping, the whole
        // group is skipped and nothing below runs, including the constraint side effect.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace start happens after the skip check, so the early return above never leaves an
        // unmatched traceEventEnd.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        contentTracker.value = Unit
        // Only the first source is recorded; once the value leaves Unknown, later runs leave it
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset must come before createRefs so that references and constraints from the
        // previous pass are not mixed into this one.
        scope.reset()
        composer.startReplaceGroup(870290660)
        // Both references are created on every run, even when isLoading is false and progress is
        // never constrained.
        val (text, progress) = scope.createRefs()
        composer.startReplaceGroup(1849434622)
        // CenterInParent is a singleton, so the slot is filled on the first run and reused after
        // that.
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
        // This group around the conditional keeps the slots of later calls in place when isLoading
        // toggles between runs.
        composer.startReplaceGroup(-1218835915)
        if (isLoading) {
            composer.startReplaceGroup(5004770)
            // The block captures the text reference, so it is rebuilt whenever the reference
            // differs from the one seen last time.
            val textChanged = composer.changed(text)
            var progressBlock = composer.rememberedValue()
            if (textChanged || progressBlock == Composer.Empty) {
                progressBlock = ProgressBeforeTitle(text)
                composer.updateRememberedValue(progressBlock)
            }
            composer.endReplaceGroup()
            // Draws a white 16.dp indicator whose end sits 10.dp before the title's start. For
            // example, a title starting at x=100dp puts the indicator's end at x=90dp.
            ProgressIndicator(
                with(scope) { Modifier.constrainAs(progress, progressBlock as (ConstrainScope) -> Unit) },
                RenritecColor.white,
                16.dp
            )
        }
        composer.endReplaceGroup()
        // Closes the outer group opened before createRefs; the groups must close in reverse order
        // of opening.
        composer.endReplaceGroup()
        // The non-short-circuit `or` makes both changedInstance calls run every time, so the slot
        // usage stays the same. Only scope and channel decide whether the publisher is rebuilt.
        val dependenciesChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        var publishConstraints = composer.rememberedValue()
        if (dependenciesChanged || publishConstraints == Composer.Empty) {
            publishConstraints = ActionButtonConstraintPublisher(scope, start, end, channel)
            composer.updateRememberedValue(publishConstraints)
        }
        // SideEffect runs after the composition is applied, so the snapshot sees the constraints
        // recorded during this pass.
        SideEffect(publishConstraints as () -> Unit)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/**
 * Stores the first constraint set as both start and end states;
 * later sets are sent to the channel.
 */
class ActionButtonConstraintPublisher(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    /**
     * A new set is built from the scope's container on every call, before deciding where it goes.
     */
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Both states must be non-null; if only one is set, the branch below overwrites both with
        // the new set.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
            return
        }
        start.value = set
        // The end state holds the same instance as start, not a separate set.
        end.value = start.value
    }
}
