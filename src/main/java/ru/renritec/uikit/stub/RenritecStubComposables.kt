/*
 * Holds two composable lambdas that render RenritecStub with a fixed icon and fixed Russian sample
 * texts. The second wraps the first in a transparent, full-size Surface with 12 dp padding.
 */
package ru.renritec.uikit.stub

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.R

internal val renritecStubEmptyPreview: @Composable () -> Unit = @Composable {
    RenritecStub(
        iconRes = R.drawable.ic_up_button,
        title = "У вас пока нет видео",
        subtitle = "Здесь будут все видео, которые вы загрузите на свой канал",
        actionButtonText = "Загрузить видео",
    )
}

/**
 * Passes the first lambda as the Surface content, so any edit to the sample stub appears in both.
 */
internal val renritecStubSurfacePreview: @Composable () -> Unit = @Composable {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        color = Color.Transparent,
        content = renritecStubEmptyPreview,
    )
}
