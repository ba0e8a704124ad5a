/*
 * Task call that runs a registered remote method against a service request and reports the outcome
 * through a task completion holder. execute passes the scroller's request and the completion
 * holder to the registration's remote call. A RemoteException becomes a Status and then an
 * ApiException, and any other runtime failure goes straight to the holder. The required features
 * and the auto-resolve flag come from the registration. setState records the completion holder in
 * a shared map and then listens for the task to complete.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureTaskCall extends TaskCallBase {

    public final RegistrationInfo registration;
    public final TaggedValue holder;
    public final TaskCompletionHolder taskSource;

    public FeatureTaskCall(int id, RegistrationInfo registration, TaskCompletionHolder taskSource, TaggedValue holder) {
        super(id);
        this.taskSource = taskSource;
        this.registration = registration;
        this.holder = holder;

        // An id of 2 cannot be combined with auto-resolve, as the thrown message states, so
        // construction fails instead.
        if (id == 2 && registration.autoResolve) {
            CoroutineErrors.throwIllegalArgumentMessage("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void execute(Scroller scroller) {
        try {
            TaskCompletionHolder taskSource = this.taskSource;
            RegistrationInfo registration = this.registration;

            FeatureRequest serviceCallback = scroller.request;
            ((RemoteCall) ((RegistrationInfo) registration.delegate).delegate).accept(serviceCallback, taskSource);
        } catch (DeadObjectException e) {
            // A dead remote object is rethrown unchanged. DeadObjectException is a subclass of
            // RemoteException, so it must be caught first, or it would be turned into a Status.
            throw rethrow(e);
        } catch (RemoteException e) {
            setFailure(ErrorMapper.toStatus(e));
        } catch (RuntimeException e2) {
            taskSource.trySetException(e2);
        }
    }

    @Override
    public final Feature[] getFeatures(Scroller scroller) {
        return this.registration.features;
    }

    @Override
    public final boolean shouldAutoResolve(Scroller scroller) {
        return this.registration.autoResolve;
    }

    @Override
    public final void setFailure(Status status) {
        holder.getClass();
        ApiException exception = Assert.toApiException(status);
        taskSource.trySetException(exception);
    }

    @Override
    public final void setException(Exception e) {
        taskSource.trySetException(e);
    }

    @Override
    public final void setState(ComponentHolder holder, boolean state) {
        // Stores the state flag against the completion holder in the component holder's secondary
        // map before the completion listener is registered.
        Map map = (Map) holder.secondary;
        map.put(this.taskSource, state);

        this.taskSource.taskSource.addCompletionListener(new TypedHolder(holder, taskSource, false, (byte) 20));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
