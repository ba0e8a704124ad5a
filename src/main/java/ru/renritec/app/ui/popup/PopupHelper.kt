/*
 * Builds and shows an `androidx` `PopupMenu` anchored to a view from the entries of a
 * `ChoiceDialog`. An entry whose `subDialog` has items becomes a submenu, and the sub-item whose
 * id equals `selectedIndex` is tinted with the accent colour. Any other entry becomes a plain
 * item. Clicks are routed back by matching the menu item id against `uniequeId` at both levels.
 * The function returns null without building anything when the view's window can't host a popup.
 */
package ru.renritec.app.ui.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.SubMenu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.color.MaterialColors
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog

const val DIALOG_ENTER_ID         = 10001
const val DIALOG_CREATE_COOUNT_ID = 10002
const val DIALOG_COMPLAIN_ID      = 10003
const val DIALOG_FAVORITES_VIDEO_ID = 10004
const val DIALOG_LATER_VIDEO_ID = 10005
const val DIALOG_SPEED_ID = 10006
const val DIALOG_QUALITY_ID = 10007

@SuppressLint("RestrictedApi")
fun showPopupMenu(v: View, dialog: ChoiceDialog): PopupMenu? {
    // Bails out when the context is missing, the activity is finishing or destroyed, or the view
    // is detached. In those states showing a popup would fail.
    if (v.context == null) {
        return null
    }
    if (v.context is Activity) {
        if((v.context as Activity).isFinishing) {
            return null
        }

        if ((v.context as Activity).isDestroyed)
            return null
    }
    if (!v.isAttachedToWindow) return null
    val popupMenu = PopupMenu(v.context, v)
    dialog.items.forEachIndexed { index, item ->
        if (item.subDialog != null && item.subDialog.items.isNotEmpty()) {
            val subMenu: SubMenu = popupMenu.menu.addSubMenu(
                1,
                item.uniequeId,
                Menu.NONE,
                item.title+" • "+item.subDialog.items.firstOrNull { it.uniequeId == item.subDialog.selectedIndex }?.title.toString()
            )

            // `map` is used only for its side effect of adding sub-items. Each child gets the
            // parent's index as its order.
            item.subDialog.items.map { i ->
                if(i.uniequeId == item.subDialog.selectedIndex) {
                    val text: Spannable = SpannableString(i.title)
                    text.setSpan(
                        ForegroundColorSpan(MaterialColors.getColor(v, R.attr.colorAccent)),
                        0,
                        text.length,
                        0
                    )
                    subMenu.add(1, i.uniequeId, index, text)
                } else {
                    subMenu.add(1, i.uniequeId, index, i.title)
                }

            }
        } else{
            popupMenu.menu.add(1, item.uniequeId, Menu.NONE, item.title)
        }
    }
    popupMenu.setOnMenuItemClickListener { menuItem ->
        dialog.items.find { menuItem.itemId == it.uniequeId }?.onSelected?.invoke()

        dialog.items.forEach {
            it.subDialog?.items?.find { subItem -> menuItem.itemId == subItem.uniequeId }?.onSelected?.invoke()
        }
        // Returning true marks every click as handled.
        true
    }
    try {
        popupMenu.show()
    }catch (e: Exception) {
        e.printStackTrace()
    }
    return popupMenu
}
