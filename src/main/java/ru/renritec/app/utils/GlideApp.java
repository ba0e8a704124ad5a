/*
 * Wraps Glide.with, casting the returned request manager to GlideRequests for typed use by
 * callers.
 */
package ru.renritec.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import ru.renritec.rutubecore.utils.GlideRequests;

public final class GlideApp {
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
