/*
 * Turns a ChoiceDialog into a PopupMenu, wires its clicks and shows it. Callers build the menu
 * with setupPopupMenu, attach callbacks with setupPopupItemActions, then display it with
 * showPopupMenu. An item whose subDialog has entries becomes a submenu, and the submenu entry
 * matching selectedIndex is tinted with the accent color. Menu item ids are the items' uniequeId
 * values, which is how clicks are traced back to their callbacks.
 */
package ru.renritec.rutubecore.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.R.attr
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.color.MaterialColors

import ru.renritec.rutubecore.R.style
import ru.renritec.rutubecore.ui.fragment.dialogs.ChoiceDialog

fun setupPopupMenu(anchorView: View, dialog: ChoiceDialog, showIcons: Boolean):
        PopupMenu {
    val popupMenu = PopupMenu(anchorView.context, anchorView)

    // The icon tint comes from the theme's titleTextColor attribute and is resolved once, then
    // reused for every icon.
    val iconColor = anchorView.context.getColorAttr(
        attr.titleTextColor
    )
    // Each dialog item adds exactly one top-level entry, either a submenu or a plain item, so
    // getItem(index) below finds the entry created for this item.
    dialog.items.forEachIndexed { index, item ->
        if (item.subDialog != null && item.subDialog.items.isNotEmpty()) {
            // The selected entry is found by comparing uniequeId with selectedIndex, so
            // selectedIndex holds an id, not a position.
            val selectedItem = item.subDialog.items
                .find { it.uniequeId == item.subDialog.selectedIndex }
            // The submenu title joins the parent title and the selected entry's title, for example
            // "Quality • 720p".
            val subMenu = popupMenu.menu.addSubMenu(
                1,
                item.uniequeId,
                0,
                "${item.title} • ${selectedItem?.title}"
            )
            item.subDialog.items.forEach { subItem ->
                val subItemMenu = if (subItem.uniequeId == item.subDialog.selectedIndex) {
                    val spannableText = SpannableString(subItem.title)
                    // The span covers the whole title from 0 to its length, so only the selected
                    // entry is drawn in the accent color.
                    spannableText.setSpan(
                        ForegroundColorSpan(MaterialColors.getColor(anchorView, attr.colorAccent)),
                        0,
                        spannableText.length,
                        0
                    )
                    subMenu.add(1, subItem.uniequeId, index, spannableText)
                } else {
                    subMenu.add(1, subItem.uniequeId, index, subItem.title)
                }
            }

        } else {
            popupMenu.menu.add(1, item.uniequeId, 0, item.title)
        }
        if (item.icon != null && showIcons) {
            popupMenu.menu.getItem(index).let {
                addIconsToMenu(anchorView.context.resources, it, item.icon, iconColor)
            }
        }
    }
    return popupMenu
}

fun setupPopupItemActions(popupMenu: PopupMenu, dialog: ChoiceDialog) {
    // A click first looks for a matching top-level item and then searches every subDialog, so an
    // id present in both places runs both callbacks.
    popupMenu.setOnMenuItemClickListener {
        dialog.items.find { item -> it.itemId == item.uniequeId }?.onSelected?.invoke()
        dialog.items
            .forEach { item ->
                item.subDialog?.items?.find { subItem -> it.itemId == subItem.uniequeId }?.onSelected?.invoke()
            }
        // Returning true marks the click as handled.
        true
    }
}

@SuppressLint("RestrictedApi")
fun showPopupMenu(
    popupMenu: PopupMenu,
    anchorView: View,
    showIcons: Boolean,
    dismissDelay: Long = 5000L
): MenuPopupHelper? {
    // Any exception while building or showing the helper is printed and turned into a null result,
    // so callers must handle null.
    return try {
        val helper: MenuPopupHelper = MenuPopupHelper(
            anchorView.context,
            popupMenu.menu as MenuBuilder,
            anchorView,
            false,
            0,
            style.PopupWindowStyle
        )
        // Icons only show when this is forced, so the showIcons flag passed here should match the
        // one given to setupPopupMenu.
        helper.setForceShowIcon(showIcons)
        helper.show()

        // Dismiss the popup automatically after the given delay
        Handler(Looper.getMainLooper()).postDelayed({ helper.dismiss() }, dismissDelay)
        helper
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun addIconsToMenu(
    resources: Resources,
    menuItem: MenuItem,
    @DrawableRes resourceId: Int,
    @ColorInt iconColor: Int,
) {
    // When the drawable cannot be loaded, icon is null, the tint is skipped and the item is left
    // with no icon.
    val icon = ResourcesCompat.getDrawable(resources, resourceId, null)
    icon?.setTint(iconColor)
    menuItem.icon = icon
}

private fun Context.getColorAttr(attrId: Int): Int {
    val typedValue = TypedValue()
    // resolveAttribute is called with resolveRefs set to true, and the resulting resourceId is
    // then read as a color resource.
    theme.resolveAttribute(attrId, typedValue, true)
    return ContextCompat.getColor(
        this,
        typedValue.resourceId
    )
}
