package ru.renritec.uikit.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// Part W: the call form MaterialTheme.getExtendedColors() that callers use beside MaterialTheme.extendedColors.

@Composable
@ReadOnlyComposable
fun MaterialTheme.getExtendedColors(): ExtendedColors = LocalExtendedColors.current

// Written from the phone speech recognition screen, which reads these by name (no file held them; the values are the
// app's dark and light backgrounds, its accent and its neutral greys).

/** The speech screen's background in the dark theme. */
val neutralClosedDark100: Color = RenritecColor.Bunker

/** The speech screen's background in the light theme. */
val neutralClosedDark10: Color = RenritecColor.White

/** The circle behind the speech screen's white mic icon. */
val backgroundColor: Color
    @Composable @ReadOnlyComposable get() = LocalExtendedColors.current.accent

/** A disabled button's background and content. */
val ExtendedColors.disabledButtonBackground: Color get() = neutral300to500
val ExtendedColors.disabledButtonContent: Color get() = neutral500to300

// Written from the phone description's Likes view, which reads these by name: the like/dislike icons' tint (the
// neutral grey that stands out on the theme's surface) and the divider between them.
val ExtendedColors.neutral: Color get() = neutral900to1
val ExtendedColors.border: Color get() = dividerColor
