package ru.renritec.rutubecore.ui.fragment.profile.rewind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import ru.renritec.core.ui.BackPressHandler

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts RewindSettingsContent in a ComposeView and hands back presses to the ViewModel.
 */
internal class RewindSettingsFragment : Fragment(), BackPressHandler {

    /**
     * Scoped to this fragment, so the ViewModel outlives configuration changes.
     */
    private val viewModel by viewModel<RewindSettingsViewModel>()

    override fun onBackPressed() = viewModel.hideOptions()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        k()

        setContent {
            RewindSettingsContent(viewModel)
        }
    }
}
