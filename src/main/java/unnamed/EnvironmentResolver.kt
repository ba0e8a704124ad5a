// Written from its caller TokenDataStoreInitializer: it keeps the token store's start job here.
package unnamed

import kotlinx.coroutines.Job

/** Holds the job that opens the token store at the app's start. */
object EnvironmentResolver {
    /** The last start job launched; null before the start. */
    @Volatile
    @JvmStatic
    var scope: Job? = null
}
