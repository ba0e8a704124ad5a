/*
 * Holds the stream creation form state with defaults for an empty form. Every field is a mutable
 * var except loading, which can only be set when the object is built or copied.
 */
package ru.renritec.stream_creating.presentation.model

import android.net.Uri

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

data class StreamCreatingViewState(
    var streamCover: Uri? = null,
    var streamName: String = "",
    var streamDescription: String = "",
    var isAdult: Boolean = false,
    var isHidden: Boolean = false,
    var category: ItemCategory? = null,
    var accessType: AccessType = AccessType.ALL,
    var accessString: String? = null,
    var isChatEnabled: Boolean = true,
    var isPublishButtonEnabled: Boolean = false,
    val loading: Boolean = false
)
