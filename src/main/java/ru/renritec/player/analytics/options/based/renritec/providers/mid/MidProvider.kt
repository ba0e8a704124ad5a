/*
 * Declares a source of a Long value read through get().
 */
package ru.renritec.player.analytics.options.based.renritec.providers.mid

interface MidProvider {
    fun get(): Long
}
