/*
 * Shows the kids-profile creation screen as Compose content inside a Fragment. The host activity
 * is kept as a callback from onAttach to onDetach, but only if it implements
 * KidsProfileCreationInterface. The view model gets a lambda that passes a finished profile on to
 * that callback. onViewCreated asks the view model for avatars, and the composition draws a
 * loading, error or success state from its viewState. Both the error screen and the creation
 * screen close by telling the shared events handler first and then the activity.
 */
package ru.renritec.kidsprofile.creation.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import ru.renritec.kidsprofile.common.presentation.view.ErrorScreen
import ru.renritec.kidsprofile.creation.KidsProfileCreationDependencies
import ru.renritec.kidsprofile.creation.presentation.view.KidsProfileCreation
import ru.renritec.kidsprofile.creation.presentation.viewmodel.KidsProfileCreationViewModel
import ru.renritec.kidsprofile.creation.presentation.viewmodel.KidsProfileCreationViewModelFactory
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.utils.ViewState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.setSystemBarsIconsColor
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

class KidsProfileCreationFragment: Fragment() {

    /**
     * This is null when the activity does not implement the interface, and again after detach.
     * Every use is a safe call, so in those cases the notification is simply skipped.
     */
    private var callback: KidsProfileCreationInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = activity as? KidsProfileCreationInterface
    }

    /**
     * The lambda reads callback when it runs, not when the factory is built, so it reaches
     * whatever activity is attached at that moment.
     */
    private val viewModel: KidsProfileCreationViewModel by viewModels { KidsProfileCreationViewModelFactory(
        KidsProfileCreationDependencies.application,
        KidsProfileCreationDependencies.kidsProfileRepository,
        { callback?.onProfileCreated() },
        KidsProfileCreationDependencies.profileCreationScreenEventsHandler,
        KidsProfileCreationDependencies.kidsChildProfileStorage,
    ) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, which
        // ties it to this fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            KidsTheme {
                Surface(
                    color = MaterialTheme.colors.background
                ) {
                    // The when below is recomposed each time viewState emits a new value.
                    val state = viewModel.viewState.collectAsStateWithLifecycle()

                    state.value.also { ui ->
                        when (ui) {
                            is ViewState.Loading -> {
                                SimpleCircularProgressIndicator(true)
                            }
                            is ViewState.Error -> {
                                // Closing from the error state follows the same path as closing
                                // the form: the events handler is told first, then the activity.
                                ErrorScreen(error = ui.message) {
                                    KidsProfileCreationDependencies.profileCreationScreenEventsHandler.onCloseButtonClick()
                                    callback?.onKidsProfileCreationScreenCloseClicked()
                                }
                            }
                            is ViewState.Success -> {
                                // background uses first(), which throws NoSuchElementException if
                                // the success value has an empty backgrounds list.
                                KidsProfileCreation(
                                    viewModel = viewModel,
                                    avatars = ui.value.avatarUrlList,
                                    background = ui.value.backgrounds.first()
                                ) {
                                    KidsProfileCreationDependencies.profileCreationScreenEventsHandler.onCloseButtonClick()
                                    callback?.onKidsProfileCreationScreenCloseClicked()
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setSystemBarsIconsColor(true, true)
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation. Returning from the back stack asks the same view model
        // for avatars again.
        viewModel.getAvatars()
    }

    override fun onDetach() {
        super.onDetach()
        // After this, a late onProfileCreated call from the view model reaches no activity.
        callback = null
    }
}
