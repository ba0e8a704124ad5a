/*
 * Single entry point that receives every NewStatAction command.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.manager

interface NewStatManager {
    fun handleAction(action: NewStatAction)
}
