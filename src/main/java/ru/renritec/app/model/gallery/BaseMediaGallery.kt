/*
 * Gallery media entry identified by a numeric id and a content path string, with an optional
 * parsed Uri. Equality and hashing both use id and path, and the shared DiffCallback lets a list
 * diff match entries by id and then compare their contents.
 */
package ru.renritec.app.model.gallery

import android.net.Uri

import androidx.recyclerview.widget.DiffUtil

import java.io.Serializable

open class BaseMediaGallery(val id: Long, val contentPath: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        // Two entries count as equal when their summed hashes match, so any subclass field is
        // ignored here.
        return other != null && other is BaseMediaGallery && hashCode() == other.hashCode()
    }

    /**
     * Parsed again on each read; null is returned only when parsing throws NullPointerException.
     */
    val uri: Uri?
        get() {
            try {
                return Uri.parse(contentPath)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            return null
        }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result += contentPath.hashCode()
        return result
    }

    companion object {
        /**
         * Entries with the same id are treated as one item, and only a change of path makes its
         * contents differ.
         */
        val DiffCallback: DiffUtil.ItemCallback<BaseMediaGallery> = object : DiffUtil.ItemCallback<BaseMediaGallery>() {

            override fun areItemsTheSame(oldItem: BaseMediaGallery, newItem: BaseMediaGallery): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BaseMediaGallery, newItem: BaseMediaGallery): Boolean {
                return oldItem == newItem
            }
        }
    }
}
