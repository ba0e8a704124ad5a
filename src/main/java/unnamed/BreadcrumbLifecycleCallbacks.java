/*
 * Adds a text breadcrumb through Sentry2.hub when an activity or fragment is created or destroyed.
 * The pause, resume, start, stop and save-state callbacks do nothing. When a created activity is
 * an AppCompatActivity, this same object registers itself on that activity's support fragment
 * manager. Fragment creation and destruction in that activity then also reach it. Creation
 * breadcrumbs list each argument or extra as a key=value line, and a null value is written as
 * empty text.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BreadcrumbLifecycleCallbacks extends LifecycleCallbackBase implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onFragmentCreated(FragmentManager fm2, Fragment f) {
        String value;
        Fragment fragment = f;
        BaseBundle fragmentArguments = fragment.mArguments;
        StringBuilder argsString = new StringBuilder();
        if (fragmentArguments != null) {
            argsString.append("\nArgs:\n");
            for (String key : fragmentArguments.keySet()) {
                Object obj = fragmentArguments.get(key);
                if (obj != null) {
                    value = obj.toString();
                } else {
                    value = null;
                }
                // A null value, or one whose toString returns null, becomes empty text, e.g. a
                // null extra "id" is written as "id=".
                String val = value != null ? value : "";
                argsString.append(key + "=" + val);
                argsString.append('\n');
            }
        }
        Sentry2.hub.addBreadcrumb("Fragment created " + fragment.getClass().getSimpleName() + " " + ((Object) argsString));
    }

    @Override
    public final void onFragmentDestroyed(FragmentManager fm2, Fragment f) {
        Fragment fragment = f;
        Sentry2.hub.addBreadcrumb("Fragment destroyed " + fragment.getClass().getSimpleName());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String value;
        // The true flag asks for recursive registration, so fragments in child fragment managers
        // report as well. Activities that are not AppCompatActivity produce no fragment
        // breadcrumbs from here.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }
        Intent activityIntent = activity.getIntent();
        BaseBundle intentArgs = activityIntent.getExtras();
        StringBuilder argsString = new StringBuilder();
        Uri data = activityIntent.getData();
        // The Data line is always written. It is blank when getData returns null, so a launch
        // carrying only extras still shows an empty Data line before the Args block.
        String uri = data != null ? data.toString() : null;
        argsString.append("\n Data: " + (uri != null ? uri : ""));
        argsString.append('\n');
        if (intentArgs != null) {
            argsString.append("\nArgs:\n");
            for (String key : intentArgs.keySet()) {
                Object obj = intentArgs.get(key);
                if (obj != null) {
                    value = obj.toString();
                } else {
                    value = null;
                }
                String val = value != null ? value : "";
                argsString.append(key + "=" + val);
                argsString.append('\n');
            }
        }
        // isRestart is true whenever a saved state bundle is passed in, meaning the activity is
        // being recreated rather than started fresh.
        Sentry2.hub.addBreadcrumb("Created activity " + activity.getClass().getSimpleName() + " isRestart: " + (savedInstanceState != null) + " " + ((Object) argsString));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Sentry2.hub.addBreadcrumb("Activity destroyed " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
