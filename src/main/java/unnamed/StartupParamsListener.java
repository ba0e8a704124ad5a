/*
 * Receives the analytics SDK's startup parameter results and keeps the device id hash in the
 * shared DeviceIdStore. On success it stores the hash, which may be null. It then launches a
 * UserProfileReporter coroutine on the IO dispatcher in the process lifecycle scope. On error it
 * clears the stored hash and logs the reason with the hash and parameters.
 */
package unnamed;

import androidx.lifecycle.ProcessLifecycleOwner;

import io.appmetrica.analytics.StartupParamsCallback;
import io.appmetrica.analytics.StartupParamsItem;

import java.util.Map;

import ru.renritec.app.RtApp;

public final class StartupParamsListener
        implements StartupParamsCallback {

    public final AppStateHolder holder;

    public StartupParamsListener(AppStateHolder holder, RtApp app)
    {
        this.holder = holder;
    }

    @Override
    public void onReceive(StartupParamsCallback.Result result) {
        // A null result stores a null hash but still launches the reporter.
        String deviceIdHash = result != null ? result.deviceIdHash : null;
        DeviceIdStore store = ((DependencyHolder)holder.dependencies).store;

        store.deviceIdHash = deviceIdHash;

        ProcessScope scope = MapUtilsKt.lifecycleScope(ProcessLifecycleOwner.i);
        DefaultsHolder defaults = CoroutineDefaults.holder;
        CoroutineLauncher.launch(scope, DispatcherContexts.IO, null, new UserProfileReporter(holder, null), 2);
    }

    @Override
    public void onRequestError(StartupParamsCallback.Reason reason, StartupParamsCallback.Result result) {
        // The reason must be non-null; this getClass forces that check, while the result may be
        // null.
        reason.getClass();

		DeviceIdStore store = ((DependencyHolder)holder.dependencies).store;
        store.deviceIdHash = null;

        String deviceIdHash = result != null ? result.deviceIdHash : null;

        // The empty string and empty map only fill the log line. The store is already set to null
        // whatever the result holds.
        if (deviceIdHash == null)
        {
			deviceIdHash = "";
		}

        Map<String, StartupParamsItem> parameters = result != null ? result.parameters : null;

        if (parameters == null)
        {
			parameters = ConfigKeys.EMPTY_MAP;
		}

        Logs.warn("\n                reason=" + reason + "\n                deviceIdHash=" + deviceIdHash + "\n                parameters=" + parameters + "\n            ");
    }

}
