/*
 * Semantics callback that stores the captured LayoutMeasurer under MeasurerSemantics.measurerKey
 * on the receiver it is given.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class MeasurerInvoker extends LambdaBase implements OneArgFunction {
    final LayoutMeasurer measurer;

    public MeasurerInvoker(LayoutMeasurer measurer) {
        // Declares an arity of one for the lambda base.
        super(1);
        this.measurer = measurer;
    }
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SemanticsPropertyReceiver, or the cast throws ClassCastException.
        SemanticsPropertyReceiver div = (SemanticsPropertyReceiver) obj;
        LayoutMeasurer measurer = this.measurer;
        SemanticsPropertyKey key = MeasurerSemantics.measurerKey;
        ActivityDelegate activityDelegate = MeasurerSemantics.properties[0];
        // Throws NullPointerException before set if the key has not been initialized.
        key.getClass();
        div.set(key, measurer);
        return Unit.INSTANCE;
    }
}
