/*
 * Wraps any throwable in an Exception, keeping it as the cause.
 */
package ru.renritec.app.ui.fragment.player

internal class PlayerFragmentException(cause: Throwable) : Exception(cause)
