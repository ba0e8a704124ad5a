/*
 * Supplies three tokens; a null one leaves requests unchanged, and each refresh runs before its
 * token is reread after a 401.
 */
package ru.renritec.kids.feature.kidsprofile.authorization

interface KidsAuthorizationProvider {

    val parentAuthToken: String?

    val childAuthToken: String?

    val defaultAuthToken: String?

    fun refreshParentAuthToken()

    fun refreshChildAuthToken()

    fun refreshDefaultAuthToken()
}
