package authflow

/** A state of a login flow, as the router's login flows report it. */
sealed interface LoginState
