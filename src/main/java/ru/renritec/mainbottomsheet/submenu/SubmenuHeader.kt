/*
 * Draws a submenu sheet's header from the view model's collected state: a pull handle, an optional
 * back button, a one-line title, a close button and an optional description. The outer full-width
 * box calls the close callback on any tap, and the inner column carries its own
 * clickableWithoutIndication with no handler. On tablets or in landscape the inner surface is a
 * fixed-width card with rounded top corners. Otherwise it spans the full width with square edges.
 * Nothing at all is drawn while the state key equals "submenu_auth_key".
 */
package ru.renritec.mainbottomsheet.submenu

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.mainbottomsheet.R
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet

@Composable
fun SubmenuHeader(
    viewModel: SubmenuViewModel,
    modifier: Modifier = Modifier,
    onCloseButtonClick: () -> Unit,
) {
    // The state is collected with lifecycle awareness, so each new state from the view model
    // recomposes the header.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Despite its name this holds the isTablet() result; tablets are treated as landscape below
    // and get the wider surface.
    val longerSide = isTablet()
    // Example: a phone in portrait gives false and a full-width rectangle, a rotated phone gives
    // true and a 320dp card, and a tablet in either orientation gives true and a 560dp card.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE || longerSide
    // This width only takes effect in the landscape branch; the portrait branch fills the width
    // instead.
    val innerSurfaceWidth = if (longerSide) 560.dp else 320.dp
    RenritecThemeDayNight {
        // When the key matches, the close tap area disappears along with the header, so no tap
        // here can close the menu.
        if (viewState.key != "submenu_auth_key") Box(
            contentAlignment = Alignment.TopCenter,
            modifier = modifier
                .fillMaxWidth()
                .clickableWithoutIndication { onCloseButtonClick() }
                .appiumTag("submenu_header_surface")
        ) {
            // The layout is chosen once per composition from isLandscape, so rotating the device
            // recomposes into the other shape.
            val headerModifier =
                if (isLandscape)
                    Modifier
                        .width(innerSurfaceWidth)
                        .background(MaterialTheme.colors.background, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                else
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background, RectangleShape)
            // The Start alignment places the title row and description at the left, so the handle
            // below overrides it to stay centred.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.then(headerModifier).clickableWithoutIndication()
            ) {
                // Pure decoration with no click handler; its 8dp top padding sits inside the fixed
                // 12dp height.
                Image(
                    painter = painterResource(R.drawable.ic_pull_to_hide),
                    contentScale = ContentScale.FillWidth,
                    alignment = Alignment.BottomCenter,
                    contentDescription = null, // decorative
                    modifier = Modifier
                        .wrapContentSize()
                        .height(12.dp)
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .appiumTag("submenu_header_pull_icon")
                )
                // The 48dp height and 18dp end padding fix the row's size, and Bottom alignment is
                // overridden per child to centre each one vertically.
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .padding(end = 18.dp)
                ) {
                    // The back button appears only when the state allows it; if it is absent, the
                    // title moves to the start of the row.
                    if (viewState.backEnabled) {
                        // Going back is handled entirely by the view model, which then emits a new
                        // state with its own title and back flag.
                        IconButton(
                            onClick = viewModel::popBackStack,
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .appiumTag("submenu_button_back")
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_left),
                                contentDescription = null // decorative
                            )
                        }
                    }
                    // weight(1f) gives the title all the space left over, so the close button
                    // stays pinned at the end, and long titles are cut to one line with an
                    // ellipsis.
                    Text(
                        text = viewState.title,
                        textAlign = TextAlign.Start,
                        color = MaterialTheme.getExtendedColors().neutral900to1,
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                            .padding(start = 12.dp, end = 16.dp)
                            .appiumTag("submenu_title"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // This button calls the same callback as taps on the outer box, so both ways
                    // of closing behave the same.
                    IconButton(
                        onClick = onCloseButtonClick,
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .size(24.dp)
                            .align(Alignment.CenterVertically)
                            .appiumTag("submenu_button_close")
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_cross),
                            contentDescription = null // decorative
                        )
                    }
                }
                // The description block is only composed when the state carries one; a null value
                // leaves the header ending at the title row.
                viewState.description?.also {
                    Text(
                        text = it,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontFamily = FontFamily.robotoFontFamily,
                        fontWeight = FontWeight.W400,
                        letterSpacing = (-0.03).em,
                        color = MaterialTheme.getExtendedColors().neutral300to500,
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .fillMaxWidth()
                            .appiumTag("submenu_description")
                    )
                }
            }
        }
    }
}
