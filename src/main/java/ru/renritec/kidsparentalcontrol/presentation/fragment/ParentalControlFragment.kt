/*
 * Shows the parental control screen as a Compose view inside a Fragment and routes each user
 * action to two places: first the shared screen event handler from
 * KidsParentalControlDependencies, then the hosting activity through ParentalControlInterface. The
 * view model is created lazily from that same dependency holder. The activity reference is taken
 * in onAttach and cleared in onDetach. Every click lambda uses a safe call on it, so an action
 * while no interface is attached still reports the event but navigates nowhere.
 */
package ru.renritec.kidsparentalcontrol.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.renritec.kidsparentalcontrol.KidsParentalControlDependencies
import ru.renritec.kidsparentalcontrol.presentation.AuthState
import ru.renritec.kidsparentalcontrol.presentation.ParentalControlViewModel
import ru.renritec.kidsparentalcontrol.presentation.ParentalControlViewModelFactory
import ru.renritec.kidsparentalcontrol.presentation.view.ParentalControl
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.utils.hackedLifecycleOwner
import ru.renritec.uikit.utils.setSystemBarsIconsColor

class ParentalControlFragment : Fragment() {

    /**
     * Null when the hosting activity does not implement ParentalControlInterface, and again after
     * onDetach. Only this fragment can assign it.
     */
    var callback: ParentalControlInterface? = null
        private set

    /**
     * Provided below as LocalLifecycleOwner, so lifecycle-aware composables inside ParentalControl
     * observe this owner instead of the default one.
     */
    private val customLifecycleOwner by hackedLifecycleOwner()

    /**
     * The factory runs only when the fragment-scoped view model is first created, which happens
     * during composition. So the KidsParentalControlDependencies fields must already be set before
     * the view is built.
     */
    private val viewModel: ParentalControlViewModel by viewModels {
        ParentalControlViewModelFactory(
            application = KidsParentalControlDependencies.application,
            buildTypeProvider = KidsParentalControlDependencies.buildTypeProvider,
            customCodeProvider = KidsParentalControlDependencies.customCodeProvider,
            parentalControlDataStore = KidsParentalControlDependencies.parentalControlDataStore,
            versionName = KidsParentalControlDependencies.versionName,
            kidsProfileRepository = KidsParentalControlDependencies.kidsProfileRepository,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The `as?` cast yields null instead of throwing when the activity does not implement the
        // interface.
        callback = activity as? ParentalControlInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed. A fragment kept on
            // the back stack therefore rebuilds its UI in the next onCreateView rather than
            // holding a stale composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                KidsTheme {
                    CompositionLocalProvider(LocalLifecycleOwner provides customLifecycleOwner) {

                        // Set-pincode and change-pincode both lead to onEditPincodeClicked. Only
                        // the reported event (add versus edit access code) tells them apart.
                        ParentalControl(
                            model = viewModel,
                            onCloseClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onCloseButtonClicked()
                                callback?.onCloseClicked()
                            },
                            onSetPincodeClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onAddAccessCodeClicked()
                                callback?.onEditPincodeClicked()
                            },
                            onChangePincodeClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onEditAccessCodeClicked()
                                callback?.onEditPincodeClicked()
                            },
                            onDeletePincodeClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onDeleteAccessCodeClicked()
                                callback?.onDeletePincodeClicked()
                            },
                            onLoginClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onEnterProfileClicked()
                                callback?.onLoginClicked()
                            },
                            onLogoutClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onExitProfileClicked()
                                callback?.onLogoutClicked()
                            },
                            personalDataClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onPersonalAgreementClicked()
                                callback?.personalDataClicked()
                            },
                            userAgreementClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onUserAgreementClicked()
                                callback?.userAgreementClicked()
                            },
                            confidentialClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onPrivacyPolicyClicked()
                                callback?.confidentialClicked()
                            },
                            feedbackClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onFeedbackClicked()
                                callback?.feedbackClicked()
                            },
                            onAddKidsProfileClicked = {
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onAddChildProfileClicked()
                                when (viewModel.currentAuthState) {
                                    is AuthState.Authorized -> {
                                        // An authorized user goes straight to creating a child
                                        // profile.
                                        callback?.onAddKidsProfileClicked()
                                    }

                                    is AuthState.NotAuthorized -> {
                                        // Without authorization the add-profile tap goes to the
                                        // login flow instead. For example, a guest tapping "add
                                        // profile" reaches onLoginClicked, while
                                        // onAddAddKidsProfileClicked is never called.
                                        callback?.onLoginClicked()
                                    }
                                }
                            },
                            onKidProfileClicked = { profileId ->
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onChildProfileClicked()
                                callback?.onKidProfileClicked(profileId)
                            },
                            onLoginWithLastSelectedProfileSwitchChanged = { isChecked ->
                                KidsParentalControlDependencies.parentalControlScreenEventHandler.onLoginWithLastSelectedProfileSwitchChanged(isChecked)
                            },
                            onOpenDebugPanelClicked = {
                                callback?.onOpenDebugPanelClicked()
                            },
                            onboardingClicked = {
                                callback?.onParentalOnboardingClicked()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning from the back stack reapplies the system bar
        // icon colors. If the fragment has no activity, the safe call skips it.
        activity?.setSystemBarsIconsColor(true, true)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference after detach stops a later click from reaching an activity this
        // fragment is no longer attached to.
        callback = null
    }
}
