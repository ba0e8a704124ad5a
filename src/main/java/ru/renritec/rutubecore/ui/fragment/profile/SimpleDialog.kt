package ru.renritec.rutubecore.ui.fragment.profile

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Written from its callers (the notification settings screen's errors; the left-out account settings screen calls it
 * too): a dialog with the [header] as its title (none when null), the [text] and an OK button that closes it.
 */
fun Activity.showSimpleDialog(header: String? = null, text: String) {
    AlertDialog.Builder(this)
        .setTitle(header)
        .setMessage(text)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
