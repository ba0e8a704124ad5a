/*
 * Bottom sheet popup whose header and content are built from VideoDownloadSubscriptionDialogArgs
 * stored under the "args" key. Its PopupViewModel is resolved through Koin, with those same args
 * passed as parameters.
 */
package ru.renritec.player.downloadmanager.presentation

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.common.universaldialog.main.PopupViewModel

class VideoDownloadSubscriptionDialog: BaseBottomSheetPopup() {

    private val lazyState: Lazy<VideoDownloadSubscriptionViewModel> =
        viewModel<VideoDownloadSubscriptionViewModel> { parametersOf(args) }

    override val content: @Composable () -> Unit = {
        VideoDownloadSubscriptionContent(args)
    }

    override val header: @Composable () -> Unit = {
        VideoDownloadSubscriptionHeader()
    }

    /**
     * Read once on first access. This throws if the fragment has no arguments bundle or the "args"
     * entry is absent.
     */
    val args: VideoDownloadSubscriptionDialogArgs by lazy {
            requireNotNull(requireArguments().getParcelable<VideoDownloadSubscriptionDialogArgs>("args"))
        }

    override fun providePopupViewModel(): PopupViewModel {
        return lazyState.value
    }

}
