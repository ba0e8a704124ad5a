/*
 * Cancels the wrapped OkHttp call whenever it is invoked and ignores the throwable passed in. The
 * two constructors select the two modes.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Call;

public final class CancelOnError implements OneArgFunction {
    public final byte mode;
    public final Call call;

    public CancelOnError(Call call) {
        this.mode = 0;
        this.call = call;
    }

    /**
     * The continuation argument is not stored; this constructor only sets mode 1.
     */
    public CancelOnError(CancellableContinuation scope, Call call) {
        this.mode = 1;
        this.call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Call call = this.call;
        switch (this.mode) {
            case 0:
                Throwable cause = (Throwable) obj;
                call.cancel();
                return unit;
            default:
                Throwable error = (Throwable) obj;
                // Mode 1 swallows any throwable from cancel() and still returns Unit; mode 0 lets
                // it propagate.
                try {
                    call.cancel();
                    return unit;
                } catch (Throwable ignored) {
                    return unit;
                }
        }
    }
}
