/*
 * Checks the comment input reducer on its own, with its resources read from the Robolectric
 * application. Each case calls reduce with a state and an action and reads back a pair of the new
 * state and an optional effect. One case shows that a sent parent comment goes before the existing
 * ones, resets the input and emits a new-comment effect. The other shows that the send button
 * follows whether the typed text has any non-blank character.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentSendingAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

@RunWith(RobolectricTestRunner::class)
class CommentsInputReducerTest {

    /**
     * JUnit builds a new test instance for each test, so each case gets a fresh reducer and no
     * state carries over between them.
     */
    private val reducer = CommentsInputReducer(ResourcesProvider(RuntimeEnvironment.getApplication()))

    /**
     * Only the id and the text vary between items. The effect assertion builds a second item with
     * the same id and relies on it comparing equal to the first.
     */
    private fun comment(id: String) = CommentItem.ParentComment(
        id, "", 0, 0, 0, CommentItem.User(7, "Ann", null), "text $id", CommentItem.ReactionState.NONE, 0,
    )

    @Test
    fun sentCommentGoesOnTopOfTheListAndClearsTheInput() {
        val state = CommentsScreenState(
            isCommentSending = true,
            parentCommentsState = CommentsScreenState.ParentCommentsState(commentsCount = 1, comments = persistentListOf(comment("old"))),
            inputState = CommentsScreenState.InputState(text = "text new", isSendButtonEnabled = true),
        )
        // The new state comes back nullable, hence the non-null assertions. The 2 passed with the
        // sent comment is expected back unchanged in the effect.
        val (newState, effect) = reducer.reduce(state, CommentSendingAction.ParentCommentSent(2, comment("new")))

        assertEquals(listOf("new", "old"), newState!!.parentCommentsState.comments.map { it.id })
        assertEquals("", newState.inputState.text)
        // One assertion covers both flags: it fails if either the send button or the sending flag
        // is still set.
        assertFalse(newState.inputState.isSendButtonEnabled || newState.isCommentSending)
        assertEquals(CommentsEffect.NewComment(2, comment("new")), effect)
    }

    @Test
    fun onlyTextWithMoreThanBlanksCanBeSent() {
        val blank = reducer.reduce(CommentsScreenState(), CommentSendingAction.SetCommentText("   ")).first!!
        assertFalse(blank.inputState.isSendButtonEnabled)
        val typed = reducer.reduce(blank, CommentSendingAction.SetCommentText("hi")).first!!
        assertTrue(typed.inputState.isSendButtonEnabled)
        // "hi" has length 2, so the selection end sits right after the typed text.
        assertEquals(2, typed.inputState.selectionEnd)
    }
}
