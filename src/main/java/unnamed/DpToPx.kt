package unnamed

import android.content.res.Resources

/**
 * Dp to pixels at the system density, as the feed grid sizes the branding logo (40f.dpToPx()).
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
