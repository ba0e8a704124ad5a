/*
 * Turns a broadcast into a refresh request for the GidInternalAuthActivity it was built with. The
 * broadcast's Uri extra becomes the data of an intent with REFRESH_ACTION, and that activity
 * starts the intent.
 */
package ru.ralveto.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity;

public final class AuthRefreshReceiver extends BroadcastReceiver {
    public final GidInternalAuthActivity activity;

    public AuthRefreshReceiver(GidInternalAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is addressed to the activity's own class, so with the flags below an instance
        // already in the task receives it instead of a new one being created.
        Intent refreshIntent = new Intent(this.activity, GidInternalAuthActivity.class);
        refreshIntent.setAction(GidInternalAuthActivity.REFRESH_ACTION);
        // If the extra is absent, getParcelableExtra returns null and the intent carries no data.
        refreshIntent.setData((Uri)intent.getParcelableExtra("ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_DATA"));
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        refreshIntent.addFlags(603979776);
        this.activity.startActivity(refreshIntent);
    }
}
