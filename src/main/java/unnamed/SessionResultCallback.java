/*
 * One class that serves three callback roles, reusing target, argument and an int for each. It
 * delivers a finished session future's result to a controller, runs a custom command once a client
 * is connected, and tells a player listener about a position discontinuity. What the fields mean
 * depends on the constructor used, and each method casts them to the types of its own role.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SessionResultCallback implements Action2, ClientReadyListener, Disposable2 {
    public final Object target;
    public final Object argument;
    public final int requestId;

    public SessionResultCallback(androidx.media3.session.c session, ControllerInfo controller, int requestId) {
        this.target = session;
        this.argument = controller;
        this.requestId = requestId;
    }

    @Override
    public void accept(Object obj) {
        androidx.media3.session.c session = (androidx.media3.session.c) this.target;
        ControllerInfo controller = (ControllerInfo) this.argument;
        // accept always sends a result: failures are logged and turned into a Bundle2 with a code
        // instead of being thrown.
        Future future = (Delayed2) obj;
        Bundle2 result;
        try {
            result = (Bundle2) future.get();
            Assert.checkNotNullWithMessage(result, "SessionResult must not be null");
        } catch (CancellationException e) {
            AttributeUtils.warn("Session operation cancelled", e);
            result = new Bundle2(1);
        } catch (ExecutionException | InterruptedException e2) {
            AttributeUtils.warn("Session operation failed", e2);
            Throwable cause = e2.getCause();
            // A cause of UnsupportedOperationException gives -6, and any other execution failure
            // or interruption gives -1; cancellation above gives Bundle2(1).
            result = new Bundle2(cause instanceof UnsupportedOperationException ? -6 : -1);
        }
        SessionUtils.sendResult(session, controller, this.requestId, result);
    }

    @Override
    public void onConnected(ClientConnection connection) {
        final ConnectionHolder holder = connection.holder;
        final SessionCommand command = (SessionCommand) this.target;
        final Bundle extras = (Bundle) this.argument;
        // When the connection is not connected, nothing is run or delivered.
        if (connection.isConnected()) {
            holder.getClass();
            // Requires the current thread's looper to be the holder's handler looper.
            Assert.assertTrue(Looper.myLooper() == holder.handler.getLooper());
            ResultFuture result = holder.callback.onCustomCommand(holder, command, extras);
            connection.deliverResult(this.requestId, result);
        }
    }

    public SessionResultCallback(Object obj, int i, Object obj2) {
        this.requestId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void invoke(Object obj) {
        PlayerPosition oldPosition = (PlayerPosition) this.target;
        PlayerPosition newPosition = (PlayerPosition) this.argument;
        PlayerListener listener = (PlayerListener) obj;
        int reason = this.requestId;
        // Both listener overloads are called, the reason-only one first.
        listener.onPositionDiscontinuity(reason);
        listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
}
