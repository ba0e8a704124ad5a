/*
 * Callback contract whose single method receives a liked-videos manager state.
 */
package ru.renritec.multiplatform.shared.video.likedvideos.domain

interface LikedVideosDeletionListener {
    fun updateState(state: LikedVideosManager.State)
}
