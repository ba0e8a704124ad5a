package ru.renritec.mutliplatform.shared.video.offline.videometadata.exception

/**
 * The class is sealed and every case is a singleton object, so a `when` over it needs no else
 * branch.
 */
sealed class VideoMetaDataRepoException() : Exception() {

    // Video with requested id doesn`t exist in the VideoRepo
    object NoSuchVideoException : VideoMetaDataRepoException()

    object OutOfMemoryException : VideoMetaDataRepoException()

    object UnknownException : VideoMetaDataRepoException()

}
