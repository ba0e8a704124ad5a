/*
 * Undoes a registration when dismissed, with kind choosing between withdrawing a posted Runnable
 * from a holder's handler and detaching a listener from the shared FileWatcher registry.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class DeferredCancel implements Dismissible {
    public final byte kind;
    public final Object owner;
    public final Object payload;

    public DeferredCancel(Object owner, Object payload, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void dismiss() {
        switch (this.kind) {
            // Kind 0 expects owner to be a HandlerHolder and payload the Runnable to withdraw.
            case 0:
                ((HandlerHolder) this.owner).handler.removeCallbacks((Runnable) this.payload);
                return;
            default:
                // Any other kind expects owner to be the registry key string and payload the
                // listener to detach.
                String str = (String) this.owner;
                OneArgFunction fileListener = (OneArgFunction) this.payload;
                // Holding FileWatcher.LOCK keeps the lookup, the removal and any teardown atomic
                // against other code that holds the same lock.
                synchronized (FileWatcher.LOCK) {
                    LinkedHashMap linkedHashMap = FileWatcher.REGISTRY;
                    FileWatcher fileWatcher = (FileWatcher) linkedHashMap.get(str);
                    if (fileWatcher != null) {
                        fileWatcher.listeners.remove(fileListener);
                        // When the last listener is removed, the watcher is taken out of the map
                        // and stopped, so this path leaves no empty watcher registered.
                        if (fileWatcher.listeners.isEmpty()) {
                            linkedHashMap.remove(str);
                            fileWatcher.stopWatching();
                        }
                    }
                }
                return;
        }
    }
}
