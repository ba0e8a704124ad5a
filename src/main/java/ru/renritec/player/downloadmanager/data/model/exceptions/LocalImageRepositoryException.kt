/*
 * A sealed set of local image repository failures, so a when over it can cover all four cases;
 * none of them carries a message or cause.
 */
package ru.renritec.player.downloadmanager.data.model.exceptions

internal sealed class LocalImageRepositoryException : Exception() {

    class OutOfMemoryException : LocalImageRepositoryException()

    class FailedToCreateFileException : LocalImageRepositoryException()

    class DeleteException : LocalImageRepositoryException()

    class UnknownException : LocalImageRepositoryException()
}
