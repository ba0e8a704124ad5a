/*
 * Closes the GidRedirectActivity passed to its constructor when a broadcast arrives that it is
 * registered for; the context and intent of the broadcast are ignored.
 */
package ru.ralveto.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.ralveto.sdk.presentationlayer.GidRedirectActivity;

public final class RedirectFinishReceiver extends BroadcastReceiver {
    public final GidRedirectActivity activity;

    public RedirectFinishReceiver(GidRedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
