/*
 * Places child nodes at pixel positions packed into one long, with x in the high 32 bits and y in
 * the low 32, and adds each node's packedOffset before calling drawChild. Before every placement,
 * applyGraphicsLayer copies the placer's isAnimating flag into nodes that are AnimatableNode. The
 * relative variants that take x and y mirror x when the layout direction is not left-to-right and
 * the width is nonzero; subclasses supply both the direction and the width.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutPlacer implements DensityConverter {
    /**
     * Copied into each AnimatableNode at placement time, so it must be set before the place calls
     * it should affect.
     */
    public boolean isAnimating;

    public static void placeAt(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, int i, int i2) {
        // Alpha is fixed at 0 and no layer block is passed.
        layoutPlacer.placeAtWithAlpha(abstractPositionedNode, i, i2, 0.0f);
    }

    public static void placeAtPacked(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, long j) {
        layoutPlacer.applyGraphicsLayer(abstractPositionedNode);
        // j is already packed and is never mirrored, whatever the layout direction.
        abstractPositionedNode.drawChild(LongValue.add(j, abstractPositionedNode.packedOffset), 0.0f, null);
    }

    public static void placeRelativeAt(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, int i, int i2) {
        // Masking y keeps a negative y from setting the high half; for example (3, -1) packs to
        // 0x00000003FFFFFFFF.
        long j = (((long) i) << 32) | (i2 & 4294967295L);
        if (layoutPlacer.getLayoutDirection() != LayoutDirection.Ltr && layoutPlacer.getWidth() != 0) {
            layoutPlacer.applyGraphicsLayer(abstractPositionedNode);
            // The mirrored x is width − centerX − x, and y is kept. For example, width 100,
            // centerX 20 and x 10 give 70.
            abstractPositionedNode.drawChild(LongValue.add((((int) (4294967295L & j)) & 4294967295L) | (((long) ((layoutPlacer.getWidth() - abstractPositionedNode.centerX) - ((int) (j >> 32)))) << 32), abstractPositionedNode.packedOffset), 0.0f, null);
            return;
        }
        layoutPlacer.applyGraphicsLayer(abstractPositionedNode);
        abstractPositionedNode.drawChild(LongValue.add(j, abstractPositionedNode.packedOffset), 0.0f, null);
    }

    public static void placeRelativeWithLayer(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, int i, int i2) {
        int i3 = Defaults6.DEFAULT_COUNT;
        DefaultLayerBlock layer = DefaultLayerBlock.INSTANCE;
        // Same packing and mirroring as placeRelativeAt, but every path passes
        // DefaultLayerBlock.INSTANCE as the layer.
        long j = (((long) i) << 32) | (i2 & 4294967295L);
        if (layoutPlacer.getLayoutDirection() != LayoutDirection.Ltr && layoutPlacer.getWidth() != 0) {
            layoutPlacer.applyGraphicsLayer(abstractPositionedNode);
            abstractPositionedNode.drawChild(LongValue.add((((int) (4294967295L & j)) & 4294967295L) | (((long) ((layoutPlacer.getWidth() - abstractPositionedNode.centerX) - ((int) (j >> 32)))) << 32), abstractPositionedNode.packedOffset), 0.0f, layer);
            return;
        }
        layoutPlacer.applyGraphicsLayer(abstractPositionedNode);
        abstractPositionedNode.drawChild(LongValue.add(j, abstractPositionedNode.packedOffset), 0.0f, layer);
    }

    public static void placeAtWithLayer(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, int i, int i2, OneArgFunction oneArgFunction, int i3) {
        // When bit value 8 is set in the mask i3, the passed function is replaced by
        // DefaultLayerBlock.INSTANCE; for example, i3 = 8 discards oneArgFunction.
        if ((i3 & 8) != 0) {
            int i4 = Defaults6.DEFAULT_COUNT;
            oneArgFunction = DefaultLayerBlock.INSTANCE;
        }
        layoutPlacer.placeAtWithAlphaAndLayer(abstractPositionedNode, i, i2, 0.0f, oneArgFunction);
    }

    public static void placeRelativeAtPacked(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, long j) {
        int i = Defaults6.DEFAULT_COUNT;
        DefaultLayerBlock layer = DefaultLayerBlock.INSTANCE;
        layoutPlacer.applyGraphicsLayer(abstractPositionedNode);
        // Unlike placeRelativeWithLayer, this packed form does not mirror for right-to-left
        // layouts.
        abstractPositionedNode.drawChild(LongValue.add(j, abstractPositionedNode.packedOffset), 0.0f, layer);
    }

    public float lookupValue(ValueKey key) {
        // Every key yields NaN here; the method is not final, so subclasses can override it.
        return Float.NaN;
    }

    public abstract LayoutDirection getLayoutDirection();

    public abstract int getWidth();

    public final void applyGraphicsLayer(AbstractPositionedNode abstractPositionedNode) {
        if (abstractPositionedNode instanceof AnimatableNode) {
            ((AnimatableNode) abstractPositionedNode).setAnimating(this.isAnimating);
        }
    }

    public final void placeAtWithAlpha(AbstractPositionedNode abstractPositionedNode, int i, int i2, float f) {
        applyGraphicsLayer(abstractPositionedNode);
        // Same packing as placeRelativeAt, but without mirroring and with the caller's alpha.
        abstractPositionedNode.drawChild(LongValue.add((i2 & 4294967295L) | (((long) i) << 32), abstractPositionedNode.packedOffset), f, null);
    }

    public final void placeAtWithAlphaAndLayer(AbstractPositionedNode abstractPositionedNode, int i, int i2, float f, OneArgFunction oneArgFunction) {
        applyGraphicsLayer(abstractPositionedNode);
        abstractPositionedNode.drawChild(LongValue.add((i2 & 4294967295L) | (((long) i) << 32), abstractPositionedNode.packedOffset), f, oneArgFunction);
    }
}
