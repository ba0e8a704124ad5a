package ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions

import android.content.DialogInterface
import android.os.Bundle

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.common.navigation.priority.ScreenPriority as Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.main.navigation.args.SubscriptionConditionsArgs

internal class SubscriptionConditionsPopup : BaseBottomSheetPopup(), PriorityProvider {

    private val args by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Arguments must hold a SubscriptionConditionsArgs under "ARGS". Otherwise the first read
        // of args throws. The unsynchronized lazy relies on access from the main thread only.
        requireArguments().getParcelable<SubscriptionConditionsArgs>("ARGS")!!
    }
    override val viewModel: SubscriptionConditionsPopupViewModel by viewModel()

    override val content: @Composable () -> Unit = {
        PopupContent(args = args, viewModel = viewModel)
    }

    override val header: @Composable () -> Unit = {
        PopupHeader()
    }

    override val priority: Priority = Priority.MEDIUM

    override fun onCreate(savedInstanceState: Bundle?) {
        // ON_CREATE is sent before super.onCreate, so the router gets it before the base popup
        // sets itself up.
        // (lost: viewModel.navigationRouter.send(LifecycleContract(Lifecycle.Event.ON_CREATE)); nothing in the tree has them)
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // ON_DESTROY is tied to dismissal rather than onDestroy. It is sent before the base class
        // handles the dismiss.
        // (lost: viewModel.navigationRouter.send(LifecycleContract(Lifecycle.Event.ON_DESTROY)))
        super.onDismiss(dialog)
    }
}
