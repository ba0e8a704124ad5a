/*
 * Implements the app's ClipboardManager by placing plain text on the Android system clipboard.
 */
package ru.renritec.core.managers

import android.content.ClipData
import android.content.Context

internal class ClipboardManagerImpl(
    private val applicationContent: Context
): ClipboardManager {

    /**
     * Fetched once at construction, so a missing service fails there through the non-null cast.
     */
    private val androidClipboardManager =
        applicationContent.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    override fun setText(label: String, text: String) {
        val data = ClipData.newPlainText(
            label,
            text
        )
        // Replaces the current primary clip; the label is a user-visible description, not copied
        // text.
        androidClipboardManager.setPrimaryClip(data)
    }
}
