/*
 * Loads text for a URL by passing the call straight to UserAgreementRepository and returning its
 * result unchanged, null included.
 */
package ru.renritec.tv.feature.useragreement.domain

internal class GetTextFromUrlUseCaseImpl(private val userAgreementRepository: UserAgreementRepository) :
    GetTextFromUrlUseCase {
    override suspend fun getTextFromUrl(url: String): String? {
        return userAgreementRepository.getTextFromUrl(url = url)
    }
}
