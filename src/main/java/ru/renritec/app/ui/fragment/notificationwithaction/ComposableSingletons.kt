/*
 * Provides four composable lambdas, each built once by composableLambdaInstance with a fixed
 * integer key and false as its boolean flag. They are kept in static fields, so every composition
 * reuses the same instances. They are grouped into two nested objects. Every lambda follows one
 * pattern: it tests the changed mask and composer.skipping, then either wraps one composable call
 * in a trace section when tracing is active or calls skipToGroupEnd, and it returns Unit. The
 * first lambda hands the second to DialogLayout, so the two form one nested tree.
 */
package ru.renritec.app.ui.fragment.notificationwithaction

import androidx.compose.foundation.layout.p2_2
import androidx.compose.material3.c2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import dialog.DialogLayout
import unnamed.AppTheme

// Shared composable lambda instances used by the notification-with-action dialog.
object ComposableSingletons {
    /**
     * Holds the lambda that lays out the dialog and the lambda that supplies its header.
     */
    object NotificationWithActionDialogFragmentKt {
        /**
         * The key 1093884831 is also passed to traceEventStart below, so trace entries match this
         * group. The field lambda$1933797585 is read only when this body runs, not when this field
         * is built, so declaring it later in the object does not leave it unset here.
         */
        internal val `lambda$1093884831`: Function2<Composer, Int, Any?> = composableLambdaInstance(
            1093884831,
            false,
            { composer: Composer, changed: Int ->
                // Skip recomposition when the inputs are unchanged and the composer allows skipping.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Only while a trace is recording does the body open a named section, and the
                    // name string is passed as it stands.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1093884831,
                            changed,
                            -1,
                            "ru.renritec.app.ui.fragment.notificationwithaction.ComposableSingletons\$NotificationWithActionDialogFragmentKt.lambda\$1093884831.<anonymous> (NotificationWithActionDialogFragment.kt:32)"
                        )
                    }
                    // DialogLayout gets false, the header lambda below as its content, the
                    // composer and two integer arguments that are passed through unchanged.
                    DialogLayout(
                        false,
                        NotificationWithActionDialogFragmentKt.`lambda$1933797585`,
                        composer,
                        48,
                        1
                    )
                    // Paired with the traceEventStart above, and both sit in the same non-skipped
                    // branch.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when the low two bits of changed equal 2 and the composer is
                    // skipping. For example, changed = 6 gives 6 and 3 = 2, so the previous output
                    // is kept, while changed = 1 gives 1 and the body runs.
                    composer.skipToGroupEnd()
                }
                // The lambda is typed to return Any?, so each branch ends by yielding Unit.
                Unit
            }
        )

        internal val `lambda$1933797585`: Function2<Composer, Int, Any?> = composableLambdaInstance(
            1933797585,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1933797585,
                            changed,
                            -1,
                            "ru.renritec.app.ui.fragment.notificationwithaction.ComposableSingletons\$NotificationWithActionDialogFragmentKt.lambda\$1933797585.<anonymous> (NotificationWithActionDialogFragment.kt:33)"
                        )
                    }
                    // Draws the header with a modifier that p2_2.c builds from Modifier and 1.0f.
                    NotificationWithActionDialogHeader(
                        p2_2.c(
                            Modifier,
                            1.0f
                        ), composer, 6, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        )
    }

    /**
     * Holds two content lambdas: one calls NotificationWithActionDialogContent with fixed text
     * arguments, and one calls c2_2.a with the theme's icon tint.
     */
    object NotificationWithActionDialogContentKt {
        internal val `lambda$260201219`: Function2<Composer, Int, Any?> = composableLambdaInstance(
            260201219,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            260201219,
                            changed,
                            -1,
                            "ru.renritec.app.ui.fragment.notificationwithaction.ComposableSingletons\$NotificationWithActionDialogContentKt.lambda\$260201219.<anonymous> (NotificationWithActionDialogContent.kt:165)"
                        )
                    }
                    // Passes three string literals and null for the other arguments, so this
                    // instance renders the same text wherever it is used.
                    NotificationWithActionDialogContent(
                        null,
                        "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u043c\u043e\u0436\u0435\u0442 \u0441\u0442\u0430\u0442\u044c \u0431\u044b\u0441\u0442\u0440\u0435\u0435, \u0435\u0441\u043b\u0438\u00a0\u0432\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0433\u0435\u043e\u043b\u043e\u043a\u0430\u0446\u0438\u044e",
                        "\u041f\u043e\u0434\u0431\u0435\u0440\u0451\u043c \u0434\u043b\u044f\u00a0\u0432\u0430\u0441\u00a0\u0431\u043b\u0438\u0436\u0430\u0439\u0448\u0438\u0439 \u0441\u0435\u0440\u0432\u0435\u0440 \u0447\u0442\u043e\u0431\u044b\u00a0\u0432\u0438\u0434\u0435\u043e \u0437\u0430\u0433\u0440\u0443\u0436\u0430\u043b\u0438\u0441\u044c \u0431\u044b\u0441\u0442\u0440\u043e",
                        "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0432\u00a0\u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445",
                        null,
                        null,
                        composer,
                        3504,
                        49
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        )

        internal val `lambda$654886224`: Function2<Composer, Int, Any?> = composableLambdaInstance(
            654886224,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            654886224,
                            changed,
                            -1,
                            "ru.renritec.app.ui.fragment.notificationwithaction.ComposableSingletons\$NotificationWithActionDialogContentKt.lambda\$654886224.<anonymous> (NotificationWithActionDialogContent.kt:103)"
                        )
                    }
                    // The tint is read from AppTheme.colors(composer) during composition, so it
                    // follows whichever theme is active at that point, and the second and third
                    // arguments stay null.
                    c2_2.a(
                        org.slf4j.helpers.m.y(),
                        null,
                        null,
                        AppTheme.colors(composer).iconTint,
                        composer,
                        48,
                        4
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Same skip path as in the other lambdas: the group's previous output is kept
                    // as it was.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        )
    }
}
