/*
 * Looks up the donations of the given author and returns the URL of the first one, or null when
 * the id is null, the lookup fails or no donation exists.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.util

import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.DonationRepositoryImpl

class DonateVideoUrlFactory(private val repository: DonationRepositoryImpl) {

    suspend fun getDonateVideoUrl(id: Int?): String? {
        id ?: return null
        return repository.getDonationByAuthorId(id).getOrNull()?.donations?.firstOrNull()?.url
    }
}
