// Icons of cast devices in the discovery list; written from its caller (DefaultCastDiscoveryResourcesProvider).
package ru.renritec.player.ui.cast.common.utils

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tv
import androidx.compose.ui.graphics.vector.ImageVector

/** A TV set, the look of an Android TV cast receiver. */
val castDeviceAndroidTv: ImageVector
    get() = Icons.Rounded.Tv
