/*
 * Draws DebugPanelScreen with a stub view model and a no-op back callback, as the body wrapped by
 * the second shared lambda in ComposableSingletonsDebugPanelScreenKt. The boxed invoke unwraps the
 * Integer flags and delegates to the int overload. That overload skips the group when allowed,
 * brackets the screen call with trace events while a trace runs, and keeps the callback in a
 * replace group.
 */
package ru.renritec.common.debugpanel.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsDebugPanelScreenKtLambda1042650012 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletonsDebugPanelScreenKtLambda1042650012 INSTANCE =
            new ComposableSingletonsDebugPanelScreenKtLambda1042650012();

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Unboxes changed; a null Integer here would throw before any composition happens.
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The group is skipped when the low two bits of changed equal 2 and the composer is
        // skipping; for example, changed = 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events use the same key as the lambda instance and are emitted only while a trace
        // is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1042650012, changed, -1,
                    "ru.renritec.common.debugpanel.core.ComposableSingletons$DebugPanelScreenKt.lambda$1042650012.<anonymous> (DebugPanelScreen.kt:264)");
        }
        DebugPanelViewModel model = DebugPanelScreenKt.stubViewModel();
        // The no-op navigation callback is remembered across recompositions
        composer.startReplaceGroup(1849434622);
        Object onBack = composer.rememberedValue();
        // On first composition the slot holds the Empty marker, so a lambda is created and stored;
        // later passes reuse that stored instance.
        if (onBack == Composer.Companion.getEmpty()) {
            onBack = (Function0<Unit>) () -> Unit.INSTANCE;
            composer.updateRememberedValue(onBack);
        }
        Function0<Unit> onBackCallback = (Function0<Unit>) onBack;
        composer.endReplaceGroup();
        DebugPanelScreenKt.DebugPanelScreen(model, onBackCallback, null, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
