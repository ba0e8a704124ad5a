package ru.renritec.app.startup

import androidx.profileinstaller.ProfileVerifier
import ru.renritec.core.utils.await

/**
 *  Waits for the profile installer compilation status and maps its result code to an analytics event.
 */
internal suspend fun getProfileInstallerEvent(): ProfileInstallEvent {
    // Codes not listed below map to Unknown rather than failing.
    val compilationStatusFuture = ProfileVerifier.getCompilationStatusAsync()
    val status: ProfileVerifier.CompilationStatus = compilationStatusFuture.await()
    return when (status.profileInstallResultCode) {
        0 -> ProfileInstallEvent.NoProfile(0)
        1 -> ProfileInstallEvent.CompiledWithProfile(0)
        2 -> ProfileInstallEvent.ProfileEnqueuedForCompilation(0)
        3 -> ProfileInstallEvent.CompiledWithProfileNonMatching(0)
        // Error codes are 1 to 4 shifted left by 16 (65536 = 1 shl 16), so they stay apart from
        // success codes 0..3.
        65536 -> ProfileInstallEvent.PackageNameDoesNotExist(0)
        131072 -> ProfileInstallEvent.CacheFileCannotBeRead(0)
        196608 -> ProfileInstallEvent.CantWriteVerificationCache(0)
        262144 -> ProfileInstallEvent.UnsupportedApiVersion(0)
        else -> ProfileInstallEvent.Unknown(0)
    }
}
