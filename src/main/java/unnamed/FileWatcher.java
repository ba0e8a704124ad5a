/*
 * Watches one path through Android's FileObserver with event mask 128 and passes the path reported
 * by each event to every listener.
 */
package unnamed;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileWatcher extends FileObserver {

    public static final Object LOCK = new Object();
    public static final LinkedHashMap<String, Object> REGISTRY = new LinkedHashMap();

    public final CopyOnWriteArrayList<OneArgFunction> listeners;

    public FileWatcher(String path) {
        super(path, 128);
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void onEvent(int event, String path) {
        // Iterates a snapshot, so listeners may change during dispatch.
        for (OneArgFunction cb : this.listeners) {
            cb.invoke(path);
        }
    }
}
