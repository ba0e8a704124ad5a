/*
 * Re-runs renderContent on the captured receiver, using the composer passed as the first argument.
 * The stored changed flags get bit 1 set and are normalized through updateChangedFlags first.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RecomposeLambda extends LambdaBase implements BinaryFunction {
    final /* synthetic */ PopupContentView receiver;
    final /* synthetic */ int changed;

    public RecomposeLambda(PopupContentView receiver, int changed) {
        super(2);
        this.receiver = receiver;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        ((Number) $force).intValue();
        receiver.renderContent(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) $composer);
        // Returns Unit on every call.
        return Unit.INSTANCE;
    }
}
