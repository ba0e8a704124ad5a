/*
 * Bottom-sheet popup for a product the user already has. It renders HaveSubscriptionContent from
 * the parcelable "ARGS" argument. It reports lifecycle to the view model's navigation router:
 * PopupShownContract after creation, ON_CREATE on every resume, and ON_DESTROY on dismissal. On
 * each resume it also tracks a page view, and it sends a popup_show analytics event for products
 * that map to RENRITEC_KION. The tracked screen is a ProductScreen built from the argument's
 * product code.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.subscriptionpaid

import android.content.DialogInterface
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle

import analytics.AnalyticsEvent

import contracts.LifecycleContract
import contracts.PopupShownContract

import havesubscription.HaveSubscriptionViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.main.navigation.args.HaveSubscriptionArgs

import screens.ProductScreen
import screens.Screen
import screentracking.ScreenTracking

import servicetype.SourceServiceType

class HaveSubscriptionFragment : BaseBottomSheetPopup(), ScreenTracking {

    val args: HaveSubscriptionArgs by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<HaveSubscriptionArgs>("ARGS")!!
    }
    override val viewModel: HaveSubscriptionViewModel by viewModel()

    override val content: @Composable () -> Unit = {
        HaveSubscriptionContent(args = args, viewModel = viewModel)
    }
    override val header: @Composable () -> Unit = {
        PopupHeader()
    }

    /**
     * Reads args, so calling this before arguments are set throws from the non-null assertion.
     */
    override fun getCurrentScreen(): Screen = ProductScreen(args.productCode, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent after super.onCreate, so the base popup is set up before the router learns that the
        // popup was shown.
        viewModel.navigationRouter.send(PopupShownContract())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // ON_DESTROY goes out before super.onDismiss, so the router hears it before the base class
        // handles the dismissal.
        viewModel.navigationRouter.send(LifecycleContract(Lifecycle.Event.ON_DESTROY))
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val presenter = viewModel
        val productCode = args.productCode
        // The "perehod_na_kion" popup_show event goes out only for RENRITEC_KION products. It
        // repeats on every resume, not just on first display.
        if (SourceServiceType.fromProductCode(productCode) == SourceServiceType.RENRITEC_KION) {
            val analytics = presenter.analytics
            analytics.send(
                AnalyticsEvent(
                    "popup_show",
                    "perehod_na_kion",
                    analytics.screenProvider.currentScreen().screenName,
                    1,
                ),
            )
        }
        presenter.pageViewTracker.track()
        // ON_CREATE is sent last, after the analytics event and page-view tracking, and it is sent
        // again on every resume.
        presenter.navigationRouter.send(LifecycleContract(Lifecycle.Event.ON_CREATE))
    }
}
