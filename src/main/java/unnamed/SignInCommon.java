/*
 * Clears sign-in state by wiping the cached account preferences. When no RequestDispatcher
 * instance is live, it then increments the ClientManager request counter and posts a message at
 * the front of its handler queue.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInCommon {
    public static final SignInLogger logger = new SignInLogger("GoogleSignInCommon", new String[0]);

    public static void clearSignInState(Context applicationContext) {
        AuthorizedAccountCache.getInstance(applicationContext).clearPreferences();
        Set set = RequestDispatcher.liveInstances;
        synchronized (set) {
        }
        Iterator it = set.iterator();
        // With any live dispatcher, the first one reaches ApiSupport.unsupported instead of the
        // ClientManager path.
        if (!it.hasNext()) {
            // The counter and message are issued under ClientManager.LOCK, and nothing happens if
            // no ClientManager instance exists.
            synchronized (ClientManager.LOCK) {
                ClientManager clientManager = ClientManager.INSTANCE;
                if (clientManager != null) {
                    clientManager.requestCounter.incrementAndGet();
                    Handler handler = clientManager.handler;
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
                }
            }
            return;
        }
        ((RequestDispatcher) it.next()).getClass();
        ApiSupport.unsupported();
    }
}
