/*
 * One-argument lambda whose kind byte chooses between animating a graphics layer from two float
 * suppliers and closing a context menu when allowed; both paths return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ScopeAction implements OneArgFunction {
    public final byte kind;
    public final NoArgAction first;
    public final NoArgAction second;

    public ScopeAction(NoArgAction noArgAction, NoArgAction noArgAction2, byte b) {
        this.kind = b;
        this.first = noArgAction;
        this.second = noArgAction2;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        NoArgAction noArgAction = this.second;
        NoArgAction noArgAction2 = this.first;
        switch (b) {
            case 0:
                LayerPropertiesScope layerScope = (LayerPropertiesScope) obj;
                layerScope.getClass();
                float floatValue = ((Number) noArgAction2.invoke()).floatValue();
                float floatValue2 = ((Number) noArgAction.invoke()).floatValue();
                // Each supplier pulls the layer up by (1 - value) times 150 dp for second and 200
                // dp for first. At density 2 with both values at 0 that gives -300 - 400 = -700
                // px, and with both at 1 it gives 0.
                layerScope.setTranslationY((layerScope.density.getDensity() * (-(1.0f - floatValue2)) * 150.0f) + (layerScope.density.getDensity() * (-(1.0f - floatValue)) * 200.0f));
                layerScope.setShape(CornerShapes.factory.create(floatValue));
                return unit;
            default:
                ContextMenuState2 contextMenuState2 = (ContextMenuState2) obj;
                noArgAction2.invoke();
                // A null second supplier means the menu always closes; otherwise its Boolean
                // decides. first runs for its side effect before this check, and its result is
                // ignored.
                if (noArgAction == null ? true : ((Boolean) noArgAction.invoke()).booleanValue()) {
                    contextMenuState2.close();
                }
                return unit;
        }
    }
}
