/*
 * Keeps ready-made composable lambdas as object properties so each call site reuses one lambda
 * instance. The CommentShimmerItemKt lambdas draw a shimmer placeholder with 12 dp padding, and
 * the screen lambdas draw an unpadded one.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    internal object CommentShimmerItemKt {
        val lambda1: @Composable () -> Unit = {
            CommentShimmerItem(Modifier.padding(12.dp))
        }
        val lambda2: @Composable () -> Unit = {
            CommentShimmerItem(Modifier.padding(12.dp))
        }
        val lambda3: @Composable () -> Unit = {
            CommentShimmerItem(Modifier.padding(12.dp))
        }
    }

    internal object ParentScreenKt {
        /**
         * The Int parameter is unused here, so every placeholder row looks the same.
         */
        val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
            CommentShimmerItem()
        }
    }

    internal object ReplyScreenKt {
        val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
            CommentShimmerItem()
        }
    }
}
