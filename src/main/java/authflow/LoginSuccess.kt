package authflow

/** The login finished and the user is signed in. */
data object LoginSuccess : LoginState
