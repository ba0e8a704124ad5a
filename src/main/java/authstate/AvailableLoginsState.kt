// Written from its caller (the phone RuPassFragment): the logins the sign-in is opened with, and their decoder.
package authstate

import authlogin.AccessTokenLogin
import authlogin.PreviousLogin
import ru.renritec.dranevik.common.login.AvailableLogins

data class AvailableLoginsState(
    val accessToken: AccessTokenLogin?,
    val idToken: String?,
    val previousLogin: PreviousLogin?,
    val prevUid: String?,
    val shouldShowPreviousLoginScreen: Boolean,
    // The phone and e-mail a password change is opened with (the profile settings' logins).
    val availableLogins: AvailableLogins? = null,
)

/** Turns an encoded login from the arguments into its login. */
interface LoginDecoder {
    fun decode(value: String): Any?
}
