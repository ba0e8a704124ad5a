package ru.renritec.kidsprofile.common.domain.usecase

/**
 * Internal, so code outside this module can refer only to the abstract GetChildProfilesUseCase.
 */
internal class GetChildProfilesUseCaseImpl:
    GetChildProfilesUseCase()
