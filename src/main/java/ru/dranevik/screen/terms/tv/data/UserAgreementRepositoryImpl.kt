/*
 * Repository implementation that passes the url to the API as the path segment and returns the
 * response content.
 */
package ru.dranevik.screen.terms.tv.data

import ru.dranevik.screen.terms.tv.domain.UserAgreementRepository

class UserAgreementRepositoryImpl(
    private val dataSource: UserAgreementApi
) : UserAgreementRepository {

    override suspend fun getTextFromUrl(url: String): String? {
        return try {
            dataSource.getProgress(url).content
        } catch (e: Throwable) {
            null
        }
    }
}
