/*
 * Describes profile email changes: setEmail takes a value directly, while saveEmail reports its
 * outcome through success, error and completion callbacks.
 */
package ru.renritec.profile.changeemail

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
