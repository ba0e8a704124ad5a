/*
 * Groups a Handler with a CallbackTarget and a pending flag, and pending is the only field that
 * can change after construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {

    public final Handler handler;

    public boolean pending;

    public final CallbackTarget dispatcher;

    public HandlerHolder(Handler handler, CallbackTarget dispatcher) {
        this.handler = handler;
        this.dispatcher = dispatcher;
    }
}
