/*
 * Returns a ComposeView as the fragment's view and renders paidSubscriptionsContent in it, handing
 * that content a focus requester.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/** The TV paid subscriptions screen: [paidSubscriptionsContent] in a ComposeView. */
class PaidSubscriptionsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // remember keeps one FocusRequester across recompositions.
            paidSubscriptionsContent(remember { FocusRequester() })
        }
    }
}
