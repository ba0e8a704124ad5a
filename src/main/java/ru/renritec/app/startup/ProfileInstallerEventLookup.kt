/*
 * Turns the AndroidX profile installer's compilation status into a ProfileInstallerEvent,
 * suspending until the asynchronous status lookup completes.
 */
package ru.renritec.app.startup

import androidx.profileinstaller.ProfileVerifier
import ru.renritec.core.startup.ProfileInstallerEvent
import ru.renritec.core.utils.await

/**
 *  Waits for the profile installer compilation status and maps its result code to an analytics event.
 */
internal suspend fun getProfileInstallerEvent(): ProfileInstallerEvent {
    val compilationStatusFuture = ProfileVerifier.getCompilationStatusAsync()
    // Suspends here until the future yields a status.
    val status: ProfileVerifier.CompilationStatus = compilationStatusFuture.await()
    // Each listed result code maps to exactly one event, and any other code becomes Unknown, so an
    // unexpected value never throws here.
    return when (status.profileInstallResultCode) {
        0 -> ProfileInstallerEvent.NoProfile()
        1 -> ProfileInstallerEvent.Compiled()
        2 -> ProfileInstallerEvent.Enqueued()
        3 -> ProfileInstallerEvent.NonMatching()
        65536 -> ProfileInstallerEvent.PackageNameNotExist()
        131072 -> ProfileInstallerEvent.CacheCannotBeRead()
        196608 -> ProfileInstallerEvent.CanNotWriteCacheFile()
        262144 -> ProfileInstallerEvent.UnsupportedApiVersion()
        else -> ProfileInstallerEvent.Unknown()
    }
}
