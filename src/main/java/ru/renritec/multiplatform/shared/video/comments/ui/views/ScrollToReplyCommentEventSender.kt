/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

class ScrollToReplyCommentEventSender
