/*
 * Turns the data source's donation lookup into a Result, so callers get either the response, which
 * may be null, or the error that was thrown.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data

import kotlin.Result
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.model.response.DonationResponse as DonateVideoResponse
import donationrepository.DonationRepository

class DonationRepositoryImpl(
    private val dataSource: DonationDataSource,
) : DonationRepository {
    override suspend fun getDonationByAuthorId(id: Int): Result<DonateVideoResponse?> {
        return try {
            val response = dataSource.getDonation(id)
            Result.success(response)
        } catch (e: Throwable) {
            // Any Throwable, including coroutine cancellation, is returned as a failure instead of
            // being rethrown.
            Result.failure(e)
        }
    }
}
