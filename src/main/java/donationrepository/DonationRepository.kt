// Written from its implementation (the description donate button's DonationRepositoryImpl).
package donationrepository

import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.model.response.DonationResponse

/** An author's donation links. */
interface DonationRepository {
    suspend fun getDonationByAuthorId(id: Int): Result<DonationResponse?>
}
