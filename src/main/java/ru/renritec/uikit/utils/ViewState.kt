package ru.renritec.uikit.utils

/**
 * The state of a screen that loads its data: loading, failed with a message (which may be null), or
 * loaded with its value.
 */
sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    data class Error(val message: String?) : ViewState<Nothing>()
    data class Success<T>(val value: T) : ViewState<T>()
}
