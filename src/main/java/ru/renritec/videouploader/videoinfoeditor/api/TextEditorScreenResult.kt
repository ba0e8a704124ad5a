/*
 * Carries the text editor outcome through ScreenResultDispatcher, echoing the caller's
 * resultRequestId.
 */
package ru.renritec.videouploader.videoinfoeditor.api

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher

data class TextEditorScreenResult(
    val success: Boolean,
    val newText: String,
    val resultRequestId: Serializable,
) : ScreenResultDispatcher.Result
