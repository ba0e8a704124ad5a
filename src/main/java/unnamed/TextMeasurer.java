/*
 * Turns an integer offset into height constraints for text in resolvedStyle. On first use it lays
 * out PREFIX and SEPARATOR, keeps the first height as cachedBaseline and the difference between
 * the two as cachedScale, and reuses both afterwards.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class TextMeasurer {
    public final LayoutDirection density;
    public final TextStyle textStyle;
    public final FontResolver fontFamilyResolver;
    public final TextLayoutEnvironment layoutDirection;
    public static TextMeasurer instance;
    public final TextStyle resolvedStyle;
    public float cachedScale;
    public float cachedBaseline;

    public TextMeasurer(LayoutDirection density, TextStyle textStyle, FontResolver fontFamilyResolver, TextLayoutEnvironment layoutDirection) {
        this.density = density;
        this.textStyle = textStyle;
        this.fontFamilyResolver = fontFamilyResolver;
        this.layoutDirection = layoutDirection;
        // Resolved once here from textStyle and density; every later layout uses this style.
        this.resolvedStyle = ComposeUtils2.resolveTextStyle(textStyle, density);
        // NaN marks the caches as unset; if either one is NaN, both are recomputed on the next
        // call.
        this.cachedScale = Float.NaN;
        this.cachedBaseline = Float.NaN;
    }

    public final long mapOffsetToRange(int offset, long constraints) {
        float baseline = this.cachedBaseline;
        float scale = this.cachedScale;
        boolean isNaN = Float.isNaN(baseline);
        int result = 0;
        if (isNaN || Float.isNaN(scale)) {
            String prefix = SeparatorConstants.PREFIX;
            long defaultConstraints = ConstraintsFactoryKt.createDefault(0, 0, 15);
            TextStyle style = this.resolvedStyle;
            FontResolver resolver = this.fontFamilyResolver;
            baseline = DnsProbe.layoutParagraph(prefix, style, defaultConstraints, resolver, layoutDirection, 1, 96).getHeight();
            scale = DnsProbe.layoutParagraph(SeparatorConstants.SEPARATOR, style, ConstraintsFactoryKt.createDefault(0, 0, 15), resolver, layoutDirection, 2, 96).getHeight() - baseline;
            this.cachedBaseline = baseline;
            this.cachedScale = scale;
        }
        // Offset 1 takes the incoming minimum height; otherwise the height is
        // scale*(offset-1)+baseline, rounded, floored at 0 and capped at the maximum height. With
        // baseline 20, scale 18 and offset 3 that gives 56, cut to 50 when the maximum is 50.
        if (offset != 1) {
            int round = Math.round(scale * (offset - 1) + baseline);
            if (round >= 0) {
                result = round;
            }
            int maxValue = ConstraintsKt.getMaxHeight(constraints);
            if (result > maxValue) {
                result = maxValue;
            }
        } else {
            result = ConstraintsKt.getMinHeight(constraints);
        }
        int maxValue = ConstraintsKt.getMaxHeight(constraints);
        // Widths and the maximum height pass through unchanged; only the minimum height is
        // replaced.
        return ConstraintsFactoryKt.create(ConstraintsKt.getMinWidth(constraints), ConstraintsKt.getMaxWidth(constraints), result, maxValue);
    }
}
