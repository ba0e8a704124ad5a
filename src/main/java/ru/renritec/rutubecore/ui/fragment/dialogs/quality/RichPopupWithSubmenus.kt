/*
 * Builds and shows a popup menu from a ChoiceDialog as soon as the object is constructed, using
 * helpers that create the menu, wire item actions and display it. The shown menu is kept apart
 * from this PopupMenu, so dismissing closes that inner menu before the base popup.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.quality

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import ru.renritec.rutubecore.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.rutubecore.ui.popup.setupPopupItemActions
import ru.renritec.rutubecore.ui.popup.setupPopupMenu
import ru.renritec.rutubecore.ui.popup.showPopupMenu

@SuppressLint("RestrictedApi")
class RichPopupWithSubmenus(private val anchorView: View, private val dialog: ChoiceDialog, private val showIcons : Boolean = true) :
    PopupMenu(anchorView.context, anchorView) {

    private var popupMenu: PopupMenu? = null
    private var popupMenuHelper: MenuPopupHelper? = null

    init {
        showMenu()
    }

    private fun showMenu() {

        anchorView.context ?: return

        // When the activity is finishing or destroyed, or the anchor is detached, nothing is shown
        // and popupMenu stays null.
        if (anchorView.context is Activity && ((anchorView.context as Activity).isFinishing
                    || (anchorView.context as Activity).isDestroyed)
        ) return

        if (!anchorView.isAttachedToWindow) {
            return
        }

        popupMenu = setupPopupMenu(anchorView, dialog, showIcons)
        popupMenu?.let {
            setupPopupItemActions(it, dialog)
            showPopupMenu(it, anchorView, showIcons)
        }

    }

    override fun dismiss() {
        val size = popupMenu?.menu?.size() ?: 0
        // Each item's submenu is closed before the inner menu; when no menu was built, size is 0
        // and the loop is skipped.
        for (i in 0 until size) {
            popupMenu?.menu?.getItem(i)?.subMenu?.close()
        }
        popupMenu?.menu?.close()
        popupMenuHelper?.dismiss()
        popupMenu?.dismiss()
        super.dismiss()
    }

}
