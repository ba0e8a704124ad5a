/*
 * Contract for sending a named analytics event with optional source and parameters.
 */
package ru.renritec.tv.feature.legacyplayer.player.stats

interface IPlayerStatsAnalyticsSender {
    fun sendEvent(eventName: String, from: String?, parameters: Map<String, String>?)
}
