package ru.renritec.uikit.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Checks if the current device orientation is landscape.
 *
 * @return `true` if the device orientation is landscape, `false` otherwise.
 */
@Composable
fun isLandscapeMode(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Checks if the current device orientation is portrait (written from its callers, beside [isLandscapeMode]).
 */
@Composable
fun isPortraitMode(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * The minimum sw (in dp) of a "tablet" device.
 */
private const val TABLET_MIN_SMALLEST_SW_DP = 600

/**
 * Checks if the device is a tablet based on its smallest width.
 *
 * @return `true` if the device's smallest width is greater than or equal to [TABLET_MIN_SMALLEST_SW_DP], `false` otherwise.
 */
@Composable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= TABLET_MIN_SMALLEST_SW_DP
