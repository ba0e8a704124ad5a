package ru.renritec.rutubeapi.network.log.constants

/**
 * code is the literal value sent as the app= log parameter, and BaseLogEvent defaults to
 * RenritecAndroidApp.
 */
enum class RtLogAppType(val code: String) {
    RenritecAndroidApp("ANDR"),
    RenritecAndroidTVApp("ANDRTV")
}
