/*
 * Shows a screen for switching between the parent's child profiles, built with Compose inside a
 * Fragment. The hosting activity is taken as a KidsProfileChangeScreenInterface callback on attach
 * and dropped on detach. The view model is built from KidsProfileChangeScreenDependepcies and is
 * told to fetch profiles in onCreate. The UI then redraws from its view state: loading, error or a
 * profile list. Picking a profile reports the click to the shared events handler and then asks the
 * view model to log that child in.
 */
package ru.renritec.kidsprofile.changescreen.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.renritec.kidsprofile.changescreen.presentation.KidsProfileChangeScreenDependepcies
import ru.renritec.kidsprofile.changescreen.presentation.view.KidsProfileChangeScreen
import ru.renritec.kidsprofile.changescreen.presentation.viewmodel.KidsProfileChangeScreenViewModel
import ru.renritec.kidsprofile.changescreen.presentation.viewmodel.KidsProfileChangeScreenViewModelFactory
import ru.renritec.kidsprofile.common.presentation.view.ErrorScreen
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.utils.SetSystemBarsIconsColorForLifecycle
import ru.renritec.uikit.utils.ViewState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

class KidsProfileChangeScreenFragment : Fragment() {

    /**
     * This is null when the activity does not implement the interface, or after detach. Every call
     * goes through ?., so those calls are then silently dropped.
     */
    internal var callback: KidsProfileChangeScreenInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = activity as? KidsProfileChangeScreenInterface
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * The view model is scoped to this fragment, and the factory runs only on first access. The
     * lambda reads callback when it is invoked, not when it is created, so it reaches whichever
     * activity is attached at that moment.
     */
    internal val viewModel: KidsProfileChangeScreenViewModel by viewModels {
        KidsProfileChangeScreenViewModelFactory(
            application = KidsProfileChangeScreenDependepcies.application,
            kidsProfileRepository = KidsProfileChangeScreenDependepcies.kidsProfileRepository
        ) {
            callback?.onChildLoggedIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen shows the parent's child profiles, so they are fetched as it opens.
        viewModel.fetchChildProfiles()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KidsTheme {
                    SetSystemBarsIconsColorForLifecycle(this@KidsProfileChangeScreenFragment, false, false)
                    Surface(
                        color = MaterialTheme.colors.background,
                    ) {
                        // The state is read on each recomposition, and only Loading, Error and
                        // Success draw anything. The else branch leaves the surface empty.
                        val state = viewModel._viewState.collectAsStateWithLifecycle().value
                        when (state) {
                            is ViewState.Loading -> {
                                SimpleCircularProgressIndicator(true)
                            }
                            is ViewState.Error -> {

                                // The error screen's action leaves the screen, the same way the
                                // back button does.
                                ErrorScreen(error = state.message) {
                                    callback?.onBackClickedFromProfileChangeScreen()
                                }
                            }
                            is ViewState.Success -> {

                                // A null profile list shows as an empty list, and with no current
                                // profile nothing is marked as selected.
                                KidsProfileChangeScreen(
                                    childProfiles = state.value.profiles ?: emptyList(),
                                    selectedChildProfileId = state.value.currentProfile?.childId,
                                    onBackButtonClicked = {
                                        callback?.onBackClickedFromProfileChangeScreen()
                                    }
                                ) {
                                    // The events handler gets the child id as a string before
                                    // loginChild starts the login.
                                    KidsProfileChangeScreenDependepcies.profileChangeScreenEventsHandler.onSelectProfileClick(it.childId.toString())
                                    viewModel.loginChild(it)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    internal companion object

}
