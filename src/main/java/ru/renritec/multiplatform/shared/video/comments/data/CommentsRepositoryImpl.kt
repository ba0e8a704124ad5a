package ru.renritec.multiplatform.shared.video.comments.data

/**
 * Internal, so code outside this module sees it only as CommentsRepository.
 */
internal class CommentsRepositoryImpl : CommentsRepository {

}
