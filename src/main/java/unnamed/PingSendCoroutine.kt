/*
 * Runs an API test through PingRunner with the given config and false as its flag.
 */
package unnamed

import android.content.Context

object PingSendCoroutine {
    suspend fun sendPing(context: Context, pingConfig: ApiConfig) {
        PingRunner.runApiTest(context, pingConfig, false)
    }
}
