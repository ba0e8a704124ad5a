/*
 * Sealed error types for video metadata repository failures, carrying no message or cause.
 */
package ru.renritec.player.downloadmanager.data.model.exceptions

sealed class VideoMetaDataRepositoryException : Exception() {

    class NoSuchVideoException : VideoMetaDataRepositoryException()

    class OutOfMemoryException : VideoMetaDataRepositoryException()

    class UnknownException : VideoMetaDataRepositoryException()
}
