/*
 * Subclasses the library's PreviewChannelHelper to look up one Watch Next program by id through
 * the content resolver.
 */
package ru.renritec.app.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram

class PreviewChannelHelperFixed(
    private val context: Context
) : PreviewChannelHelper(context) {

    override fun getWatchNextProgram(programId: Long): WatchNextProgram? {
        // Watch Next URIs need API 26 (O), so earlier versions always get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }

        val watchNextProgramUri: Uri = TvContractCompat.buildWatchNextProgramUri(programId)
        // use closes the cursor even on the early return; a null cursor or empty result yields
        // null.
        context.contentResolver.query(watchNextProgramUri, null, null, null, null)
            .use { cursor ->
                return if (cursor?.moveToFirst() == true) {
                    WatchNextProgram.fromCursor(cursor)
                } else {
                    null
                }
            }
    }
}
