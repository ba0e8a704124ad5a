package ru.renritec.communicationpopup.main.presentation

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import unnamed.CommunicationDialogContent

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

    override val content: @Composable () -> Unit = { CommunicationDialogContent(this, 0).invoke(currentComposer, 0) }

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
