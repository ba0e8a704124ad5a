// Stand-in for the Branch SDK's install-referrer receiver (io.branch.referral.InstallListener), which Maven Central
// does not serve at the version the code names: a receiver that ignores what it receives.
package io.branch.referral

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class InstallListener : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
