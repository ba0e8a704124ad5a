/*
 * Draws a confirmation dialog as a Compose column with an optional title, a description and a row
 * of text buttons that report taps through the two callbacks. The args decide the layout. A null
 * or empty title moves the title's 24 dp top padding and larger font size onto the description. A
 * blank cancel title hides the cancel button. Width is capped at 420 dp when the fullscreen helper
 * reports true or the screen is in landscape, and otherwise comes only from the parent's
 * constraints. Both callbacks default to no-ops, so the screen renders even if no caller wires
 * them.
 */
package ru.renritec.main.feature.confirmation.dialog.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.o0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import n0.r_2
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.FullscreenState

@Composable
fun ConfirmationDialogScreen(
    args: ConfirmationDialogArgs,
    modifier: Modifier = Modifier,
    onConfirmationSuccessClick: () -> Unit = {},
    onConfirmationCancelClick: () -> Unit = {},
) {
    val isFullscreen = FullscreenState.isFullscreen()
    // The dialog width is limited when the helper reports true or the screen is in landscape
    val isVerticalScreenSize = if (isFullscreen) {
        true
    } else {
        (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
    // Dp.Unspecified as maxWidth adds no upper bound, so the column can take whatever width its
    // parent allows.
    val dialogWidth = if (isVerticalScreenSize) {
        420.dp
    } else {
        Dp.Unspecified
    }

    // Modifier order matters here: sizeIn comes first, so the 24 dp padding counts inside the 420
    // dp cap, and the background comes after the padding, so the rounded surface is drawn only
    // inside that inset.
    Column(
        modifier = modifier
            .sizeIn(maxWidth = dialogWidth)
            .padding(24.dp)
            .background(
                color = extendedColors().dialogBackground,
                shape = RoundedCornerShape(4.dp),
            ),
    ) {
        val title = args.title
        // Null and "" both count as no title, but a whitespace-only title still renders its own
        // text block.
        val isTextBlockHaveSingleParagraph = title.isNullOrEmpty()
        if (!isTextBlockHaveSingleParagraph) {
            Text(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                        bottom = 16.dp,
                    ),
                text = title ?: "",
                fontSize = r_2.d(16),
                color = extendedColors().dialogText,
                fontWeight = FontWeight.m(),
            )
        }
        // With no title the description gets 24 dp top padding and size r_2.d(16). With a title it
        // gets 0 dp top padding, because the title already leaves 16 dp below itself, and size
        // r_2.d(14).
        Text(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = if (isTextBlockHaveSingleParagraph) 24.dp else 0.dp,
                    end = 24.dp,
                    bottom = 26.dp,
                ),
            text = args.description,
            fontSize = if (isTextBlockHaveSingleParagraph) r_2.d(16) else r_2.d(14),
            color = extendedColors().dialogText,
            fontWeight = FontWeight.m(),
        )
        Row(modifier = Modifier) {
            // The weighted spacer takes up all the free width, which pushes the buttons to the end
            // of the row.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The cancel button appears only when its title has non-whitespace text; otherwise
            // only the success button is left.
            if (!args.cancelButtonTitle.isNullOrBlank()) {
                // clickable comes before padding, so the 12 dp end gap is part of the tap area.
                Text(
                    modifier = Modifier
                        .clickable {
                            onConfirmationCancelClick()
                        }
                        .padding(
                            end = 12.dp,
                        ),
                    text = args.cancelButtonTitle ?: "",
                    fontSize = r_2.d(14),
                    color = o0_2.a().h(),
                    fontWeight = FontWeight.l(),
                )
            }
            // The success button is always drawn, and its 24 dp bottom padding sets the dialog's
            // inset below the row while also widening its tap area.
            Text(
                modifier = Modifier
                    .clickable {
                        onConfirmationSuccessClick()
                    }
                    .padding(
                        start = 12.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    ),
                text = args.successButtonTitle,
                fontSize = r_2.d(14),
                color = o0_2.a().h(),
                fontWeight = FontWeight.l(),
            )
        }
    }
}
