package ru.renritec.rutubeapi.manager.prefs

/**
 * Gives the id of this installation, sent as the device id.
 */
fun interface IInstallUUIDProvider {
    fun provideInstallUUID(): String
}
