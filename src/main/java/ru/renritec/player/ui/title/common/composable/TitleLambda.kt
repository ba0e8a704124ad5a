/*
 * Shows a view model's title as white, semi-bold text, and only while the view model marks it
 * visible. The title and its visibility are both collected as Compose state, so a change to either
 * one redraws the text.
 */
@file:JvmName("TitleKt")

package ru.renritec.player.ui.title.common.composable

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.title.renritec.TitleViewModel

/**
 * By default the text is 16sp on 20sp lines and stops at two lines, ending in an ellipsis. The
 * caller's modifier gets wrapContentSize added, so the text keeps its measured size.
 */
@Composable
fun Title(
    viewModel: TitleViewModel,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 20.sp,
    maxLines: Int = 2,
) {
    // Both states are collected before the visibility check, so title changes are still tracked
    // while the title is hidden.
    val liveTitle = viewModel.title.collectAsState()
    val liveTitleVisible = viewModel.titleVisible.collectAsState()
    // The title is only drawn while the view model reports it as visible
    if (liveTitleVisible.value) {
        val title: String = liveTitle.value
        Text(
            text = title,
            modifier = modifier.wrapContentSize(),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = TextStyle(
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = lineHeight,
            ),
        )
    }
}
