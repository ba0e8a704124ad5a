/*
 * A bound service that hands the system the binder of a new GidAccountAuthenticator on each bind.
 */
package ru.ralveto.sdk.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

internal class GidAuthenticatorService : Service() {

    public override fun onBind(intent: Intent?): IBinder = GidAccountAuthenticator(this).iBinder
}
