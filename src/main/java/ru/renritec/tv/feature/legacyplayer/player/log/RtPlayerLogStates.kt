/*
 * Short string codes naming player stages, from start and balancer requests through playback,
 * buffering, end screen and fatal.
 */
package ru.renritec.tv.feature.legacyplayer.player.log

enum class RtPlayerLogStates (val code:String)
{
    START("s"),
    INITIALIZED("i"),
    BALANCER_REQUEST("vbr"),
    VIDEO_PLAYING("vpl"),
    VIDEO_PAUSE("vpa"),
    BUFFERING("buf"),
    ENDSCREEN("vpe"),
    A_REQUEST("ar"),
    A_PLAYING("apl"),
    FATAL("f"),
}
