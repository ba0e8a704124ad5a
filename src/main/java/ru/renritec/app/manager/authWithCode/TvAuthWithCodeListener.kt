/*
 * Callbacks through which the code login reports code loading, code results, check outcomes and
 * the follow-up user-info update.
 */
package ru.renritec.app.manager.authWithCode

import ru.renritec.rutubeapi.network.request.tv.code.RtTvLoginCodeResponse

interface TvAuthWithCodeListener {

    fun onCodeLoading()

    fun onCodeReloaded(response: RtTvLoginCodeResponse?)

    fun onAuthCodeDeclinedOrAcceptError()

    fun onAuthCodeAccepted()

    fun onSuccessUpdateUser()

    fun onErrorUpdateUser()

}
