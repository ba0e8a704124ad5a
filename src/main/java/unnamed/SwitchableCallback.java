/*
 * One class serving three callback interfaces, with kind picking the behaviour and id the value
 * passed on. accept casts its argument to ResultSink and calls the state, mode or reason method
 * for kinds 3, 4 and 5, and onIndexChanged for every other kind. invoke calls onIdChanged with id
 * whatever the kind. onClientReady calls Guards.fail only when the client is connected and a
 * callback is registered under id.
 */
package unnamed;

import android.os.Bundle;

public final class SwitchableCallback implements Action2, ClientReadyListener, Disposable2 {
    public final byte kind;
    public final int id;

    public SwitchableCallback(int i, byte kind) {
        this.kind = kind;
        this.id = i;
    }

    /**
     * This constructor always selects kind 2, which accept sends to onIndexChanged.
     */
    public SwitchableCallback(int i, CommandToken port, Bundle bundle, Bundle bundle2) {
        this.kind = 2;
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        int port = this.id;
        switch (this.kind) {
            case 3: {
                ((ResultSink) obj).onStateChanged(port);
                return;
            }
            case 4: {
                ((ResultSink) obj).onModeChanged(port);
                return;
            }
            case 5: {
                ((ResultSink) obj).onReasonChanged(port);
                return;
            }
            default:
                ((ResultSink) obj).onIndexChanged(port);
                return;
        }
    }

    @Override
    public void onClientReady(ClientConnection clientSDK) {
        // A disconnected client or an id with no registered callback returns quietly.
        if (!clientSDK.isConnected()) {
            return;
        }
        if (clientSDK.callbacks.get(this.id) == null) {
            return;
        }
        Guards.fail();
    }

    @Override
    public final void invoke(Object listener) {
        PlayerListener listener2 = (PlayerListener) listener;
        int port = this.id;
        // All three branches make the same call, so kind does not change what invoke does.
        switch (this.kind) {
            case 0: {
                listener2.onIdChanged(port);
                break;
            }
            case 1: {
                listener2.onIdChanged(port);
                break;
            }
            default: {
                listener2.onIdChanged(port);
                break;
            }
        }
    }
}
