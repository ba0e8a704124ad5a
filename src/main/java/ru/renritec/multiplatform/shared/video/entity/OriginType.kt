package ru.renritec.multiplatform.shared.video.entity

/**
 * Where a video comes from, read from the API's raw origin_type string.
 */
sealed interface OriginType {
    data object Shorts : OriginType
    data object Rtb : OriginType
    data object Unspecified : OriginType
    data class Other(val remoteOriginType: String) : OriginType

    companion object {
        fun fromRemoteOriginType(remoteOriginType: String?): OriginType = when (remoteOriginType) {
            null, "" -> Unspecified
            "rshorts" -> Shorts
            "rtb" -> Rtb
            else -> Other(remoteOriginType)
        }
    }
}
