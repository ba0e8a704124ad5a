package ru.renritec.uikit.main.view.subscriptionlabel

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that renders [SubscriptionLabel] with its default arguments.
 */
internal object `ComposableSingletons$SubscriptionLabelComposeKt` {
    /**
     * Declared var, so code in this module can reassign the lambda.
     */
    var `lambda-1`: @Composable () -> Unit = {
        SubscriptionLabel()
    }
}
