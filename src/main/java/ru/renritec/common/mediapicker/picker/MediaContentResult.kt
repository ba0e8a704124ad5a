package ru.renritec.common.mediapicker.picker

import android.net.Uri
import ru.renritec.common.navigation.ScreenResultDispatcher

/**
 * Wrapper around the picked media uri
 */
@JvmInline
value class MediaContentResult(
    private val uri: Uri?
) : ScreenResultDispatcher.Result {
    /**
     * Always true, even when uri is null.
     */
    val success: Boolean
        get() = true
}
