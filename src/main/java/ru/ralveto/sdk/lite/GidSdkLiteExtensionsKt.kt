/*
 * Adds phone, OTP, captcha, score and QR sign-in operations to GidSdk as extension functions. Each
 * one builds a request object and hands it to GidSdk.execute with a callback. Most of them wrap
 * that callback so a TrackEventManager event is recorded before the caller gets the result. QR
 * status polling runs in a coroutine on Dispatchers.IO. qrAuthStatus and cancelQrFlow share the
 * file-level job and the isActiveQRStatusRequest flag, so starting a new poll first stops the
 * previous one.
 */
@file:JvmName("GidSdkLiteExtensionsKt")

package ru.ralveto.sdk.lite

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.KfpManager
import ru.ralveto.sdk.datalayer.GidClientConfigProvider
import ru.ralveto.sdk.datalayer.trackers.TrackEventManager
import ru.ralveto.sdk.exceptions.GidException
import ru.ralveto.sdk.lite.datalayer.GidSmsVerificationController
import ru.ralveto.sdk.lite.objects.KfpDeviceInfo
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.QrInfo
import ru.ralveto.sdk.objects.SignInOtpInfo
import unnamed.AuthOtpRequest
import unnamed.CaptchaIntentBuilder
import unnamed.LegacyApi
import unnamed.OtpRequest
import unnamed.QrAuthStatusPolling
import unnamed.QrLinkRequest
import unnamed.ScoreRequest
import unnamed.SignInRequest
import unnamed.SingleValueRequest

/**
 * Holds the most recently launched polling job so cancelQrFlow can cancel it; each qrAuthStatus
 * call replaces it.
 */
private var qrStatusJob: Job? = null

/**
 * Exposed as a plain Java field. cancelQrFlow clears it before cancelling the polling job.
 */
@JvmField
var isActiveQRStatusRequest: AtomicBoolean = AtomicBoolean(false)

fun GidSdk.authOtp(
    phone: String,
    otp: String,
    otpSid: String,
    screenName: String = "",
    callback: (GidAccount?, Throwable?) -> Unit
) {
    // Records an analytics event before forwarding the result unchanged. On error the event type
    // depends on the error code; on success TOKEN_LITE is tagged with screenName.
    val handler: (GidAccount?, Throwable?) -> Unit = { account, e ->
        if (e != null) {
            // The safe cast yields null for non-GidException errors, so those fall to
            // ERROR_GET_TOKEN_LITE, as does a GidException with any other code.
            val type = if ((e as? GidException)?.errorsCode == GidException.INVALID_OTP_CODE) {
                TrackEventManager.EventType.ERROR_OTP_LITE
            } else {
                TrackEventManager.EventType.ERROR_GET_TOKEN_LITE
            }
            TrackEventManager.trackEvent(type, exception = e)
        } else {
            TrackEventManager.trackEvent(TrackEventManager.EventType.TOKEN_LITE, screenName)
        }
        callback(account, e)
    }
    // The request variant depends on whether the backend is used
    if (useBackend) {
        execute(AuthOtpRequest(phone, otp, otpSid, 1.toByte()), true, handler)
        // Without this return, a second request with the other flag byte would also be sent.
        return
    }
    execute(AuthOtpRequest(phone, otp, otpSid, 0.toByte()), true, handler)
}

fun GidSdk.cancelQrFlow() {
    // The flag is cleared before the job is cancelled; with no job yet, only the flag changes.
    isActiveQRStatusRequest.set(false)
    qrStatusJob?.cancel(null)
}

@LegacyApi
fun GidSdk.checkPhone(phone: String, callback: (Boolean?, Throwable?) -> Unit) {
    execute(SingleValueRequest(5.toByte(), phone), callback = callback)
}

fun GidSdk.checkScore(accountName: String, callback: (CaptchaInfo?, Throwable?) -> Unit) {
    TrackEventManager.trackEvent(TrackEventManager.EventType.INIT_LITE)
    // On success the callback is held until branding completes for the current client config
    // state. Branding's own result and error are ignored, so the caller always receives the score
    // info. On failure the callback runs at once.
    execute(ScoreRequest(accountName), callback = { info: CaptchaInfo?, e: Throwable? ->
        if (e != null) {
            TrackEventManager.trackEvent(TrackEventManager.EventType.ERROR_SCORE_LITE, exception = e)
            callback(info, e)
        } else {
            branding(GidClientConfigProvider.getClientConfig().state) { _, _ ->
                callback(info, e)
            }
        }
    })
}

fun GidSdk.createCaptchaIntent(
    packageName: String,
    phone: String,
    captchaId: String,
    captchaImage: String
): Intent {
    return CaptchaIntentBuilder(packageName, phone, captchaId, captchaImage).build()
}

fun GidSdk.createQrUrl(
    clientId: String? = null,
    queryParams: Map<String, String>? = null,
    callback: (QrInfo?, Throwable?) -> Unit
) {
    // A config error ends the flow before any request is sent. A null config without an error
    // falls back to the provider's stored config.
    config(clientId) { config: GidClientConfig?, e: Throwable? ->
        if (e != null) {
            callback(null, e)
            return@config
        }
        val clientConfig = config ?: GidClientConfigProvider.getClientConfig()
        // enableKfp's result is discarded, and the QR request does not wait for it.
        enableKfp(clientConfig.enableKfp) { _, _ -> }
        execute(QrLinkRequest(clientConfig.state), callback = { info: QrInfo?, error: Throwable? ->
            if (info != null) {
                val uri = Uri.parse(info.qrLink)
                // Used only for tracking; it becomes an empty string when the link has no quuid
                // parameter.
                val quuid = uri.getQueryParameter("quuid") ?: ""
                TrackEventManager.trackEvent(TrackEventManager.EventType.INIT_LITE_QR, quuid = quuid)
                // Extra query parameters are appended to the QR link when given
                val result = if (queryParams != null) {
                    val builder = uri.buildUpon()
                    for ((key, value) in queryParams) {
                        builder.appendQueryParameter(key, value)
                    }
                    QrInfo(builder.toString(), info.expiresIn)
                } else {
                    info
                }
                callback(result, null)
            } else {
                callback(null, error)
            }
        })
    }
}

fun GidSdk.getDeviceInfo(): KfpDeviceInfo {
    val deviceTag = KfpManager.deviceTag
    // Both fields report the placeholder until the device tag is initialized.
    val libraryVersion = if (deviceTag != "not-initialized") KfpManager.libraryVersion else "not-initialized"
    return KfpDeviceInfo(deviceTag, libraryVersion, "android")
}

fun GidSdk.getDeviceTag(): String {
    return KfpManager.deviceTag
}

fun GidSdk.getSmsVerificationController(activity: AppCompatActivity): GidSmsVerificationController {
    return GidSmsVerificationController(activity)
}

fun GidSdk.getVersion(): String {
    return "5.8.1"
}

fun GidSdk.qrAuthStatus(clientId: String? = null, callback: (QrInfo?, Throwable?) -> Unit) {
    // Stops any earlier poll so at most one job is tracked in qrStatusJob.
    cancelQrFlow()
    // A fresh scope is created on each call, so the job is bound to no lifecycle and ends only on
    // completion or through cancelQrFlow.
    qrStatusJob = CoroutineScope(Dispatchers.IO).launch {
        QrAuthStatusPolling(this@qrAuthStatus, callback, clientId).run()
    }
}

fun GidSdk.refreshCaptcha(captchaId: String, callback: (CaptchaInfo?, Throwable?) -> Unit) {
    execute(SingleValueRequest(4.toByte(), captchaId), callback = callback)
}

@LegacyApi
fun GidSdk.requestLoginOtp(phone: String, callback: (Boolean?, Throwable?) -> Unit) {
    execute(OtpRequest(0.toByte(), phone), callback = callback)
}

@LegacyApi
fun GidSdk.requestRegisterOtp(phone: String, callback: (Boolean?, Throwable?) -> Unit) {
    execute(OtpRequest(1.toByte(), phone), callback = callback)
}

fun GidSdk.signIn(
    phone: String,
    captchaId: String,
    captchaKey: String,
    callback: (SignInOtpInfo?, Throwable?) -> Unit
) {
    execute(SignInRequest(phone, captchaId, captchaKey), callback = { info: SignInOtpInfo?, e: Throwable? ->
        if (info != null) {
            TrackEventManager.trackEvent(TrackEventManager.EventType.OTP_LITE)
        } else {
            // Any failure with null info is tracked. When the error is also null, a synthetic
            // exception is logged, but the caller still receives the original null.
            val type = if ((e as? GidException)?.errorsCode == GidException.CAPTCHA_IS_NOT_CORRECT) {
                TrackEventManager.EventType.ERROR_CAPTCHA_LITE
            } else {
                TrackEventManager.EventType.ERROR_SIGN_IN_LITE
            }
            TrackEventManager.trackEvent(
                type,
                exception = e ?: IllegalStateException("Sign-in request failed")
            )
        }
        callback(info, e)
    })
}
