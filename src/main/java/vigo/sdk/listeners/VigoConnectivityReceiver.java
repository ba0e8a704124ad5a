package vigo.sdk.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Telephony;

public class VigoConnectivityReceiver extends BroadcastReceiver {
    public volatile boolean initialized;
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The first broadcast after registration only marks the receiver as ready
        if (!initialized) {
            initialized = true;
            return;
        }
        // Every broadcast after the first triggers a network-change callback; no intent details
        // are passed on.
        Telephony.instance.onNetworkChanged(null);
    }
}
