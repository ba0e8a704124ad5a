package unnamed

/**
 * The auth SDK captcha screen's first state: no captcha shown yet and no message. Written from
 * GidCaptchaActivity, which leaves it for NoMessagesShown at once.
 */
object InitialState : RequestError()
