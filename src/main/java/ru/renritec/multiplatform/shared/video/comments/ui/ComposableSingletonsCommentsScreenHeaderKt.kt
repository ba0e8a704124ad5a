/*
 * Holds two composable lambdas that draw CommentsScreenHeader with the same fixed reply and
 * comment count labels.
 */
package ru.renritec.multiplatform.shared.video.comments.ui

import androidx.compose.runtime.Composable

/** Preview content for [CommentsScreenHeader], without and with selectors. */
internal object `ComposableSingletons$CommentsScreenHeaderKt` {

    /**
     * Variant with includeSelectors set to false.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CommentsScreenHeader(
            includeSelectors = false,
            answerCount = "Ответы: 3",
            commentsCount = "Комментарии: 345",
        )
    }

    /**
     * Variant with includeSelectors set to true, so the two lambdas differ only in this flag.
     */
    internal val lambda_2: @Composable () -> Unit = {
        CommentsScreenHeader(
            includeSelectors = true,
            answerCount = "Ответы: 3",
            commentsCount = "Комментарии: 345",
        )
    }

}
