/*
 * Result passed through ScreenResultDispatcher, carrying a success flag and an optional
 * serializable request identifier.
 */
package ru.renritec.videouploader.info.model

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher

data class UploadEditVideoResult(
    val success: Boolean,
    val resultRequestId: Serializable?,
) : ScreenResultDispatcher.Result
