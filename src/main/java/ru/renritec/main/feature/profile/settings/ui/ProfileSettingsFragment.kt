/*
 * Builds the profile settings screen as a ComposeView. Before setting the content, it starts
 * collecting birthday dialog events from ProfileSettingsViewModel. Events come from a channel
 * turned into a flow and go to handleBirthdayDialogEvent, bound to the view lifecycle owner. The
 * screen content itself comes from ProfileSettingsContent.
 */
package ru.renritec.main.feature.profile.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.f3_2
import androidx.fragment.app.Fragment
import compose.ComposableContent
import kotlinx.coroutines.flow.receiveAsFlow
import providers.FragmentValueProvider
import providers.FragmentViewModelProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import screens.ProfileSettingsScreen
import screens.Screen
import screentracking.CurrentScreenProvider

class ProfileSettingsFragment : Fragment(), CurrentScreenProvider {

    // region Dependencies
    private val viewModelLazy: Lazy<ProfileSettingsViewModel> =
        lazy(LazyThreadSafetyMode.NONE, FragmentViewModelProvider(this, FragmentValueProvider(this, 21), 19))

    private val stateLazy =
        lazy(ProfileSettingsValueProvider(this, 0))

    // endregion

    // region UI layer
    override val currentScreen: Screen = ProfileSettingsScreen

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(f3_2.e)
            // This read of viewModelLazy.value creates the view model if it does not exist yet.
            // receiveAsFlow hands each channel element to only one collector, so a given event is
            // handled once even if collection restarts.
            ViewFinder.collectOnLifecycle(
                viewModelLazy.value.birthdayDialogEvents.channel.receiveAsFlow(),
                viewLifecycleOwner,
                this@ProfileSettingsFragment::handleBirthdayDialogEvent
            )
            val callback = ProfileSettingsContent(this@ProfileSettingsFragment, 1)
            setContent(ComposableContent(413803541, true, callback))
        }
    }
    // endregion
}
