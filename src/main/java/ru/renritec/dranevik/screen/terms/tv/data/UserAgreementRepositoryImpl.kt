/*
 * Turns the page request into its content string, or into null on any failure other than
 * cancellation.
 */
package ru.renritec.dranevik.screen.terms.tv.data

import java.util.concurrent.CancellationException

import ru.renritec.dranevik.screen.terms.tv.domain.UserAgreementRepository

class UserAgreementRepositoryImpl(
    private val dataSource: UserAgreementApi
) : UserAgreementRepository {

    override suspend fun getTextFromUrl(url: String): String? {
        // Cancellation is propagated, any other failure yields null
        return try {
            dataSource.getProgress(url).content
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
