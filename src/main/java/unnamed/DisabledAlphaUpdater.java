/*
 * Graphics-layer block of arity one. Given a GraphicsLayerScope, it sets alpha to 1.0 when enabled
 * and 0.8 when disabled, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;

public final class DisabledAlphaUpdater extends LambdaBase implements OneArgFunction
{
    final boolean enabled;

    public DisabledAlphaUpdater(final boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o) {
        ((GraphicsLayerScope) o).setAlpha(!enabled ? 0.8F : 1.0F);
        return Unit.INSTANCE;
    }
}
