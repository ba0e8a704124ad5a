/*
 * Lists category names in a single-choice dialog and passes the picked ItemCategory to onClick
 * when OK is pressed. Selection lives in a local variable, so each show call starts fresh.
 */
package ru.renritec.rutubecore.ui.fragment.profile.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.rutubecore.R

class CategoryDialog(private val ctx: Context) {

    fun show(category: List<ItemCategory>, onClick: (ItemCategory) -> Unit) {
        // Set only by tapping an item, so OK invokes onClick only when this is non-null.
        var selectedCategory: ItemCategory? = null
        AlertDialog.Builder(ctx, R.style.CustomAlertDialog)
            .setTitle(R.string.upload_video_category_dialog_title)
            .apply {
                setCancelable(true)
                // Names are copied in list order, so the tapped index maps straight back to
                // category[which]. Index 0 is shown as checked at start.
                setSingleChoiceItems(
                    Array(category.size) { category[it].name },
                    0,
                ) { _, which ->
                    selectedCategory = category[which]
                }
                setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                    selectedCategory?.let(onClick)
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel, null)
            }
            .create()
            .show()
    }
}
