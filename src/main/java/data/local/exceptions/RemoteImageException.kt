/*
 * Sealed exception hierarchy whose single subclass supplies message and cause overriding
 * Exception's own.
 */
package data.local.exceptions

sealed class RemoteImageException(
    override val message: String?,
    override val cause: Throwable?
) : Exception() {

    class OnRemoteImageLoadingFailedException(message: String?, cause: Throwable?)
        : RemoteImageException(message, cause)
}
