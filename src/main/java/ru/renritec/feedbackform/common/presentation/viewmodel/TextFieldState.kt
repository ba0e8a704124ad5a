/*
 * Immutable value of one form field: its text and error flag.
 */
package ru.renritec.feedbackform.common.presentation.viewmodel

data class TextFieldState(
    val input: String = "",
    val isError: Boolean = false
)
