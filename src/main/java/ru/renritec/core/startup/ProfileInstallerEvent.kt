/*
 * Describes the possible outcomes of installing a baseline profile as a closed set of data
 * classes, each with a default readable message. Callers can read that message through the shared
 * property, and the extension in ProfileInstallerEventUtils.kt turns every outcome except Compiled
 * and Enqueued into an exception.
 */
package ru.renritec.core.startup

sealed interface ProfileInstallerEvent {
    /**
     * Each subtype supplies this as a constructor default, so a caller may pass its own text, and
     * data class equality compares this text too.
     */
    val message: String

    data class Compiled(override val message: String = "Compiled with profile") : ProfileInstallerEvent
    data class Enqueued(override val message: String = "Enqueued for compilation") : ProfileInstallerEvent
    data class NoProfile(override val message: String = "Baseline Profile not found") : ProfileInstallerEvent
    data class CanNotWriteCacheFile(override val message: String = "Can't write cache file") : ProfileInstallerEvent
    data class NonMatching(override val message: String = "App was installed through Play store") :
        ProfileInstallerEvent

    data class CacheCannotBeRead(override val message: String = "Cache file exists but cannot be read") :
        ProfileInstallerEvent

    data class PackageNameNotExist(override val message: String = "PackageName not found") : ProfileInstallerEvent
    data class UnsupportedApiVersion(override val message: String = "Enqueued for compilation") :
        ProfileInstallerEvent

    data class Unknown(override val message: String = "Profile not compiled or enqueued") : ProfileInstallerEvent
}
