/*
 * Parcelable search arguments: every variant carries a query, and only Channel also carries
 * authorIds.
 */
package ru.renritec.app.ui.fragment.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SearchScreenArgs : Parcelable {
    val query: String
    val authorIds: String?
        get() = (this as? SearchScreenArgs.Channel)?.authorIds

    @Parcelize
    data class All(override val query: String) : SearchScreenArgs

    @Parcelize
    data class Channel(override val query: String, override val authorIds: String) : SearchScreenArgs
}
