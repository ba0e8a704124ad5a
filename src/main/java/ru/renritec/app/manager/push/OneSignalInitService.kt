/*
 * Runs on the IntentService worker thread for each start request. It asks OneSignal for its ids
 * and, when the user id differs from the one saved in Prefs, stores the new id and passes it to
 * sendRegistrationToServer. Prefs is injected in init, so the app component must already exist
 * when the service is created.
 */
package ru.renritec.app.manager.push

import android.app.Activity
import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.onesignal.OneSignal
import javax.inject.Inject
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.app.manager.prefs.Prefs

class OneSignalInitService() : IntentService("OneSignalInitService") {
    companion object {
        private val TAG = OneSignalInitService::class.java.simpleName
        fun initRegistration(activity: Activity){
            activity.startService(Intent(activity, OneSignalInitService::class.java))
        }
    }

    init {
        RtApp.component.inject(this)
    }

    @Inject
    internal lateinit var prefs: Prefs

    override fun onHandleIntent(intent: Intent?) {
        OneSignal.idsAvailable { userId, registrationId ->
            Log.d(TAG, "OneSignal UserID: " + userId)
            Log.d(TAG, "OneSignal RegistrationID: " + registrationId)
            // Comparing with the saved id means a repeated start sends nothing for an unchanged
            // id; only a new one is stored and passed on.
            if (userId != prefs.oneSignalUserId) {
                Log.d(TAG, "OneSignal New UserID: " + userId)
                prefs.oneSignalUserId = userId
                sendRegistrationToServer(userId)
            }
        }
    }

    private fun sendRegistrationToServer(token: String) {
    }
}
