/*
 * Defines three composable lambdas that render RemoteConfigsScreen over the same list of four stub
 * items, built by stubRemoteConfigItem with arguments 1 through 4. Only the loading variant passes
 * an explicit isLoading flag.
 */
package ru.renritec.common.debugpanel.core.features.remoteconfig

import androidx.compose.runtime.Composable

internal val remoteConfigsScreenContent: @Composable () -> Unit = {
    RemoteConfigsScreen(
        listOf(
            stubRemoteConfigItem(1),
            stubRemoteConfigItem(2),
            stubRemoteConfigItem(3),
            stubRemoteConfigItem(4)
        )
    )
}

/**
 * Builds the same four stub items as remoteConfigsScreenContent and adds isLoading = true.
 */
internal val remoteConfigsScreenLoadingContent: @Composable () -> Unit = {
    RemoteConfigsScreen(
        listOf(
            stubRemoteConfigItem(1),
            stubRemoteConfigItem(2),
            stubRemoteConfigItem(3),
            stubRemoteConfigItem(4)
        ),
        isLoading = true
    )
}

/**
 * Passes exactly the same arguments as remoteConfigsScreenContent, leaving isLoading at the
 * screen's default.
 */
internal val remoteConfigsScreenAlternateContent: @Composable () -> Unit = {
    RemoteConfigsScreen(
        listOf(
            stubRemoteConfigItem(1),
            stubRemoteConfigItem(2),
            stubRemoteConfigItem(3),
            stubRemoteConfigItem(4)
        )
    )
}
