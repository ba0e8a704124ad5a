package ru.renritec.communicationpopup.main.presentation

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import unnamed.CommunicationDialogContent
import unnamed.SheetStrategy

internal class UserCommunicationDialog :
    MainUniversalDialogFragment() {

    private val viewModel: UserCommunicationDialogViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so the view model already holds the communication when
        // headerContent composes.
        viewModel.init(getCommunication())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applySystemBarStyle()
        viewModel.processes.subscribeOnProcesses(this)
    }

    override val footerContent: @Composable () -> Unit = {}

    override val headerContent: @Composable () -> Unit = { CommunicationDialogContent(viewModel) }

    override val sheetStrategy: SheetStrategy
        get() = SheetStrategy.DEFAULT_SHEET_STRATEGY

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
}
