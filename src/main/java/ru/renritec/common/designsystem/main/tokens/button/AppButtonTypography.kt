/*
 * Maps four button size names to text styles from the core typography tokens: L and M use
 * Body.b3M, while S and XS use Caption.c1M. This Size is a separate sealed type from
 * AppButtonDimensions.Size, so callers pick the two presets independently.
 */
package ru.renritec.common.designsystem.main.tokens.button

import androidx.compose.ui.text.TextStyle

import ru.renritec.common.designsystem.core.tokens.AppTypography.Body
import ru.renritec.common.designsystem.core.tokens.AppTypography.Caption

object AppButtonTypography {

    sealed interface Size {
        val font: TextStyle

        data object L : Size {
            override val font: TextStyle = Body.b3M
        }

        data object M : Size {
            override val font: TextStyle = Body.b3M
        }

        data object S : Size {
            override val font: TextStyle = Caption.c1M
        }

        data object XS : Size {
            override val font: TextStyle = Caption.c1M
        }
    }
}
