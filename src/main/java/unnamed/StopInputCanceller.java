/*
 * Lifecycle listener for a FragmentActivity whose behavior depends on kind: 0 cancels pending
 * input events on stop, and any other value forwards owner and event to ComponentActivity.a.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class StopInputCanceller implements EventListener8 {
    public final byte kind;
    public final FragmentActivity activity;

    public StopInputCanceller(final FragmentActivity activity, final byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onEvent(final LifecycleOwner owner, final androidx.lifecycle.Lifecycle.Event event) {
        final byte kind = this.kind;
        final FragmentActivity activity = this.activity;
        switch (kind) {
            case 0:
                int activityConstant = ComponentActivity.a_3;
                // With kind 0, every event other than ON_STOP is ignored.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    final Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null when no decor view exists yet and does not
                        // create one, so an activity that never built its window content is left
                        // alone.
                        final View decorView = window.peekDecorView();
                        if (decorView != null) {
                            decorView.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            default:
                ComponentActivity.a(activity, owner, event);
                return;
        }

    }
}
