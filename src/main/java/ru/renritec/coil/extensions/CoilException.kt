/*
 * Exception whose message and cause both come from the caller and may be null.
 */
package ru.renritec.coil.extensions

class CoilException(override val message: String?, override val cause: Throwable?) : Exception()
