/*
 * Visual constants for the traffic widget: a translucent background, dimmed labels and grid lines,
 * orange for incoming and cyan for outgoing traffic, and white 12sp text, with monospace for
 * figures.
 */
package ru.renritec.common.traffic.monitor.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object TrafficDefaults {
    val backgroundColor = Color.Black.copy(alpha = 0.7f)
    val timeLabelColor = Color.White.copy(alpha = 0.7f)
    val dashedGridLineColor = Color.White.copy(alpha = 0.6f)
    val gridHighlightColor = Color.Yellow
    val incomingTrafficColor = Color(0xFFFFA500)
    val outcomingTrafficColor = Color.Cyan
    val labelTextStyle = TextStyle(color = Color.White, fontSize = 12.sp)
    val dataTextStyle = TextStyle(color = Color.White, fontSize = 12.sp, fontFamily = FontFamily.Monospace)

    @JvmField
    val unit = arrayOf("B", "KB", "MB", "GB", "TB")
}
