/*
 * Enumerates player analytics triggers, each paired with the exact event name string it carries.
 * They cover ad events, including quartile and mrc impression events, playback stat events such as
 * load, start, pause and quartiles, pause-recommendation and end-screen events, and heartbeat,
 * watch-time and offline events.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics

/**
 * eventName is the literal string, and its casing and spelling vary between entries, so match
 * against it rather than the enum constant name.
 */
internal enum class Triggers(val eventName: String) {
    AdRuleResponse("ad_rule_response"),
    AdSend("adsend"),
    AdStart("adstart"),
    AdError("ad_error"),
    AdReceive("adreceive"),
    Ad25("ad_25"),
    Ad50("ad_50"),
    Ad75("ad_75"),
    AdEnd("ad_end"),
    AdEndClose("ad_end_close"),
    AdClick("ad_click"),
    AdSkip("ad_skip"),
    AdMrc50Sec1("mrc_imp_ad_50_1_sec"),
    AdMrc50Sec2("mrc_imp_ad_50_2_sec"),
    AdMrc100Sec1("mrc_imp_ad_100_1_sec"),
    AdMrc100Sec2("mrc_imp_ad_100_2_sec"),
    StatEnd("statend"),
    StatLoad("statload"),
    StatStart("statstart"),
    StatPause("statpause"),
    StatResume("statresume"),
    StatMiddle("statmiddle"),
    PlayerZoom("player_zoom"),
    StatStopClose("statstop_close"),
    StatFullscreen("statfullscreen"),
    FirstPlayerStart("first_player_start"),
    StatExitFullscreen("statexitFullscreen"),
    StatFirstQuartile("statfirstQuartile"),
    StatThirdQuartile("statthirdQuartile"),
    PauseRecommendation("pause_recomendation"),
    EndScreenNextVideo("endscreen_nextvideo"),
    PauseRecommendationClick("pause_recomendation_click"),
    EndScreenNextVideoClick("endscreen_nextvideo_click"),
    StatEvent("statevent"),
    HeartBeat("heartbeat"),
    Watchtime("watchtime"),
    StatOffline("statoffline"),
    HbIntervalsStat("hb_intervals_stat")
}
