/*
 * Shows the kids profile screen as Compose content inside a fragment, with a view model built from
 * KidsProfileScreenDependencies. Each recomposition reads the view model's viewState and picks
 * either the no-profile placeholder or the full profile screen. Error events from errorEventFlow
 * go to the host activity as notifications. User actions reach the view model, the host activity
 * through KidsProfileScreenInterface, or both; when both are called, the view model is called
 * first. The activity link exists only between onAttach and onDetach, so every call through it is
 * null-safe.
 */
package ru.renritec.kidsprofile.screen.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.renritec.kidsprofile.api.data.model.isStub
import ru.renritec.kidsprofile.changescreen.presentation.fragment.KidsProfileChangeDestination
import ru.renritec.kidsprofile.screen.KidsProfileScreenDependencies
import ru.renritec.kidsprofile.screen.presentation.view.KidsProfileScreen
import ru.renritec.kidsprofile.screen.presentation.view.KidsProfileScreenNoProfile
import ru.renritec.kidsprofile.screen.presentation.viewmodel.KidsProfileScreenViewModel
import ru.renritec.kidsprofile.screen.presentation.viewmodel.KidsProfileScreenViewModelFactory
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.utils.collectAsEvent
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.setSystemBarsIconsColor

internal class KidsProfileScreenFragment : Fragment() {

    /**
     * Set only when the host activity implements KidsProfileScreenInterface. Otherwise it stays
     * null, and every navigation and error call through it does nothing.
     */
    private var callback: KidsProfileScreenInterface? = null

    /**
     * Created lazily on first access and scoped to this fragment. The factory reads every
     * dependency from the KidsProfileScreenDependencies object when the view model is created.
     */
    private val viewModel: KidsProfileScreenViewModel by viewModels {
        with(KidsProfileScreenDependencies) {
            KidsProfileScreenViewModelFactory(
                application = application,
                kidsProfileRepository = kidsProfileRepository,
                profileScreenEventsHandler = profileScreenEventsHandler,
                watchHistoryRepository = watchHistoryRepository,
                screenResultDispatcher = screenResultDispatcher,
                kidsChildProfileStorage = kidsChildProfileStorage,
                featureProvider = featureProvider,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the interface leaves callback null
        // instead of throwing.
        callback = activity as? KidsProfileScreenInterface
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to the activity after it detaches.
        callback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree that owns this
            // view, not to detachment from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                KidsTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colors.surface
                    ) {
                        // Each emitted error is passed to the host for display. With no callback
                        // the error is dropped.
                        viewModel.errorEventFlow.collectAsEvent { error ->
                            callback?.onNeedToShowErrorNotification(error)
                        }

                        // Reading the state here makes every new viewState value recompose the
                        // branch below.
                        val state = viewModel.viewState.collectAsStateWithLifecycle().value

                        // A null profile and a stub profile both show the placeholder. For
                        // example, a stub profile with hasChildProfile true shows the placeholder,
                        // and its button opens profile change instead of profile creation.
                        if (state.childProfile?.isStub() == true || state.childProfile == null) {
                            KidsProfileScreenNoProfile(
                                hasChildProfile = state.hasChildProfile,
                                onCreateChildProfileButtonClicked = {
                                    if (state.hasChildProfile) {
                                        callback?.onChangeProfileClicked()
                                    } else {
                                        callback?.onCreateProfileClicked()
                                    }
                                },
                            )
                        } else {
                            // Reached only with a real, non-stub profile. Reload calls refresh on
                            // the view model, and expanding the history notifies the view model
                            // before asking the host to open the history with a back-stack entry.
                            KidsProfileScreen(
                                childProfile = state.childProfile,
                                hasMoreChildProfiles = state.hasMoreChildProfiles,
                                canLoadHistory = state.isWatchHistoryToggleEnabled,
                                watchHistory = state.watchHistory,
                                isKidsProfileLoading = state.isKidsProfileLoading,
                                isWatchHistoryLoading = state.isWatchHistoryLoading,
                                onChangeProfileClicked = { openProfileSelector() },
                                onSettingsClicked = { openProfileSettings() },
                                onVideoClicked = { video, position ->
                                    viewModel.onVideoClicked(video, position)
                                },
                                onExpandWatchHistoryButtonClicked = {
                                    viewModel.onExpandHistoryButtonClicked()
                                    callback?.onKidsWatchHistoryClicked(addToBackStack = true)
                                },
                                onReloadClicked = viewModel::refresh,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated and is skipped when the fragment has no activity.
        activity?.let { setSystemBarsIconsColor(it, true, false) }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun openProfileSettings() {
        // The view model is notified before the host navigates, so it sees the click even when
        // callback is null.
        viewModel.onProfileSettingsButtonClick()
        callback?.onOpenProfileSettingsScreen()
    }

    private fun openProfileSelector() {
        viewModel.onChangeProfileButtonClick()
        // Passes FROM_PROFILE_TAB so the change screen knows it was opened from this tab.
        callback?.onOpenProfileChangeScreen(KidsProfileChangeDestination.FROM_PROFILE_TAB)
    }
}
