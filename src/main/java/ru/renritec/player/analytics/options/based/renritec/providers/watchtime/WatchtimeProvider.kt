/*
 * Declares an internal source of a Long value read through get().
 */
package ru.renritec.player.analytics.options.based.renritec.providers.watchtime

internal interface WatchtimeProvider {
    fun get(): Long
}
