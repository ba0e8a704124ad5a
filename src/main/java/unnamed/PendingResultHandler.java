/*
 * Handler on a caller-given looper that dispatches pending-result work by message code. Code 1
 * carries a Pair of callback and result, and code 2 carries a BasePendingResult that is finished
 * with Status.h.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends MainLooperHandler {
    public PendingResultHandler(Looper looper, byte b) {
        super(looper, b);
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // Any other code returns without dispatching anything.
        if (i != 1) {
            if (i != 2) {
                new Exception();
                return;
            } else {
                ((BasePendingResult) message.obj).d(Status.h);
                return;
            }
        }
        Pair pair = (Pair) message.obj;
        s0h resultCallback = (s0h) pair.first;
        ResultHolder resultHolder = (ResultHolder) pair.second;
        try {
            resultCallback.a(resultHolder);
        } catch (RuntimeException e) {
            InAppBillingService pendingResultTag = BasePendingResult.m;
            throw e;
        }
    }
}
