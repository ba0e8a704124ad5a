/*
 * Each lambda is a val in an object, so it is built once and every caller reuses the same instance
 * instead of making a new lambda. The two cell samples share one title and differ only in their
 * seen and progress state.
 */
package ru.renritec.uikit.kids.view.cellStyles

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.R
import ru.renritec.uikit.kids.view.card.ContentType

/**
 * Shared composable lambdas: the menu icon and two sample horizontal video cells.
 */
object ComposableSingletonsVideoCellHorizontalKt {
    /**
     * Tint Unspecified keeps the drawable's own colours instead of tinting it. The null content
     * description marks the icon as decorative.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_dots_menu_24),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

    /**
     * The title joins three copies of one phrase into a long string. This sample is marked seen,
     * with progress at 0.70.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val listTitle =
            "ХАГИ ВАГИ 3D- Секрет синего Poppy" +
                    "ХАГИ ВАГИ 3D- Секрет синего Poppy" +
                    "ХАГИ ВАГИ 3D- Секрет синего"
        VideoCellHorizontal(
            previewUrl = null,
            title = listTitle,
            contentType = ContentType.VIDEO,
            ageLimit = "12+",
            videoTime = "32:50",
            isSeen = true,
            progress = 0.70f,
        )
    }

    /**
     * Same title as lambda_2, but isSeen and progress are left at the defaults of
     * VideoCellHorizontal.
     */
    internal val lambda_3: @Composable () -> Unit = {
        VideoCellHorizontal(
            previewUrl = null,
            title = "ХАГИ ВАГИ 3D- Секрет синего Poppy" +
                    "ХАГИ ВАГИ 3D- Секрет синего Poppy" +
                    "ХАГИ ВАГИ 3D- Секрет синего",
            contentType = ContentType.VIDEO,
            ageLimit = "12+",
            videoTime = "32:50",
        )
    }
}
