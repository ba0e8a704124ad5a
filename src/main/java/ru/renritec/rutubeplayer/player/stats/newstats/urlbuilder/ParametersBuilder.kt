/*
 * Supplies analytics request parameters for an event, suspending while they are gathered.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder

interface ParametersBuilder {
    suspend fun getParams(
        byProgress: Boolean,
        eventName: String,
        withArrayValues: Boolean
    ): Map<String, String>
}
