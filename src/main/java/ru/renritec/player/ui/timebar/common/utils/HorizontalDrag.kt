/*
 * DragInteraction implementation with no members, usable only as a marker value.
 */
package ru.renritec.player.ui.timebar.common.utils

import androidx.compose.foundation.interaction.DragInteraction

class HorizontalDrag: DragInteraction
