/*
 * Creates a ThemeModeDataStoreFactory for the given context inside a SuspendAsyncCr trace named
 * initDataStoreTrace and returns the result of that trace block.
 */
package unnamed

import android.content.Context

internal class InitDataStoreSuspend(private val context: Context) {

    suspend operator fun invoke() =
        SuspendAsyncCr.trace("initDataStoreTrace") {
            val async = ThemeModeDataStoreFactory(context = context)
            async
        }
}
