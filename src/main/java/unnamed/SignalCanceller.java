/*
 * Completion callback bound to one Android CancellationSignal. A null argument leaves the signal
 * alone, and Unit is returned either way.
 */
package unnamed;

import kotlin.Unit;
import android.os.CancellationSignal;

public final class SignalCanceller extends LambdaBase implements OneArgFunction {
    final CancellationSignal $signal;

    public SignalCanceller(CancellationSignal cancellationSignal) {
        super(1);
        this.$signal = cancellationSignal;
    }

    // cancels the signal when completion carries a failure
    @Override
    public final Object invoke(Object obj) {
        if (((Throwable) obj) != null) {
            this.$signal.cancel();
        }
        return Unit.INSTANCE;
    }
}
