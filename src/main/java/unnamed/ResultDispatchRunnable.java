package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.CoreBottomSheetBehaviour;

public final class ResultDispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target2;
    public final int target;
    public final Object payload;

    /**
     * Kinds 0 and 1 come from this constructor with a ResultRegistry owner; the other constructor
     * always sets kind 2.
     */
    public ResultDispatchRunnable(ResultRegistry resultRegistry, int i, Object obj, byte b) {
        this.kind = b;
        this.target2 = resultRegistry;
        this.target = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int code = this.target;
        Object payload = this.payload;
        Object owner = this.target2;
        switch (kind) {
            case 0:
                ResultRegistry resultRegistry = (ResultRegistry) owner;
                Object result = ((ValueHolder3) payload).value;
                // A code with no registered key is dropped silently.
                String key = (String) resultRegistry.keyByCode.get(code);
                if (key != null) {
                    ResultEntry resultEntry = (ResultEntry) resultRegistry.entries.get(key);
                    // With no callback yet, the result is parked in results and its pending mark
                    // is cleared, so it can be picked up later.
                    if ((resultEntry != null ? resultEntry.callback : null) == null) {
                        resultRegistry.pendingResults.remove(key);
                        resultRegistry.results.put(key, result);
                    } else {
                        ResultCallback resultCallback = resultEntry.callback;
                        // The callback fires only if the key was still pending, so a result is
                        // delivered at most once per pending entry.
                        if (resultRegistry.pendingCallbacks.remove(key)) {
                            resultCallback.onResult(result);
                        }
                    }
                }
                break;
            case 1:
                ResultRegistry resultRegistry2 = (ResultRegistry) owner;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) payload;
                // Result code 0 is Activity.RESULT_CANCELED, and the exception travels as an extra
                // on the intent-sender request action.
                resultRegistry2.dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                break;
            default:
                ((CoreBottomSheetBehaviour) owner).I((View) payload, code);
                break;
        }
    }

    public ResultDispatchRunnable(CoreBottomSheetBehaviour coreBottomSheetBehaviour, View view, int i) {
        this.kind = (byte) 2;
        this.target2 = coreBottomSheetBehaviour;
        this.payload = view;
        this.target = i;
    }
}
