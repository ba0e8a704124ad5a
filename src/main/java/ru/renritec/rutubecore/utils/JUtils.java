/*
 * Two view helpers: one converts dp to pixels with the system display density, and one checks
 * whether a view's R.id.url tag equals a given URL.
 */
package ru.renritec.rutubecore.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import ru.renritec.rutubecore.R;

public class JUtils {
    public static int dpToPx(int dps) {
        return Math.round(dps * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isSameImage(View view, String url) {
        return TextUtils.equals((CharSequence) view.getTag(R.id.url), url);
    }
}
