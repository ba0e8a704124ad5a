/*
 * Data contract for loading text from a URL, with a nullable result.
 */
package ru.renritec.tv.feature.useragreement.domain

interface UserAgreementRepository {
    suspend fun getTextFromUrl(url: String): String?
}
