/*
 * Two callbacks over a remote config handler. thenOnSuccess waits for both the fetched and the
 * activated cached tasks, then continues on the handler's executor with both. thenOnComplete runs
 * after the given task finishes. If the task succeeded, it empties the fetched cache in memory and
 * deletes its file, passes the result's experiments to the A/B listener when one is set, and
 * returns true. Otherwise it returns false.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.AbtException;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigUpdater implements SuccessStep, ResultCallback4 {
    public final EnabledChangeReceiver updateHandler;

    public RemoteConfigUpdater(EnabledChangeReceiver enabledChangeReceiver) {
        this.updateHandler = enabledChangeReceiver;
    }

    @Override
    public final ParsedMessage thenOnSuccess(Object obj) {
        // Both tasks go in the array for whenAll and are also kept as locals, so the continuation
        // can read their results once both are done.
        Task[] tasks = new Task[2];
        EnabledChangeReceiver enabledChangeReceiver = this.updateHandler;
        Task fetchedTask = tasks[0] = enabledChangeReceiver.fetchedCache.get();
        Task activatedTask = tasks[1] = enabledChangeReceiver.activatedCache.get();
        return ResultFactory.whenAll(tasks).onSuccessTask(enabledChangeReceiver.executor, new TaskContinuation(enabledChangeReceiver, fetchedTask, activatedTask, (byte) 4));
    }

    @Override
    public final Object thenOnComplete(Task task) {
        EnabledChangeReceiver enabledChangeReceiver = this.updateHandler;
        boolean z2 = false;
        if (task.isSuccessful()) {
            ConfigCache configCache = enabledChangeReceiver.fetchedCache;
            // The cache and its storage are locked separately, one after the other, never
            // together.
            synchronized (configCache) {
                // Replaces the cached task with an already-completed task whose result is null, so
                // later readers see no fetched config.
                configCache.cachedTask = ResultFactory.forResult(null);
            }
            ConfigStorage configStorage = configCache.storage;
            synchronized (configStorage) {
                // Deletes the backing file named by the storage, so the cleared state also holds
                // on disk.
                configStorage.context.deleteFile(configStorage.fileName);
            }
            // A null result skips the experiment update but still counts as success.
            if (task.getResult() != null) {
                JSONArray jSONArrayD = ((ConfigResult) task.getResult()).experiments;
                ConfigListener configListener = enabledChangeReceiver.abtListener;
                if (configListener != null) {
                    try {
                        // JSON or A/B errors are swallowed and do not change the returned value.
                        configListener.replaceExperiments(EnabledChangeReceiver.toExperimentMaps(jSONArrayD));
                    } catch (JSONException | AbtException unused) {
                    }
                }
            }
            z2 = true;
        }
        // False only when the task did not succeed.
        return Boolean.valueOf(z2);
    }
}
