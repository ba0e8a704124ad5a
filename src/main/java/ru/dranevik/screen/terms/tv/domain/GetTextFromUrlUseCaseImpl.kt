/*
 * Use case that forwards the url straight to the repository, so its null-on-failure result passes
 * through unchanged.
 */
package ru.dranevik.screen.terms.tv.domain

class GetTextFromUrlUseCaseImpl(
    private val userAgreementRepository: UserAgreementRepository
) : GetTextFromUrlUseCase {
    override suspend fun getTextFromUrl(url: String): String? {
        return this.userAgreementRepository.getTextFromUrl(url)
    }
}
