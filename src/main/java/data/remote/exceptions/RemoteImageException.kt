/*
 * Remote image failures; message and cause are overridden properties, so Exception's constructor
 * gets neither.
 */
package data.remote.exceptions

sealed class RemoteImageException(
    override val message: String?,
    override val cause: Throwable?
) : Exception() {

    class OnRemoteImageLoadingFailedException(
        message: String?,
        cause: Throwable?
    ) : RemoteImageException(message, cause)

}
