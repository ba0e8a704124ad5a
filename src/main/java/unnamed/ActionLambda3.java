/*
 * A one-argument callback that places the captured node at offset 0,0 relative to the LayoutPlacer
 * it is given, then returns zff.a.
 */
package unnamed;

public final class ActionLambda3 extends LambdaBase implements OneArgFunction {
    final AbstractPositionedNode placeable;

    public ActionLambda3(final AbstractPositionedNode placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(final Object o) {
        LayoutPlacer.placeRelativeAt((LayoutPlacer)o, this.placeable, 0, 0);
        return zff.a;
    }
}
