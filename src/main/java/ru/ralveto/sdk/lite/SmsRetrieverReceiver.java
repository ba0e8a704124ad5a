/*
 * Handles SMS Retriever broadcasts for SMS verification. When the broadcast reports success, it
 * takes the consent intent from the extras and starts it through the launcher held by
 * GidSmsVerificationController. A timeout status is only logged, and any other status is ignored.
 * If no consent activity can be found, the error is logged so the receiver does not throw.
 */
package ru.ralveto.sdk.lite;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import ru.ralveto.sdk.lite.datalayer.GidSmsVerificationController;
import ru.ralveto.sdk.log.GidLogger;

public final class SmsRetrieverReceiver extends BroadcastReceiver {
    /**
     * Provides gidSmsConsentLauncher, which starts the consent intent taken from each successful
     * broadcast.
     */
    public final GidSmsVerificationController smsVerificationController;

    public SmsRetrieverReceiver(GidSmsVerificationController gidSmsVerificationController) {
        this.smsVerificationController = gidSmsVerificationController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Object extra;
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extra = null;
            } else {
                extra = extras.get(SmsRetriever.EXTRA_STATUS);
            }
            Object statusObject = extra;
            Status status = (Status) statusObject;
            int statusCode = status.getStatusCode();
            // Status code 0 is the Play services success code; 15 is logged as a timeout, and
            // every other code returns without any action.
            if (statusCode != 0) {
                if (statusCode != 15) {
                    return;
                }

                GidLogger.INSTANCE.d("Sms receive timeout");
                return;
            }

            // The consent intent is read from the same extras bundle as the status; if it is
            // absent there is nothing to show, and the method returns.
            Parcelable intentExtra = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            Intent smsConsentIntent = (Intent) intentExtra;

            if (smsConsentIntent == null) {
                return;
            }

            // ActivityNotFoundException is caught and logged so that a missing consent screen does
            // not crash the receiver.
            try {
                this.smsVerificationController.gidSmsConsentLauncher.launch(smsConsentIntent);
            } catch (ActivityNotFoundException e) {
                GidLogger.INSTANCE.e("Failed to start activity");
            }
        }
    }

}
