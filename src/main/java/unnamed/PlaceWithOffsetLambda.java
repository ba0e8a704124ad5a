/*
 * Places a layout node at a packed base offset plus a packed delta, with a layer block and zero
 * z-index, and returns Unit for use as a Function1 receiver block.
 */
package unnamed;

public final class PlaceWithOffsetLambda extends LambdaBase implements Function1 {
    final AbstractPositionedNode placeable;
    final long offset;
    final long offsetDelta;
    final Function1 layerBlock;

    public PlaceWithOffsetLambda(AbstractPositionedNode placeable, long offset, long offsetDelta, GraphicsLayerUpdater layerBlock) {
        super(1);
        this.placeable = placeable;
        this.offset = offset;
        this.offsetDelta = offsetDelta;
        this.layerBlock = layerBlock;
    }

    @Override
    public final Object invoke(Object p1) {
        LayoutPlacer $this$placeWithLayer = (LayoutPlacer) p1;
        AbstractPositionedNode node = this.placeable;
        long packedOffset = this.offset;
        // Each long packs x in the high 32 bits and y in the low 32 bits. For example,
        // 0x0000000A00000014 gives x=10 and y=20.
        int offsetX = (int) (packedOffset >> 32);
        int offsetY = (int) (packedOffset & 4294967295L);
        int deltaX = (int) (this.offsetDelta >> 32);
        // Components add separately, with no carry between them. A base of (10,20) and a delta of
        // (3,-4) place the node at (13,16) with z-index 0.
        $this$placeWithLayer.placeAtWithAlphaAndLayer(node, deltaX + offsetX, ((int) (this.offsetDelta & 4294967295L)) + offsetY, 0.0f, this.layerBlock);
        return Unit.INSTANCE;
    }
}
