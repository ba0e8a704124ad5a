/*
 * Runs one API test with the held context and config, passing true.
 */
package unnamed

import android.content.Context

class PingSender(
    private val context: Context,
    private val pingConfig: TestConfig,
) {

    suspend fun send() {
        BandwidthChecker.runApiTest(context, pingConfig, true)
    }
}
