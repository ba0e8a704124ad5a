/*
 * Writes a MeasurerState into a semantics receiver under a fixed semantics key.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class MeasurerLambda extends LambdaBase implements OneArgFunction {
    final MeasurerState measurer;

    public MeasurerLambda(MeasurerState measurer) {
        super(1);
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object arg) {
        SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) arg;
        MeasurerState measurerState = this.measurer;
        SemanticsPropertyKey key = SemanticsKeys.key;
        ActivityDelegate property = SemanticsKeys.delegates[0];
        key.getClass();
        // Stores the measurer captured at construction under SemanticsKeys.key and then returns
        // Unit. A null key has already thrown NullPointerException on the line above.
        builder.put(key, measurerState);
        return Unit.INSTANCE;
    }
}
