/*
 * Holds nodes and sizes captured from a measure pass and, when invoked with a LayoutPlacer, places
 * up to five nodes. anchorMeasurable and copy go at the origin. The indicator is centred
 * horizontally between insets taken from indicatorSize. The other nodes get a y equal to
 * totalWidth minus a per-node amount. The baseline node is placed only when indicatorOffset is
 * present.
 */
package unnamed;

import kotlin.Unit;

public final class BadgeLayoutMeasure implements OneArgFunction {
    public final AbstractPositionedNode anchorMeasurable;
    public final AbstractPositionedNode copy;
    public final AbstractPositionedNode indicatorMeasurable;
    public final int layoutDirection;
    public final HorizontalInsets indicatorSize;
    public final ItemLoader3 contentPadding;
    public final int totalWidth;
    public final int totalHeight;
    public final AbstractPositionedNode indicatorSpacing;
    public final AnchorPoint indicatorOffset;
    public final AbstractPositionedNode baseline;
    public final Integer baselineY;

    public BadgeLayoutMeasure(
        AbstractPositionedNode anchorMeasurable,
        AbstractPositionedNode copy,
        AbstractPositionedNode indicatorMeasurable,
        int layoutDirection,
        HorizontalInsets indicatorSize,
        ItemLoader3 contentPadding,
        int totalWidth,
        int totalHeight,
        AbstractPositionedNode indicatorSpacing,
        AnchorPoint indicatorOffset,
        AbstractPositionedNode baseline,
        Integer baselineY
    ) {
        this.anchorMeasurable = anchorMeasurable;
        this.copy = copy;
        this.indicatorMeasurable = indicatorMeasurable;
        this.layoutDirection = layoutDirection;
        this.indicatorSize = indicatorSize;
        this.contentPadding = contentPadding;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
        this.indicatorSpacing = indicatorSpacing;
        this.indicatorOffset = indicatorOffset;
        this.baseline = baseline;
        this.baselineY = baselineY;
    }

    /**
     * Every call places anchorMeasurable, copy, indicatorMeasurable and indicatorSpacing, then
     * returns Unit to satisfy the single-argument function contract.
     */
    @Override
    public final Object invoke(final Object placerArg) {
        LayoutPlacer placer = (LayoutPlacer) placerArg;
        LayoutPlacer.placeAt(placer, this.anchorMeasurable, 0, 0);
        placer.placeAtWithAlpha(this.copy, 0, 0, 0.0F);
        // available is layoutDirection minus the indicator's centerX; for example 100 - 40 = 60.
        int available = this.layoutDirection - this.indicatorMeasurable.centerX;
        FrameContext context = this.contentPadding;
        // The direction read here feeds getLeft, while getRight reads it from context again. With
        // available 60, left inset 10 and right inset 4, x = (10 + 60 - 4) / 2 = 33, using integer
        // division.
        LayoutDirectionKind direction = context.getLayoutDirection();
        // Center horizontally between the left and right insets.
        int x = (this.indicatorSize.getLeft(context, direction) + available - this.indicatorSize.getRight(context, context.getLayoutDirection())) / 2;
        // Each following node's y is this value minus its own amount: totalHeight for the
        // indicator, indicatorSpacing.centerY for the spacing node, and baselineY for the baseline
        // node.
        int y = this.totalWidth;
        placer.placeAtWithAlpha(this.indicatorMeasurable, x, y - this.totalHeight, 0.0F);
        placer.placeAtWithAlpha(this.indicatorSpacing, 0, y - this.indicatorSpacing.centerY, 0.0F);
        // baselineY must be non-null whenever indicatorOffset is set, since intValue() is called
        // on it without a check; when indicatorOffset is null the baseline node is not placed.
        if (this.indicatorOffset != null) {
            int offsetX = this.indicatorOffset.x;
            int offsetY = y - this.baselineY.intValue();
            placer.placeAtWithAlpha(this.baseline, offsetX, offsetY, 0.0F);
        }

        return Unit.INSTANCE;
    }
}
