/*
 * Holds a deep link Uri that may be null, plus whether it was deferred, which defaults to false.
 */
package ru.renritec.rutubecore.ui.activity.splash

import android.net.Uri

internal data class DeeplinkData(
    val uri: Uri?,
    val isDeferred: Boolean = false
)
