/*
 * Throws IllegalStateException with the message; typed Nothing, it never returns normally.
 */
package unnamed

object Exceptions {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
