/*
 * Serializable base for gallery media items keyed by a content path, with class-and-path equality
 * and a shared list diff callback built on that equality.
 */
package ru.renritec.rutubecore.model.gallery

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil

import java.io.Serializable

open class BaseMediaGallery(val contentPath: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BaseMediaGallery
        return contentPath == other.contentPath
    }

    override fun hashCode(): Int {
        return contentPath.hashCode()
    }
    /**
     * Parsed again on every read; gives null when parsing throws NullPointerException.
     */
    val uri: Uri?
        get() {
            return try {
                Uri.parse(contentPath)
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
                null
            }
        }

    companion object {
        /** The galleries' list diff: an item is its content path; its contents, the item's equality. */
        val diffCallback: DiffUtil.ItemCallback<BaseMediaGallery> = object : DiffUtil.ItemCallback<BaseMediaGallery>() {
            override fun areItemsTheSame(oldItem: BaseMediaGallery, newItem: BaseMediaGallery): Boolean =
                oldItem.contentPath == newItem.contentPath

            // Equality also checks the class, so an ImageItemGallery replaced by a
            // FailureItemGallery with the same path counts as the same item with changed contents.
            override fun areContentsTheSame(oldItem: BaseMediaGallery, newItem: BaseMediaGallery): Boolean =
                oldItem == newItem
        }
    }
}
