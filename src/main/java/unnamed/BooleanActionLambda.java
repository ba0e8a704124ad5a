/*
 * One Function1 class whose kind byte decides what to do with the captured enabled flag and the
 * argument, and every branch returns Unit. Kinds 0, 1 and 5 set the flag on a Builder, and kinds 2
 * and 3 set it on a semantics receiver through ContentUtils. Kind 4 navigates to a route chosen
 * from the flag, and kind 6 draws an accent only when enabled. Kind 7 and all other kinds set a
 * graphics layer's alpha, in opposite directions.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;
public final class BooleanActionLambda implements Function1 {

    public final byte kind;
    public final boolean enabled;

    public BooleanActionLambda(byte kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    /**
     * The cast in each branch fixes the expected argument type; a mismatch throws
     * ClassCastException.
     */
    @Override    public Object invoke(Object obj) {
        float alpha;
        byte kind = this.kind;
        boolean enabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Builder builder = (Builder) obj;
                builder.setEnabled(enabled);
                return unit;
            case 1:
                Builder builder2 = (Builder) obj;
                builder2.setEnabled(enabled);
                return unit;
            case 2:
                SemanticsPropertyReceiver builder3 = (SemanticsPropertyReceiver) obj;
                ContentUtils.setEnabled(builder3, enabled);
                return unit;
            case 3:
                SemanticsPropertyReceiver border = (SemanticsPropertyReceiver) obj;
                ContentUtils.setEnabled(border, enabled);
                return unit;
            case 4:
                gu8 controller = (gu8) obj;
                // The route comes from NonRetryableError.DEFAULT.routeFor with a null first
                // argument and the flag.
                String actionTargetId = NonRetryableError.DEFAULT.routeFor(null, enabled);
                // moved from unnamed/ActionDispatcher4.java (left out), its kind 25
                Function1 exceptionHandler = o -> {
                    PopUpOptions options = (PopUpOptions) o;
                    options.getClass();
                    options.reset();
                    options.targetId = -1;
                    options.inclusive = true;
                    options.saveState = false;
                    return Unit.INSTANCE;
                };
                RouteNavigator navigatorProvider = controller.b;
                // getClass() throws NullPointerException when the navigator is null, before
                // navigate runs.
                navigatorProvider.getClass();
                navigatorProvider.navigate(actionTargetId, Coerce.of(exceptionHandler));
                return unit;
            case 5:
                Builder builder4 = (Builder) obj;
                builder4.setEnabled(enabled);
                return unit;
            case 6:
                DrawScope drawScope = (DrawScope) obj;
                // Nothing is drawn when disabled.
                if (enabled) {
                    u64.L(drawScope, ColorPrimary.ACCENT, 0L, 0L, 0.0f, null, 126);
                }
                return unit;
            case 7:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                // Kind 7 hides the layer when enabled (alpha 0) and shows it fully otherwise.
                if (!enabled) {
                    alpha = 1.0f;
                } else {
                    alpha = 0.0f;
                }
                graphicsLayerScope.setAlpha(alpha);
                return unit;
            default:
                GraphicsLayerScope sValue = (GraphicsLayerScope) obj;
                // Every other kind does the reverse: alpha 1 when enabled, 0 when disabled.
                if (enabled) {
                    alpha = 1.0f;
                } else {
                    alpha = 0.0f;
                }
                sValue.setAlpha(alpha);
                return unit;
        }
    }
}
