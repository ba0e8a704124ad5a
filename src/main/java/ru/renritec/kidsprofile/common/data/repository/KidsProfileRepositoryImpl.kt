/*
 * Implements KidsProfileRepository over two network APIs: listing, login, creation and editing of
 * child profiles go to the RuPass API with version 2 and the current host, and avatars come from
 * the Squirrel API. Every method returns the API's NetworkResponse as it is. The only state is
 * kidsChildProfileFlow, which a successful login fills.
 */
package ru.renritec.kidsprofile.common.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.core.ResourcesProvider
import ru.renritec.kidsprofile.api.data.remote.network.api.KidsRuPassApi
import ru.renritec.kidsprofile.api.data.remote.network.api.KidsSquirrelApi
import ru.renritec.core.utils.getCurrentYear
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.api.domain.model.requests.ChildRequest
import ru.renritec.kidsprofile.api.domain.model.requests.LoginRequest
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.rutubecore.manager.auth.ChildAccount

internal class KidsProfileRepositoryImpl(
    private val kidsRenritecPassApi: KidsRuPassApi,
    private val kidsProfileApi: KidsSquirrelApi,
    private val kidsChildProfileStorage: KidsChildProfileStorage,
    private val hostProvider: RenritecHostProvider,
    private val resourcesProvider: ResourcesProvider,
) : KidsProfileRepository {

    /**
     * Starts null, and in this class only a successful setKidsProfile writes it, so collectors see
     * the latest logged-in child.
     */
    override val kidsChildProfileFlow = MutableStateFlow<ChildAccount?>(null)

    // The Origin header of the RuPass calls is the host they go to.
    override suspend fun getChildProfiles() =
        kidsRenritecPassApi.getChildProfiles(API_VERSION, hostProvider.renritecHost)

    // LoginRequest carries only the child's id, so the pin is not sent.
    override suspend fun setKidsProfile(childProfileId: Long, childProfilePin: String?) =
        kidsRenritecPassApi.loginChildProfile(API_VERSION, hostProvider.renritecHost, LoginRequest(childProfileId)).also {
            // A failed login leaves the account already in the flow untouched.
            if (it is NetworkResponse.Success) {
                val child = it.body
                // A Success without a body still replaces the account: the name and URLs become
                // null and both ids fall back to 0, as they also do for a missing birth month or
                // age.
                kidsChildProfileFlow.value = ChildAccount(
                    childId = childProfileId,
                    name = child?.name,
                    avatarUrl = child?.avatarUrl,
                    backgroundUrl = child?.backgroundUrl,
                    birthMonthId = child?.birthMonth?.ordinal ?: 0,
                    ageId = child?.age?.ordinal ?: 0,
                )
            }
        }

    /**
     * Unlike the other calls, this one takes neither the API version nor the host.
     */
    override suspend fun getAvatars() = kidsProfileApi.getAvatars()

    override suspend fun createChildProfile(profile: ChildProfile) =
        kidsRenritecPassApi.createChildProfile(API_VERSION, hostProvider.renritecHost, profile.toChildRequest())

    /**
     * The child's id is passed on its own, and the body holds only the name and birth date; an
     * ageName of "5" gives a year five below the current one.
     */
    override suspend fun editChildProfile(childProfile: ChildProfile) =
        kidsRenritecPassApi.editChildProfileInfo(API_VERSION, childProfile.childId, hostProvider.renritecHost, childProfile.toChildRequest())

    // The birth date as ChildProfileTypeAdapter reads it back: the year from the age, the month from the birth month.
    private fun ChildProfile.toChildRequest() =
        ChildRequest(name, "${getCurrentYear() - age.ageName.toInt()}-${birthMonth.monthNumber}-01")

    private companion object {
        // KidsRuPassApi's own example: apiVer = 2 gives "multipass/api/v2/accounts/child/list".
        const val API_VERSION = 2
    }
}
