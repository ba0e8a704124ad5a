package ru.renritec.videouploader.core.model

import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow

/**
 * A video of the user's uploads as the "my videos" feed shows it: what the user told about it,
 * where its upload is and how far it went; the screens it opens (edit, denied reason) get it in
 * their arguments.
 */
class UploadingVideoStatusModel(
    val descriptionModel: VideoDescriptionModel,
    val uploadProgress: Float,
    val uploadingState: UploadingVideoState,
    val videoId: String,
    val publicationTs: String? = null,
    val hits: Long? = null,
    /** The upload's state and progress as they change; not kept when the model is passed on. */
    @Transient val uploadingStateFlow: StateFlow<Pair<UploadingVideoState, Float>>? = null,
) : Serializable
