/*
 * Lists the ad types the client knows about, each flagged as supported or not; five are supported
 * and the other twelve are not.
 */
package ru.renritec.rutubeapi.network.request.options

enum class RtAdType(val isSupported: Boolean) {
    PREROLL(true),
    MIDROLL(true),
    POSTROLL(true),
    PAUSEBANNER(true),
    PAUSEROLL(true),
    OVERLAY(false),
    MOBILOVERLAY(false),
    MOBILPREROLL(false),
    MOBILMIDROLL(false),
    MOBILPOSTROLL(false),
    MOBILPAUSEBANNER(false),
    MOBILPAUSEROLL(false),
    ENDSCREENPROMO(false),
    ADURL(false),
    CONTEXT(false),
    INFOLAYER(false),
    MOBILINFOLAYER(false),
}
