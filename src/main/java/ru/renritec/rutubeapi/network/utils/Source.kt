package ru.renritec.rutubeapi.network.utils

/**
 * Supplies a value each time [get] is called (written from its users: the root presenter builds
 * one from a lambda for the player's adult-content check, which the player controllers read, and
 * the picasso test transforms read their target size through one).
 */
fun interface Source<T> {
    fun get(): T
}
