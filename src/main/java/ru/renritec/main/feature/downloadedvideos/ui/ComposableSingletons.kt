/*
 * Holds prebuilt composable lambdas, each rendering DownloadVideoButton with one fixed
 * DownloadVideoButtonState, so a caller can reuse the same lambda instance across compositions
 * instead of creating a new one. There are five states with two lambdas each, and the two in a
 * pair have identical bodies. The lambdas share no state and need no call order.
 */
package ru.renritec.main.feature.downloadedvideos.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletons {

    object DownloadVideoButtonKt {

        @JvmStatic
        val activeStateLambda: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Active)
        }

        /**
         * Same body as activeStateLambda, so either one renders the same Active button.
         */
        @JvmStatic
        val activeStateLambdaAlt: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Active)
        }

        @JvmStatic
        val inactiveStateLambda: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Inactive)
        }

        @JvmStatic
        val inactiveStateLambdaAlt: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Inactive)
        }

        @JvmStatic
        val downloadingStateLambda: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Downloading)
        }

        @JvmStatic
        val downloadingStateLambdaAlt: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Downloading)
        }

        @JvmStatic
        val downloadedStateLambda: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Downloaded)
        }

        @JvmStatic
        val downloadedStateLambdaAlt: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Downloaded)
        }

        /**
         * The Awaiting pair completes the set of ten lambdas, two for each of the five states.
         */
        @JvmStatic
        val awaitingStateLambda: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Awaiting)
        }

        @JvmStatic
        val awaitingStateLambdaAlt: @Composable () -> Unit = {
            DownloadVideoButton(DownloadVideoButtonState.Awaiting)
        }

    }
}
