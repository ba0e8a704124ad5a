/*
 * Composable body for a segment preview card, driven by a Composer and a change mask. When the
 * composer says it must run, it draws the segment's title as styled text in a strong or soft color
 * chosen from the active, hovered and enabled flags. An empty title produces an empty group
 * instead. When the composer allows skipping, the body skips to the group end. Trace events
 * bracket the body only while tracing is in progress.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class SegmentPreviewCardContent implements SuspendFunction2 {
    public final Source segment;
    public final boolean isActive;
    public final boolean isHovered;
    public final boolean isEnabled;

    public SegmentPreviewCardContent(Source segment, boolean isActive, boolean isHovered, boolean isEnabled) {
        this.segment = segment;
        this.isActive = isActive;
        this.isHovered = isHovered;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = (Integer) p2;
        // In Compose, 2 in the low two bits of the change mask marks the call as skippable, and
        // bit 0 is passed on as the force flag. Example: changed 6 gives shouldRun false and dirty
        // 0, while changed 1 gives shouldRun true and dirty 1.
        boolean shouldRun = (changed & 3) != 2;
        int dirty = changed & 1;
        ComposerState composerImpl = (ComposerState) composer;
        if (composerImpl.shouldExecute(dirty, shouldRun)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.segments.SegmentPreviewCard.<anonymous> (SegmentPreviewCard.kt:103)");
            }
            Source source = this.segment;
            // Both branches open a replaceable group with its own key, so the group structure
            // stays consistent whether or not the title is shown.
            if (source.title.length() > 0) {
                composerImpl.startReplaceableGroup(-1533252860);
                Combinable modifier = AndroidUtils.withPaddingValues(
                        androidx.compose.foundation.layout.b.b(Modifier.Companion, 1.0f),
                        0.0f, 0.0f, 0.0f, 4.0f, 7);
                String text = source.title;
                boolean isActive = this.isActive;
                boolean isHovered = this.isHovered;

                long color = ColorPrimary.soft;
                // The condition reduces to isActive || isHovered || !isEnabled. Soft is therefore
                // used only when the segment is inactive, not hovered and enabled. Example:
                // inactive, hovered and enabled gives strong.
                if (isActive && !isHovered || isHovered || !this.isEnabled) {
                    color = ColorPrimary.strong;
                }
                long color2 = color;

                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
                }
                // Typography comes from the current composition local, so the text follows
                // whichever theme is in effect around this card.
                TypographySet typography = (TypographySet) composerImpl.consume(TextStyleDefaults.localTypography);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                TextStyling textStyle = typography.textStyle;
                StyledText.render(
                        text,
                        modifier,
                        color2,
                        0L,
                        null,
                        null,
                        Fonts.primary,
                        0L,
                        null,
                        new TextAlignment(3),
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composerImpl,
                        48,
                        3120,
                        54712
                );
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-1532576843);
                composerImpl.endReplaceableGroup(false);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Skipping keeps the content already emitted for this group unchanged.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
