package ru.renritec.rutubecore.manager.push

import kotlinx.coroutines.flow.Flow
import unnamed.AuthStateProvider
import unnamed.AuthUser

/** Written from PushManager: the signed-in account, null for a guest. */
class RenritecAuthorizationService(authStateProvider: AuthStateProvider) {
    val authorizedAccount: Flow<AuthUser?> = authStateProvider.currentUser
}
