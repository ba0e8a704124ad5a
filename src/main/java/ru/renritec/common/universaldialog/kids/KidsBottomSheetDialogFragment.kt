package ru.renritec.common.universaldialog.kids

import androidx.compose.runtime.Composable
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.view.appbar.cloudheader.CloudHeader

/**
 * Диалог, открывающийся в детском контуре, в соответствии с дизайн-системой Кидов.
 * Отображает стандартную шапку Кидов, которую можно переопределить при необходимости.
 */
abstract class KidsBottomSheetDialogFragment : KidsUniversalDialogFragment() {

    /**
     * Presentation is fixed to a bottom sheet for every subclass.
     */
    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver
        get() = UniversalDialogDisplayStrategyResolver.BOTTOM_SHEET

    /**
     * Wrapped in KidsTheme so the cloud header gets Kids styling; the close button calls
     * onCloseButtonClicked.
     */
    override val header: @Composable () -> Unit = {
        KidsTheme {
            CloudHeader(onCloseButtonClick = { onCloseButtonClicked() })
        }
    }
}
