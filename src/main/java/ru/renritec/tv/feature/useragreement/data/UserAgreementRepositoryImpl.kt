/*
 * Returns an info page's text from UserAgreementApi, or null when the request or response decoding
 * throws.
 */
package ru.renritec.tv.feature.useragreement.data

import ru.renritec.tv.feature.useragreement.domain.UserAgreementRepository

internal class UserAgreementRepositoryImpl(
    private val dataSource: UserAgreementApi,
) : UserAgreementRepository {

    override suspend fun getTextFromUrl(url: String): String? {
        // The url argument is sent as the path segment, not as a full address.
        return runCatching { dataSource.getProgress(stringQuery = url).content }.getOrNull()
    }
}
