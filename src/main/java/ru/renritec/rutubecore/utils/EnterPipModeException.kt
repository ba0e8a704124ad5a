/*
 * Wraps a failure to enter picture-in-picture mode as an IllegalStateException.
 */
package ru.renritec.rutubecore.utils

class EnterPipModeException(cause: Throwable) : IllegalStateException(cause)
