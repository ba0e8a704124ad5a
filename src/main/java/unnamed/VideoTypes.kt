package unnamed

/**
 * Video types as the API's origin type names them; written from the core root presenter, which
 * reads SHORTS and its value ("rshorts", the origin type RtVideo.isShorts checks).
 */
enum class VideoTypes(val value: String) {
    SHORTS("rshorts"),
}
