/*
 * Maps the gallery's text roles to styles from the shared AppTypography scale. They are nested by
 * screen and element, so the card fonts sit under the main screen's alphabet item.
 */
package ru.renritec.common.designsystem.gallery.common.tokens

import androidx.compose.ui.text.TextStyle
import ru.renritec.common.designsystem.core.tokens.AppTypography.Body
import ru.renritec.common.designsystem.core.tokens.AppTypography.Caption
import ru.renritec.common.designsystem.core.tokens.AppTypography.Title

object GalleryComponentsTypography {

    data object TopBar {
        val topBarFont: TextStyle = Title.headline2
    }

    data object MainScreen {
        data object AlphabetItem {
            /**
             * The header title and its count take two different Body styles from the same scale.
             */
            val headerTitleFont: TextStyle = Body.b1R
            val headerCountFont: TextStyle = Body.b3R

            data object Card {
                val titleFont: TextStyle = Title.headline3
                val hintFont: TextStyle = Caption.c2R
            }
        }
    }

}
