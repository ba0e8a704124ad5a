/*
 * Declares per-flavour settings that the core reads: platform and app identifiers, user agent
 * prefix, endpoint query parameters, feed platforms and feature switches.
 */
package ru.renritec.rutubecore.flavour

interface FlavourConfig {
    val platformType: String
    val userAgentPrefix: String
    val appType: String
    val endpontGetParams: Map<String, String>
    val feedPlatform: String
    val feedPlatform2010: String

    val isAllowVideoInfoInCard: Boolean
    val isRegistrationAllowed: Boolean
    fun getIsPhotoPickerEnabled(): Boolean
    val preloadTrackerId: String? get() = null
}
