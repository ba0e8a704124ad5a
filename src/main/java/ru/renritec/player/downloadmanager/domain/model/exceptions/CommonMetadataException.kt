/*
 * A domain-level sealed set of metadata failures covering saving, deleting, authorization, memory
 * and unknown errors; callers tell them apart only by type, since none has a message or cause.
 */
package ru.renritec.player.downloadmanager.domain.model.exceptions

sealed class CommonMetadataException: Exception() {

    class OnSaveMetaDataException : CommonMetadataException()

    class OnDeleteMetaDataException : CommonMetadataException()

    class NotAuthorizedException : CommonMetadataException()

    class UnknownException : CommonMetadataException()

    class OutOfMemoryException : CommonMetadataException()
}
