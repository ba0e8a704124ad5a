/*
 * Declares an email-change contract: setEmail takes an address and returns nothing, while
 * saveEmail reports its outcome only through success, error and completion callbacks.
 */
package ru.renritec.profile.changeemail.repository

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileResponse

interface ChangeEmailRepository {

    fun setEmail(email: String)

    fun saveEmail(
        newEmail: String,
        onSuccessCallback: (RtMultipassProfileResponse) -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    )

}
