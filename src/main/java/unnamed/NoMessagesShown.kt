package unnamed

import ru.ralveto.sdk.objects.CaptchaInfo

/**
 * The captcha screen with no message shown: the captcha to show, or null to keep the current one.
 * Written from GidCaptchaActivity.
 */
data class NoMessagesShown(val captchaInfo: CaptchaInfo?) : RequestError()
