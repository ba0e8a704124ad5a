package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.net.URLEncoder
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.errorNotice
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.logging.logError

/**
 * Makes the device perform a phone call.
 *
 * @param phoneNumber digital string containing phone number that to call.
 * @param notices channel for error [NoticeEvent]s.
 */
internal suspend fun Context.callPhone(phoneNumber: String, notices: Channel<NoticeEvent>) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still confirms.
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts(/* scheme = */ "tel", /* ssp = */ phoneNumber, /* fragment = */ null)
            )
        )
    } catch (exception: ActivityNotFoundException) {
        notices.send(errorNotice(getString(R.string.auth_error_no_dialer)))
    }
}

/**
 * Returns activity or null.
 */
internal fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Redirects user to application page in an app market.
 *
 * @param packageName application package
 * @param notices channel for error [NoticeEvent]s.
 */
internal suspend fun Context.goToStore(packageName: String, notices: Channel<NoticeEvent>) {
    val packageVariable = "id=$packageName"
    @Suppress("TooGenericExceptionCaught")
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?$packageVariable")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        logError(javaClass.name, "activity for market:// not found", anfe)
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("appmarket://details?$packageVariable")
                )
            )
        } catch (anfe2: ActivityNotFoundException) {
            logError(javaClass.name, "activity for appmarket:// not found", anfe2)
            noticeError(notices, getString(R.string.auth_error_no_app_market))
        }
    } catch (ex: IllegalStateException) {
        // Logged only; the user gets no notice in this case.
        logError(javaClass.name, "error", ex)
    }
}

/**
 * Checks availability of an application by its [applicationPackage]
 *
 * @return true if the app is available, false otherwise.
 * */
internal fun Context.isAppInstalled(applicationPackage: String): Boolean = try {
    // Flags 0 asks for basic info only; an unknown package throws NameNotFoundException, which is
    // mapped to false.
    packageManager.getPackageInfo(applicationPackage, 0) != null
} catch (ignored: PackageManager.NameNotFoundException) {
    false
}

/**
 * Starts email client to send email.
 *
 * @param email string containing email that to send email to.
 * @param subject string for email subject.
 * @param text string for email text.
 * @param notices channel for error [NoticeEvent]s.
 */
internal suspend fun Context.sendEmail(
    email: String,
    subject: String? = null,
    text: String? = null,
    notices: Channel<NoticeEvent>
) {
    /**
     * URLEncoder encodes string to be used for query parameters in a URL.
     * However parameters are decoded by e-mail client not as URL parameters.
     * Therefore in email client encoded '+' will be shown instead of space.
     *
     * To avoid it we should first encode email string and then manually replace '+' with %20 which is encoded space.
     */
    fun encodeEmailParam(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
    try {
        // Encoding runs before the replace, so a literal '+' is already %2B and stays a plus,
        // while "Hi there" becomes "Hi%20there".
        val subjectArg = subject
            ?.let(::encodeEmailParam)
            ?.let { "subject=$it" }
        val textArg = text
            ?.let(::encodeEmailParam)
            ?.let { "body=$it" }
        val args = listOfNotNull(subjectArg, textArg).joinToString(prefix = "?", separator = "&")
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email$args")))
    } catch (ex: ActivityNotFoundException) {
        notices.send(errorNotice(getString(R.string.auth_error_no_email_client)))
    }
}
