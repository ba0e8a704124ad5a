/*
 * Applies a shadow element's settings to a graphics layer scope each time it runs: elevation,
 * shape, clipping and both shadow colours.
 */
package unnamed;

import kotlin.Unit;

public final class GraphicsLayerBlock extends LambdaBase implements OneArgFunction {
    final ShadowElement element;

    public GraphicsLayerBlock(ShadowElement element) {
        super(1);
        this.element = element;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope layerScope = (LayerScope) obj;

        float elevation = this.element.elevation;
        // Elevation is multiplied by the scope's density, so an elevation of 4 at density 2.5
        // gives a shadow elevation of 10.
        layerScope.setShadowElevation(layerScope.densitySource.getDensity() * elevation);
        layerScope.setShape(this.element.shape);
        layerScope.setClip(this.element.clip);
        layerScope.setAmbientShadowColor(this.element.ambientColor);
        layerScope.setSpotShadowColor(this.element.spotColor);
        return Unit.INSTANCE;
    }
}
