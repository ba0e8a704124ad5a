package bottomsheet

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog of a player dialog fragment: a cancel (back press, touch outside) goes
 * through the fragment's own dismiss, so its exit animation runs before the dialog closes.
 */
class PlayerBottomSheetDialog(
    private val fragment: DialogFragment,
    context: Context,
    theme: Int,
) : BottomSheetDialog(context, theme) {

    override fun cancel() {
        fragment.dismiss()
    }
}
