/*
 * Composable body for a Material scaffold. It remembers an insets-consumption callback keyed on
 * the two inset holders and applies it to the incoming modifier. It then passes a remembered
 * composable lambda, built from the bars, snackbar host, FAB, body and colors, to
 * ComposeHelper.surface.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ScaffoldContent implements ThreeArgFunction {
    public final MutableInsetsHolder scaffoldState;
    public final ZeroInsets scrollState;
    public final long contentPadding;
    public final long contentSize;
    public final byte layoutFlags;
    public final ComposableContent topBar;
    public final ComposableContent bottomBar;
    public final TwoArgFunction snackbarHost;
    public final TwoArgFunction fab;
    public final ThreeArgFunction body;
    public final ScaffoldColors colors;

    public ScaffoldContent(MutableInsetsHolder scaffoldState, ZeroInsets scrollState, long contentPadding, long contentSize, int n, ComposableContent topBar, ComposableContent bottomBar, TwoArgFunction snackbarHost, TwoArgFunction fab, ThreeArgFunction body, ScaffoldColors colors) {
        this.scaffoldState = scaffoldState;
        this.scrollState = scrollState;
        this.contentPadding = contentPadding;
        this.contentSize = contentSize;
        // Keeps only the low 8 bits of n, which are then passed on to ScaffoldLambda.
        this.layoutFlags = (byte) n;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.fab = fab;
        this.body = body;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        UiModifier modifier = (UiModifier) p1;
        ComposerHandle composer = (ComposerHandle) p2;
        int flags = (Integer) p3;

        // When the caller gave no change state for the modifier (bits 1 and 2 both clear), it is
        // worked out here: 4 if the modifier changed, otherwise 2.
        if ((flags & 6) == 0) {
            flags |= ((ComposerCore) composer).changed(modifier) ? 4 : 2;
        }
        // Work is needed unless (flags & 0x13) equals 18. For example, flags 2 gives 2 and
        // composes, while 18 may let the composer skip to the group end.
        boolean shouldRender = (flags & 0x13) != 18;
        int force = flags & 1;
        ComposerCore composerCore = (ComposerCore) composer;

        if (composerCore.shouldExecute(force, shouldRender)) {

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.material.Scaffold.<anonymous> (Scaffold.kt:201)");

            MutableInsetsHolder insets = this.scaffoldState;
            boolean insetsChanged = composerCore.changed(insets);
            ZeroInsets contentInsets = this.scrollState;
            boolean anyChanged = insetsChanged | composerCore.changed(contentInsets);
            Object callback = composerCore.rememberedValue();
            // Rebuilt when either holder changes or on first composition, keeping the callback
            // tied to the current holders.
            if (anyChanged || callback == Composer.Companion.getEmpty()) {
                callback = new ContinuationLambda(insets, contentInsets, (byte) 10);
                composerCore.updateRememberedValue(callback);
            }

            UiModifier surfaceModifier = ComposeUtils3.onInsetsConsumed(modifier, (OneArgFunction) callback);
            ComposableContent content = ComposableLambdaKt.rememberComposableLambda(-1761194824, true, new ScaffoldLambda(this.layoutFlags, this.topBar, this.bottomBar, this.snackbarHost, this.scaffoldState, this.fab, this.body, this.colors), composerCore, 54);
            ComposeHelper.surface(surfaceModifier, null, this.contentPadding, this.contentSize, 0.0f, content, composerCore, 1572864, 50);

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerCore.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
