/*
 * Callback that carries a target object, a float value and a kind byte, and replays them into
 * either of two result callbacks.
 */
package unnamed;

import android.os.RemoteException;

public final class SessionCallbackAction implements ResultCallback7, ResultCallback {
    public final byte kind;
    public final Object target;
    public final float value;

    /**
     * Arguments arrive as target, value, kind, which differs from the field order.
     */
    public SessionCallbackAction(Object obj, float f, byte b) {
        this.kind = b;
        this.target = obj;
        this.value = f;
    }

    /**
     * Requires target to be an androidx.media3.session.d and passes value along its g.t chain;
     * kind is not consulted here.
     */
    @Override
    public void onResult(ControllerRecord controllerRecord) {
        ((androidx.media3.session.d) this.target).g.t.e(this.value);
    }

    @Override
    public void onResult(EventReceiver eventReceiver, int i)
            throws RemoteException {
        byte b = this.kind;
        float f = this.value;
        // target must be a ClientConnection on this path, otherwise the cast throws.
        ClientConnection callbackAction = (ClientConnection) this.target;
        // Kinds 0 and 1 pick the volume sender and the index sender. Any other kind sends the item
        // alone to protocol version 6 or later, dropping value, and falls back to sendItemAtIndex
        // with value for older versions.
        switch (b) {
            case 0:
                eventReceiver.sendItemWithVolume(callbackAction.mediaItem, i, f);
                break;
            case 1:
                eventReceiver.sendItemAtIndex(callbackAction.mediaItem, i, f);
                break;
            default:
                if (callbackAction.getProtocolVersion() >= 6) {
                    eventReceiver.sendItemOnly(callbackAction.mediaItem, i);
                } else {
                    eventReceiver.sendItemAtIndex(callbackAction.mediaItem, i, f);
                }
                break;
        }
    }
}
