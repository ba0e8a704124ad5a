package ru.renritec.rutubeplayer.player.ads

import java.util.regex.Pattern

enum class RtAdContentType(private val contentTypePattern: String) {
    PNG("image/png"),
    JPEG("image/jpe?g"),
    GIF("image/gif"),
    MP4("video/(x-)?mp4"),
    // VPAID creatives (VAST MediaFile type application/javascript, apiFramework VPAID) and MRAID
    // HTML creatives (AdHelper's fallback type for an MRAID file).
    JAVASCRIPT("application/(x-)?javascript"),
    HTML("text/html"),
    // SDK creatives picked by AdHelper from the VAST MediaFile apiFramework ("yandexsdk",
    // "googleima") when their MIME type is none of the above.
    YANDEX("yandexsdk"),
    GOOGLE("googleima");

    fun compare(mimeType: String): Boolean {
        return try {
            // Anchors force a whole-string match, ignoring case: "IMAGE/JPG" matches JPEG,
            // "image/pngx" matches nothing.
            Pattern.compile("^$contentTypePattern$", Pattern.CASE_INSENSITIVE)
                    .matcher(mimeType)
                    .matches()
        } catch (e: Exception) {
            // A pattern error counts as no match.
            e.printStackTrace()
            false
        }
    }
}
