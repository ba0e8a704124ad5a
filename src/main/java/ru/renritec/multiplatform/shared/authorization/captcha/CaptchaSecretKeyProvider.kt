package ru.renritec.multiplatform.shared.authorization.captcha

// Секретный ключ для генерации капчи
object CaptchaSecretKeyProvider {
    /**
     * The default key for CaptchaGeneratorImpl, hashed together with the server timestamp.
     */
    fun get(): String {
        return "YOUR_CAPTCHA_SECRET_KEY"
    }
}
