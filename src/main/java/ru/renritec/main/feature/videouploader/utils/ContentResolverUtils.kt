/*
 * Opens a URI through ContentResolver as an InputStream and looks up its byte length. Opening
 * tries an asset file descriptor, then openInputStream, then a parcel file descriptor. Each
 * attempt swallows its own failure as null, and IOException is thrown only when all three fail.
 * Length comes from the asset descriptor first, then from an OpenableColumns.SIZE query for
 * content URIs, with -1 meaning unknown.
 */
package ru.renritec.main.feature.videouploader.utils

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns

import java.io.IOException
import java.io.InputStream

/**
 * Returns the stream after calling skip(offset) on it; throws IOException when no opening route
 * yields a stream.
 */
@Throws(IOException::class)
internal fun ContentResolver.getInputStream(
    uri: Uri,
    offset: Long,
): InputStream = getInputStream(uri).apply {
    skip(offset)
}

internal fun ContentResolver.getContentLength(uri: Uri): Long {
    // use closes the descriptor once its length is read. A null descriptor and
    // AssetFileDescriptor.UNKNOWN_LENGTH both come out as -1.
    val length = createAssetFileDescriptor(uri).use { it?.length } ?: -1L
    return if (length != -1L) {
        length
    } else if (uri.scheme.equals("content")) {
        query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            cursor.getColumnIndex(OpenableColumns.SIZE)
                .takeIf { it != -1 }
                ?.let {
                    // If the cursor is empty, getLong throws, and runCatching turns that into
                    // null, giving -1. A missing SIZE column gives index -1, which is also treated
                    // as unknown.
                    cursor.moveToFirst()
                    runCatching { cursor.getLong(it) }.getOrNull()
                }
        } ?: -1L
    } else {
        -1L
    }
}

/**
 * The fallbacks run in order, and a later one is tried only when the earlier one yields null.
 */
@Throws(IOException::class)
private fun ContentResolver.getInputStream(uri: Uri): InputStream = createAssetFileDescriptor(uri)
    ?.let { AssetFileDescriptor.AutoCloseInputStream(it) }
    ?: createInputStreamFromContentResolver(uri)
    ?: createInputStreamFromParcelFileDescriptor(uri)
    ?: throw IOException()

/**
 * Any exception from opening, such as a missing file or denied access, becomes null so the callers
 * can fall back.
 */
private fun ContentResolver.createAssetFileDescriptor(uri: Uri): AssetFileDescriptor? = runCatching {
    openAssetFileDescriptor(uri, "r")
}.getOrNull()

private fun ContentResolver.createInputStreamFromContentResolver(uri: Uri): InputStream? = runCatching {
    openInputStream(uri)
}.getOrNull()

private fun ContentResolver.createInputStreamFromParcelFileDescriptor(
    uri: Uri,
): ParcelFileDescriptor.AutoCloseInputStream? = runCatching {
    // Wrapping in AutoCloseInputStream ties the descriptor's lifetime to the stream, so closing
    // the stream closes the descriptor.
    ParcelFileDescriptor.AutoCloseInputStream(openFileDescriptor(uri, "r"))
}.getOrNull()
