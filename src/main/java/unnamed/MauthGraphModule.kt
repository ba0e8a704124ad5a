package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.dsl.module
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.manager.crashlytics.CrashlyticsManager

/** The phone sign-in's definitions the start did not bind. */
val mauthGraphModule = module {
    // The RuPass authorization manager the phone root presenter hands DraneVik's sign-in results to (the core manager
    // itself: the app's subclass needs an analytics tracker that has no file); its crash reports carry the user or install id.
    // The first commit's RtModule makes this manager the app's AuthorizationManager; the start's is the OAuth one, so a
    // sign-in is handed on to it (see RuPassToAppManager).
    single<CoreRuPassAuthorizationManager> {
        val storage = AuthorizedUserStorage(get())
        val draneVik = get<DraneVik>()
        val appManager = get<AuthorizationManager>() as OAuthAuthorizationManager
        val bridge = RuPassToAppManager(draneVik, appManager)
        object : CoreRuPassAuthorizationManager(
            draneVik, get(), storage, get(), get(), null, CrashlyticsManager(storage, get<IInstallUUIDProvider>().provideInstallUUID()),
        ) {
            override suspend fun handleAuthScreenResult(authResult: AuthScreenResult) {
                bridge.beforeUserInfo(authResult)
                super.handleAuthScreenResult(authResult)
            }
        }.apply {
            addListener(bridge)
            // The app manager's sign-out (the profile's logout) ends the RuPass session too, or the next start would sign
            // the user back in from the RuPass token (the core manager's start check). Not the core's logout(): it clears
            // the network client's cache plugin, which the start's client does not install.
            appManager.addListener(object : AuthorizationChangeListener {
                override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
                    if (oldUser != null && newUser == null) { draneVik.logout(true); setCurrentUser(null) }
                }
            })
        }
    }
}

/**
 * Hands a RuPass sign-in to the start's [OAuthAuthorizationManager], the manager the screens and the network client read,
 * the way its own token setter does: the token-only user goes in before the user-info request (so the request carries
 * the RuPass token), and the user the host returns, with that token, once the RuPass manager has it (stored like the
 * manager's own cache updates).
 */
class RuPassToAppManager(
    private val draneVik: DraneVik,
    private val appManager: OAuthAuthorizationManager,
) : AuthorizationChangeListener {
    @Volatile
    private var token: String? = null

    suspend fun beforeUserInfo(result: AuthScreenResult) {
        if (result !is AuthScreenResult.SuccessSignIn && result !is AuthScreenResult.SuccessSignUp) return
        // The screen sends its result as the token store starts writing the token (on a coroutine of its own): wait for it.
        val newToken = withTimeoutOrNull(5_000) {
            var stored = draneVik.getToken()
            while (stored == null) { delay(50); stored = draneVik.getToken() }
            stored
        } ?: return
        token = newToken
        appManager.setAuthorizedUser(AuthorizedUser(userId = null, token = newToken, email = null))
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        val signedIn = newUser ?: return
        val previous = appManager.authorizedUserValue
        appManager.setAuthorizedUser(signedIn.copy(token = token ?: previous?.token))
        // Writes the user just set to the manager's secure store (null keeps its name and avatar).
        appManager.updateSomeUserInfoCache(null, null)
        appManager.listeners.forEach { it.onAuthChanged(previous, appManager.authorizedUserValue) }
    }
}
