/*
 * Counts draw passes for an app-start trace: each onDraw callback from the view tree it is
 * registered on increments the trace's field t by one.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AppStartTrace firstActivity;

    public AppStartDrawListener(AppStartTrace appStartTrace) {
        this.firstActivity = appStartTrace;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        this.firstActivity.t++;
    }
}
