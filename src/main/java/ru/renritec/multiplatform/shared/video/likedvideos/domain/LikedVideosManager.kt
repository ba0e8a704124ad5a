/*
 * Contract for deleting liked videos by id, with listener registration and a flow of states; State
 * is either a success object or an error holding a message.
 */
package ru.renritec.multiplatform.shared.video.likedvideos.domain

import kotlinx.coroutines.flow.Flow

interface LikedVideosManager {
    fun deleteLikedVideoById(videoId: String)
    fun addListener(listener: LikedVideosDeletionListener)
    fun removeListener(listener: LikedVideosDeletionListener)
    fun getRefreshLikedVideosFlow(): Flow<State>

    sealed interface State {
        object SuccessLikedVideoDeletion : State
        data class Error(val errorMessage: String) : State
    }

}
