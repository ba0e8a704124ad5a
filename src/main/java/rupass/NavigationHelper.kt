package rupass

import kotlinx.coroutines.flow.Flow

/** RuPass as the profile settings ask it (written from the profile settings view model). */
interface NavigationHelper {
    /** The results of the RuPass screens. */
    fun authResult(): Flow<AuthResult>

    /** Whether the account with this login has a password. */
    fun isPasswordSet(login: String): Flow<Boolean>
}
