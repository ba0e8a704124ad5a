/*
 * Data-access contract that the use case delegates to, implemented in the data layer over the page
 * API.
 */
package ru.renritec.dranevik.screen.terms.tv.domain

interface UserAgreementRepository {

    suspend fun getTextFromUrl(url: String): String?

}
