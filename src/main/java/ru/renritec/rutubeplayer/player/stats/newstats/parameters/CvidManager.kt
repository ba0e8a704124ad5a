package ru.renritec.rutubeplayer.player.stats.newstats.parameters

/**
 * Интерфейс управления параметра Client View Id
 * */
interface CvidManager {

    /**
     * True adds one to the current view count; false builds a new id from the cid.
     */
    fun generate(rewatch: Boolean)
}
