/*
 * Runs an action once, on a view's first draw. The constructor registers the listener when the
 * tree observer is alive and the view is attached. It also adds an attach-state listener, which is
 * told whether that registration happened. On the first draw, holder's primary action runs, then a
 * task is posted to the front of the main-thread queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    @Override
    public final void onDraw() {
        // The drawn flag makes the action and the posted task run only once per listener, however
        // many draws follow.
        if (!this.drawn) {
            this.drawn = true;
            ((NoArgAction) holder.primary).invoke();
            TaskRunnable r = new TaskRunnable(this, (byte) 23);
            this.handler.postAtFrontOfQueue(r);
        }
    }

    public final View view;
    public final Handler handler;
    public final MultiTypeHolder3 holder;
    public boolean drawn;

    public FirstDrawListener(View view, MultiTypeHolder3 holder) {
        this.view = view;
        this.holder = holder;
        // The handler is bound to the main looper, whichever thread builds the listener.
        this.handler = new Handler(Looper.getMainLooper());
        System.currentTimeMillis();
        boolean attached = view.getViewTreeObserver().isAlive() && view.isAttachedToWindow();
        if (attached) {
            view.getViewTreeObserver().addOnDrawListener(this);
        }

        view.addOnAttachStateChangeListener(new DrawListenerAttachListener(this, attached));
    }
}
