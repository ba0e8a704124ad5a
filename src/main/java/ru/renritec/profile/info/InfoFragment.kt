package ru.renritec.profile.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.f3_2
import androidx.fragment.app.Fragment
import screen.ProfileInfoScreen
import screenprovider.CurrentScreenProvider

public class InfoFragment : Fragment(), CurrentScreenProvider {
    /**
     * This is exposed through CurrentScreenProvider. Every instance returns the same
     * ProfileInfoScreen object.
     */
    override val currentScreen: ProfileInfoScreen = ProfileInfoScreen

    /**
     * The content is fixed. Nothing from arguments or saved state is passed to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(f3_2.e)
        setContent(InfoContent.content)
    }
}
