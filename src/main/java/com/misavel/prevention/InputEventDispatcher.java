/*
 * Relays input from an activity's InputDetectionFrameLayout to registered listeners. Touch events
 * are reduced to the tool type of their first pointer, and key events to their key code. Each
 * reduced event is passed to every listener in the matching set. onStateChanged attaches this
 * dispatcher as an observer of the new activity, and onDetached removes it from the layout again.
 * Registration and dispatch synchronize on the same instance monitor, so calls from different
 * threads do not interleave.
 */
package com.misavel.prevention;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.misavel.prevention.mobile.kit.system.InputDetectionFrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class InputEventDispatcher implements InputListenerRegistry, InputDetectionFrameLayout.Observer {
    /**
     * A LinkedHashSet keeps dispatch in registration order and ignores a listener added twice.
     */
    public final Set<Function1> keyListeners = new LinkedHashSet<>();
    public final Set<Function1> touchListeners = new LinkedHashSet<>();

    @Override
    public synchronized void addTouchListener(Function1 listener) {
        this.touchListeners.add(listener);
    }

    @Override
    public synchronized void addKeyListener(Function1 listener) {
        this.keyListeners.add(listener);
    }

    public final synchronized void dispatchTouchEvent2(ToolType event) {
        for (Function1 listener : this.touchListeners) {
            listener.invoke(event);
        }
    }

    public final synchronized void dispatchKeyEvent2(KeyCodeEvent event) {
        for (Function1 listener : this.keyListeners) {
            listener.invoke(event);
        }
    }

    @Override
    public void onStateChanged(ActivityHolder state) {
        Activity activity;
        // A null holder becomes a null activity, which is passed on to attach unchanged.
        if (state != null) {
            activity = state.getActivity();
        } else {
            activity = null;
        }
        attach(activity);
    }

    private final void attach(Activity activity) {
        InputDetectionFrameLayout.Companion.attachObserverIfNotTv(activity, this);
    }

    @Override // com.misavel.prevention.mobile.kit.system.InputDetectionFrameLayout.Observer
    public void onKeyEvent(InputDetectionFrameLayout layout, KeyEvent event) {
        dispatchKeyEvent2(new KeyCodeEvent(event.getKeyCode()));
    }

    @Override // com.misavel.prevention.mobile.kit.system.InputDetectionFrameLayout.Observer
    public void onTouchEvent(InputDetectionFrameLayout layout, MotionEvent event) {
        // Index 0 reads only the first pointer's tool type; other pointers of a multi-touch event
        // are not reported.
        dispatchTouchEvent2(new ToolType(event.getToolType(0)));
    }

    @Override // com.misavel.prevention.mobile.kit.system.InputDetectionFrameLayout.Observer
    public void onDetached(InputDetectionFrameLayout layout) {
        layout.removeObserver(this);
    }
}
