package ru.renritec.adsdk.shared.adplaylist

/**
 * Pairs a video type string with the ad types supported for it.
 */
interface VideoTypeRule {
    val applicableForType: String
    val supportedRealAdTypes: Int
}
