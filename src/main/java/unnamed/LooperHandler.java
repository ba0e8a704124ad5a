/*
 * Holds an Android Handler bound to the Looper given at construction, along with a callback
 * reference and a started flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Listenable {
    public ConnectionHolder callback;
    public final Handler handler;
    public boolean started;

    public LooperHandler(Looper looper) {
        this.handler = new Handler(looper);
    }
}
