/*
 * Declares one exception subclass per kind of player loading failure. Each subclass carries only a
 * message, so the class itself names the failure kind. The playback error mapper creates and
 * reports CodecCantUpdateSurfaceException for the native_setSurface case.
 */
package ru.renritec.player.plugin.renritec.stub.utils

/**
 * Abstract, so only the nested subclasses can be instantiated.
 */
abstract class PlayerLoadingException(message: String) : Exception(message) {
    class ManifestParsingErrorException(message: String) : PlayerLoadingException(message)
    class ManifestLoadTimeoutException(message: String) : PlayerLoadingException(message)
    class ManifestLoadUnknownHostException(message: String) : PlayerLoadingException(message)
    class ManifestLoadErrorException(message: String) : PlayerLoadingException(message)
    class ManifestLoadHTTP410Exception(message: String) : PlayerLoadingException(message)
    class TrackLoadErrorException(message: String) : PlayerLoadingException(message)
    class TrackLoadTimeoutException(message: String) : PlayerLoadingException(message)
    class FragmentLoadErrorException(message: String) : PlayerLoadingException(message)
    class FragmentLoadTimeoutException(message: String) : PlayerLoadingException(message)
    class ManifestIncompatibleCodecsException(message: String) : PlayerLoadingException(message)
    class CodecCantUpdateSurfaceException(message: String) : PlayerLoadingException(message)

    companion object {
        /**
         * A shared integer constant with the value 0.
         */
        const val DEFAULT_CODE: Int = 0
    }
}
