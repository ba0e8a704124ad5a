package ru.renritec.rutubecore.ui.fragment.references

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Экран со ссылками.
 */
// Mended: drawn as the built `ComposableSingletons$ReferencesFragmentKt` gives it (ReferencesScreen in the day/night
// theme, over ReferencesViewModel); the view-binding list's adapter and inset helpers have no file in the tree.
class ReferencesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent(`ComposableSingletons$ReferencesFragmentKt`.`lambda-2`) }
}
