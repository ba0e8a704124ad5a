/*
 * Bridges the InterestsLoader contract to the shorts backend. Both operations switch to the IO
 * dispatcher and go through use cases that share one ShortsRepository, built from the network
 * client and host provider. Saving resolves the current user's id, sends the interests' uuids
 * under the "preference" course, and copies those ids into ShortsFeedStorage only once the request
 * succeeds. Loading fetches InterestDto items and maps each one to an InterestModel.
 */
package ru.renritec.player.plugin.renritec.shorts.interests

import auth.AuthorizationManager
import interestdto.InterestDto
import interestdto.SaveInterestsRequest
import interest.Interest
import interestmodel.InterestModel
import interestsloader.InterestsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.plugin.renritec.shorts.data.repository.ShortsRepository
import ru.renritec.player.plugin.renritec.shorts.domain.usecase.GetInterestsUseCase
import ru.renritec.player.plugin.renritec.shorts.domain.usecase.SaveInterestsUseCase
import ru.renritec.player.plugin.renritec.shorts.storage.ShortsFeedStorage

class InterestsLoaderImpl(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
    private val authorizationManager: AuthorizationManager,
    private val shortsFeedStorage: ShortsFeedStorage,
) : InterestsLoader {

    private val repository by lazy { ShortsRepository(networkClient, renritecHostProvider) }
    private val getInterestsUseCase = GetInterestsUseCase(repository)
    private val saveInterestsUseCase = SaveInterestsUseCase(repository)

    /**
     * Runs on Dispatchers.IO. If there is no current user, or its id is null, it returns
     * Result.failure with a bare IllegalStateException before any network call.
     */
    override suspend fun saveInterests(interests: List<Interest>): Result<Unit> = withContext(Dispatchers.IO) {
        // Saving requires an authorized user
        val userId = authorizationManager.currentUser().value?.id?.toString()
            ?: return@withContext Result.failure(IllegalStateException())

        val qIdsList = interests.map { it.uuid.toString() }

        val result = saveInterestsUseCase.execute(
            userId = userId,
            course = "preference",
            interestIds = SaveInterestsRequest(qIdsList)
        )

        // Local storage is written only after the server accepts the list, so a failed save leaves
        // the previously stored ids in place.
        if (result.isSuccess) {
            shortsFeedStorage.saveInterestIds(qIdsList)
        }
        return@withContext result
    }

    override suspend fun getInterests(): List<Interest> = withContext(Dispatchers.IO) {
        val list = getInterestsUseCase.execute()
        return@withContext list.map { interest ->
            mapToInterest(interest)
        }
    }

    /**
     * Copies only id, name and description into the model.
     */
    private fun mapToInterest(entity: InterestDto) =
        InterestModel(
            id = entity.id,
            name = entity.name,
            description = entity.description
        )
}
