/*
 * Sends a named analytics event with an optional source and optional string parameters.
 */
package ru.renritec.rutubeplayer.player.stats

interface IPlayerStatsAnalyticsSender {
    fun sendEvent(eventName: String, from: String?, parameters: Map<String, String>?)
}
