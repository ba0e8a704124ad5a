/*
 * Shows GenderDialog over a created AppCompatActivity with Male as the current value. It finds the
 * resulting AlertDialog through Robolectric's latest-dialog record, then drives its single-choice
 * list and OK button directly.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel

/** The gender dialog opens with the current gender checked and hands on the newly checked one only on OK. */
@RunWith(RobolectricTestRunner::class)
class GenderDialogTest {

    @Test
    fun checksTheCurrentGenderAndConfirmsTheNewOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val picked = mutableListOf<GenderModel?>()
        GenderDialog(activity) { picked += it }.show(GenderModel.Male)
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals(2, list.adapter.count)
        // Two entries with Male checked at position 1 means Female is at position 0, which the
        // click below relies on.
        assertEquals(1, list.checkedItemPosition)

        // Checks Female. The callback is expected to report it only after the positive button is
        // pressed.
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Idling runs any work the click posted before the result is read.
        assertEquals(listOf<GenderModel?>(GenderModel.Female), picked)
    }
}
