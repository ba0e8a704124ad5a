/*
 * Closed set of local image storage failures; none carries a message or cause, so callers tell
 * them apart only by subclass.
 */
package data.local.exceptions

sealed class LocalImageRepositoryException : Exception() {
    class IOException : LocalImageRepositoryException()
    class NotFoundException : LocalImageRepositoryException()
    class SecurityException : LocalImageRepositoryException()
    class DeleteException : LocalImageRepositoryException()
    class UnknownException : LocalImageRepositoryException()
    class CreateFileException : LocalImageRepositoryException()
}
