/*
 * Full-screen auth fragment that renders AuthScreen inside a FocusLockingComposeView. The router
 * and view model are resolved from the fragment's Koin scope. The start destination and
 * subscription flag are read from the arguments when the content is composed.
 */
package ru.renritec.dranevik.impl.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.renritec.uikit.tv.utils.FocusLockingComposeView

class RuPassFragmentFullscreen : TvBaseRuPassFragment() {
    /**
     * Resolved from the scope once, on the first access during composition.
     */
    private val routerHolder: DraneVikRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { log.get() }
    private val authViewModel: AuthViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { log.get() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FocusLockingComposeView(requireContext()).apply {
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
