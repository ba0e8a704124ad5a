package ru.renritec.uikit.utils

/**
 * Part W: wraps a Throwable raised while drawing content, so crash reports name where it came from.
 */
internal class DrawContentException(cause: Throwable, message: String?) : Exception(message, cause)
