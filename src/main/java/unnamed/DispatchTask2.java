/*
 * A Runnable that delivers one stored callback when run, with the receiver chosen by mode. Mode 0
 * passes arg and payload to an EventRelay listener. Mode 1 tells a SessionEventListener payload
 * the dispatcher's event and session ids. Mode 2 unpacks a Pair payload for an
 * EventListenerForwarder. Any other mode hands arg and payload to a ProxyHolder.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask2 implements Runnable {
    public final byte mode;
    public final Object target;
    public final Object payload;
    public final byte arg;

    /**
     * The two constructors differ only in parameter order. Both narrow i to a byte, so values
     * outside -128..127 wrap, for example 200 becomes -56.
     */
    public DispatchTask2(Object obj, Object obj2, int i, byte b) {
        this.mode = b;
        this.target = obj;
        this.payload = obj2;
        this.arg = (byte) i;
    }

    public DispatchTask2(Object obj, int i, Object obj2, byte b) {
        this.mode = b;
        this.target = obj;
        this.payload = obj2;
        this.arg = (byte) i;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Object obj = this.payload;
        byte b2 = this.arg;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                EventRelay eventRelay = (EventRelay) obj2;
                eventRelay.listener.onEvent(b2, obj);
                break;
            case 1:
                EventDispatcher4 eventDispatcher4 = (EventDispatcher4) obj2;
                ((SessionEventListener) obj).onSessionStateChanged(eventDispatcher4.eventId, eventDispatcher4.sessionId, b2);
                break;
            case 2:
                EventListenerForwarder eventListenerForwarder = (EventListenerForwarder) obj2;
                Pair pair = (Pair) obj;
                eventListenerForwarder.eventDispatcher.listener.dispatch((Integer) pair.first, (ra8) pair.second, b2);
                break;
            default:
                ProxyHolder proxyHolder = (ProxyHolder) obj2;
                proxyHolder.deliver(b2, obj);
                break;
        }
    }
}
