/*
 * Turns touches seen by an InputDetectionFrameLayout into TouchEvent records and passes them on to
 * registered listeners. onEvent attaches this object as an observer to the holder's activity
 * through the layout helper; onTouchEvent maps down, up and move actions, timestamps them and
 * calls notifyListeners; onDetached removes the observer again. addListener, removeListener and
 * notifyListeners all synchronize on this instance, so the listener set is not changed while it is
 * being walked by another thread.
 */
package com.misavel.prevention;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.misavel.prevention.mobile.kit.system.InputDetectionFrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.OneArgFunction;

public final class InputEventDetector implements InputEventSource, InputDetectionFrameLayout.Observer {
    /**
     * LinkedHashSet delivers in registration order and ignores a second add of the same function.
     */
    public final Set<OneArgFunction> listeners = new LinkedHashSet();

    public InputEventDetector() {
    }

    @Override
    public void onEvent(ActivityHolder config) {
        Activity activity = config == null ? null : config.getActivity();
        this.attach(activity);

    }

    public final void attach(Activity activity) {
        InputDetectionFrameLayout.Companion.attachObserverIfNotTv(activity, (InputDetectionFrameLayout.Observer)this);

    }

    /**
     * Listeners run while the lock is held, so a slow listener delays add and remove calls from
     * other threads; a listener must not add or remove listeners from inside invoke, because that
     * changes the set mid-iteration and its iterator then throws ConcurrentModificationException.
     */
    public final synchronized void notifyListeners(TouchEvent event) {
        for (OneArgFunction listener : listeners) {
            listener.invoke(event);
        }
    }

    // Converts the event's uptime-based timestamp to the elapsed-realtime clock.
    public final long computeEventTime(MotionEvent motionEvent) {
        // Example: uptime 10000 ms now and the event at 9950 give a diff of 50; with
        // elapsedRealtime 20000 the result is 19950.
        long diff = SystemClock.uptimeMillis() - motionEvent.getEventTime();
        return SystemClock.elapsedRealtime() - diff;
    }

    @Override
    public void onTouchEvent(InputDetectionFrameLayout view, MotionEvent event) {
        view.getClass();
        event.getClass();
        AnalyticsEvent touchAction = AnalyticsEvent.Unknown;
        // getAction also carries pointer-index bits, so a secondary pointer going down or up falls
        // to default and is dropped; only 0 (down), 1 (up) and 2 (move) are kept.
        int action = event.getAction();
        switch(action) {
            case 0:
                touchAction = AnalyticsEvent.OnDown;
                break;
            case 1:
                touchAction = AnalyticsEvent.OnSingleTapUp;
                break;
            case 2:
                touchAction = AnalyticsEvent.OnMove;
                break;
            default:
                touchAction = AnalyticsEvent.Unknown;
        }

        AnalyticsEvent analyticsEvent = touchAction;
        // Cancel and every other unmatched action stop here and reach no listener.
        if (analyticsEvent == AnalyticsEvent.Unknown) {
            return;
        }

        long elapsedRealtime = this.computeEventTime(event);
        // Wall-clock time is recorded next to the monotonic one computed above.
        long timestamp = System.currentTimeMillis();
        String activityName = view.getActivityName();
        // The second name slot is always filled with the literal Unknown.
        String activityNames = "Unknown";
        float pressure = event.getPressure();


        // getSize is the normalized contact size, stored in the field this code calls touchMinor.
        float touchMinor = event.getSize();

        float x = event.getX();


        float y = event.getY();
        TouchEvent touchEvent = new TouchEvent(elapsedRealtime, timestamp, activityName, activityNames, analyticsEvent, x, y, pressure, touchMinor);


        this.notifyListeners(touchEvent);

    }

    @Override
    public void onKeyEvent(InputDetectionFrameLayout view, KeyEvent event) {
        // Key events are only null-checked and produce no TouchEvent.
        view.getClass();
        event.getClass();
    }

    @Override
    public void onDetached(InputDetectionFrameLayout view) {
        view.getClass();
        // Unregisters from the detached layout so it stops calling this detector.
        view.removeObserver((InputDetectionFrameLayout.Observer)this);

    }

    @Override
    public synchronized void addListener(OneArgFunction listener) {
        listener.getClass();

        this.listeners.add(listener);

    }

    @Override
    public synchronized void removeListener(OneArgFunction listener) {
        listener.getClass();
        this.listeners.remove(listener);
    }
}
