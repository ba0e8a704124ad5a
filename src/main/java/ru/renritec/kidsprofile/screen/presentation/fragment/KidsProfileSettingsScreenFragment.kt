/*
 * Shows the kids profile settings screen as a Compose UI inside a fragment. The view model is
 * built lazily through a factory that takes the repository from the shared dependencies holder.
 * The composed content watches the view model's state flow and switches between a progress
 * indicator, an error screen and the settings body. Back clicks on the error and settings screens
 * go through the activity's back dispatcher. System bar icon colours are set once the view exists.
 */
package ru.renritec.kidsprofile.screen.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.renritec.kidsprofile.common.presentation.view.ErrorScreen
import ru.renritec.kidsprofile.screen.KidsProfileScreenDependencies
import ru.renritec.kidsprofile.screen.presentation.view.SettingsScreenBody
import ru.renritec.kidsprofile.screen.presentation.viewmodel.KidsProfileSettingsScreenViewModel
import ru.renritec.kidsprofile.screen.presentation.viewmodel.KidsProfileSettingsScreenViewModelFactory
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.utils.ViewState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.setSystemBarsIconsColor
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

class KidsProfileSettingsScreenFragment : Fragment() {

    /**
     * Хост-активити, если она реализует [KidsProfileScreenInterface]; сбрасывается в `onDetach`.
     */
    private var callback: KidsProfileScreenInterface? = null

    /**
     * Created on first access and scoped to this fragment, so the same instance survives
     * configuration changes; the factory lambda runs only when a new instance is needed.
     */
    private val viewModel: KidsProfileSettingsScreenViewModel by viewModels {
        KidsProfileScreenDependencies.profileScreenEventsHandler
        KidsProfileSettingsScreenViewModelFactory(
            kidsProfileRepository = KidsProfileScreenDependencies.kidsProfileRepository,
            profileScreenEventsHandler = null,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callback null when the host activity does not implement the
        // interface.
        callback = activity as? KidsProfileScreenInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
        // down with the view rather than with the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            KidsTheme {
                Surface {
                    // Each new state from the flow recomposes this block and selects exactly one
                    // of the three screens.
                    when (val viewState = viewModel.viewStateFlow.collectAsStateWithLifecycle().value) {
                        is ViewState.Loading -> SimpleCircularProgressIndicator(true)
                        is ViewState.Error -> ErrorScreen(
                            message = viewState.message,
                            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                        )

                        is ViewState.Success -> SettingsScreenBody(
                            state = viewState.value,
                            viewModel = viewModel,
                            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            // Guarded because the fragment may have no activity; requests white icons suited to a
            // dark bar background.
            setSystemBarsIconsColor(it, isWhite = true, isBackgroundDark = true)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so the detached fragment does not keep it alive.
        callback = null
    }
}
