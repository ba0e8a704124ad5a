/*
 * Embedded auth fragment that renders the same AuthScreen as RuPassFragmentFullscreen in a plain
 * ComposeView. Its router and view model come from the fragment's Koin scope, and its start
 * settings come from the arguments.
 */
package ru.renritec.dranevik.impl.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import unnamed.CompositionStrategies

class RuPassFragmentInjected : TvBaseRuPassFragment() {
    private val routerHolder: DraneVikRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { log.get() }
    private val authViewModel: AuthViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { log.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal of the composition follows CompositionStrategies.disposeStrategy instead of
            // the default strategy of ComposeView.
            this.setViewCompositionStrategy(CompositionStrategies.disposeStrategy)
            setContent {
                AuthScreen(
                    router = routerHolder,
                    viewModel = authViewModel,
                    startDestination = getStartDestination(),
                    isFromSubscription = isFromBuySubscription()
                )
            }
        }
    }
}
