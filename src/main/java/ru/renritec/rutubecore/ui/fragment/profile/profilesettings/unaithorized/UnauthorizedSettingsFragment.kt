/*
 * Hosts the unauthorized settings screen in a fragment by returning a Compose view that draws
 * UnauthorizedSettingsScreen inside the day/night theme.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

class UnauthorizedSettingsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the view tree's lifecycle owner is destroyed, so it
            // lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenritecThemeDayNight {
                    UnauthorizedSettingsScreen()
                }
            }
        }
    }
}
