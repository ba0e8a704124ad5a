/*
 * Runs a debounced flow collector for each resumed AppCompatActivity and stops it on pause. On
 * resume, the timer flow from ActivityScopes is debounced, passed through a KeepScreenOnAction and
 * launched in the activity's lifecycle coroutine scope. The resulting job is stored in the shared
 * ActivityScopes.scopes map, keyed by activity. On pause that job is cancelled and its entry
 * removed. The other callbacks only null-check their arguments.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleKt;

public final class ActivityScopeCallbacks implements Application.ActivityLifecycleCallbacks
{
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass only forces a NullPointerException on a null activity; the result is discarded.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        // Cancelling before removal stops the collector that the matching resume started.
        // Activities that never stored a job yield null here, so only the remove runs.
        Job job = (Job) ActivityScopes.scopes.get(activity);
        if (job != null) job.cancel(null);
        ActivityScopes.scopes.remove(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        // Only AppCompatActivity supplies a lifecycle here, so any other activity leaves job null
        // and nothing is stored.
        LifecycleOwner owner = activity instanceof AppCompatActivity?
                (AppCompatActivity) activity : null;
        CollectorJob job = null;

        if (owner != null) {
            var flow = EnumEntriesFactory.toFlow(ContextMenuColors.debounce(ActivityScopes.timer, 200L));
            var action = new KeepScreenOnAction(activity, null);
            var collector = FlowKt.onEach(flow, action);
            // A job launched in the lifecycle's coroutine scope is also cancelled when that
            // lifecycle is destroyed.
            job = FlowKt.launchIn(collector, LifecycleKt.getCoroutineScope(owner.getLifecycle()));
        }

        if (job == null)
            return;
        ActivityScopes.scopes.put(activity, job);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
