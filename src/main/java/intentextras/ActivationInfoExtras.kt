package intentextras

import android.content.Intent

/** Marks an intent that opens the background playback activation dialog (the "not available" notice's tap). */
private const val EXTRA_BACKGROUND_PLAYBACK_ACTIVATION_INFO = "extra_background_playback_activation_info"

fun Intent.putActivationInfoExtra(): Intent = putExtra(EXTRA_BACKGROUND_PLAYBACK_ACTIVATION_INFO, true)

fun Intent.hasActivationInfoExtra(): Boolean = getBooleanExtra(EXTRA_BACKGROUND_PLAYBACK_ACTIVATION_INFO, false)
