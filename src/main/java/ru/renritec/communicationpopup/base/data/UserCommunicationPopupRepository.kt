/*
 * Contract for loading popup communications, either by a full URL or by a slug, and for reporting
 * their counts, with errors returned inside Result rather than thrown.
 */
package ru.renritec.communicationpopup.base.data

import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount

interface UserCommunicationPopupRepository {
    suspend fun getUserCommunicationsByUrl(url: String): Result<List<UserCommunication>>
    suspend fun getUserCommunicationsBySlug(slug: String): Result<List<UserCommunication>>
    suspend fun trackUserCommunicationCount(userCommunicationCount: UserCommunicationCount): Result<Unit>
}
