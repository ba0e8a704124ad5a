/*
 * Enumerates four feed types, each paired with a fixed string code that can be read through value.
 */
package ru.renritec.player.plugin.renritec.shorts.analytics.perfomance

enum class PerformanceFeedType(val value: String) {
    RECOMMENDATION_TAB("rec_tab"),
    AUTHOR_PROFILE_ITEM("author_profile_item"),
    MINIDRAMA("rec_minidrama"),
    MINIDRAMA_ITEM("rec_minidrama_item");

    companion object
}
