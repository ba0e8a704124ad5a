/*
 * Shows a submenu bottom sheet in the Kids style, with a cloud header whose close button calls
 * onCloseButtonClicked and content that dismisses the sheet from SubmenuScreen's callback. When
 * isEdgeToEdgeNeedsToBeHandled() is true, it uses the edge-to-edge theme and stops the window
 * fitting system windows.
 */
package ru.renritec.common.universaldialog.kids.submenu

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import ru.renritec.common.universaldialog.kids.R
import ru.renritec.mainbottomsheet.submenu.SubmenuBottomSheet
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.view.appbar.cloudheader.CloudHeader
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

class KidsSubmenuBottomSheet: SubmenuBottomSheet() {
    override val Header: @Composable () -> Unit = {
        KidsTheme {
            CloudHeader(onClose = { onCloseButtonClicked() })
        }
    }

    override val Content: @Composable () -> Unit = {
        SubmenuScreen(viewModel) { dismiss() }
    }

    /**
     * The edge-to-edge style applies only when the check passes; otherwise the parent's theme is
     * kept.
     */
    override fun getTheme(): Int {
        return R.style.UniversalDialogThemeEdgeToEdge
            .takeIf { isEdgeToEdgeNeedsToBeHandled() }
            ?: super.getTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the same check as in getTheme, so the window layout matches the chosen theme; a
        // missing dialog or window skips it.
        if (isEdgeToEdgeNeedsToBeHandled()) {
            dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        }
    }
}
