/*
 * Listens for an SMS through the SMS User Consent flow and hands the first run of digits in it to
 * a callback supplied by the caller. onCreate stores the callback and registers a broadcast
 * receiver that only senders holding the SMS Retriever send permission can reach.
 * startSmsRetriever then asks Play services to watch for a message. The consent screen's result
 * comes back through gidSmsConsentLauncher, which reads the message text and calls the stored
 * callback.
 */
package ru.ralveto.sdk.lite.datalayer

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.regex.Pattern
import ru.ralveto.sdk.lite.SmsRetrieverReceiver
import ru.ralveto.sdk.log.GidLogger

class GidSmsVerificationController(private val activity: ComponentActivity) {

   /**
    * Stays null until onCreate runs; a result that arrives before then is dropped by the safe
    * call.
    */
   private var otpReceive: ((String) -> Unit)? = null

   /**
    * Registered at construction because the Activity Result API requires registration before the
    * activity is started. A result other than OK, such as the user declining, produces no
    * callback.
    */
   @JvmField
   internal val gidSmsConsentLauncher =
      activity.registerForActivityResult(
         ActivityResultContracts
            .StartActivityForResult()
      ) { result ->
         if (result.resultCode == Activity.RESULT_OK) {
            val message = result
               .data
               ?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

            message?.let { code ->

               // The first run of digits in the SMS is taken as the code
               val matcher = Pattern.compile("(\\d+)").matcher(code)
               matcher.find()
               val otpCode = matcher.group(0) ?: ""

               otpReceive?.invoke(otpCode)
            }
         }
      }

   private val smsVerificationReceiver =
      SmsRetrieverReceiver(this)

   /**
    * Must run before startSmsRetriever so the receiver is registered when the retrieval broadcast
    * arrives.
    */
   fun onCreate(onOtpReceive: (String) -> Unit) {
      otpReceive = onOtpReceive
      registerSmsVerificationReceiver()
   }

   private fun registerSmsVerificationReceiver() {
      val intentFilterSmsRetriever = IntentFilter(
         SmsRetriever.SMS_RETRIEVED_ACTION
      )

      // The overload that takes a flags argument exists from API 26; older versions use the
      // four-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         activity.registerReceiver(

            smsVerificationReceiver,
            intentFilterSmsRetriever,
            SmsRetriever.SEND_PERMISSION,
            null,
            Context.RECEIVER_EXPORTED
         )
      } else {
         activity.registerReceiver(
            smsVerificationReceiver,
            intentFilterSmsRetriever,
            SmsRetriever.SEND_PERMISSION,
            null
         )
      }
   }

   /**
    * The task listeners only log whether watching started; the OTP callback fires later, after the
    * user grants consent.
    */
   fun startSmsRetriever() {
      val client = SmsRetriever.getClient(activity)
      // Sender phone number from string resources
      client.startSmsUserConsent(activity.getString(2131952383))
         .addOnSuccessListener { GidLogger.d("SmsRetriever started successfully") }
         .addOnFailureListener { GidLogger.d("SmsRetriever start failed") }
   }
}
