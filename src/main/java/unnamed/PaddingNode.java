/*
 * Layout modifier node that measures its child inside constraints shrunk by padding taken from two
 * inset sources, start and end. It then sizes itself to the child plus that padding and places the
 * child offset by the start and top amounts. It also registers itself with CharsetUtil when
 * attached, and wrapModifier pairs an incoming wrapper with the stored delegate.
 */
package unnamed;

public class PaddingNode extends ModifierNodeBase implements MeasureModifier {
    public ModifierWrapper delegate;

    public PaddingNode(ModifierWrapper modifierWrapper) {
        this.delegate = modifierWrapper;
    }

    @Override
    public final ModifierWrapper wrapModifier(ModifierWrapper modifierWrapper) {
        ModifierWrapper modifierWrapper2 = this.delegate;
        return new WrappedModifier(modifierWrapper, modifierWrapper2);
    }

    @Override
    public final void onAttached() {
        // The base attach runs before registration.
        super.onAttached();
        CharsetUtil.register(this);
    }

    @Override
    public final SizedSurface measure(final ViewFactory factory, final IntrinsicMeasureScope intrinsicMeasureScope, long j) {
        // Each side's padding is the start source's inset minus the end source's. A larger end
        // inset therefore yields a negative value that enlarges the child's constraints instead of
        // shrinking them.
        final int iStartInset = start.startInset(factory, factory.getLayoutDirection()) - end.startInset(factory, factory.getLayoutDirection());
        final int iTopInset = start.topInset(factory) - end.topInset(factory);
        final int iEndInset = start.endInset(factory, factory.getLayoutDirection()) - end.endInset(factory, factory.getLayoutDirection());
        final int iBottomInset = start.bottomInset(factory) - end.bottomInset(factory);
        // Example: start-side and end-side padding of 16 and 8, with top and bottom of 4, give i =
        // 24 and i2 = 8. The child is measured with constraints 24 narrower and 8 shorter, and a
        // 100 by 40 child makes this node 124 by 48, clamped to j.
        final int i = iEndInset + iStartInset;
        final int i2 = iBottomInset + iTopInset;
        AbstractPositionedNode abstractPositionedNodeMeasure = intrinsicMeasureScope.measure(ConstraintsFactoryKt.offset(-i, -i2, j));
        return factory.createView(
                ConstraintsFactoryKt.constrainWidth(abstractPositionedNodeMeasure.centerX + i, j),
                ConstraintsFactoryKt.constrainHeight(abstractPositionedNodeMeasure.centerY + i2, j),
                ConfigKeys.DEFAULT,
                new PaddingPlacement((byte) 0, iStartInset, iTopInset, abstractPositionedNodeMeasure));
    }
}
