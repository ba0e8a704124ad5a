package ru.renritec.rutubecore.model

import customaction.CustomActionType

/**
 * What a clicked resource asks for beyond being opened (written from the main presenter's call):
 * its custom action, none by default.
 */
data class ResourceClickData(
    val actionType: CustomActionType? = null,
)
