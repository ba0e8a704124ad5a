/*
 * Compose content lambda that draws the title text of a segment preview card. invoke casts its
 * arguments to the composer and the change flags, and skips to the group end when the composer
 * does not need to run the body. Otherwise it builds a padded full-width modifier, picks the text
 * and renders it with the app font and the theme's body style. The work is wrapped in trace events
 * whenever tracing is active.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class SegmentPreviewText implements TwoArgFunction {
    public final PreviewSegment segment;
    public final boolean showTitle;
    public final boolean hasTitle;
    public final boolean hideWhenLocked;
    public final StateHolder lockedState;

    public SegmentPreviewText(PreviewSegment segment, boolean showTitle, boolean hasTitle, boolean hideWhenLocked, StateHolder lockedState) {
        this.segment = segment;
        this.showTitle = showTitle;
        this.hasTitle = hasTitle;
        this.hideWhenLocked = hideWhenLocked;
        this.lockedState = lockedState;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        Composer2 composer2 = (Composer2) obj;
        int changed = (Integer) changedFlags;
        ComposerImplementation composerImpl = (ComposerImplementation) composer2;
        // The composer decides from the low bits of changed whether the body must run. When it
        // declines, skipToGroupEnd keeps the output from the previous composition.
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.segments.SegmentPreviewCard.<anonymous> (SegmentPreviewCard.kt:123)");
            }
            UiModifier modifier = Weight2.paddingDefault(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 0.0f, 0.0f, 4.0f, 7);
            String string = this.segment.title;
            // The title is dropped only when hideWhenLocked is set, the locked state reads false,
            // and showTitle is false or hasTitle is true. For example, showTitle true with
            // hasTitle false keeps the title whatever the state.
            if ((!this.showTitle || this.hasTitle) && !((Boolean) this.lockedState.getValue()) && this.hideWhenLocked) {
                string = null;
            }
            // A dropped or missing title becomes an empty string, so the text call always gets a
            // non-null value.
            if (string == null) {
                string = "";
            }
            TextFontFamily fontFamily = FontFamilies.appFont;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            }
            // The typography is read from the composition local inside its own trace section.
            TypographySet typography = (TypographySet) composerImpl.consume(TextStyleDefaults.localTypography);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextComposables.text(string, modifier, ColorPrimary.color, 0L, null, null, fontFamily, 0L, null, new TextAlignment(3), 0L, 2, false, 1, 0, null, typography.bodyStyle, composerImpl, 48, 3120, 54712);

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
