/*
 * A task that, depending on mode, either registers a MediaRequest's source on a Scroller or
 * removes one by IdentityKey. Mode 0 registers the source and records the request in
 * scroller.clients under its listener slot's key. Mode 1 removes the request stored under the
 * given key and invokes its listener's stored call. Outcomes go to the completion holder: remote
 * failures become ApiExceptions through onStatusFailure, and runtime exceptions are set on it
 * directly.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class RegisterListenerTask extends ListenerTask {
    public final TaskCompletionHolder completionSource;
    /**
     * Holds a MediaRequest when mode is 0 and an IdentityKey otherwise. Every method casts it
     * according to mode.
     */
    public Object clientKey;
    /**
     * Mode 0 selects the registration path, and any other value selects the lookup-by-key path.
     */
    public byte mode;

    /**
     * Sets only the kind and the completion holder. The two constructors below then fill in mode
     * and clientKey.
     */
    public RegisterListenerTask(int kind, TaskCompletionHolder completionSource) {
        super(kind);
        this.completionSource = completionSource;
    }

    public RegisterListenerTask(MediaRequest request, TaskCompletionHolder completionSource) {
        this(3, completionSource);
        this.mode = 0;
        this.clientKey = request;
    }

    public RegisterListenerTask(IdentityKey key, TaskCompletionHolder completionSource) {
        this(4, completionSource);
        this.mode = 1;
        this.clientKey = key;
    }

    private final void handleAvailabilityForRegister(ComponentHolder componentHolder, boolean available) {}

    private final void handleAvailabilityForUnregister(ComponentHolder componentHolder, boolean available) {}

    @Override
    public final void onStatusFailure(Status status) {
        // The Status is wrapped in an ApiException before the holder is failed with it.
        ApiException exception = new ApiException(status);
        this.completionSource.trySetException(exception);
    }

    @Override
    public final void onException(Exception exception) {
        this.completionSource.trySetException(exception);
    }

    @Override
    public final void execute(Scroller scroller) throws DeadObjectException {
        try {
            executeOn(scroller);
        } catch (DeadObjectException e2) {
            onStatusFailure(StatusHelper.statusFor(e2));
            throw e2;
        } catch (RemoteException s1) {
            onStatusFailure(StatusHelper.statusFor(s1));
        } catch (RuntimeException runtimeException) {
            completionSource.trySetException(runtimeException);
        }
    }

    @Override
    public final void onAvailabilityChanged(ComponentHolder componentHolder, boolean available) {
        byte mode = this.mode;
    }

    @Override
    public final boolean isApplicable(Scroller scroller) {
        byte mode = this.mode;
        Object key = this.clientKey;
        // Registration always applies. Removal applies only while scroller.clients still holds a
        // request under the key.
        switch (mode) {
            case 0:
                return true;
            default:
                if (((MediaRequest) scroller.clients.get((IdentityKey) key)) != null) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Feature[] getRequiredFeatures(Scroller scroller) {
        byte mode = this.mode;
        Object key = this.clientKey;
        switch (mode) {
            case 0:
                // The registration path reads features straight from the request's source. The
                // removal path looks the request up and returns null when none is stored.
                return (Feature[]) ((MediaRequest) key).source.features;
            default:
                MediaRequest mediaRequest = (MediaRequest) scroller.clients.get((IdentityKey) key);
                if (mediaRequest == null) return null;
                return (Feature[]) mediaRequest.source.features;
        }
    }

    public final void executeOn(Scroller scroller) {
        byte mode = this.mode;
        Object clientKey = this.clientKey;
        switch (mode) {
            case 0:
                ((MediaRequest) clientKey).source.register(scroller.looper, this.completionSource);
                // A null slot key after registering leaves the request out of clients, so a later
                // removal by key cannot find it.
                IdentityKey identityKey = ((ListenerSlot) ((MediaRequest) clientKey).source.listener).key;
                if (identityKey == null) return;
                scroller.clients.put(identityKey, (MediaRequest) clientKey);
                return;
            default:
                // remove both looks up and deletes the entry, and the slot key is then cleared.
                // Example: a second removal with the same key finds nothing and completes the
                // holder with FALSE.
                MediaRequest mediaRequest = (MediaRequest) scroller.clients.remove((IdentityKey) clientKey);
                if (mediaRequest != null) {
                    ClientHandle looper = scroller.looper;
                    TaskCompletionHolder completionSource = this.completionSource;
                    ((TaskDispatcher) mediaRequest.listener.method).call.accept(looper, completionSource);
                    ((ListenerSlot) mediaRequest.source.listener).key = null;
                } else
                    this.completionSource.trySetResult(Boolean.FALSE);
                return;
        }
    }
}
