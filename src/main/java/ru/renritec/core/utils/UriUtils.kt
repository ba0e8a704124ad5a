/*
 * Reports whether the URI opens for reading; any thrown exception yields false.
 */
package ru.renritec.core.utils

import android.content.ContentResolver
import android.net.Uri

public fun Uri.checkFileExists(contentResolver: ContentResolver): Boolean {
    // A null stream still returns true.
    return runCatching { contentResolver.openInputStream(this)?.close(); true }
        .isSuccess
}
