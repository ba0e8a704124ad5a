/*
 * Returns the Choreographer of the calling thread, which needs a Looper.
 */
package unnamed

import android.view.Choreographer

class ChoreographerFetcher {

    suspend fun fetch(): Choreographer {
        return Choreographer.getInstance()
    }
}
