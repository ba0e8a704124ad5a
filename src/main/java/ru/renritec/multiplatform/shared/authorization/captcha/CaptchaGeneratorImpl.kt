/*
 * Produces a captcha token by appending a fetched timestamp to the secret key, hashing the joined
 * string with sha256Hash and prefixing the digest with kc.
 */
package ru.renritec.multiplatform.shared.authorization.captcha

import ru.renritec.multiplatform.shared.authorization.captcha.data.TimestampRepository
import ru.renritec.multiplatform.shared.authorization.captcha.utils.sha256Hash

class CaptchaGeneratorImpl(
    val repository: TimestampRepository,
    val secretKeyProvider: CaptchaSecretKeyProvider = CaptchaSecretKeyProvider,
) : CaptchaGenerator {

    override suspend fun generate(): String {
        val secretKey = secretKeyProvider.get()
        // A failed fetch arrives here as CaptchaRemoteRequestException from the repository, so no
        // token is returned.
        val timestamp = repository.getTimestamp()
        val totalData = secretKey + timestamp
        return "kc${totalData.sha256Hash()}"
    }

    companion object
}
