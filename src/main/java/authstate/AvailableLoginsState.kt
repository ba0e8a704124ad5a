// Written from its caller (the phone RuPassFragment): the logins the sign-in is opened with, and their decoder.
package authstate

import authlogin.AccessTokenLogin
import authlogin.PreviousLogin

data class AvailableLoginsState(
    val accessToken: AccessTokenLogin?,
    val idToken: String?,
    val previousLogin: PreviousLogin?,
    val prevUid: String?,
    val shouldShowPreviousLoginScreen: Boolean,
)

/** Turns an encoded login from the arguments into its login. */
interface LoginDecoder {
    fun decode(value: String): Any?
}
