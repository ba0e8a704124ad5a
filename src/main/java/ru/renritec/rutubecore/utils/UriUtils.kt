/*
 * Checks whether a content Uri can be opened for reading through a ContentResolver.
 */
package ru.renritec.rutubecore.utils

import android.content.ContentResolver
import android.net.Uri

/**
 * Any exception counts as false. A null stream from openInputStream still returns true.
 */
fun Uri.checkFileExists(contentResolver: ContentResolver): Boolean = runCatching {
    contentResolver.openInputStream(this)?.use { }
    true
}.isSuccess
