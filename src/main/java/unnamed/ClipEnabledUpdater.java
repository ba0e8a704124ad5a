/*
 * Graphics-layer callback that switches clipping on only when clipping is not disabled and the
 * supplied check returns true.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;

public final class ClipEnabledUpdater extends LambdaBase implements OneArgFunction {
    final boolean disableClip;
    final NoArgAction isEnabled;

    public ClipEnabledUpdater(NoArgAction noArgAction, boolean z) {
        super(1);
        this.disableClip = z;
        this.isEnabled = noArgAction;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        // disableClip is tested first, so when it is true the check is never invoked and clip is
        // set to false.
        graphicsLayerScope.setClip(!this.disableClip && ((Boolean) this.isEnabled.invoke()).booleanValue());
        return Unit.INSTANCE;
    }
}
