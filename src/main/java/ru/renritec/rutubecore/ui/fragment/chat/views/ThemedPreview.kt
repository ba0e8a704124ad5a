package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * Preview wrapper of the chat views (written from its caller, ChatHeader's light preview): the
 * app's day/night theme with the theme background drawn behind [content].
 */
@Composable
internal fun ThemedPreview(content: @Composable () -> Unit) {
    RenritecThemeDayNight {
        Box(Modifier.background(MaterialTheme.colors.background)) {
            content()
        }
    }
}
