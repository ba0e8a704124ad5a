/*
 * A binder proxy that passes the binder, interface name and code to RemoteProxy and adds nothing
 * else.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteProxyStub extends RemoteProxy implements RemoteServiceInterface {

    public RemoteProxyStub(IBinder binder, String iface, byte code) {
        super(binder, iface, code);
    }

}
