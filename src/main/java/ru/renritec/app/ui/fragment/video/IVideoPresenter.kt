/*
 * Declares one callback that takes comment avatar strings and a new-comment flag.
 */
package ru.renritec.app.ui.fragment.video

interface IVideoPresenter {
    fun updateCommentState(avatars: ArrayList<String>, hasNewComment: Boolean)
}
