/*
 * Puts plain text on the system clipboard under a fixed label and, on API levels up to S, shows a
 * short toast to confirm the copy.
 */
package ru.ralveto.sdk.datalayer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast

class GidClipboardManager (val context: Context) : IClipboardManager {
    override fun copy(text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText("Copy dialog text", text)
        clipboard.setPrimaryClip(clip)

        // From Android 13 the system shows its own copy confirmation, so the toast is limited to
        // older versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
        }
    }
}
