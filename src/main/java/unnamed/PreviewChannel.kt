package unnamed

import android.content.ContentValues
import android.graphics.Bitmap

/** A preview channel of the TV provider: one read from its row, or one built to be published. */
class PreviewChannel(
    val id: Long,
    /** The internal provider id the app gave the channel. */
    val name: String?,
    private val browsable: Boolean,
    val values: ContentValues,
    val logo: Bitmap?,
) {
    fun isBrowsable(): Boolean = browsable
}
