/*
 * Stores the OneSignal user id in Prefs and hands it to sendRegistrationToServer whenever it
 * differs from the stored one. An activity starts the service through initRegistration;
 * onHandleIntent then asks OneSignal for its ids, and the comparison runs in the callback that
 * OneSignal delivers.
 */
package ru.renritec.app.service

import android.app.Activity
import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.onesignal.OneSignal
import javax.inject.Inject
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.app.manager.prefs.Prefs

class OneSignalInitService : IntentService(TAG) {

    @Inject
    internal lateinit var prefs: Prefs

    init {
        // Injection runs in the constructor, so prefs is set before onHandleIntent can read it in
        // the callback.
        RtApp.component.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        OneSignal.idsAvailable(object : OneSignal.IdsAvailableHandler {
            override fun idsAvailable(userId: String?, registrationId: String?) {
                Log.d(TAG, "OneSignal UserID: $userId")
                Log.d(TAG, "OneSignal RegistrationID: $registrationId")

                if (userId != prefs.oneSignalUserId) {
                    Log.d(TAG, "OneSignal New UserID: $userId")
                    prefs.oneSignalUserId = userId!!
                    this@OneSignalInitService.sendRegistrationToServer(userId)
                }
            }
        })
    }

    private fun sendRegistrationToServer(userId: String) {
    }

    @Suppress("unused")
    companion object {

        private val TAG = OneSignalInitService::class.java.simpleName

        fun initRegistration(activity: Activity) {
            val intent = Intent(activity, OneSignalInitService::class.java)
            activity.startService(intent)
        }
    }
}
