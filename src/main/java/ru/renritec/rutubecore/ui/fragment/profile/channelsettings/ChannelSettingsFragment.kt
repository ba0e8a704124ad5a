/*
 * Shows the channel settings Compose screen inside a fragment. It builds a ComposeView as the
 * fragment's view and sets its content to the screen, wrapped in the day/night theme.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.screen.ChannelSettingsScreen
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

class ChannelSettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // requireContext is safe here because onCreateView runs only while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the fragment's view lifecycle, so it is released
            // when the view is destroyed even while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenritecThemeDayNight {
                    ChannelSettingsScreen()
                }
            }
        }
    }
}
