/*
 * Builds a GidSmsVerificationController on a created activity and gives it the OTP callback in
 * onCreate. The activity is then started and resumed, and SMS_RETRIEVED broadcasts are sent with
 * the SmsRetriever send permission. A timeout status starts no activity. A success status starts
 * its consent intent for a result, and a RESULT_OK result with the message text gives the callback
 * "4821".
 */
package ru.ralveto.sdk.lite

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ralveto.sdk.lite.datalayer.GidSmsVerificationController

@RunWith(RobolectricTestRunner::class)
class SmsRetrieverReceiverTest {

    @Test
    fun theConsentedSmsGivesItsCodeAndATimeoutStartsNothing() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = screen.get()
        val controller = GidSmsVerificationController(activity)
        var otp: String? = null
        // Called after create() and before start(), since an activity result launcher may only be
        // registered before the activity is STARTED.
        controller.onCreate { otp = it }
        screen.start().resume()

        fun retrieved(status: Status, consent: Intent) {
            activity.sendBroadcast(
                Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, status)
                    .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent),
                SmsRetriever.SEND_PERMISSION,
            )
            // Runs the receiver, which the broadcast queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
        }

        retrieved(Status.RESULT_TIMEOUT, Intent("consent.timeout"))
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        retrieved(Status.RESULT_SUCCESS, Intent("consent.sms"))
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("consent.sms", consent.intent.action)
        // Hands the result to the launcher that started the consent intent, as if the user had
        // agreed.
        shadowOf(activity).receiveResult(
            consent.intent,
            Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code 4821 to sign in, valid 5 min"),
        )
        // Only the code digits from the message reach the callback.
        assertEquals("4821", otp)
    }
}
