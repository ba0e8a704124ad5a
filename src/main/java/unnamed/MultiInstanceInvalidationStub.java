/*
 * Binder stub that serves three calls against the service passed in: register a callback under a
 * name and get a client id back, unregister it, and broadcast a set of table names to the other
 * clients registered under the same name. All three work under the lock on service.c, so
 * registration, removal and broadcast never interleave. A callback arriving from another process
 * is wrapped in a StringArrayServiceProxy; one from the same process is used directly.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

public final class MultiInstanceInvalidationStub extends Binder implements IMultiInstanceInvalidationService {
    /**
     * Shared by every transaction; all of its state is read and written under the lock on
     * service.c.
     */
    public final MultiInstanceInvalidationService service;

    /**
     * attachInterface lets queryLocalInterface on this binder return the stub itself for
     * same-process callers.
     */
    public MultiInstanceInvalidationStub(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
        attachInterface(this, IMultiInstanceInvalidationService.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IMultiInstanceInvalidationService.DESCRIPTOR;
        // Only codes from FIRST_CALL_TRANSACTION (1) to LAST_CALL_TRANSACTION (16777215) carry the
        // interface token, so system codes such as INTERFACE_TRANSACTION skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        MultiInstanceInvalidationService service = this.service;
        MultiInstanceInvalidationCallback callback = null;
        switch (code) {
            // Answers an interface query with the descriptor string.
            case Binder.INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
            // Registration: the reply is the new client id, or 0 when the name is null or
            // registration fails.
            case 1: {
                // A null binder leaves callback null, and the getClass call below then throws
                // NullPointerException.
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface(MultiInstanceInvalidationCallback.DESCRIPTOR);
                    if (local == null || !(local instanceof MultiInstanceInvalidationCallback)) {
                        StringArrayServiceProxy proxy = new StringArrayServiceProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    } else {
                        callback = (MultiInstanceInvalidationCallback)local;
                    }
                }
                String name = data.readString();
                callback.getClass();
                int registeredClientId = 0;
                if (name != null) {
                    synchronized (service.c) {
                        // service.a is raised by one and offered with the callback to
                        // service.c.register; on success the id is stored in service.b with the
                        // name, on failure service.a is decremented back. Example: with service.a
                        // at 4, success replies 5.
                        int clientId = service.a + 1;
                        service.a = clientId;
                        if (service.c.register(callback, Integer.valueOf(clientId))) {
                            Integer key = clientId;
                            service.b.put(key, name);
                            registeredClientId = clientId;
                        } else {
                            service.a--;
                        }
                    }
                }
                reply.writeNoException();
                reply.writeInt(registeredClientId);
                return true;
            }
            // Unregistration: the callback is removed from service.c and the client id from
            // service.b in one locked step.
            case 2: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface(MultiInstanceInvalidationCallback.DESCRIPTOR);
                    if (local == null || !(local instanceof MultiInstanceInvalidationCallback)) {
                        StringArrayServiceProxy proxy = new StringArrayServiceProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    } else {
                        callback = (MultiInstanceInvalidationCallback)local;
                    }
                }
                int clientId = data.readInt();
                callback.getClass();
                synchronized (service.c) {
                    service.c.unregister(callback);
                    service.b.remove(Integer.valueOf(clientId));
                }
                reply.writeNoException();
                return true;
            }
            // Broadcast: the sending client's name is looked up, and only the others registered
            // under that same name receive the tables.
            case 3: {
                int clientId = data.readInt();
                // createStringArray can return null, which the getClass call below turns into a
                // NullPointerException.
                String[] tables = data.createStringArray();
                tables.getClass();
                synchronized (service.c) {
                    String name = (String)service.b.get(clientId);
                    // An unknown client id has no name, so no broadcast starts.
                    if (name != null) {
                        int count = service.c.beginBroadcast();
                        try {
                            for (int i = 0; i < count; i++) {
                                // Each registered callback's cookie is its client id, used both to
                                // skip the sender and to find the callback's name.
                                Object cookie = service.c.getBroadcastCookie(i);
                                cookie.getClass();
                                Integer otherId = (Integer)cookie;
                                int otherIdValue = otherId;
                                String otherName = (String)service.b.get(otherId);
                                // notify every other client registered under the same name
                                if (clientId != otherIdValue && name.equals(otherName)) {
                                    try {
                                        ((MultiInstanceInvalidationCallback)service.c.getBroadcastItem(i)).onInvalidation(tables);
                                    } catch (RemoteException e) {
                                        // a client that fails to receive the broadcast is skipped
                                    }
                                }
                            }
                        } finally {
                            // In finally so that beginBroadcast is always paired with
                            // finishBroadcast, even when a callback throws.
                            service.c.finishBroadcast();
                        }
                    }
                }
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
