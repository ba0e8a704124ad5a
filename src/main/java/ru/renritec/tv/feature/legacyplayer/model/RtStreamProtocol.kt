package ru.renritec.tv.feature.legacyplayer.model

/**
 * HLS and DASH streams, and WEBVIEW: an iframe page (options' iframe_url) played in a web view.
 */
enum class RtStreamProtocol {
    HLS, DASH, WEBVIEW
}
