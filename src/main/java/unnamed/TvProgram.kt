package unnamed

import android.content.ContentValues

/** A preview program ready to insert into the TV provider. */
class TvProgram(private val values: ContentValues) {
    fun values(): ContentValues = ContentValues(values)
}
