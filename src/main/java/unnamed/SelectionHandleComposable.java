/*
 * Composable body of a text selection handle, called with the composer and the change flags.
 * Unless the composer allows skipping, it provides handleColors through TextSelectionLocals.colors
 * and composes a remembered SelectionHandleContent that captures the handle position, side and
 * drag callbacks. Trace start and end calls surround the work only while a trace is in progress.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
public final class SelectionHandleComposable implements SuspendFunction2 {
    public final HandleColors handleColors;
    public final long handlePosition;
    public final boolean isLeft;
    public final Combinable onDrag;
    public final DurationProvider onDragEnd;

    public SelectionHandleComposable(HandleColors handleColors, long j, boolean z, Combinable combinable, DurationProvider durationProvider) {
        this.handleColors = handleColors;
        this.handlePosition = j;
        this.isLeft = z;
        this.onDrag = combinable;
        this.onDragEnd = durationProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The test passes when the low two bits of changed are not 2, and bit 0 is passed along as
        // well. When it fails, skipToGroupEnd keeps the group's earlier output.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.text.selection.SelectionHandle.<anonymous> (AndroidSelectionHandles.android.kt:85)");
            }
            // The content lambda is remembered in the composer and handed to provideLocals, so it
            // composes with handleColors as the current value of TextSelectionLocals.colors.
            EnumSerializers.provideLocals(TextSelectionLocals.colors.provides(this.handleColors), ComposableLambdaKt.rememberComposableLambda(1260045569, true, new SelectionHandleContent(this.handlePosition, this.isLeft, this.onDrag, this.onDragEnd), composerImpl, 54), composerImpl, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
