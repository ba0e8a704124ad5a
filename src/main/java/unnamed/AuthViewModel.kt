package unnamed

/**
 * Receives the outcome of the login and logout screens that an auth activity starts for a result.
 * Bound in Koin; BaseAuthActivity resolves it on the first result.
 */
interface AuthViewModel {

    /** The login screen returned, whatever its result code. */
    fun onAuthFinished()

    /** The logout screen returned with result code 0 (BaseAuthActivity.DEFAULT_RESULT). */
    fun onLogout()
}
