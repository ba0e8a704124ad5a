/*
 * A composable lambda that blends the theme typography's textStyle toward its labelStyle by alpha
 * and can replace the color of the result. It then draws content through MiscHelpers.Decoration
 * with textColor. LocalTypography is read twice, and each read is wrapped in its own trace start
 * and end. When the composer reports nothing to do, it skips to the group end instead.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class DecorationBoxLambda implements SuspendFunction2 {
    final public float alpha;
    final public long textColor;
    final public SuspendFunction2 content;
    final public boolean applyColor;
    final public long overrideColor;

    public DecorationBoxLambda(float alpha, long textColor, SuspendFunction2 content,
                               boolean applyColor, long overrideColor) {
        this.alpha = alpha;
        this.textColor = textColor;
        this.content = content;
        this.applyColor = applyColor;
        this.overrideColor = overrideColor;
    }

    @Override
    final public Object invoke(Object p1, Object p2) {
        Composer2 composer2 = (Composer2) p1;
        int i1 = (Integer) p2;
        // If the low two bits of the changed int equal 2, the inputs are unchanged. Bit 0 is
        // passed separately, and shouldExecute weighs both values to decide whether the body must
        // run.
        boolean bool1 = (i1 & 0x3) != 0x2;
        int changedBit = i1 & 0x1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.shouldExecute(changedBit, bool1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.material.CommonDecorationBox.<anonymous>.<anonymous>.<anonymous>" +
                        " (TextFieldImpl.kt:131)");

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");

            Typography typography = (Typography) composerImpl.consume(TextStyleDefaults.LocalTypography);

            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventEnd();

            TextStyle spacingHolder1 = typography.textStyle;

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");

            typography = (Typography) composerImpl.consume(TextStyleDefaults.LocalTypography);

            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventEnd();

            TextStyle spacingHolder2 = typography.labelStyle;
            // alpha is the blend fraction handed to lerpTextStyle between the two theme styles.
            spacingHolder1 = ComposeUtils2.lerpTextStyle(spacingHolder1, spacingHolder2, alpha);

            // overrideColor is supplied as the new color only when applyColor is set; otherwise
            // the blended style is used as is.
            if (applyColor)
                spacingHolder1 = TextStyle.copy(spacingHolder1, overrideColor,
                        0L, null, null,
                        0L, 0L, null, null,
                        16777214);

            MiscHelpers.Decoration(textColor, spacingHolder1, content, composerImpl, 0x180, 0x0);

            // Closes the outer trace opened before the typography reads; the two inner reads
            // already closed their own pairs.
            if (ComposeTracer.isTraceInProgress()) ComposeTracer.traceEventEnd();
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
