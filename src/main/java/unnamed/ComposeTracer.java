package unnamed;

import androidx.compose.runtime.ComposerKt;

/**
 * Composition trace events, written from the decompiled composables that call it: the calls go to
 * Compose's own ComposerKt. Their trace keys were lost in decompiling, so the event's info text's
 * hash stands for the key (the key only names the event in a trace); -1 marks the changed flags as unknown.
 */
public final class ComposeTracer {
    private ComposeTracer() {
    }

    public static boolean isTraceInProgress() {
        return ComposerKt.isTraceInProgress();
    }

    public static void traceEventStart(String info) {
        ComposerKt.traceEventStart(info.hashCode(), -1, -1, info);
    }

    public static void traceEventEnd() {
        ComposerKt.traceEventEnd();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void runtimeError(String message) {
        ComposerKt.composeRuntimeError(message);
    }
}
