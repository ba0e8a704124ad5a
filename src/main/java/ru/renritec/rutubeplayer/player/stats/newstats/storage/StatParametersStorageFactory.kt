/*
 * Factory function that returns a new StatParametersStorageImpl on every call.
 */
@file:JvmName("StatParametersStorageKt")

package ru.renritec.rutubeplayer.player.stats.newstats.storage

fun StatParametersStorage(): StatParametersStorage {
    return StatParametersStorageImpl()
}
