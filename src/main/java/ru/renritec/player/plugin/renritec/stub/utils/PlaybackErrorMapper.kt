/*
 * Turns a playback event (media item plus optional error) into the player state shown to the user.
 * Most events go to the state mapper's resolveState on the IO dispatcher, and postProcess then
 * sends any error text to analytics. Only a fatal video error during an active session takes the
 * other path: it builds a support code, records network, Wi-Fi, DNS and exception-chain
 * breadcrumbs, reports an exception and a fatal analytics event, and returns a failed state. A
 * runtime-check failure thrown from native_setSurface is reported separately and does not change
 * which path is taken.
 */
package ru.renritec.player.plugin.renritec.stub.utils

import android.Manifest
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.media3.common.PlaybackException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.stub.R
import unnamed.CdnType
import unnamed.ErrorReporter
import unnamed.EventParam
import unnamed.ExtraFeatures
import unnamed.FailedPlaybackState
import unnamed.FatalReason
import unnamed.NetworkMonitor
import unnamed.NetworkSnapshot
import unnamed.PaidSubscriptionContent
import unnamed.PermissionUtils
import unnamed.PlayOptionsStateMapper
import unnamed.PlaybackError
import unnamed.PlaybackFatalEvent
import unnamed.PlaybackMediaItem
import unnamed.PlayerState
import unnamed.RecoveryMode
import unnamed.WifiSignal
import unnamed.getPlayOptions

internal class PlaybackErrorMapper(
    private val stateMapper: PlayOptionsStateMapper,
    private val pid: String,
    private val extraStub: ExtraFeatures,
    private val isPaidSubscriptionContentFeatureEnabled: Boolean,
) {

    /**
     * Destructures the event pair, so the mapper reads the first value as the media item and the
     * second as the error.
     */
    suspend fun invoke(data: EventParam<PlaybackMediaItem?, PlaybackError?>): PlayerState? {
        val (mediaItem, playbackError) = data
        val playOptions = mediaItem?.getPlayOptions()
        // Matches only a failed runtime check whose cause is an IllegalArgumentException with
        // native_setSurface somewhere in its stack trace. The resulting exception is reported and
        // never thrown.
        if (playbackError?.playbackException?.errorCode == PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK &&
            (playbackError?.playbackException?.cause as? IllegalArgumentException)?.stackTrace.orEmpty().any {
                it.methodName == "native_setSurface"
            }
        ) {
            PlayerLoadingException.CodecCantUpdateSurfaceException("native_setSurface unsupported device: ${stateMapper.deviceInfo}").also {
                ErrorReporter.captureException(it)
            }
        }
        val isActive = stateMapper.networkMonitor.sessionState.isActive()
        // Any one of these conditions sends the event to the generic path. Past this point the
        // compiler knows that playbackError is non-null and that playOptions is a video, which the
        // video ID breadcrumb relies on.
        if (!isActive || playOptions !is PlayOptions.Video || playbackError?.playbackFatalException == null) {
            // resolveState receives the raw playbackException rather than the PlaybackError
            // wrapper.
            val params = EventParam(data.first, data.second?.playbackException)
            return withContext(Dispatchers.IO) {
                stateMapper.resolveState(params, isPaidSubscriptionContentFeatureEnabled, extraStub)
            }?.postProcess()
        }
        // Detailed diagnostics are collected only for fatal video playback errors
        val errorCode = data.second?.playbackFatalException?.getErrorCode()
        val host = if (playbackError.playbackFatalException?.getTrackHost() == CdnType.FALLBACK) PARAM_FILLER_TECH_RSRVCDN_CODE else PARAM_FILLER_TECH_PRMCDN_CODE
        // For example, an error code of 2001 on the fallback CDN with pid "abc" gives
        // "2001_RSRVCDN_RB_ANDRTV #abc".
        val code = "${errorCode}$PARAM_FILLER${host}$PARAM_FILLER${APP_CODE}$HASH$pid"
        val sourceUri = data.second?.sourceUri
        // Walks the cause chain from the outermost exception inward, producing text such as
        // "[IOException: timeout] -> \n[SocketException: no message]".
        val exceptionInfo = data.second?.playbackException?.let { throwableInfo ->
            val exceptionChain = StringBuilder()
            var currentThrowable: Throwable? = throwableInfo
            while (currentThrowable != null) {
                val exceptionType = currentThrowable.javaClass.simpleName
                val message = currentThrowable.message ?: "no message"
                exceptionChain.append("[$exceptionType: $message]")
                currentThrowable = currentThrowable.cause
                if (currentThrowable != null) {
                    exceptionChain.append(" -> \n")
                }
            }
            exceptionChain.toString()
        } ?: "No exception (null)"

        // If the current state is not a NetworkSnapshot, all four flags stay null and are reported
        // as "No info".
        val networkSnapshot = NetworkMonitor.networkStatus.currentState() as? NetworkSnapshot
        val vpnActive = networkSnapshot?.vpnEnabled
        val wifiActive = networkSnapshot?.wifiEnabled
        val mobileActive = networkSnapshot?.cellularEnabled
        val hasInternet = networkSnapshot?.internetAvailable

        // A signal level is produced only when Wi-Fi is reported on and ACCESS_WIFI_STATE is
        // granted. calculateSignalLevel with 100 levels maps the RSSI onto 0..99.
        val signalLevel = wifiActive?.takeIf {
            it == true && PermissionUtils.checkPermission(
                stateMapper.context,
                Manifest.permission.ACCESS_WIFI_STATE,
            ) == PackageManager.PERMISSION_GRANTED
        }?.let {
            stateMapper.networkMonitor.currentRssi()?.let { rssi ->
                // The Wi-Fi manager must be initialised before the level is calculated
                WifiSignal(rssi, NetworkMonitor.androidWifiManager.let { WifiManager.calculateSignalLevel(rssi, 100) })
            }
        }
        val permissionGranted = PermissionUtils.checkPermission(
            stateMapper.context.applicationContext,
            Manifest.permission.ACCESS_NETWORK_STATE,
        ) == PackageManager.PERMISSION_GRANTED
        // Reading link properties needs ACCESS_NETWORK_STATE. A missing connectivity manager,
        // active network or link properties also yields an empty list.
        val dnsServers = if (permissionGranted) {
            NetworkMonitor.connectivityManager?.activeNetwork?.let {
                NetworkMonitor.connectivityManager?.getLinkProperties(it)
            }?.dnsServers ?: emptyList()
        } else {
            emptyList()
        }
        val dnsInfo = if (dnsServers.isEmpty()) {
            "No info"
        } else {
            // One address per line. An address without a host string contributes an empty line.
            dnsServers.joinToString(separator = "\n") { it.hostAddress.orEmpty() }
        }
        // Without an error code, no breadcrumbs, exception or fatal event are sent. The returned
        // support code then contains the text "null" in place of the code.
        if (errorCode == null) {
            return playbackError.failedState(code)
        }
        // All breadcrumbs are added before the captureException call below, so they precede that
        // report.
        ErrorReporter.addBreadcrumb("Network Connection Status: " +
                "VPN Enabled: ${vpnActive ?: "No info"}, " +
                "WiFi Enabled: ${wifiActive ?: "No info"}, " +
                "Cellular Enabled: ${mobileActive ?: "No info"}, " +
                "Internet Available: ${hasInternet ?: "No info"}, "
        )
        ErrorReporter.addBreadcrumb("WiFi Status: ${signalLevel ?: "No info"}")
        val isServerOffline = stateMapper.settingsStore.isServerOffline()
        ErrorReporter.addBreadcrumb("Offline Status (using manager): $isServerOffline")
        ErrorReporter.addBreadcrumb("Exception chain: $exceptionInfo")
        ErrorReporter.addBreadcrumb("Source URI: ${sourceUri ?: "No info"}")
        ErrorReporter.addBreadcrumb("Video ID: ${playOptions.videoId}")
        ErrorReporter.addBreadcrumb("DNS Info: ${dnsInfo}")
        val fatalException = playbackError.playbackFatalException
        // A missing subgroup falls back to FatalReason.UNSPECIFIED.
        val sentryException = PlayerLoadingExceptionFactory.create(
            errorCode,
            code,
            fatalException?.getSubgroup() ?: FatalReason.UNSPECIFIED,
        )
        ErrorReporter.captureException(sentryException)
        // The fatal analytics event carries the same code that the user sees in the error text.
        playbackError.playbackFatalException?.apply {
            stateMapper.analyticsTracker.fatalErrors.send(
                PlaybackFatalEvent(this, code),
            )
        }

        return playbackError.failedState(code)
    }

    /**
     * Every failed state uses the same title, subtitle, icon and retry label, with chapters
     * hidden. Only the recovery mode and the support code vary.
     */
    private fun PlaybackError.failedState(code: String): FailedPlaybackState {
        return stateMapper.context.let { context ->
            FailedPlaybackState(
                title = context.getString(R.string.player_error_title),
                subtitle = context.getString(R.string.error_description),
                image = R.drawable.ic_alert,
                showChapters = false,
                buttonText = context.getString(R.string.error_retry),
                recoveryMode = when (playbackException!!.errorCode) {
                    // A bad HTTP status asks for fresh play options, a missing file offers no
                    // recovery, and every other code retries the player.
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> RecoveryMode.RequestPlayOptions
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> RecoveryMode.None
                    else -> RecoveryMode.RetryPlayer
                },
                errorText = context.getString(R.string.error_support_request, code),
            )
        }
    }

    /**
     * Returns the same state unchanged and only sends analytics. The two type checks are
     * independent, so a state matching both would send two messages.
     */
    private fun PlayerState.postProcess(): PlayerState? {
        if (this is FailedPlaybackState) {
            stateMapper.analyticsTracker.apply {
                // Prefers the error text, then the numeric error code, and finally a fallback
                // message built from the description.
                errorMessages.send(errorText ?: errorCodeValue?.toString() ?: "Ошибка $description")
            }
        }
        if (this is PaidSubscriptionContent) {
            stateMapper.analyticsTracker.apply {
                errorMessages.send(subtitle)
            }
        }
        return this
    }

    /**
     * Fragments joined in invoke to form the support code "<error>_<CDN>_RB_ANDRTV #<pid>".
     */
    private companion object {
        const val APP_CODE: String = "RB_ANDRTV"
        const val HASH: String = " #"
        const val PARAM_FILLER: String = "_"

        const val PARAM_FILLER_TECH_RSRVCDN_CODE: String = "RSRVCDN"
        const val PARAM_FILLER_TECH_PRMCDN_CODE: String = "PRMCDN"
    }
}
