/*
 * Hosts the feed's navigation graph as a NavHostFragment that also acts as FeedNavigator, using
 * the component store of its parent fragment. onAttach registers it as the navigator component,
 * builds the graph and binds the navigation handler's back action to the activity. onViewCreated
 * ties a NavigationHandlerObserver and a back callback to the view lifecycle, so back presses pop
 * the stack until no previous entry remains.
 */
package ru.ralratix.feed.navigation.appimpl

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment

import feednavigation.FeedNavigationComponent
import feednavigation.FeedNavigationComponentImpl

import navigationapi.NavigatorComponent

import navigationimpl.NavigatorComponentImpl

import navigator.FeedNavigator

import observer.NavigationHandlerObserver

import ru.ralratix.feed.presentation.impl.ui.fragment.main.FeedPresentationFragment

import store.ComponentsStore
import store.ComponentsStoreProvider

class AppNavigationFragment :
    NavHostFragment(),
    FeedNavigator,
    ComponentsStoreProvider  {
    /**
     * Resolved on each access; throws if there is no parent fragment or the parent is not a
     * ComponentsStoreProvider.
     */
    override val componentsStore: ComponentsStore
        get() = (parentFragment as ComponentsStoreProvider).componentsStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        componentsStore.register(NavigatorComponent.Key, NavigatorComponentImpl(this))
        // Зависимость навигации ленты должна быть уже зарегистрирована
        (componentsStore.get(FeedNavigationComponent.Key) as FeedNavigationComponentImpl).dependencies.router!!
        val controller = navController
        controller.setGraph(
            controller.createGraph(startDestination = "PresentationFeed", route = "main_graph_route") {
                fragment<FeedPresentationFragment>("PresentationFeed")
            },
            null,
        )
        val navigationHandler =
            (componentsStore.get(FeedNavigationComponent.Key) as FeedNavigationComponentImpl).dependencies.navigationHandler!!
        navigationHandler.onBackAction = requireActivity()::onBackPressed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigationHandler =
            (componentsStore.get(FeedNavigationComponent.Key) as FeedNavigationComponentImpl).dependencies.navigationHandler!!
        val controller = navController
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.addObserver(NavigationHandlerObserver(navigationHandler, controller, lifecycle))
        val lifecycleOwner = viewLifecycleOwner
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(lifecycleOwner) {
            // On an empty stack the callback disables itself so the dispatcher hands the press to
            // the next callback or the activity, then re-enables for later presses; left enabled,
            // it would receive the same press again.
            if (isBackStackEmpty()) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } else {
                back()
            }
        }
    }

    override fun back() {
        navController.popBackStack()
    }

    override fun isBackStackEmpty(): Boolean {
        return navController.previousBackStackEntry == null
    }

}
