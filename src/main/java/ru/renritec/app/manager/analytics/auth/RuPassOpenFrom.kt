/*
 * Translates a source identifier from the newer analytics naming to its older English identifier,
 * for example "moe_pleilisty" becomes "playlist_my".
 */
package ru.renritec.app.manager.analytics.auth

object RuPassOpenFrom {

    /**
     * Matching is exact and case-sensitive; "profile" maps to itself, and any unlisted value
     * returns an empty string rather than null.
     */
    fun toOldAnalyticsValue(
        newValue: String,
    ): String = when(newValue) {
        "moe_podpiski" -> "subscription_my"
        "podpisatsya_cherez_pleer" -> "subscription_player"
        "podpisatsya_cherez_kanal" -> "subscription_channel"
        "podpisatsya_cherez_playlist" -> "subscription_playlist"
        "moe_pleilisty" -> "playlist_my"
        "sohranenie_pleilistov" -> "save_playlist"
        "moe_smotret_pozhe" -> "watch_later_my"
        "smotret_pozzhe_cherez_pleer" -> "watch_later_player"
        "moe_istoriya_prosmotrov" -> "history_my"
        "emodji" -> "reaction_player"
        "profile" -> "profile"
        else -> ""
    }
}
