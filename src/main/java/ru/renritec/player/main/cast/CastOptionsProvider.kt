/*
 * Supplies the Google Cast framework with fixed session options and registers no extra session
 * providers.
 */
package ru.renritec.player.main.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptionsProvider : OptionsProvider {

    /**
     * Builds options where a saved session is not resumed, the reconnection service is off,
     * default media options are used, and ending a session also stops the receiver application.
     */
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setResumeSavedSession(false)
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .build()
            )
            .setEnableReconnectionService(false)
            .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> =
        emptyList()
}
