/*
 * Builds the authentication loading screen for one navigation entry. invoke decodes the entry into
 * an AuthRoute.AuthLoading value, keeping it in the composer after the first pass. It fetches an
 * AccountStore keyed "AuthLoading" through the factory from the activity component. It then hands
 * both to AuthLoadingController with config, resultData, resource mapper and navigation actions.
 * Every input besides the entry and composer comes from the constructor, so one instance serves
 * every visit to the route.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

import x8.l

/**
 * Destination builder for the authentication loading screen.
 */
internal class AuthLoadingDestination(
    private val config: Config,
    private val resultData: ResultData,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent
) : Function4<r_2, l, Composer, Int, Unit> {

    /**
     * Only backStackEntry and composer are read. A Composer that is not a ComposerImpl makes the
     * cast throw ClassCastException.
     */
    override fun invoke(
        p1: r_2,
        backStackEntry: l,
        composer: Composer,
        p4 : Int
    ) {
        if (o_2.d()) {
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:171)")
        }
        val composerImpl = composer as ComposerImpl
        // Route arguments are read once and kept across recompositions
        composerImpl.d0(1082976942)
        var rememberedRoute = composerImpl.P()
        if (rememberedRoute === androidx.compose.runtime.l.a) {
            // The cast to the non-null AuthLoading type throws if ll.e_2.D returns null or a
            // different route type.
            rememberedRoute = ll.e_2.D(backStackEntry, AuthRoute.AuthLoading::class) as AuthRoute.AuthLoading
            composerImpl.o0(rememberedRoute)
        }
        val authLoading = rememberedRoute as AuthRoute.AuthLoading
        composerImpl.q(false)

        val activityComponent = component
        composerImpl.d0(1313786874)
        // A null owner from r5.a_2.a aborts composition with IllegalStateException, before any
        // factory is requested.
        val viewModelStoreOwner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val authLoadingViewModelFactory = activityComponent.getAuthLoadingViewModelFactory()
        // The store is looked up under "AuthLoading" with the AccountStore class, using the
        // factory that getAuthLoadingViewModelFactory returns.
        val store = d2_2(viewModelStore, authLoadingViewModelFactory, 0).get("AuthLoading", AccountStore::class.java)
        composerImpl.q(false)

        // Of the destinations in this package, only this one forwards resultData to its
        // controller.
        AuthLoadingControllerKt.AuthLoadingController(
            store as AccountStore,
            authLoading,
            config,
            resultData,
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
