package authflow

/** The user left the login flow without signing in. */
data object LoginCancelled : LoginState
