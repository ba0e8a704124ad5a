/*
 * Empty marker class that implements Compose's DragInteraction and holds no state.
 */
package ru.renritec.player.ui.timebar.common.utils

import androidx.compose.foundation.interaction.DragInteraction

class DragEnd: DragInteraction
