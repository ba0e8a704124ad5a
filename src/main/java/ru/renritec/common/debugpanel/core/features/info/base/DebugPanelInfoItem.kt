/*
 * One name and value row of the debug info list, optionally copyable.
 */
package ru.renritec.common.debugpanel.core.features.info.base

import androidx.compose.ui.text.AnnotatedString

data class DebugPanelInfoItem(
    var name: AnnotatedString,
    var info: AnnotatedString,
    var canCopyInfo: Boolean,
)
