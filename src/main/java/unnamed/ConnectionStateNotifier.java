/*
 * Applies one connection event, chosen by kind, to the owner's ClientState. Kind 0 resets the
 * cached selection, focus and progress fields and sends each listener's binder a ConnectionResult
 * built from the code. Kind 1 either marks the client connected, when code is 0, or sends the same
 * kind of failure result. Kind 2 passes the code to the failure handler. Any other kind sets phase
 * 4 and sends the code as a bare int. Listener lists are walked under their own monitor, and each
 * binder call obtains a parcel with the token, writes the payload and transacts with mode 3 or 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;

public final class ConnectionStateNotifier implements Runnable {
    /**
     * Selects the branch in run; code is the value delivered to the listeners.
     */
    public final byte kind;
    public final ClientHolder owner;
    public final int code;

    public ConnectionStateNotifier(ClientHolder owner, int code, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ClientHolder owner = this.owner;
                    ClientState state = owner.clientState;
                    // All cached fields are cleared and phase is set to 1 before any listener is
                    // contacted.
                    state.selectedIndex = -1;
                    state.focusedIndex = -1;
                    state.selectedValue = null;
                    state.focusedValue = null;
                    state.progress = 0.0D;
                    state.reset();
                    state.pending = false;
                    state.callback = null;
                    state.phase = 1;
                    int code = this.code;
                    synchronized (state.listeners) {
                        for (ClientListener listener : (List<ClientListener>) state.listeners) {
                            RemoteBinderBase connection = listener.record.binder;
                            // Listeners without a binder are skipped silently.
                            if (connection == null) {
                                continue;
                            }
                            try {
                                if (false) {
                                    throw new RemoteException();
                                }
                                // Each listener gets its own ConnectionResult, carrying only the
                                // code, with both other arguments null.
                                ConnectionResult res = new ConnectionResult(code, null, null);
                                RemoteProxy proxy = (RemoteBinder) connection;
                                Parcel p = proxy.obtainParcelWithToken();
                                ParcelWriter3.write(p, res);
                                // Mode 3 carries a ConnectionResult, here and in the failure
                                // branch. The default branch uses mode 2 with a plain int.
                                proxy.transactVoidWithMode(p, 3);
                            } catch (RemoteException e) {
                                GmsLog.logger.warn("Unable to call %s on %s.", "onDisconnected", RemoteBinderBase.class.getSimpleName());
                            }
                        }
                    }
                    // dispatch and then the pendingListener notification run after the lock on the
                    // listener list is released.
                    ClientState state1 = owner.clientState;
                    state1.dispatch();
                    state1.notify(state1.pendingListener);
                    break;
                }
            case 1:
                {
                    ClientHolder owner = this.owner;
                    int code = this.code;
                    ClientState state = owner.clientState;
                    // Example: code 0 sets phase 3 and calls connect on every listener. Code 7
                    // sets phase 1 and sends each binder ConnectionResult(7).
                    if (code == 0) {
                        state.phase = 3;
                        state.connected = true;
                        state.connecting = true;
                        List list = state.listeners;
                        synchronized (list) {
                            // connect runs while the listener list's monitor is held.
                            for (ClientListener listener : (List<ClientListener>) state.listeners) {
                                listener.connect();
                            }
                        }
                    } else {
                        state.phase = 1;
                        synchronized (state.listeners) {
                            for (ClientListener listener : (List<ClientListener>) state.listeners) {
                                RemoteBinderBase connection = listener.record.binder;
                                if (connection == null) {
                                    continue;
                                }
                                try {
                                    if (false) {
                                        throw new RemoteException();
                                    }
                                    ConnectionResult res = new ConnectionResult(code, null, null);
                                    RemoteProxy proxy = (RemoteBinder) connection;
                                    Parcel p = proxy.obtainParcelWithToken();
                                    ParcelWriter3.write(p, res);
                                    proxy.transactVoidWithMode(p, 3);
                                } catch (RemoteException e) {
                                    GmsLog.logger.warn("Unable to call %s on %s.", "onConnectionFailed", RemoteBinderBase.class.getSimpleName());
                                }
                            }
                        }
                        // Only the failure path calls dispatch here; the success path does not.
                        owner.clientState.dispatch();
                    }
                    break;
                }

            case 2:
                // Kind 2 changes no state itself; the failure handler decides what the code means.
                this.owner.clientState.failureHandler.handle(this.code);
                break;
                
            default:
                {
                    // Reached for every kind value other than 0, 1 and 2.
                    ClientState state = this.owner.clientState;
                    state.phase = 4;
                    int code = this.code;
                    synchronized (state.listeners) {
                        for (ClientListener listener : (List<ClientListener>) state.listeners) {
                            RemoteBinderBase connection = listener.record.binder;
                            if (connection == null) {
                                continue;
                            }
                            try {
                                if (false) {
                                    throw new RemoteException();
                                }
                                RemoteProxy proxy = (RemoteBinder) connection;
                                Parcel p = proxy.obtainParcelWithToken();
                                // The code is written as a raw int, not wrapped in a
                                // ConnectionResult.
                                p.writeInt(code);
                                proxy.transactVoidWithMode(p, 2);
                            } catch (RemoteException e) {
                                GmsLog.logger.warn("Unable to call %s on %s.", "onConnectionSuspended", RemoteBinderBase.class.getSimpleName());
                            }
                        }
                    }
                    break;
                }
        }
    }
}
