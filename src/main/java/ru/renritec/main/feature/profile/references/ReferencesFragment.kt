/*
 * Shows the profile's references screen as a Compose-only fragment. onCreateView builds a
 * ComposeView whose content comes from ReferencesContent bound to this fragment, and the fragment
 * reports ReferencesScreen as its current screen for screen tracking.
 */
package ru.renritec.main.feature.profile.references

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.f3_2
import androidx.fragment.app.Fragment
import compose.ComposableContent
import providers.FragmentValueProvider
import referencesui.ReferencesContent
import screens.ReferencesScreen
import screens.Screen
import screentracking.CurrentScreenProvider

class ReferencesFragment : Fragment(), CurrentScreenProvider {

    /**
     * SYNCHRONIZED mode creates the value at most once, under a lock, on the first read of value.
     */
    private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentValueProvider(this, 6))
    override val currentScreen: Screen = ReferencesScreen

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(f3_2.e)
            val callback = ReferencesContent(this@ReferencesFragment, 1)
            setContent(ComposableContent(1679068198, true, callback))
        }
    }
}
