/*
 * Placement step for a text field layout, run with a LayoutPlacer. It places the leading and
 * trailing nodes, the detail node, the content node and the optional extra node, then the
 * background at the origin. Pixel offsets come from the density and layout direction of the
 * density field and from the insets of padding. The fraction and centered fields of padding steer
 * where the detail node goes. content and background are always used; the other nodes are skipped
 * when null.
 */
package unnamed;

public final class TextFieldLayoutMeasure implements OneArgFunction {

    public final AbstractPositionedNode leading;
    public final AbstractPositionedNode content;
    public final AbstractPositionedNode extra;
    public final AbstractPositionedNode detail;
    public final AbstractPositionedNode trailing;
    public final AbstractPositionedNode background;
    public final int width;
    public final int height;
    public final PaddingValues padding;
    public final ViewFactory density;

    public TextFieldLayoutMeasure(
            int height,
            int width,
            AbstractPositionedNode leading,
            AbstractPositionedNode trailing,
            AbstractPositionedNode content,
            AbstractPositionedNode detail,
            AbstractPositionedNode extra,
            AbstractPositionedNode background,
            PaddingValues padding,
            ViewFactory density) {
        this.height = height;
        this.width = width;
        this.leading = leading;
        this.trailing = trailing;
        this.content = content;
        this.detail = detail;
        this.extra = extra;
        this.background = background;
        this.padding = padding;
        this.density = density;
    }

    @Override
    public final Object invoke(Object placer) {
        LayoutPlacer layoutPlacer = (LayoutPlacer) placer;
        float labelProgress = padding.fraction;
        boolean centerAligned = padding.centered;
        float density = this.density.getDensity();
        LayoutDirection layoutDirection = this.density.getLayoutDirection();
        // Insets converted to pixels
        int startPadding = TextFieldImplKt.START_TEXT_PADDING;
        // Insets are multiplied by density and rounded, so a top inset of 16 at density 2.5 gives
        // 40.
        int topPadding = MathUtilsKt.roundToInt(padding.insets.getTop() * density);
        int endPadding = MathUtilsKt.roundToInt(AndroidUtils.getEndPadding(padding.insets, layoutDirection) * density);

        // At density 2.5 this is 30 pixels.
        float labelStartPadding = 12.0F * density;
        int animationDistance = height;

        if (leading != null) {
            // Leading goes at x 0 and trailing at x width - trailing.centerX, each with y from
            // centerOffset of height minus its centerY.
            LayoutPlacer.placeRelativeAt(layoutPlacer, leading, 0, HashUtils.centerOffset(animationDistance - leading.centerY, 2.0F, 1.0F));
        }
        if (trailing != null) {
            LayoutPlacer.placeRelativeAt(layoutPlacer, trailing, width - trailing.centerX, HashUtils.centerOffset(animationDistance - trailing.centerY, 2.0F, 1.0F));
        }
        if (detail != null) {
            int labelVertical = centerAligned
                    ? HashUtils.centerOffset(animationDistance - detail.centerY, 2.0F, 1.0F)
                    : topPadding;
            labelVertical = ErrorLogger3.clamp(labelProgress, labelVertical, -(detail.centerY / 2));
            // Zero without a leading node. With progress 0.25, leading.centerX 120 and
            // labelStartPadding 30 it is 0.75 * 90 = 67.5 before rounding, so the offset shrinks
            // as progress rises.
            int leadingOffset = MathUtilsKt.roundToInt(leading == null ? 0.0F :
                    (1.0F - labelProgress) * (leading.centerX - labelStartPadding));
            LayoutPlacer.placeRelativeAt(layoutPlacer, detail, leadingOffset + endPadding, labelVertical);
        }

        // The content y is at least half of detail.centerY: with topPadding 40 and detail.centerY
        // 60 it stays 40.
        int contentVertical = Math.max(centerAligned
                ? HashUtils.centerOffset(animationDistance - content.centerY, 2.0F, 1.0F)
                : topPadding, (detail != null ? detail.centerY : 0) / 2);
        LayoutPlacer.placeRelativeAt(layoutPlacer, content, leading != null ? leading.centerX : 0, contentVertical);
        if (extra != null) {
            // extra uses the same rule and the same x as content, so both share a position.
            contentVertical = Math.max(centerAligned
                    ? HashUtils.centerOffset(animationDistance - extra.centerY, 2.0F, 1.0F)
                    : topPadding, (detail != null ? detail.centerY : 0) / 2);
            LayoutPlacer.placeRelativeAt(layoutPlacer, extra, leading != null ? leading.centerX : 0, contentVertical);
        }
        LayoutPlacer.placeAtPacked(layoutPlacer, background, 0L);
        return Unit.INSTANCE;
    }
}
