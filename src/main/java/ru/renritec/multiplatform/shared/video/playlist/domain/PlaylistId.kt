package ru.renritec.multiplatform.shared.video.playlist.domain

/**
 *  domain specific playlist id (string, not raw integer)
 */
interface PlaylistId {
    /**
     * Both flags below default to false; implementations override only the ones that apply to
     * them.
     */
    val id: String

    /**
     * Плэйлист будет содержать видео от разных авторов
     */
    val willBeContentFromDifferentAuthors: Boolean
        get() = false

    /**
     * Плэйлист предполагает авторизацию
     */
    val isPlaylistForOnlyAuthorizedUsers: Boolean
        get() = false

    /** An id that names a playlist: not blank. */
    fun isValid(): Boolean = id.isNotBlank()
}
