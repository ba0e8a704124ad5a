package authext

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager

/**
 * Whether a user is signed in: the authorization manager's logged-in state.
 */
fun AuthorizationManager.isAuthorized(): Boolean = isLoggedIn()
