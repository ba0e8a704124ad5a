/*
 * Builds the OAuth not-found screen for one navigation entry. invoke decodes the entry into an
 * AuthRoute.OauthNotFound value on the first pass and reuses it afterwards. It obtains an
 * AccountStore keyed "OauthNotFound" through the factory from the activity component. It then
 * calls OauthNotFoundController with the route, store, remote config, resource mapper and
 * navigation actions. It is the only destination here that takes RemoteConfig rather than Config.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

import x8.l

/**
 * Destination builder for the OAuth not found screen.
 */
internal class OauthNotFoundDestination(
    private val remoteConfig: RemoteConfig,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent
) : Function4<r_2, l, Composer, Int, Unit> {

    /**
     * Only backStackEntry and composer are read. A composer that is not a ComposerImpl makes the
     * cast throw.
     */
    override fun invoke(
        p1: r_2,
        backStackEntry: l,
        composer: Composer,
        p4 : Int
    ) {
        if (o_2.d()) {
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:416)")
        }
        val composerImpl = composer as ComposerImpl
        // Route arguments are read once and kept across recompositions
        composerImpl.d0(1083348846)
        var rememberedRoute = composerImpl.P()
        if (rememberedRoute === androidx.compose.runtime.l.a) {
            // ll.e_2.D must yield a non-null OauthNotFound, or the cast throws.
            rememberedRoute = ll.e_2.D(backStackEntry, AuthRoute.OauthNotFound::class) as AuthRoute.OauthNotFound
            composerImpl.o0(rememberedRoute)
        }
        val oauthNotFound = rememberedRoute as AuthRoute.OauthNotFound
        composerImpl.q(false)

        val activityComponent = component
        composerImpl.d0(1313786874)
        // With no owner from r5.a_2.a, composition fails with IllegalStateException before the
        // factory is fetched.
        val viewModelStoreOwner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val oauthNotFoundViewModelFactory = activityComponent.getOauthNotFoundViewModelFactory()
        // The key "OauthNotFound" with the AccountStore class selects the store, built by
        // getOauthNotFoundViewModelFactory.
        val store = d2_2(viewModelStore, oauthNotFoundViewModelFactory, 0).get("OauthNotFound", AccountStore::class.java)
        composerImpl.q(false)

        // remoteConfig is passed in the position where the other controllers receive Config.
        OauthNotFoundControllerKt.OauthNotFoundController(
            store as AccountStore,
            oauthNotFound,
            remoteConfig,
            resourceMapper,
            navigationActions,
            composerImpl,
            48
        )
        if (o_2.d()) {
            o_2.e()
        }
    }
}
