// Written from its callers: what an auth session collects for the host app's result while the user goes through the screens.
package ru.evtatia.sdk.auth

class ResultData {
    var phone: String? = null
    var forceLogin: Boolean? = null
    var oauthLinkStatus: OauthResult.OauthLinkStatus? = null
    var userAccountWasUpdated: Boolean = false
    var marketingNewsLetterByEmailAccepted: Boolean? = null
    private var userHasEmail: Boolean? = null

    fun setUserHasEmail(value: Boolean) {
        userHasEmail = value
    }
}
