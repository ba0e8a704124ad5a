/*
 * Implements GetChildProfilesUseCase by delegating straight to the repository and returning its
 * NetworkResponse unchanged.
 */
package ru.renritec.kidsprofile.common.domain.usecase

import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository

internal class GetChildProfilesUseCaseImpl(
    private val kidsProfileRepository: KidsProfileRepository,
) : GetChildProfilesUseCase() {

    override suspend fun doWork(request: Unit) = kidsProfileRepository.getChildProfiles()
}
