/*
 * A sealed set of three metadata repository failures; none carries a message or cause, so callers
 * can only tell them apart by type.
 */
package ru.renritec.player.downloadmanager.data.model.exceptions

internal sealed class MetaDataRepositoryException : Exception() {

    class NoSuchRecordException : MetaDataRepositoryException()

    class OutOfMemoryException : MetaDataRepositoryException()

    class UnknownException : MetaDataRepositoryException()
}
