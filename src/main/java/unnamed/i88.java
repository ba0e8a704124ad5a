package unnamed;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Steps R8 outlined from the compiled composables (the remember/updater bodies the callers inline
 * everywhere else). Only the steps whose meaning the call sites show are here.
 */
public final class i88 {
    private i88() {
    }

    /** remember { MutableInteractionSource() } on a miss: makes the source and stores it in the slot. */
    public static MutableInteractionSource e(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }

    /** remember { FocusRequester() } on a miss: makes the requester and stores it in the slot. */
    public static FocusRequester d(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    /** The exception the caller throws (`throw i88.t(message)`). */
    public static IllegalStateException t(String message) {
        return new IllegalStateException(message);
    }

    /** The end of a generated toString: appends the last value and the suffix. */
    public static String m(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Updater.set for the composite key hash, after the caller saw it change: remembers the hash
     * and applies it to the node.
     */
    public static void u(int rememberedHash, Composer composer, int hash, Function2<Object, Integer, Unit> block) {
        composer.updateRememberedValue(Integer.valueOf(rememberedHash));
        composer.apply(Integer.valueOf(hash), block);
    }

    /**
     * Closes two groups at the end of an inline layout body -- each a node ({@code true}, endNode)
     * or a replace group ({@code false}, endReplaceGroup), as the Kotlin copies spell out with
     * end(false) / end(true) -- and tells whether a composition trace is running, so the caller
     * ends its trace event.
     */
    public static boolean B(Composer composer, boolean firstIsNode, boolean secondIsNode) {
        if (firstIsNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        if (secondIsNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        return ComposerKt.isTraceInProgress();
    }

    /** The finally step of DrawScope.withTransform: restore the canvas and the previous draw size. */
    public static void w(DrawContext drawContext, long previousSize) {
        DrawBridgesKt.restoreTransform(drawContext, previousSize);
    }
}
