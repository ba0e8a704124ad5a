package ru.renritec.multiplatform.shared.video.comments.data

/**
 * Declares no members, so any class may implement it without adding behaviour.
 */
public interface CommentsRepository {

}
