/*
 * Reports exceptions to Sentry, adding the message as a breadcrumb first. Instances also hold a
 * context and a PreviewChannels built from it.
 */
package ru.renritec.tv.feature.recommendations;

import android.content.Context;

import unnamed.PreviewChannels;
import unnamed.Sentry2;

public final class RecomsErrorLogger {
    public final Context context;
    public final PreviewChannels channels;

    public RecomsErrorLogger(Context context) {
        this.context = context;
        this.channels = new PreviewChannels(context);
    }

    public static void logError(Exception error) {
        String msg = error.getMessage();
        if (msg != null) {
            Sentry2 sentry = Sentry2.instance;
            // A null message skips only the breadcrumb; the exception itself is still captured
            // below.
            sentry.addBreadcrumb(msg);
        }
        Sentry2.instance.captureException(error);
    }
}
