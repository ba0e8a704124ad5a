/*
 * Domain contract for fetching text by url, where null means no text.
 */
package ru.dranevik.screen.terms.tv.domain

interface UserAgreementRepository {

    suspend fun getTextFromUrl(url: String): String?
}
