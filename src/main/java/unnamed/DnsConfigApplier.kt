/*
 * Runs NetworkTestRunner's DNS tests as a full test, using the stored context and settings each
 * time it is invoked.
 */
package unnamed

import android.content.Context

class DnsConfigApplier(
    private val context: Context,
    private val dnsConfig: TestSettings,
) {

    suspend operator fun invoke() {
        NetworkTestRunner.runDnsTests(
            context = context,
            config = dnsConfig,
            isFullTest = true,
            strategy = ValueSupplier(18.toByte()),
        )
    }
}
