/*
 * Supplies the number of seconds covered by backward and forward rewind steps.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

interface RewindSettingsProvider {

    val backwardSecondsCount: Int

    val forwardSecondsCount: Int
}
