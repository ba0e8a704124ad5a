/*
 * Implements the empty liked-videos repository contract without adding any members.
 */
package ru.renritec.multiplatform.shared.video.likedvideos.data

internal class LikedVideosRepositoryImpl :
    LikedVideosRepository
