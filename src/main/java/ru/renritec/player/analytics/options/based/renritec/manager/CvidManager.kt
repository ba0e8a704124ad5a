/*
 * Contract whose one method refreshes state, with a flag marking a rewatch.
 */
package ru.renritec.player.analytics.options.based.renritec.manager

interface CvidManager {
    fun generate(rewatch: Boolean)
}
