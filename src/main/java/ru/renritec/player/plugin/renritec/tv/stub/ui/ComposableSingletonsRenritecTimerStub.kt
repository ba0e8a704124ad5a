/*
 * Defines composable lambdas for the timer stub, each created once with composableLambdaInstance
 * and held in one object. The preview lambda builds a TimerStub with a title and a ready-made
 * timer string. It renders RenritecTimerStub with a remembered no-op click and an empty BoxScope
 * action from the same object. A second lambda draws the default stub background, shaped for an
 * image error slot. Each body skips work when nothing changed and records trace events only while
 * tracing is on.
 */
@file:Suppress("UNCHECKED_CAST")

package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.player.plugin.renritec.tv.stub.presentation.StubViewModel

// Shared composable lambdas for RenritecTimerStub and its preview.
object `ComposableSingletons$RenritecTimerStubKt` {
    /**
     * Empty BoxScope content that the preview passes as the action slot. It only opens and closes
     * its trace section and emits no UI.
     */
    internal val `lambda$1053857713`: Function3<BoxScope, Composer, Int, Unit> =
            composableLambdaInstance(
        1053857713,
        false
    ) { _: BoxScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1053857713, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecTimerStubKt.lambda\$1053857713.<anonymous> (RenritecTimerStub.kt:133)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Its parameters match the error slot of Coil's SubcomposeAsyncImage. It ignores the scope and
     * the error state and always draws stub_background_default filling the available space.
     */
    internal val `lambda$_1780577794`: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error,
            Composer, Int, Unit> = composableLambdaInstance(
        -1780577794,
        false
    ) { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.Error, composer: Composer, changed: Int ->
        if ((changed and 0x81) != 128 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1780577794, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecTimerStubKt.lambda\$-1780577794.<anonymous> (RenritecTimerStub.kt:56)")
            }
            val modifier = Modifier.fillMaxSize()
            // contentDescription is null, so the background counts as decorative and is not
            // announced by accessibility services.
            Image(
                painter = painterResource(R.drawable.stub_background_default, composer, 0),
                contentDescription = null,
                modifier = modifier,
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit>

    /**
     * Preview of RenritecTimerStub with a title and a fixed timer value. Its action slot is
     * lambda$1053857713, which draws nothing.
     */
    @JvmField
    var `_lambda$_1827325526`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1827325526,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1827325526, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecTimerStubKt.lambda\$-1827325526.<anonymous> (RenritecTimerStub.kt:125)")
            }
            // The timer is passed as already formatted text, not as a number, so the preview shows
            // the string exactly as written and nothing counts down. The third argument is null.
            val stub = StubViewModel.StubViewState.TimerStub(
                title = "До начала трансляции",
                timer = "03 : 12 : 32",
                null
            )
            // No-op click handler kept across recompositions
            composer.startReplaceGroup(1849434622)
            // Composer.Empty marks the first pass, and the stored lambda is reused afterwards, so
            // the onClick passed to RenritecTimerStub stays the same instance across recompositions.
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            // The replace group closes before RenritecTimerStub is called, so the remembered
            // lambda keeps its own slot ahead of the stub's slots.
            composer.endReplaceGroup()
            // Unlike the playback error previews, this one passes a plain Modifier with no
            // fillMaxSize, so RenritecTimerStub decides its own size.
            RenritecTimerStub(
                modifier = Modifier,
                stub = stub,
                onClick = onClick as () -> Unit,
                action = `lambda$1053857713`,
                composer,
                3462,
                0
            )
            // This closes the trace section opened at the top of this branch. It is checked
            // separately, so a start and an end are recorded only when tracing was on at both
            // points.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When neither the inputs nor the composer call for new work, the body is skipped and
            // the previous output of this group is kept.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
