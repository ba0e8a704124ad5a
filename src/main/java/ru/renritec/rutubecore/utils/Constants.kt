/*
 * Reads the player's aspect ratio from a float dimension resource and lists the step lengths, in
 * seconds, that settings offer.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import android.util.TypedValue
import ru.renritec.rutubecore.R

@Suppress("MagicNumber")
fun playerAspectRatio(context: Context): Float {
    val typedValue = TypedValue()
    // Passing true resolves resource references, so the TypedValue holds the final float.
    context.resources.getValue(R.dimen.videoAspectRatio, typedValue, true)
    return typedValue.float
}

object Constants {
    /** The rewind steps, in seconds, the settings offer. */
    val FAST_FORWARD_SECONDS = listOf(5, 10, 15, 20, 30, 40, 60)
}
