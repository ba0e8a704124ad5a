/*
 * Applies one of five anchor layouts to the SheetState it receives, chosen by variant, and returns
 * Unit. The layouts place the sheet relative to its parent or to the captured reference. Vertical
 * anchors are set through ComponentWrapper.setTextAlphaDefault and horizontal ones through linkTo.
 */
package unnamed;

public final class SheetTransitionAction implements OneArgFunction {
    public final byte variant;
    public final ReferenceKey reference;

    public SheetTransitionAction(ReferenceKey reference, byte variant) {
        this.variant = variant;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object object) {
        switch(this.variant) {
            // Places the sheet between the parent's top and the reference's top.
            case 0: {
                SheetState sheetState = (SheetState)object;
                ComponentWrapper.setTextAlphaDefault(sheetState.top, sheetState.parent.top, 6);
                ComponentWrapper.setTextAlphaDefault(sheetState.bottom, this.reference.top, 6);
                return Unit.INSTANCE;
            }
            // Places the sheet below the reference, aligned to the parent's end.
            case 1: {
                SheetState sheetState = (SheetState)object;
                ComponentWrapper.setTextAlphaDefault(sheetState.top, this.reference.bottom, 6);
                sheetState.end.linkTo(sheetState.parent.end);
                return Unit.INSTANCE;
            }
            // Places the sheet below the reference, aligned to the parent's start.
            case 2: {
                SheetState sheetState = (SheetState)object;
                ComponentWrapper.setTextAlphaDefault(sheetState.top, this.reference.bottom, 6);
                sheetState.start.linkTo(sheetState.parent.start);
                return Unit.INSTANCE;
            }
            // Stretches the sheet from below the reference to the parent's bottom and links it to
            // both parent sides. It stores 0.5 under "hRtlBias" for the horizontal placement
            // between those sides.
            case 3: {
                SheetState sheetState = (SheetState)object;
                ComponentWrapper.setTextAlphaDefault(sheetState.top, this.reference.bottom, 6);
                ComponentWrapper.setTextAlphaDefault(sheetState.bottom, sheetState.parent.bottom, 6);
                VerticalAnchor startAnchor = sheetState.parent.start;
                VerticalAnchor endAnchor = sheetState.parent.end;
                sheetState.start.linkTo(startAnchor);
                sheetState.end.linkTo(endAnchor);
                sheetState.container.put("hRtlBias", new FloatValue2(0.5f));
                return Unit.INSTANCE;
            }
            // Any other variant puts the sheet's bottom on the reference's top with 4 instead of 6
            // as the last argument, and aligns it to the parent's end.
            default: {
                SheetState sheetState = (SheetState)object;
                ComponentWrapper.setTextAlphaDefault(sheetState.bottom, this.reference.top, 4);
                sheetState.end.linkTo(sheetState.parent.end);
                return Unit.INSTANCE;
            }
        }
    }
}
