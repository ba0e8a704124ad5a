/*
 * Defines a set of composable lambdas, each built once with composableLambdaInstance and kept as a
 * property of one object, so the same instance is reused whenever it is referenced. Four of them
 * are no-argument previews. Each builds a PlaybackErrorStub with a different mix of null and
 * non-null title and description, then renders RenritecPlaybackErrorStub at full size with a
 * remembered no-op click and an empty BoxScope action lambda from the same object. One more lambda
 * draws the default stub background and fits an image error slot. Every body follows the same
 * pattern: skip when nothing changed, trace when tracing is on, then emit content.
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

// Shared composable lambdas for RenritecPlaybackErrorStub and its previews.
object `ComposableSingletons$RenritecPlaybackErrorStubKt` {
    /**
     * Preview with a title but a null description, so it shows how RenritecPlaybackErrorStub lays
     * out with only the heading. Its action slot is lambda$938989642, which draws nothing.
     */
    @JvmField
    var `_lambda$_1534218215`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1534218215,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            // Tracing runs only while a trace is being recorded. This start must be matched by the
            // traceEventEnd at the end of the same branch, which checks isTraceInProgress again on
            // its own.
            if (isTraceInProgress()) {
                traceEventStart(-1534218215, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$-1534218215.<anonymous> (RenritecPlaybackErrorStub.kt:176)")
            }
            // qrLink is null in all four previews in this file, so none of them passes a QR value
            // to the stub.
            val stub = StubViewModel.StubViewState.PlaybackErrorStub(
                title = "Внимание!",
                description = null,
                qrLink = null
            )
            // No-op click handler kept across recompositions
            composer.startReplaceGroup(1849434622)
            // On the first pass in this group, rememberedValue returns Composer.Empty. Storing the
            // lambda then gives later recompositions the same instance, so onClick never looks
            // changed to RenritecPlaybackErrorStub.
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            // The replace group has to close before RenritecPlaybackErrorStub is called. That
            // keeps the remembered lambda in its own slot group, ahead of the slots the stub
            // creates.
            composer.endReplaceGroup()
            // The action property is declared further down in the object. It is read only when
            // this body runs, after the object has finished initializing, so it is never seen
            // unset here.
            RenritecPlaybackErrorStub(
                modifier = Modifier.fillMaxSize(),
                stub = stub,
                onClick = onClick as () -> Unit,
                action = `lambda$938989642`,
                composer,
                3462,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the changed flags report no new input and the composer allows skipping, the
            // whole body is skipped and the output from the last composition of this group stays
            // in place.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Empty BoxScope content used as the action slot by the preview in lambda$568100473. It only
     * opens and closes its trace section and emits no UI.
     */
    internal val `lambda$_71867288`: Function3<BoxScope, Composer, Int, Unit> =
            composableLambdaInstance(
        -71867288,
        false
    ) { _: BoxScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-71867288, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$-71867288.<anonymous> (RenritecPlaybackErrorStub.kt:150)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Its parameters match the error slot of Coil's SubcomposeAsyncImage. It ignores both the
     * scope and the error state and always draws stub_background_default filling the available
     * space, so the error case shows the local drawable instead of the remote image.
     */
    internal val `lambda$260657814`: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error,
            Composer, Int, Unit> = composableLambdaInstance(
        260657814,
        false
    ) { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.Error, composer: Composer, changed: Int ->
        if ((changed and 0x81) != 128 || !composer.skipping) {
            // The skip condition here reads a different mask than the no-argument lambdas because
            // this lambda takes more parameters. The skip-or-run structure is the same.
            if (isTraceInProgress()) {
                traceEventStart(260657814, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$260657814.<anonymous> (RenritecPlaybackErrorStub.kt:55)")
            }
            val modifier = Modifier.fillMaxSize()
            // A null contentDescription marks the background as decorative, so accessibility
            // services do not announce it.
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
     * Empty action content for the preview in _lambda$_1534218215. It draws nothing, so that
     * preview shows the stub without anything inside the action slot.
     */
    internal val `lambda$938989642`: Function3<BoxScope, Composer, Int, Unit> =
            composableLambdaInstance(
        938989642,
        false
    ) { _: BoxScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(938989642, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$938989642.<anonymous> (RenritecPlaybackErrorStub.kt:184)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Empty action content for the preview in _lambda$_1031768771. Like the other BoxScope lambdas
     * here, it emits no UI.
     */
    internal val `lambda$1922933420`: Function3<BoxScope, Composer, Int, Unit> =
            composableLambdaInstance(
        1922933420,
        false
    ) { _: BoxScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1922933420, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$1922933420.<anonymous> (RenritecPlaybackErrorStub.kt:167)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Empty action content for the preview in _lambda$_223527752. It only brackets an empty body
     * with trace calls.
     */
    internal val `lambda$_1903647767`: Function3<BoxScope, Composer, Int, Unit> =
            composableLambdaInstance(
        -1903647767,
        false
    ) { _: BoxScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1903647767, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$-1903647767.<anonymous> (RenritecPlaybackErrorStub.kt:133)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Preview with both a title and a short description, covering the case where both text fields
     * are present. Its action is lambda$_71867288.
     */
    @JvmField
    var `lambda$568100473`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        568100473,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(568100473, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$568100473.<anonymous> (RenritecPlaybackErrorStub.kt:142)")
            }
            // The description is a short line here, while the previews in _lambda$_223527752 and
            // _lambda$_1031768771 use a longer two-sentence message. Together they show how the
            // text length changes the layout.
            val stub = StubViewModel.StubViewState.PlaybackErrorStub(
                title = "Смотрите по подписке RENRITEC",
                description = "Оформить можно на сайте",
                qrLink = null
            )
            // No-op click handler kept across recompositions
            composer.startReplaceGroup(1849434622)
            // This uses the same remember pattern as the first preview. A fresh group is opened
            // under the same key, so the slot is independent of the other previews.
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // The click is a no-op that was stored once, so every recomposition passes the same
            // onClick instance and the stub sees no change in it.
            RenritecPlaybackErrorStub(
                modifier = Modifier.fillMaxSize(),
                stub = stub,
                onClick = onClick as () -> Unit,
                action = `lambda$_71867288`,
                composer,
                3462,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Preview with a null title and only the description. It checks how RenritecPlaybackErrorStub
     * renders when the heading is missing.
     */
    @JvmField
    var `_lambda$_223527752`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -223527752,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-223527752, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$-223527752.<anonymous> (RenritecPlaybackErrorStub.kt:125)")
            }
            // The description is built from two string literals joined with +. The joined text is
            // the same one used by the preview in _lambda$_1031768771.
            val stub = StubViewModel.StubViewState.PlaybackErrorStub(
                title = null,
                description = "Данное видео временно недоступно. " +
                        "Приносим Вам свои извинения.",
                qrLink = null
            )
            // No-op click handler kept across recompositions
            composer.startReplaceGroup(1849434622)
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            RenritecPlaybackErrorStub(
                modifier = Modifier.fillMaxSize(),
                stub = stub,
                onClick = onClick as () -> Unit,
                action = `lambda$_1903647767`,
                composer,
                3462,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Preview with both the heading and the long description. It covers the case where neither
     * text field is null.
     */
    @JvmField
    var `_lambda$_1031768771`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1031768771,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1031768771, changed, -1, "ru.renritec.player.plugin.renritec.tv.stub.ui.ComposableSingletons\$RenritecPlaybackErrorStubKt.lambda\$-1031768771.<anonymous> (RenritecPlaybackErrorStub.kt:159)")
            }
            val stub = StubViewModel.StubViewState.PlaybackErrorStub(
                title = "Внимание!",
                description = "Данное видео временно недоступно. " +
                        "Приносим Вам свои извинения.",
                qrLink = null
            )
            // No-op click handler kept across recompositions
            composer.startReplaceGroup(1849434622)
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            RenritecPlaybackErrorStub(
                modifier = Modifier.fillMaxSize(),
                stub = stub,
                onClick = onClick as () -> Unit,
                action = `lambda$1922933420`,
                composer,
                3462,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
