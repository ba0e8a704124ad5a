package ru.renritec.communicationpopup.main.presentation

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.uikit.utils.isTablet
import unnamed.AccessibilityRole
import unnamed.ScreenType3

internal class UserCommunicationDialog :
    MainUniversalDialogFragment() {

    private val viewModel: UserCommunicationDialogViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so the view model already holds the communication when
        // content composes.
        viewModel.init(getCommunication())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A close the popup asks for itself (after an action) is handed on and ends the dialog, as the TV screen does.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            viewModel.onPopupClosed(false, event)
            dismiss()
        }
    }

    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = { CommunicationDialogContent() }

    /**
     * The popup's current screen (written in place of the decompiled content lambda): the picture
     * for this device and orientation, the first button in the actions accented, clicks ignored
     * while an action loads, and the header's close button closing the popup as a back press does.
     */
    @Composable
    private fun CommunicationDialogContent() {
        val state by viewModel.state.collectAsState()
        val element = state.popupScreenState.currentScreen
        val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        val pictureType = when {
            isTablet() -> if (landscape) ScreenType3.TabletHorizontal else ScreenType3.TabletVertical
            else -> if (landscape) ScreenType3.AppHorizontal else ScreenType3.AppVertical
        }
        UserCommunicationDialogContent(
            state = state,
            element = element,
            picture = element?.pictures?.firstOrNull { it.type == pictureType },
            selectedIndex = element?.actions?.indexOfFirst { it.type != AccessibilityRole.Checkbox } ?: -1,
            onClickActionWithIndex = { action, index ->
                if (action != null && state.loadingButtonIndex == null) viewModel.onClickActionWithIndex(action, index)
            },
            onDismiss = {
                viewModel.onPopupClosed(
                    true,
                    UserCommunicationManager.CloseEvent(false, getCommunication().onboardingId, null),
                )
                dismiss()
            },
        )
    }

    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver
        get() = UniversalDialogDisplayStrategyResolver.DEFAULT

    private fun getCommunication(): UserCommunication {
        // The class-typed getParcelable exists only from API 33; older releases use the deprecated
        // form with a safe cast.
        val communication = if (SDK_INT >= TIRAMISU) {
            requireArguments().getParcelable("UserCommunicationPopupModelArgs", UserCommunication::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("UserCommunicationPopupModelArgs") as? UserCommunication
        }
        // Throws IllegalArgumentException when the argument is missing or not a UserCommunication;
        // requireArguments throws if no arguments were set.
        return requireNotNull(communication)
    }

    companion object {
        /** The dialog for communication, handed on in its arguments. */
        fun getInstance(communication: UserCommunication): UserCommunicationDialog =
            UserCommunicationDialog().apply {
                arguments = bundleOf("UserCommunicationPopupModelArgs" to communication)
            }
    }
}
