/*
 * Hosts the profile Compose screen in a fragment and passes deeplink destinations to its view
 * model. newInstance stores an optional destination in the arguments. onCreate reads it back only
 * on a fresh creation and hands it to openDestination. onCreateView builds a ComposeView that
 * renders ProfileScreen with the shared view model and the version string from the injected
 * provider.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.main.navigation.args.ProfileDeeplinkDestination

internal class ProfileFragment : Fragment() {
    /**
     * Any caller holding the fragment can use this, not only onCreate; each call forwards the
     * destination to the view model unchanged.
     */
    fun openDestination(profileDestination: ProfileDeeplinkDestination) {
        viewModel.setDeeplinkAction(profileDestination)
    }
    
    private val viewModel: ProfileViewModel by viewModel()
    private val appVersionProvider: AppVersionProvider by inject()

    companion object {
        private const val ARG_DESTINATION = "destination"

        fun viewModelOf(fragment: ProfileFragment): ProfileViewModel {
            return fragment.viewModel
        }

        /** The profile screen; a given [destination] is opened when the screen is first created. */
        fun newInstance(destination: ProfileDeeplinkDestination?): ProfileFragment =
            ProfileFragment().apply {
                // A null destination is stored as a null value under the key, so getParcelable in
                // onCreate yields null and nothing is opened.
                arguments = bundleOf(ARG_DESTINATION to destination)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a re-creation the view model already holds the destination.
        if (savedInstanceState == null) {
            arguments
                ?.let { BundleCompat.getParcelable(it, ARG_DESTINATION, ProfileDeeplinkDestination::class.java) }
                ?.let(::openDestination)
        }
    }

    /**
     * The composition lives until the view tree's lifecycle is destroyed rather than until the
     * view leaves the window, so it survives temporary detaches.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext()
        .let(::ComposeView)
        .also { it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }
        .apply {
            setContent {
                val vm = viewModelOf(this@ProfileFragment)
                ProfileScreen(viewModel = vm, appVersion = appVersionProvider())
            }
        }
}
