/*
 * Base for pending Cast results. A subclass supplies execute, and finishCast runs it while holding
 * the session lock. A zzap thrown by execute does not propagate. It is turned into a
 * CastStatusResult with status code 2100 and passed to f. getCallbackHelper creates its helper on
 * the first call and reuses it afterwards.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PendingCastOperation extends BasePendingResult {
    public final SessionState3 sessionState;
    public final boolean immediate;
    public MultiTypeHolder2 callbackHelper;

    public PendingCastOperation(SessionState3 sessionState, boolean immediate) {
        super(null);
        this.sessionState = sessionState;
        this.immediate = immediate;
    }

    public final CastResult getCallbackHelper() {
        if (callbackHelper == null) {
            // Created on the first call and reused afterwards.
            callbackHelper = new MultiTypeHolder2(this, (byte) 20);
        }
        return callbackHelper;
    }

    public final void finishCast() {
        if (!immediate) {
            SessionState3 session = this.sessionState;
            Iterator iterator = session.pendingOperations.iterator();
            if (iterator.hasNext()) {
                throw StringBuildersKt.throwClassCast(iterator);
            }
            for (SessionListener listener : (CopyOnWriteArrayList<SessionListener>) session.listeners) {
                listener.getClass();
            }
        }
        try {
            // Holding the session lock serializes execute with other code that locks on
            // sessionState.lock.
            synchronized (sessionState.lock) {
                execute();
            }
        } catch (zzap e) {
            // The failure becomes the operation's result rather than an exception thrown to the
            // caller.
            Status status = new Status(2100, null, null, null);
            f(new CastStatusResult(status, (byte) 1));
        }
    }

    /**
     * Called with the session lock held. It may signal failure by throwing zzap.
     */
    public abstract void execute() throws zzap;
}
