/*
 * Builds the two request bodies the backend needs from one stream-creation model. One is a short
 * body for creating the stream, and the other is a fuller body for setting its info afterwards.
 */
package ru.renritec.main.feature.videostreaming.core.domain.mapper

import ru.renritec.main.feature.videostreaming.core.data.api.request.RtStreamCreatingRequestModel
import ru.renritec.main.feature.videostreaming.core.data.api.request.StreamingSetInfoRequestModel
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreatingModel

/**
 * Copies only the title, description, category and adult flag, and leaves out the cover and all
 * the other settings.
 */
internal fun StreamCreatingModel.toRtStreamCreatingRequestModel(): RtStreamCreatingRequestModel {
    return RtStreamCreatingRequestModel(
        title = title,
        description = description,
        category = category,
        isAdult = isAdult
    )
}

/**
 * Carries every field except the cover bytes, which are uploaded separately.
 */
internal fun StreamCreatingModel.toStreamingSetInfoRequestModel(): StreamingSetInfoRequestModel {
    return StreamingSetInfoRequestModel(
        title = title,
        description = description,
        category = category,
        isAdult = isAdult,
        accessStatus = accessStatus,
        pushAutoStart = pushAutoStart,
        saveStream = saveStream,
        isHidden = isHidden,
        hideChat = hideChat,
        isDonateAllowed = isDonateAllowed
    )
}
