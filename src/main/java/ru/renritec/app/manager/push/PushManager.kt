/*
 * Registers the device for push delivery and draws incoming OneSignal notifications. On creation
 * it sets up the notification channel and subscribes to login changes. Only in the main app
 * process does it also start OneSignal and send the Firebase and OneSignal tokens to the server
 * with the install uuid. The OneSignal id is cached in oneSignalUserId by the subscription
 * observer or by the delayed check, and a change of user id resends both tokens.
 * oneSignalPushReceived, called from the notification extender, checks the payload, loads the big
 * picture on the main thread if there is one, and then calls showNotification.
 */
package ru.renritec.app.manager.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.iid.FirebaseInstanceId
import com.onesignal.OSNotificationReceivedResult
import com.onesignal.OneSignal
import org.json.JSONObject
import ru.renritec.app.R
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.lauch.LaunchTracker
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.utils.GlideApp
import ru.renritec.rutubecore.utils.getProcessName
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.Functions

class PushManager(
    private val applicationContext: Context,
    private val networkExecutor: RtNetworkExecutor,
    private val launchTracker: LaunchTracker,
    authorizationManager: AuthorizationManager
) : AuthorizationChangeListener {
    /**
     * Last OneSignal user id read while subscribed; while it is null, sendOneSignalToken sends
     * nothing.
     */
    private var oneSignalUserId: String? = null

    init {
        // Channels exist only from Android O on; this id must match the one given to
        // NotificationCompat.Builder in showNotification.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    "chanel1",
                    "Renritec", NotificationManager.IMPORTANCE_DEFAULT);
            val manager: NotificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
            channel.enableLights(true);
            channel.lightColor = Color.BLUE;
            manager.createNotificationChannel(channel);
        }
        authorizationManager.addListener(this)
        // Other processes of the app also create this manager; OneSignal setup and token sending
        // run only in the process named after the package, so they are not repeated per process.
        if(getProcessName(Process.myPid(), applicationContext) == applicationContext.packageName) {

            // Fires on subscription state changes; when the new state is subscribed, the current
            // user id is read and sent.
            OneSignal.addSubscriptionObserver { stateChanges ->
                if (stateChanges?.to != null){
                    //user subscription status
                    if (stateChanges.to.subscribed) {
                        oneSignalUserId = OneSignal.getPermissionSubscriptionState().subscriptionStatus.userId
                        sendOneSignalToken()
                    }
                }

            }
            // Pushes that arrive while the app is in front are shown as system notifications, and
            // the device is unsubscribed when the user disables notifications.
            OneSignal.startInit(applicationContext)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init()
            // One minute (60000 ms) after start, sends the id if the device is subscribed by then,
            // whether or not the observer has fired, so the same id may be sent twice.
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    if(OneSignal.getPermissionSubscriptionState().subscriptionStatus.subscribed){
                        oneSignalUserId = OneSignal.getPermissionSubscriptionState().subscriptionStatus.userId
                        sendOneSignalToken()
                    }
                }

            }, 60000)
            sendGoogleTocken()
        }
    }

    private fun sendGoogleTocken(){
        try {
            // When getToken returns null, nothing is sent; an IllegalStateException from Firebase
            // is only printed.
            val refreshedToken = FirebaseInstanceId.getInstance().getToken()
            if (refreshedToken != null) {
                networkExecutor.execute(SendNativeTokenRequest(refreshedToken, launchTracker.installUuid))
            }
        }catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun sendOneSignalToken(){
        oneSignalUserId?.let {
            networkExecutor.execute(SendOnesignalTokenRequest(it, launchTracker.installUuid))
        }
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Compares ids rather than user objects, so login, logout or a switch of account (for
        // example null to a user) resends both tokens, while a new object for the same user does
        // not.
        if(oldUser?.userId != newUser?.userId) {
            sendGoogleTocken()
            sendOneSignalToken()
        }
    }

    /**
     * Needs a non-blank url in additionalData and a non-blank body; the body becomes the
     * notification text and the url the intent data. getString throws if the url key is missing,
     * which the extender's catch absorbs.
     */
    fun oneSignalPushReceived(receivedResult: OSNotificationReceivedResult, json: JSONObject?)
    {
        val payload = receivedResult.payload
        val iconUrl = payload.bigPicture
        val url = payload.additionalData.getString("url")
        val notificationTitle = receivedResult.payload.body
        if(url == null || url.isBlank() || notificationTitle == null || notificationTitle.isBlank()){
            Functions.log("Notification ERROR: url or text empty")
            return
        }

        if (iconUrl != null && !iconUrl.isBlank()) {
            // Glide's into() is called on the main looper; the notification appears only once the
            // bitmap is ready, and not at all if loading fails.
            Handler(Looper.getMainLooper()).post(object :Runnable {
                override fun run() {
                    val imageTarget = object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        showNotification(resource, notificationTitle, url, json.toString())
                    }
                }

                    GlideApp.with(applicationContext).asBitmap().centerCrop().load(iconUrl).into(imageTarget)
                }

            });
        } else {
            showNotification(null, notificationTitle, url, json.toString())
        }

    }


    /**
     * Tapping opens RootActivity with the url as its data and the raw OneSignal JSON in the
     * ONE_SIGNAL_NOTIFICATION extra; autoCancel removes the notification on tap.
     */
    private fun showNotification(picture: Bitmap?, text: String, url: String, notificationJson: String){
        val intent = Intent(applicationContext, RootActivity::class.java)
        intent.data = Uri.parse(url)
        intent.putExtra("ONE_SIGNAL_NOTIFICATION", notificationJson)
        // With request code 0 and FLAG_UPDATE_CURRENT, a push with the same url reuses the
        // existing PendingIntent and has its extras replaced by the newest JSON.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(applicationContext,"chanel1")
        builder.setSmallIcon(R.mipmap.ic_notification)
        builder.setLargeIcon(picture)
        builder.setContentText(text)
        builder.setAutoCancel(true)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(text)
        builder.setStyle(bigTextStyle)
        builder.setColor(Color.WHITE)
        builder.setContentIntent(pendingIntent)
        val notificationService =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each new notification replace the one already shown, so at most one
        // from this manager is visible.
        notificationService.notify(0, builder.build())
    }

    companion object {

    }

}
