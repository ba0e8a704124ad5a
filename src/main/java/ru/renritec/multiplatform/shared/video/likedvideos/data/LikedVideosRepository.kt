/*
 * Declares an empty internal repository contract for liked videos, with no members.
 */
package ru.renritec.multiplatform.shared.video.likedvideos.data

internal interface LikedVideosRepository
