/*
 * Sealed exception hierarchy for failed metadata saves: a when over its four subclasses needs no
 * else branch, and each only carries an optional cause.
 */
package ru.renritec.main.feature.videooffline.metadatainteractor.models

sealed class SaveVideoMetaDataException(cause: Throwable? = null) : Exception(cause) {

    class NotAuthorizedException(cause: Throwable? = null) : SaveVideoMetaDataException(cause)

    class OutOfMemoryException(cause: Throwable? = null) : SaveVideoMetaDataException(cause)

    class OnSaveMetaDataException(
        cause: Throwable? = null
    ) : SaveVideoMetaDataException(cause)

    class UnknownException(cause: Throwable? = null) : SaveVideoMetaDataException(cause)
}
