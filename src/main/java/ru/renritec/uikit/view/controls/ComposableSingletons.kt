/*
 * Holds three composable lambdas, each rendering inside a Column a RadioGroup with the items "dev"
 * and "prod", "prod" selected and the title "Host".
 */
package ru.renritec.uikit.view.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        Column(
            content = {
                RadioGroup(items = listOf<String>("dev", "prod"), selectedItem = "prod", title = "Host")
            },
        )
    }
    /**
     * lambda2 and lambda3 repeat lambda1's content exactly, so a change made to one lambda does
     * not carry over to the others.
     */
    internal val lambda2: @Composable () -> Unit = {
        Column(
            content = {
                RadioGroup(items = listOf<String>("dev", "prod"), selectedItem = "prod", title = "Host")
            },
        )
    }
    internal val lambda3: @Composable () -> Unit = {
        Column(
            content = {
                RadioGroup(items = listOf<String>("dev", "prod"), selectedItem = "prod", title = "Host")
            },
        )
    }
}
