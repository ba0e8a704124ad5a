/*
 * Hosts the rewind settings screen in a fragment whose whole view is a ComposeView rendering
 * RewindSettingsContent for this fragment. It reports RewindSettingsScreen to screen tracking.
 */
package ru.renritec.main.feature.profile.rewind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.f3_2
import androidx.fragment.app.Fragment
import compose.ComposableContent
import providers.FragmentValueProvider
import providers.FragmentViewModelProvider
import screens.RewindSettingsScreen
import screens.Screen
import screentracking.CurrentScreenProvider

class RewindSettingsFragment : Fragment(), CurrentScreenProvider {

    // region Dependencies
    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE, FragmentViewModelProvider(this, FragmentValueProvider(this, 20), 18))
    // endregion

    // region UI layer
    override val currentScreen: Screen = RewindSettingsScreen

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(f3_2.e)
            val callback = RewindSettingsContent(this@RewindSettingsFragment, 1)
            setContent(ComposableContent(-968071491, true, callback))
        }
    }
    // endregion
}
