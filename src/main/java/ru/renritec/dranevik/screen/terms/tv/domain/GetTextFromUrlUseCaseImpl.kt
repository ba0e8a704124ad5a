/*
 * Passes each request straight to the repository, so its result, null included, comes back
 * unchanged.
 */
package ru.renritec.dranevik.screen.terms.tv.domain

class GetTextFromUrlUseCaseImpl(
    private val userAgreementRepository: UserAgreementRepository
) : GetTextFromUrlUseCase {

    override suspend fun getTextFromUrl(url: String): String? {
        return userAgreementRepository.getTextFromUrl(url)
    }
}
