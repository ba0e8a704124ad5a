/*
 * Composable body for one back-stack entry inside a dialog host. When Compose reports nothing
 * changed and skipping is allowed, it skips the whole group. Otherwise it registers a disposable
 * effect for the entry and renders the entry's dialog body inside the entry's local owners and the
 * saveable state holder. The effect callback is remembered and rebuilt only when the entry or the
 * dialog router changes. It is given the transitions-in-progress list, the entry and the router.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class DialogHostContent implements SuspendFunction2 {
    public final BackStackEntry $navController;
    public final SaveableHolder $saveableStateHolder;
    public final DialogRouter $state;
    public final SnapshotStateList $transitionsInProgress;
    public final ScreenState $visibleEntries;

    public DialogHostContent(BackStackEntry backStackEntry, DialogRouter dialogNavigator, SaveableHolderImpl saveableStateHolderImpl, SnapshotStateList snapshotStateList, ScreenState screenState) {
        this.$navController = backStackEntry;
        this.$state = dialogNavigator;
        this.$saveableStateHolder = saveableStateHolderImpl;
        this.$transitionsInProgress = snapshotStateList;
        this.$visibleEntries = screenState;
    }

    @Override
    public final Object invoke(Object obj, Object call) {
        Composer2 composer = (Composer2) obj;
        ComposerState skippingComposer;
        // Low two bits equal to 2 mean the caller saw no parameter change. The group is skipped
        // only if the composer also allows skipping.
        if ((((Number) call).intValue() & 3) == 2 && (skippingComposer = (ComposerState) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            // Start and end tracing are both gated on the same check, so every started trace event
            // is ended before returning.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.navigation.compose.DialogHost.<anonymous>.<anonymous> (DialogHost.kt:55)");
            }
            ComposerState composer2 = (ComposerState) composer;
            BackStackEntry entry = this.$navController;
            boolean entryChanged = composer2.changed(entry);
            DialogRouter state = this.$state;
            // The non-short-circuit | makes both changed() calls run every time, so each input is
            // checked on each recomposition.
            boolean zH = entryChanged | composer2.changed(state);
            Object objM = composer2.rememberedValue();
            // The callback is rebuilt when an input changed, or when nothing has been remembered
            // yet, which Compose reports as its Empty sentinel.
            if (zH || objM == Composer.Companion.getEmpty()) {
                objM = new LaunchChromeTabCallback(this.$transitionsInProgress, entry, state, (byte) 6);
                composer2.updateRememberedValue(objM);
            }
            // The effect is keyed on the entry, so a different entry disposes the old effect and
            // runs the new one.
            HeadersUtils.disposableEffect(entry, (OneArgFunction) objM, composer2);
            // The lambda is remembered so recompositions reuse it. The DialogBodyLambda captures
            // the visible entries and this entry.
            ComposableLambdaImpl tgRememberComposable = ComposableLambdaKt.rememberComposableLambda(-497631156, true, new DialogBodyLambda(this.$visibleEntries, entry, (byte) 3), composer2, 54);
            // Wraps the body so the entry and the saveable state holder are provided as locals to
            // the content.
            ComposeUtils3.ProvideLocalOwners(entry, this.$saveableStateHolder, tgRememberComposable, composer2, 384);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
