/*
 * Fetches a user's interest identifiers from the shorts backend by running GetUserInterestsUseCase
 * on the IO dispatcher, backed by its own ShortsRepository.
 */
package ru.renritec.player.plugin.renritec.shorts.interests.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.plugin.renritec.shorts.data.repository.ShortsRepository
import ru.renritec.player.plugin.renritec.shorts.domain.usecase.GetUserInterestsUseCase

public class UserInterestsServiceImpl(private val networkClient: NetworkClient, private val renritecHostProvider: RenritecHostProvider) : UserInterestsService {

    private val repository by lazy { ShortsRepository(networkClient, renritecHostProvider) }
    private val getUserInterestsUseCase = GetUserInterestsUseCase(repository)

    /**
     * The course is fixed to "preference", the same value InterestsLoaderImpl passes when saving
     * interests.
     */
    override suspend fun getUserInterests(userId: String): List<String> = withContext(Dispatchers.IO){
        return@withContext getUserInterestsUseCase.execute(
            userId = userId,
            course = "preference")
    }
}
