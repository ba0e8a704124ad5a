/*
 * Defines the closed set of analytics events as singleton objects, each passing its fixed wire
 * name to the core StatEvent constructor. The objects are grouped into ad lifecycle, main playback
 * and heartbeat, MRC impression, and end-screen or pause suggestion events. Callers pick an object
 * rather than building names, so the set of reportable names is fixed here.
 */
package ru.renritec.player.analytics.options.based.renritec

sealed class RenritecStatEvent(eventName: String) : ru.renritec.player.analytics.options.based.core.StatEvent(eventName) {
    // region ad
    data object AdClick : RenritecStatEvent("ad_click")
    /**
     * Each data object has one instance and a generated toString that returns the object name,
     * such as AdError; the reported name is the constructor string instead.
     */
    data object AdError : RenritecStatEvent("ad_error")
    data object AdSkip : RenritecStatEvent("ad_skip")
    data object AdReceive : RenritecStatEvent("adreceive")
    data object AdSend : RenritecStatEvent("adsend")
    data object AdStart : RenritecStatEvent("adstart")
    data object AdEnd : RenritecStatEvent("ad_end")
    data object AdEndClose : RenritecStatEvent("ad_end_close")
    data object Ad25 : RenritecStatEvent("ad_25")
    data object Ad50 : RenritecStatEvent("ad_50")
    data object Ad75 : RenritecStatEvent("ad_75")
    data object AdRuleResponse : RenritecStatEvent("ad_rule_response")
    // endregion

    // region main
    data object HeartBeat : RenritecStatEvent("heartbeat")
    /**
     * Inside this class body the simple name StatEvent resolves to this nested object, not to the
     * core superclass.
     */
    data object StatEvent : RenritecStatEvent("statevent")
    data object StatLoad : RenritecStatEvent("statload")
    data object StatStart : RenritecStatEvent("statstart")
    data object StatStopClose : RenritecStatEvent("statstop_close")
    data object Watchtime : RenritecStatEvent("watchtime")
    data object HbIntervalsStat : RenritecStatEvent("hb_intervals_stat")
    // endregion

    // region mrc
    data object AdMrc100sec1 : RenritecStatEvent("mrc_imp_ad_100_1_sec")
    data object AdMrc100sec2 : RenritecStatEvent("mrc_imp_ad_100_2_sec")
    data object AdMrc50sec1 : RenritecStatEvent("mrc_imp_ad_50_1_sec")
    data object AdMrc50sec2 : RenritecStatEvent("mrc_imp_ad_50_2_sec")
    // endregion

    // region suggets
    data object EndScreenNextVideo : RenritecStatEvent("endscreen_nextvideo")
    data object EndScreenNextVideoClick : RenritecStatEvent("endscreen_nextvideo_click")
    data object PauseRecommendation : RenritecStatEvent("pause_recomendation")
    data object PauseRecommendationClick : RenritecStatEvent("pause_recomendation_click")
    // endregion
}
