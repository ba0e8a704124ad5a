package unnamed

/**
 * The captcha screen showing the "try again later" countdown for a throttled request; error is what
 * the request failed with (a GidException carries the seconds to wait). Written from
 * GidCaptchaActivity.
 */
data class ThrottlingMessageIsShown(val error: Throwable) : RequestError()
