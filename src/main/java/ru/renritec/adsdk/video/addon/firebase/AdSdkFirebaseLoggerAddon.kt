/*
 * Writes selected SDK ad events to the Crashlytics log. onSdkEvent checks the event type against a
 * fixed mask on the caller's thread. On a match, a coroutine on a one-worker scope names the type,
 * gathers the ad-break and VAST fields and logs them as one line.
 */
package ru.renritec.adsdk.video.addon.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import sdkaddon.Addon
import sdkevent.EventFilter
import sdkevent.SdkEvent
import sdklistener.SdkEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object AdSdkFirebaseLoggerAddon : SdkEventListener, Addon {
    override val id: String = "FirebaseLoggerAddon"

    /**
     * Running one job at a time keeps log jobs from overlapping, and SupervisorJob stops one
     * failed job from cancelling the scope for later events.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    // Bits of the ad events written to the Crashlytics log
    private val eventMask = 0xFC0010
    /**
     * Looked up on the first matching event, not when the object loads.
     */
    private val crashlytics: Lazy<FirebaseCrashlytics> = lazy {
        FirebaseCrashlytics.getInstance()
    }

    override fun onSdkEvent(event: SdkEvent) {
        if (EventFilter.matches(eventMask, event.type())) {
            scope.launch {
                val events = when (event.type()) {
                    16 -> "adStart"
                    262144 -> "adClick"
                    524288 -> "adCompleted"
                    1048576 -> "adSkipped"
                    2097152 -> "adInterrupted"
                    4194304 -> "adFailed"
                    8388608 -> "adStuck"
                    else -> "adUnknown"
                }
                val abid = event.adBreakId()
                val abn = event.adBreakName()
                // Takes at most 30 characters and always appends "...", even to shorter URLs. A
                // null URL stays null and prints as "null".
                val abu = event.url()?.take(30)?.plus("...")
                val vaid = event.vastAdId()
                val vcid = event.vastCampaignId()
                val vowid = event.vastOwnerId()

                val message =
                    "event=$events, adBreakParams: [id=$abid, " + "name=$abn, url=$abu, " + "vastAdId=$vaid, vastCampaignId=$vcid, " + "vastOwnerId=$vowid]"

                crashlytics.value.log(message)
            }
        }
    }

}
