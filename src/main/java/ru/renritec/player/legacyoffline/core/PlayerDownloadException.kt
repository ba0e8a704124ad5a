/*
 * A sealed set of errors for offline downloads, each subclass fixing its own message and, where
 * given, a cause. Because the base is sealed, a when over PlayerDownloadException can cover every
 * case. Most subclasses have internal constructors so only this module creates them, while the
 * low-storage and the three DRM variants can be built from outside.
 */
package ru.renritec.player.legacyoffline.core

import com.google.android.exoplayer2.drm.DrmSession

/**
 * cause and message override Throwable's properties; the Exception() call passes neither, so
 * callers see them only through these overrides.
 */
public sealed class PlayerDownloadException(
    override val cause: Throwable? = null,
    override val message: String? = null
) : Exception()  {

    public class FailedToPrepareDownloadException internal constructor(
        override val cause: Throwable
    ) : PlayerDownloadException(message = "Failed to start download")

    public class TracksSelectionCancelled internal constructor(): PlayerDownloadException(
        message = "Track selection canceled"
    )
    public class TracksForDownloadingNotFoundException internal constructor(): PlayerDownloadException(
        message = "No tracks found for download"
    )

    public class LiveContentUnsupportedException internal constructor(): PlayerDownloadException(
        message = "Not supported downloading live content"
    )

    public class ContentAlreadyProcessedException internal constructor(): PlayerDownloadException(
        message = "\u0421ontent has already been downloaded or is loading"
    )

    public class LowStorageException: PlayerDownloadException(
        message = "Not enough space to download content"
    )

    public class DrmLicenseFromServerUnsupportedException: PlayerDownloadException(
        message = "Downloading content where DRM scheme data is not located in the manifest is not supported"
    )

    /**
     * The message embeds cause.message, which prints as "null" when the cause carries no message.
     */
    public class DrmUnknownException(
        override val cause: Throwable
    ): PlayerDownloadException(message = "Unknown Drm Exception: ${cause.message}")

    public class DrmSessionException(
        override val cause: DrmSession.DrmSessionException
    ): PlayerDownloadException(message = "Failed to fetch offline DRM license")

}
