/*
 * Shows DeniedReasonPage in a ComposeView whose composition is disposed with the fragment's view
 * lifecycle, feeding it a Koin view model.
 */
package ru.renritec.videouploader.deniedreason.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeniedReasonFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DeniedReasonPage(viewModel)
            }
        }
    }


    /**
     * Scoped to this fragment and created on first read inside the composition; its only parameter
     * is the video id string from arguments, falling back to an empty string when the arguments or
     * key are missing.
     */
    private val viewModel:DeniedReasonViewModel by viewModel(ownerProducer = { this }) {
        parametersOf(
            arguments?.getString(DeniedReasonDestinationConstants.KEY_VIDEO_ID) ?: ""
        )
    }
}
