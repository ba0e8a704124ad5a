/*
 * Holds two shared composable lambdas, each created once when the class loads by wrapping a
 * singleton body with composableLambdaInstance under a fixed integer key and a false tracking
 * flag. Callers reuse these static instances across compositions rather than building new lambda
 * objects each time.
 */
package ru.renritec.common.debugpanel.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsDebugPanelScreenKt {
    public static final ComposableSingletonsDebugPanelScreenKt INSTANCE = new ComposableSingletonsDebugPanelScreenKt();

    public static Function2<Composer, Integer, Unit> lambda$_1050293728 =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
                    -1050293728,
                    false,
                    ComposableSingletonsDebugPanelScreenKtLambda_1050293728.INSTANCE);

    /**
     * Wraps the body that draws DebugPanelScreen with a stub view model and a no-op back callback.
     */
    public static Function2<Composer, Integer, Unit> lambda$1042650012 =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
                    1042650012,
                    false,
                    ComposableSingletonsDebugPanelScreenKtLambda1042650012.INSTANCE);

    /**
     * Exposes the first lambda; the second has no getter here and is read through its public
     * static field.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1050293728$core_release() {
        return lambda$_1050293728;
    }
}
