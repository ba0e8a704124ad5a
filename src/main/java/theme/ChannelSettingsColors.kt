// Written from its caller (the channel settings screen): the delete link's colour and the media buttons' tint.
package theme

import androidx.compose.ui.graphics.Color

val DeleteTextColor: Color = Color(0xFFFF4F4F)

val MediaIconTint: Color = Color(0xFFFFFFFF)
