/*
 * Builds the accept-terms screen for one navigation entry. invoke turns the back stack entry into
 * an AuthRoute.AcceptTerms value and gets an AccountStore from the current view model store, using
 * the factory from the activity component. It then passes the route and store, with the injected
 * config, resource mapper and navigation actions, to AcceptTermsController. The route is computed
 * only when nothing is stored yet, so later recompositions reuse the first value.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsControllerKt
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

import x8.l

/**
 * Destination builder for accept terms screen.
 */
internal class AcceptTermsDestination(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent
) : Function4<r_2, l, Composer, Int, Unit> {

    /**
     * Of the four arguments, only backStackEntry and composer are read. The composer is cast to
     * ComposerImpl, so any other Composer implementation fails here with ClassCastException.
     */
    override fun invoke(
        p1: r_2,
        backStackEntry: l,
        composer: Composer,
        p4 : Int
    ) {
        if (o_2.d()) {
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:450)")
        }
        val composerImpl = composer as ComposerImpl
        // Route arguments are read once and kept across recompositions
        composerImpl.d0(1083399566)
        var rememberedRoute = composerImpl.P()
        if (rememberedRoute === androidx.compose.runtime.l.a) {
            // The result of ll.e_2.D is cast to the non-null AcceptTerms type, so a route of
            // another type, or null, makes the cast throw.
            rememberedRoute = ll.e_2.D(backStackEntry, AuthRoute.AcceptTerms::class) as AuthRoute.AcceptTerms
            composerImpl.o0(rememberedRoute)
        }
        val acceptTerms = rememberedRoute as AuthRoute.AcceptTerms
        composerImpl.q(false)

        val activityComponent = component
        composerImpl.d0(1313786874)
        // If r5.a_2.a yields null, there is no owner to take a view model store from, and
        // composition stops with IllegalStateException.
        val viewModelStoreOwner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val acceptTermsViewModelFactory = activityComponent.getAcceptTermsViewModelFactory()
        // The fixed key "AcceptTerms" is requested with the AccountStore class. Each destination
        // in this package passes its own key with that same class.
        val store = d2_2(viewModelStore, acceptTermsViewModelFactory, 0).get("AcceptTerms", AccountStore::class.java)
        composerImpl.q(false)

        AcceptTermsControllerKt.AcceptTermsController(
            store as AccountStore,
            acceptTerms,
            config,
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
