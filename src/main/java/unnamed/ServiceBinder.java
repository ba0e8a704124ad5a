package unnamed;

import android.os.Binder;

/**
 * Android Binder that exposes the given PlayerInfo through its public service field.
 */
public final class ServiceBinder extends Binder {
    public final PlayerInfo service;

    public ServiceBinder(PlayerInfo service) {
        super();
        this.service = service;
    }
}
