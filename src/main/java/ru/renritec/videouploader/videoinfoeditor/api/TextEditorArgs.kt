package ru.renritec.videouploader.videoinfoeditor.api

import java.io.Serializable

/**
 * Аргументы редактора текста
 */
data class TextEditorArgs(
    val screenTitle: String,
    val maxTextLength: Int,
    val textForEdit: String,
    val resultRequestId: Serializable
) : Serializable
