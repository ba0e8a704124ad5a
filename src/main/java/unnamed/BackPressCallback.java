/*
 * Connects back-gesture callbacks to a coroutine scope and a back action. onStart, onBackStarted
 * and onBackProgressed each launch a new coroutine in scope that holds this callback and, for the
 * last two, the event, so they return at once. A completed back press instead calls onBackAction
 * directly on the calling thread.
 */
package unnamed;

import android.window.BackEvent;

import kotlinx.coroutines.CoroutineScope;

public final class BackPressCallback extends ToggleableCallback {
    public final CoroutineScope scope;

    public final Animatable2 stateHolder;

    public final androidx.compose.material3.a onBackAction;

    public BackPressCallback(CoroutineScope scope, Animatable2 stateHolder, androidx.compose.material3.a onBackActionDep) {
        // Passes the same value, true, to ToggleableCallback for every instance.
        super(true);
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.onBackAction = onBackActionDep;
    }

    @Override
    public final void onStart() {
        CoroutineLauncher.launch(scope, null, null, new ResetFloatContinuation(this, null), 3);
    }

    @Override
    public final void onBackPressed() {
        onBackAction.invoke();
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        CoroutineLauncher.launch(scope, null, null, new BackProgressCoroutine(this, backEvent, null), 3);
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        CoroutineLauncher.launch(scope, null, null, new BackProgressLambda(this, backEvent, null), 3);
    }
}
