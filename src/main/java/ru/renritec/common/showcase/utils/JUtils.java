package ru.renritec.common.showcase.utils;

import android.content.res.Resources;

public class JUtils {

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density.
	 *
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * 
	 * @return An int value to represent px equivalent to dp depending on device density
	 */
	public static int dpToPx(int dp) {
	    // Uses system-wide density rather than a Context's. For example, 3 dp at density 2.75 is
	    // 8.25, which rounds to 8 px.
	    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
