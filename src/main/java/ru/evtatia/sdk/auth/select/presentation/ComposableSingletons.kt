/*
 * Holds the new-account informer lazy-list item as one lambda, created once per process.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    internal val newAccountInformerItem: @Composable LazyItemScope.() -> Unit = {
        NewAccountInformer()
    }
}
