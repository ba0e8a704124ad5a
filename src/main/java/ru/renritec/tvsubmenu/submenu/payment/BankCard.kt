/*
 * Draws a fixed 270 by 178 dp rounded bank card: the bank logo in the top-left corner, the given
 * last-digits text in white at the bottom-left, and the card-type logo at the bottom-right. Each
 * child is anchored only to the card's edges. Both logos load asynchronously from their URLs
 * through Coil, inside boxes of fixed size, so the layout does not shift whatever loads.
 */
package ru.renritec.tvsubmenu.submenu.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import coil3.compose.AsyncImage

import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily

@Composable
fun BankCard(
    modifier: Modifier = Modifier,
    bankLogoUrl: String?,
    color: Color = RenritecColor.white,
    cardTypeLogoUrl: String?,
    cardLastNumbers: String = "",
) {
    // Clip comes before background so the fill takes the rounded shape; in the reverse order the
    // color would paint square corners.
    ConstraintLayout(
        modifier = modifier
            .width(270.dp)
            .height(178.dp)
            .clip(RoundedCornerShape(26.dp))
            .background(color)
    ) {
        // These references name the three children for constrainAs.
        val (bankLogoRef, cardNumberText, cardTypeLogoRef) = createRefs()

        Box(
            modifier = Modifier.size(64.dp).constrainAs(bankLogoRef) {
                top.linkTo(parent.top, margin = 13.dp)
                start.linkTo(parent.start, margin = 13.dp)
            }
        ) {
            // Crop fills the whole 64 dp square and cuts off any part of the logo whose
            // proportions differ from a square.
            AsyncImage(
                model = bankLogoUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // The 52 sp line height over a 36 sp font adds space around the glyphs, so the 6 dp bottom
        // margin is measured from the line box, not the digits.
        Text(
            text = cardLastNumbers,
            modifier = Modifier.constrainAs(cardNumberText) {
                start.linkTo(parent.start, margin = 18.dp)
                bottom.linkTo(parent.bottom, margin = 6.dp)
            },
            color = RenritecColor.white,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 52.sp,
        )
        Box(
            modifier = Modifier.width(80.dp).height(55.dp)
                .constrainAs(cardTypeLogoRef) {
                    end.linkTo(parent.end, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 6.dp)
                }
        ) {
            // Fit keeps the whole logo visible inside the 80 by 55 dp box, leaving empty bands
            // when its proportions differ.
            AsyncImage(
                model = cardTypeLogoUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
