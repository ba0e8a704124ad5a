package ru.renritec.tv.feature.legacyplayer.model

/**
 * Only HLS and DASH are modelled; no other protocol value exists.
 */
enum class RtStreamProtocol {
    HLS, DASH
}
