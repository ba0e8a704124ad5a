/*
 * Abstract Android service base for a player: subclasses supply a playlist controller, the
 * activity class to open, and an image helper. onCreate builds a PlayerServiceHelper from this
 * service and initialises it. onStartCommand registers a broadcast receiver for the notification's
 * playback actions and returns START_STICKY. The receiver maps each action to a call on the
 * helper's transport controls. onDestroy unregisters that receiver and destroys the helper, and
 * every bind returns the same PlayerBinder.
 */
package ru.renritec.rutubeplayer.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController

abstract class PlayerServiceBase: Service() {
    /**
     * Supplied by the subclass; PlayerServiceNotifyManager reads mainActivityClass to build the
     * intents that open that activity from the notification.
     */
    abstract val renritecPlayerPlaylistController : RenritecPlayerPlaylistController
    abstract val mainActivityClass: Class<*>
    abstract val imageLoaderManager : PlayerServiceImgHelperContract

    private val TAG: String by lazy { PlayerServiceBase::class.java.simpleName }
    /**
     * Created once with the service, so every client that binds gets this same instance.
     */
    private val playerBinder: IBinder = PlayerBinder()

    private var svcStarted = false

    /**
     * Assigned only in onCreate, so it is null until then; the command receiver reaches the player
     * only through it.
     */
    var svcHelper: PlayerServiceHelper? = null
        private set

    /**
     * These strings are both the receiver's filter entries and the actions of the broadcast
     * PendingIntents that PlayerServiceNotifyManager attaches to notification buttons, so the two
     * sides must keep them equal.
     */
    companion object {
        val ACTION_PLAY = "ru.renritec.app.ui.service.ACTION_PLAY"
        val ACTION_PAUSE = "ru.renritec.app.ui.service.ACTION_PAUSE"
        val ACTION_PREVIOUS = "ru.renritec.app.ui.service.ACTION_PREVIOUS"
        val ACTION_NEXT = "ru.renritec.app.ui.service.ACTION_NEXT"
        val ACTION_REWIND = "ru.renritec.app.ui.service.ACTION_REWIND"
        val ACTION_FAST_FORWARD = "ru.renritec.app.ui.service.ACTION_FAST_FORWARD"
        val ACTION_STOP = "ru.renritec.app.ui.service.ACTION_STOP"
    }

    override fun onCreate() {
        Log.e(TAG, "onCreate")
        super.onCreate()
        // The helper receives this service and must be initialised before anything asks it for
        // transport controls.
        svcHelper = PlayerServiceHelper(this)
        svcHelper!!.init()
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.e(TAG, "onBind")
        return playerBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(TAG, "onStartCommand")
        // The receiver is registered on start rather than in onCreate, so a service that is only
        // bound gets no notification commands; onDestroy unregisters it, and the try/catch there
        // absorbs the exception thrown when it was never registered.
        registerNotificationCommandReceiver()
        svcStarted = true
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service may receive a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        Log.e(TAG, "onDestroy")
        super.onDestroy()
        unregisterNotificationCommandReceiver()
        svcHelper?.destroy()
    }

    inner class PlayerBinder : Binder() {
    }

    private fun registerNotificationCommandReceiver() {

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_PLAY)
        intentFilter.addAction(ACTION_PAUSE)
        intentFilter.addAction(ACTION_NEXT)
        intentFilter.addAction(ACTION_PREVIOUS)
        intentFilter.addAction(ACTION_REWIND)
        intentFilter.addAction(ACTION_FAST_FORWARD)
        // tiramisu dynamic receiver flag for not exported
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                registerReceiver(notificationPlaybackCommand, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            else
                registerReceiver(notificationPlaybackCommand, intentFilter)
        } catch (e: Exception) {
            // A failed registration is only logged, and the service keeps running without the
            // receiver.
            Log.e(TAG, e.toString())
        }
    }

    private fun unregisterNotificationCommandReceiver() {
        try {
            unregisterReceiver(notificationPlaybackCommand)
        } catch (e: Exception ) {
            Log.e(TAG, e.toString())
        }
    }

    private val notificationPlaybackCommand: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Actions are compared case-insensitively, and any action that matches no constant is
            // ignored.
            if (intent != null && intent.action != null) {
                val action = intent.action
                if (action.equals(ACTION_PLAY, ignoreCase = true)) {
                    // If svcHelper or its transport controls is null, the !! throws inside
                    // onReceive.
                    svcHelper?.getTransportControls()!!.play()
                } else if (action.equals(ACTION_PAUSE, ignoreCase = true)) {
                    svcHelper?.getTransportControls()!!.pause()
                } else if (action.equals(ACTION_NEXT, ignoreCase = true)) {
                    svcHelper?.getTransportControls()!!.skipToNext()
                } else if (action.equals(ACTION_PREVIOUS, ignoreCase = true)) {
                    svcHelper?.getTransportControls()!!.skipToPrevious()
                } else if (action.equals(ACTION_REWIND, ignoreCase = true)) {
                    svcHelper?.getTransportControls()!!.rewind()
                } else if (action.equals(ACTION_FAST_FORWARD, ignoreCase = true)) {
                    svcHelper?.getTransportControls()!!.fastForward()
                } else if (action.equals(ACTION_STOP, ignoreCase = true)) {
                    svcHelper?.getTransportControls()!!.stop()
                }
            }
        }
    }


}
