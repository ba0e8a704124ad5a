package ru.renritec.player.cast.connection.api

/**
 * Kind of a cast device, shown by its icon in the discovery list.
 */
enum class CastDeviceType {
    Unknown,
    AndroidTv,
}
