/*
 * Carries a deeplink URL with its source URI and push and deferred flags.
 */
package ru.renritec.rutubecore.manager.deeplink

import android.net.Uri

class DeeplinkEventArgs(
    val url: String,
    val source: Uri?,
    val fromPush: Boolean,
    val isDeferred: Boolean,
)
