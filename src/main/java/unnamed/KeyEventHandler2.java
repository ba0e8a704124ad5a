/*
 * Key handler with two behaviours chosen by the constructor, which sets mode: mode 1 drives
 * scrolling and dismissal, and mode 0 handles an activation press once. The fields state and
 * callback are typed Object and cast back in invoke to the types the matching constructor
 * received. invoke returns true when the event was consumed and false otherwise. Both modes start
 * follow-up work by launching a coroutine on scope.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHandler2 implements OneArgFunction {

    public final CoroutineScope scope;

    public final OneArgFunction onKey;

    public final Object state;

    public final Object callback;
    /**
     * 0 for the FocusState constructor, 1 for the KeyState constructor.
     */
    public final byte mode;

    public KeyEventHandler2(final OneArgFunction action, CoroutineScope scope,
                            FocusState focusState, Awaitable awaitable) {
        mode = 0;
        this.onKey = action;
        this.scope = scope;
        this.state = focusState;
        this.callback = awaitable;
    }

    public KeyEventHandler2(CoroutineScope coroutineScope, OneArgFunction action,
                            KeyState keyState, KeyCallback keyCallback) {
        mode = 1;
        this.scope = coroutineScope;
        this.onKey = action;
        this.state = keyState;
        this.callback = keyCallback;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 1:
                final KeyEvent scrollKeyEvent = ((KeyEventWrapper) object).event;
                final KeyState keyState = (KeyState) state;
                final KeyCallback keyCallback = (KeyCallback) callback;
                // A null event in the wrapper throws NullPointerException here.
                scrollKeyEvent.getClass();
                // Only events of type 2 count. The three checks run in order and the first key
                // that matches wins. The forward and backward keys launch the matching scroll
                // coroutine with keyCallback, the dismiss key calls onKey with keyState, and each
                // of these returns true.
                if (KeyEventUtils.getType(scrollKeyEvent) == 2
                        &&
                        ConstantsHolder.equalKeys(ComposeUtils3.toLongPair(scrollKeyEvent.getKeyCode()),
                                ConstantsHolder.KEY_FORWARD)) {
                    CoroutineLauncher.launch(scope, null, null,
                            new ScrollStateNudger(keyCallback, null), 3);
                    object = true;
                } else if (KeyEventUtils.getType(scrollKeyEvent) == 2
                        &&
                        ConstantsHolder.equalKeys(ComposeUtils3.toLongPair(scrollKeyEvent.getKeyCode()),
                                ConstantsHolder.KEY_BACKWARD)) {
                    CoroutineLauncher.launch(scope, null, null,
                            new ScrollBackCoroutine(keyCallback, null), 3);
                    object = true;
                } else if (KeyEventUtils.getType(scrollKeyEvent) == 2
                        &&
                        ConstantsHolder.equalKeys(ComposeUtils3.toLongPair(scrollKeyEvent.getKeyCode()),
                                ConstantsHolder.KEY_DISMISS)) {
                    onKey.invoke(keyState);
                    object = true;
                } else {
                    // Any other key or event type is reported as not consumed.
                    object = false;
                }
                return object;
            default:
                final KeyEvent pressKeyEvent = ((KeyEventWrapper) object).event;
                final FocusState focusState = (FocusState) state;
                final Awaitable awaitable = (Awaitable) callback;
                pressKeyEvent.getClass();
                Boolean handled = Boolean.FALSE;
                // Consumes only an activation key, under either of two codes, with event type 2
                // while the state is still false. The state is set to true first, so further
                // matching events are ignored until something sets it back. onKey then receives
                // true and the awaitable is handed to an AwaitCoroutine.
                if ((ConstantsHolder.equalKeys(ComposeUtils3.toLongPair(pressKeyEvent.getKeyCode()),
                                ConstantsHolder.KEY_ACTIVATE)
                                ||
                                ConstantsHolder.equalKeys(ComposeUtils3.toLongPair(pressKeyEvent.getKeyCode()),
                                        ConstantsHolder.KEY_ACTIVATE_ALT))
                        &&
                        KeyEventUtils.getType(pressKeyEvent) == 2
                        &&
                        !((Boolean) focusState.getValue())) {
                    Boolean pressed = Boolean.TRUE;
                    focusState.setValue(pressed);
                    onKey.invoke(pressed);
                    CoroutineLauncher.launch(scope, null, null,
                            new AwaitCoroutine(awaitable, null), 3);
                    handled = pressed;
                }
                return handled;
        }
    }
}
