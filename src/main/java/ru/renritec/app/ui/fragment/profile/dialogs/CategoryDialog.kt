/*
 * Shows a single-choice dialog of category names and passes the picked ItemCategory to onClick
 * when OK is pressed. After showing, it tints the Cancel button from a theme attribute.
 */
package ru.renritec.app.ui.fragment.profile.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

import ru.renritec.app.R
import ru.renritec.app.utils.ThemeAttributes
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

class CategoryDialog(
    private val ctx: Context
) {

    fun show(category: List<ItemCategory>, onClick: (item: ItemCategory) -> Unit) {
        // Stays null until an item is tapped, so pressing OK while the preselected first row is
        // untouched calls nothing.
        var selectedCategory: ItemCategory? = null
        val builder = ThemeAttributes.resolveAttr(ctx, R.attr.customAlertDialogStyle)?.let {
            AlertDialog.Builder(ctx, it)
        } ?: AlertDialog.Builder(ctx)
        builder.setTitle(R.string.upload_video_category_dialog_title)
        builder.setCancelable(true)
        // Row i shows category[i].name, so a tapped index maps straight back into the list.
        builder.setSingleChoiceItems(
            Array(category.size) { i -> category[i].name },
            0
        ) { _, i ->
            selectedCategory = category[i]
        }
            .setPositiveButton(R.string.dialog_ok) { t, _ ->
                selectedCategory?.let(onClick)
                t.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .create().also {
                it.show()
                // The dialog builds its buttons when it is shown, so the button is read only after
                // show().
                val button = it.getButton(AlertDialog.BUTTON_NEGATIVE)
                ThemeAttributes.resolveAttr(ctx, R.attr.negativeButtonColor)?.let { color ->
                    button.setTextColor(color)
                }
            }
    }

}
