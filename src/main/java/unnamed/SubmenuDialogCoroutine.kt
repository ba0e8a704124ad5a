/*
 * Opens or closes the TV submenu dialog found under one shared tag. Both actions first call
 * markDismissed on a dialog with that tag that is not yet dismissed. An open action then builds a
 * new dialog holding the submenu and shows it.
 */
package unnamed

import androidx.core.os.bundleOf
import ru.renritec.app.MainActivity
import ru.renritec.tvsubmenu.submenu.TvSubmenuDialog

/**
 * Обработка действий с [Submenu] в активити запускающей диалоги меню
 */
suspend fun MainActivity.handleSubmenuAction(action: SubmenuAction) {
    when (action) {
        SubmenuCloseAction -> {
            (supportFragmentManager.findFragmentByTag("TvSubmenuDialog") as? TvSubmenuDialog)
                ?.takeIf { !it.isDismissed }?.markDismissed()
        }
        is SubmenuOpenAction -> {
            (supportFragmentManager.findFragmentByTag("TvSubmenuDialog") as? TvSubmenuDialog)
                ?.takeIf { !it.isDismissed }?.markDismissed()
            val dialog = TvSubmenuDialog()
            val fragmentManager = supportFragmentManager
            // The submenu is stored under arg_submenu in the fragment arguments, which are kept
            // when the dialog is recreated.
            dialog.apply { arguments = bundleOf("arg_submenu" to action.submenu) }
            try {
                dialog.show(fragmentManager, "TvSubmenuDialog")
            } catch (e: Exception) {
                // fall back to a commit that tolerates a saved state
                fragmentManager.beginTransaction()
                    .add(dialog, "TvSubmenuDialog")
                    .commitAllowingStateLoss()
            }
        }
    }
}
